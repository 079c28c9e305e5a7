package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/*
 * Stand-in for the app's backend (GUIDE "The backend replacement"): answers the calls of Retrofit/ApiInterface from
 * data.json (beside this class) and from the state it keeps while running.
 *
 * Envelope of every answer except the raw static JSON files (/static/json/...) and the HTML pages (the About-exam page
 * /tests/<L2 id>/<slug>, and data.json "pages" by path), always HTTP 200:
 *   {"status": <bool>, "code": <int>, "msg": "<text>", "result": {"data": <JSON value>}}
 * result.data is real JSON (object, array, number, string or null), never JSON text inside a string, because several
 * callers read it raw with org.json. So Modals.Response keeps result.data as a Gson JsonElement and getData() returns
 * its text: a JSON string unquoted (getAsString), any other value toString() (JSON null gives "null").
 * A logged-in call without a live session gets {"status":false,"code":401,"msg":"Login required","result":null}.
 *
 * Session: log-in answers the headers X-Device-Logged-In-Auth ("eg_session=<token>") and eg_ux_id (the user id).
 * It is accepted back in the X-Device-Logged-In-Auth or Cookie header (the whole value or any cookie value), or in
 * the body field eg_user. Test and quiz get answer X-Device-Test-Auth; submits may send it back (it times the attempt).
 *
 * Keys for the missing Gson modals: ProfileCardModal {user_id, name, email, phone_no, address, qualification,
 * profile_image, coi (exam names)}; L3Obj {"L3": [L3 {id, name, url}], "quizes": [QuizList]}; L0 {id, name, url,
 * image_url}; L1 {id, name}; LoginParameter {username, password}; SignUpModal {full_name, email, phone, password,
 * conf_pass, custom_fields}. Test get (testget) data: {test_id, test_name, duration (s), languages, is_test_free,
 * sec_timing, optional_sec, mx_non_comp, mn_non_comp, show_calculator, qdata {sec_details [{sec_id, sec_name,
 * shuffling, que_pos_marks, que_neg_marks, sec_time, non_comp, sec_questions [{qid, qtmpl, order_sign, max_marks,
 * neg_marks, que {lang: {q_string, q_option}}}]}]}, sect_data {sec_id: {q_count, max_marks, dist_pos, dist_neg}}};
 * test submit answers {"rid": n}. transaction_details data: [[[label, value] x5], [{name, url "/tests/<L2 id>/<slug>", test}]]
 * (BoughtAdapter reads [0], BoughtL3Activity [1]); /payment/gateways/offline_mode (COD) records an unpaid order.
 * Paths not in ApiInterface: SearchAction = POST /api/v1/search/exams (JSON body {"keyword"}), getAllInterests = GET /api/v1/profile/interests.
 */
public class EduServer {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final JsonObject LOGIN = env(false, 401, "Login required", null);
    final JsonObject data;
    final Map<String, Map<Integer, JsonObject>> ix = new HashMap<>();
    final Map<Integer, Integer> testL3 = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    HttpServer http;
    int nextId = 10001, nextRid = 88001, nextTxn = 60001;
    // state kept while running
    final List<JsonObject> users = new ArrayList<>(), attempts = new ArrayList<>(), feedback = new ArrayList<>(),
            reports = new ArrayList<>(), ratings = new ArrayList<>(), leads = new ArrayList<>(), purchases = new ArrayList<>(), orders = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>(), testAuth = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<Integer, byte[]> photos = new HashMap<>();

    EduServer() throws IOException {
        InputStream in = EduServer.class.getResourceAsStream("data.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/server/data.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { data = JsonParser.parseReader(r).getAsJsonObject(); }
        for (String k : new String[]{"L0", "L1", "L2", "L3", "L4", "tests", "quizzes", "packages", "books", "pi_packages", "current_affairs", "news"}) {
            Map<Integer, JsonObject> m = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray(k)) m.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            ix.put(k, m);
        }
        for (JsonObject l4 : all("L4")) for (JsonElement t : l4.getAsJsonArray("tests")) testL3.put(t.getAsInt(), i(l4, "l3"));
    }

    public static EduServer start(int port) throws IOException {
        EduServer s = new EduServer();
        s.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        EduServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("EduServer listening on port " + s.port());
    }

    // ---- for tests: read what was sent and stored, record a purchase ----
    public synchronized String lastOtp(String phoneOrEmail) { return otps.get(phoneOrEmail.toLowerCase(Locale.ROOT)); }
    public synchronized JsonObject user(String phoneOrEmail) { JsonObject u = findUser(phoneOrEmail); return u == null ? null : u.deepCopy(); }
    public synchronized List<JsonObject> attempts() { return copy(attempts); }
    public synchronized List<JsonObject> feedback() { return copy(feedback); }
    public synchronized List<JsonObject> questionReports() { return copy(reports); }
    public synchronized List<JsonObject> ratings() { return copy(ratings); }
    public synchronized List<JsonObject> purchases() { return copy(purchases); }
    public synchronized List<JsonObject> leads() { return copy(leads); }
    /** Turns a flag of app_feature_status on or off (data.json "features"). */
    public synchronized void setFeature(String flag, boolean on) { data.getAsJsonObject("features").addProperty(flag, on); }

    public synchronized List<JsonObject> orders() { return copy(orders); }

    /** Grants package packId to userId (the only way a purchase is recorded); returns the transaction id. */
    public synchronized int recordPurchase(int userId, int packId) { return recordPurchase(userId, packId, 0); }

    /** As recordPurchase(userId, packId), bought daysAgo days ago (so it may have expired). */
    public synchronized int recordPurchase(int userId, int packId, int daysAgo) {
        if (get("packages", packId) == null || userById(userId) == null) throw new IllegalArgumentException("no such user or package");
        int txn = nextTxn++;
        purchases.add(obj("txn", txn, "uid", userId, "pack", packId, "at", System.currentTimeMillis() - daysAgo * 86400000L, "validity", i(get("packages", packId), "validity")));
        return txn;
    }

    // ---- HTTP plumbing ----
    static final class Req {
        String method, path, host;
        final Map<String, String> q = new HashMap<>();
        Headers h, out;
        JsonObject b = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        String q(String k) { return q.get(k); }
    }

    void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            synchronized (this) { out = route(r); }
        } catch (Exception e) {
            e.printStackTrace();
            out = env(false, 500, "Server error: " + e, JsonNull.INSTANCE);
        }
        byte[] b = out == null ? new byte[0] : out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : G.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", out instanceof byte[] ? "image/jpeg" : out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.h = ex.getRequestHeaders();
        r.out = ex.getResponseHeaders();
        r.host = "http://" + (r.h.getFirst("Host") != null ? r.h.getFirst("Host") : "localhost");
        splitForm(ex.getRequestURI().getRawQuery(), r.q);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = r.h.getFirst("Content-Type") == null ? "" : r.h.getFirst("Content-Type");
        if (ct.startsWith("multipart/")) {
            String s = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : s.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int at = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(at < 0 ? "" : part.substring(0, at));
                if (!m.find()) continue;
                String body = part.substring(at + 4);
                byte[] bytes = (body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, at).contains("filename=")) r.files.put(m.group(1), bytes);
                else r.b.addProperty(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> f = new HashMap<>();
            splitForm(new String(raw, StandardCharsets.UTF_8), f);
            f.forEach(r.b::addProperty);
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.b = e.getAsJsonObject();
        }
        return r;
    }

    static void splitForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            into.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    static final String[] PUBLIC = {"/static/", "/api/v1/ecatalog/L", "/api/v1/ecatalog/unlock/", "/api/v2/ecatalog/unlock/",
            "/api/v2/live_stats", "/api/v1/search/exams", "/api/v1/profile/interests", "/api/v1/social_signin_credentials",
            "/api/v1/android/", "/api/v1/generic_handler", "/api/v2/android/single_app_offers", "/api/v1/currentAffairs",
            "/api/v1/currentNews", "/wp-content/", "/tests/", "/api/v1/auth/", "/api/v2/auth/", "/api/v1/userfeedback"};

    Object route(Req r) {
        String p = r.path;
        String[] seg = p.split("/");
        String last = seg.length > 0 ? seg[seg.length - 1] : "";
        Integer u = uid(r);
        boolean open = false;
        for (String pre : PUBLIC) open |= p.startsWith(pre);
        if (!open && u == null) return LOGIN;
        switch (p) {
            // ---- raw static files ----
            case "/static/json/languages_map.json": return data.get("languages");
            case "/static/json/states.json": return data.get("states");
            case "/static/json/cities.json": return data.get("cities");
            case "/static/json/l5_instruction_lang_data.json": return data.get("instructions");
            // ---- catalogue ----
            case "/api/v1/ecatalog/L0": {
                JsonArray l0 = new JsonArray();
                for (JsonObject o : all("L0")) l0.add(obj("id", i(o, "id"), "name", s(o, "name"), "url", "/api/v1/ecatalog/L1/" + i(o, "id"), "image_url", s(o, "image_url")));
                int answered = 0;
                for (JsonObject a : attempts) answered += i(a, "answered");
                JsonObject st = data.getAsJsonObject("stats");
                return ok(obj("users_month", i(st, "users_month") + users.size(), "exams_covered", all("L2").size(), "tests_available", all("tests").size(),
                        "questions_attempted", i(st, "questions_attempted") + answered, "L0", l0));
            }
            case "/api/v2/live_stats": {
                JsonArray t = new JsonArray();
                for (JsonObject l2 : all("L2")) if (l2.get("popular").getAsBoolean())
                    t.add(obj("name", s(l2, "name"), "url", l2Url(l2), "attempted", String.valueOf(i(l2, "attempted") + attemptsUnder(i(l2, "id"))), "image", "static/media/l2/" + i(l2, "id") + ".png"));
                return ok(obj("trending_l2s", t));
            }
            case "/api/v1/search/exams": {
                String k = str(r.b, "keyword") != null ? str(r.b, "keyword") : r.q("keyword") != null ? r.q("keyword") : r.q("query");
                JsonArray res = new JsonArray();
                for (JsonObject l2 : all("L2")) if (k != null && s(l2, "name").toLowerCase(Locale.ROOT).contains(k.trim().toLowerCase(Locale.ROOT)))
                    res.add(obj("name", s(l2, "name"), "url", l2Url(l2), "image_url", "/static/media/l2/" + i(l2, "id") + ".png"));
                return ok(res);
            }
            case "/api/v1/profile/interests": {
                JsonArray res = new JsonArray();
                for (JsonObject l2 : all("L2")) res.add(arr(i(l2, "id"), s(l2, "name")));
                return ok(res);
            }
            case "/api/v1/social_signin_credentials": return ok(data.get("social"));
            case "/api/v1/android/app_feature_status": {
                JsonObject d = data.getAsJsonObject("features").deepCopy();
                data.getAsJsonObject("contact").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                return ok(d);
            }
            case "/api/v1/android/in_app_billing_status": return ok(G.toJsonTree(data.getAsJsonObject("features").has("in_app_billing") && data.getAsJsonObject("features").get("in_app_billing").getAsBoolean()));
            case "/api/v1/generic_handler":
                if ("get_support_team_working_hours".equals(r.q("action"))) return ok(data.get("support_hours"));
                return no("Unknown action", null);
            case "/api/v1/android/generic_handler": {
                JsonObject l2 = get("L2", num(str(r.b, "l2_id")));
                if (!"get_l2_exam_details_on_homedashboard".equals(String.valueOf(str(r.b, "action")).trim()) || l2 == null) return no("Unknown exam", null);
                JsonObject l0 = get("L0", i(get("L1", i(l2, "l1")), "l0"));
                return ok(obj("about_exam_url", r.host + l2Url(l2), "l0_id", i(l0, "id"), "l0_name", s(l0, "name"),
                        "selected_students", l2.get("selected_students"), "exam_rating", l2.get("exam_rating")));
            }
            case "/api/v2/android/single_app_offers": {
                JsonArray res = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("offers")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!String.valueOf(i(o, "level")).equals(str(r.b, "level")) || !String.valueOf(i(o, "exam_id")).equals(str(r.b, "exam_id"))) continue;
                    JsonObject offer = o.getAsJsonObject("offer").deepCopy(); // a page of this server: its full address
                    if (s(offer, "target_url").startsWith("/")) offer.addProperty("target_url", r.host + s(offer, "target_url"));
                    res.add(arr(offer, o.get("type"), o.get("package_id"), o.get("book_id"), o.get("pi_id")));
                }
                return ok(res);
            }
            case "/api/v1/currentAffairs":
                if ("get_single_current_affair_by_id".equals(r.q("action"))) {
                    JsonObject c = get("current_affairs", num(r.q("id")));
                    return c == null ? no("Not found", null) : ok(obj("title", s(c, "title"), "content", c.get("content")));
                } else {
                    JsonArray rows = new JsonArray();
                    for (JsonObject c : page(all("current_affairs"), r.q("page"))) rows.add(arr(i(c, "id"), s(c, "title"), s(c, "date")));
                    return ok(obj("data", rows));
                }
            case "/api/v1/currentNews": {
                JsonArray rows = new JsonArray();
                for (JsonObject c : page(all("news"), r.q("page"))) rows.add(arr(i(c, "id"), s(c, "title"), s(c, "body"), s(c, "date"), c.get("image")));
                return ok(obj("data", rows));
            }
            case "/wp-content/plugins/EduMatch/leadsFront/json_files/L0_L2.css": { // raw: L0 as parents, each L2 a child
                JsonArray res = new JsonArray();
                for (JsonObject l0 : all("L0")) {
                    res.add(obj("name", s(l0, "name"), "type", "parent", "parent", null));
                    for (JsonObject l2 : all("L2")) if (i(get("L1", i(l2, "l1")), "l0") == i(l0, "id")) res.add(obj("name", s(l2, "name"), "type", "child", "parent", s(l0, "name")));
                }
                return res;
            }
            case "/api/v1/leads/form_1_submit": {
                if (isEmpty(str(r.b, "course")) || isEmpty(str(r.b, "query"))) return no("Choose a course and a query", G.toJsonTree(0));
                leads.add(obj("uid", u, "name", str(r.b, "name"), "email", str(r.b, "email"), "phone", str(r.b, "phone"), "course", str(r.b, "course"), "query", str(r.b, "query")));
                return ok("Thank you, we will contact you soon", G.toJsonTree(1));
            }
            case "/api/v1/classroomAssistance": {
                JsonArray res = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("live_tests")) if (i(e.getAsJsonObject(), "l2") == num(str(r.b, "l2_id")))
                    res.add(obj("name", s(e.getAsJsonObject(), "name"), "start_time", s(e.getAsJsonObject(), "start_time")));
                return ok(res);
            }
            // ---- sign-up, log-in, passwords ----
            case "/api/v2/auth/signup/st1": return signup(r);
            case "/api/v1/auth/signup/st2": // VerifyOTP: the OTP of the pending sign-up named by X-Device-Signup-Auth
                r.q.put("action", "signup_verify_mobile_otp");
                return signup(r);
            case "/api/v1/auth/signup/resendotp": { // ResendOTP: a new OTP for the same pending sign-up
                JsonObject pend = pending.get(r.h.getFirst("X-Device-Signup-Auth"));
                if (pend == null || !pend.has("form")) return no("Sign-up not found, please sign up again", null);
                pend.addProperty("otp", sendOtp(s(pend.getAsJsonObject("form"), "phone")));
                return ok("OTP sent", JsonNull.INSTANCE);
            }
            case "/api/v1/auth/login": {
                JsonObject usr = findUser(first(str(r.b, "username"), str(r.b, "email"), str(r.b, "phone")));
                if (usr == null || !s(usr, "password").equals(str(r.b, "password"))) return env(false, 400, "Wrong credentials", G.toJsonTree(0));
                String tok = token();
                sessions.values().removeIf(id -> id == i(usr, "id")); // one device at a time: older sessions end
                sessions.put(tok, i(usr, "id"));
                r.out.add("X-Device-Logged-In-Auth", "eg_session=" + tok);
                r.out.add("eg_ux_id", String.valueOf(i(usr, "id")));
                return env(true, 200, "Login successful", G.toJsonTree(1));
            }
            case "/api/v1/auth/forgotpasswordst1": {
                String to = first(str(r.b, "phone"), str(r.b, "email"));
                JsonObject usr = findUser(to);
                if (usr == null) return no("No account found for " + to, G.toJsonTree(0));
                String tok = "fp_" + token();
                pending.put(tok, obj("uid", i(usr, "id"), "otp", sendOtp(to)));
                r.out.add("X-Device-Signup-Auth", tok);
                return env(true, 200, "OTP sent", JsonNull.INSTANCE);
            }
            case "/api/v2/auth/forgotpasswordst2": {
                JsonObject pend = pending.get(r.h.getFirst("X-Device-Signup-Auth"));
                if (pend == null || !pend.has("uid") || !s(pend, "otp").equals(str(r.b, "otp"))) return no("Invalid OTP", G.toJsonTree(0));
                if ("verify_OTP".equals(r.q("type"))) return ok(G.toJsonTree(1));
                String pw = str(r.b, "password");
                if (pw == null || pw.isEmpty() || !pw.equals(str(r.b, "confirm_password"))) return no("Passwords do not match", G.toJsonTree(0));
                userById(i(pend, "uid")).addProperty("password", pw);
                pending.remove(r.h.getFirst("X-Device-Signup-Auth"));
                return ok("Password changed", G.toJsonTree(1));
            }
            case "/api/v2/auth/loginsignup/fb/go/st1": return no("Social log-in is not available", new JsonObject());
            case "/api/v1/userfeedback": {
                if (isEmpty(str(r.b, "sub")) && isEmpty(str(r.b, "desc"))) return no("Feedback is empty", G.toJsonTree(0));
                feedback.add(obj("uid", u, "sub", str(r.b, "sub"), "desc", str(r.b, "desc")));
                return ok("Thank you for your feedback", G.toJsonTree(1));
            }
            // ---- profile ----
            case "/api/v2/mytests/profilecard": return ok(profile(userById(u)));
            case "/api/v2/userprofile": {
                JsonArray coi = new JsonArray();
                for (JsonElement id : userById(u).getAsJsonArray("coi")) coi.add(arr(id.getAsInt(), s(get("L2", id.getAsInt()), "name")));
                return ok(obj("coi", coi));
            }
            case "/api/v2/get_update_coi": {
                JsonArray coi = new JsonArray();
                if (r.b.has("coi")) for (JsonElement e : r.b.getAsJsonArray("coi")) if (get("L2", e.getAsInt()) != null && !coi.contains(e)) coi.add(e.getAsInt());
                userById(u).add("coi", coi);
                return ok(G.toJsonTree(1));
            }
            case "/api/v1/profile/profileupdate": {
                JsonObject usr = userById(u);
                if (isEmpty(str(r.b, "name"))) return env(false, 400, "Name is required", G.toJsonTree(0));
                usr.addProperty("name", str(r.b, "name"));
                usr.addProperty("state", first(str(r.b, "state"), ""));
                usr.addProperty("city", first(str(r.b, "city"), ""));
                JsonArray coi = new JsonArray();
                for (String id : first(str(r.b, "coi"), "").split(",")) if (get("L2", num(id)) != null) coi.add(num(id));
                usr.add("coi", coi);
                if (r.files.containsKey("profile_pic")) {
                    photos.put(u, r.files.get("profile_pic"));
                    usr.addProperty("profile_image", "static/media/profile/" + u + ".jpg");
                }
                return ok("Profile updated", G.toJsonTree(1));
            }
            case "/api/v1/profile/passwordupdate": {
                JsonObject usr = userById(u);
                if (!s(usr, "password").equals(str(r.b, "old_pass"))) return env(false, 400, "Old password is wrong", G.toJsonTree(0));
                if (isEmpty(str(r.b, "new_pass")) || !str(r.b, "new_pass").equals(str(r.b, "new_conf_pass"))) return env(false, 400, "Passwords do not match", G.toJsonTree(0));
                usr.addProperty("password", str(r.b, "new_pass"));
                return ok("Password changed", G.toJsonTree(1));
            }
            case "/api/v1/add_phone_no": {
                String ph = str(r.b, "phone_no");
                if (!"update_phone_no_without_otp".equals(r.q("action")) || isEmpty(ph)) return no("Enter a phone number", null);
                JsonObject other = findUser(ph);
                if (other != null && i(other, "id") != u) return no("This phone number is already registered", null);
                userById(u).addProperty("phone", ph.trim());
                return ok("Phone number saved", G.toJsonTree(1));
            }
            // ---- tests and quizzes ----
            case "/api/v1/testapp/teststart": return ok(G.toJsonTree(1));
            case "/api/v1/testapp/testsubmit": return submit(r, u, "tests", num(str(r.b, "test_id")), "test_time");
            case "/api/v1/quizapp/quizsubmit": return submit(r, u, "quizzes", num(str(r.b, "quiz_id")), "quiz_time");
            case "/api/v1/testapp/questionerrorreport":
                reports.add(obj("uid", u, "report", r.b));
                return ok("Question reported", G.toJsonTree(1));
            case "/api/v1/mytests/submit_review_data": {
                JsonObject a = attempt(u, num(str(r.b, "report_id")), "tests");
                if (a == null) return no("Report not found", null);
                ratings.add(obj("uid", u, "rating", r.b));
                return ok("Thank you for rating", G.toJsonTree(1));
            }
            case "/api/v1/mytests/submitdata": {
                JsonObject a = attempt(u, num(r.q("rid")), "tests");
                return a == null ? no("Report not found", null) : ok(answers(a, r.q("sid"), true));
            }
            case "/api/v1/mytests/attempted": return attempted(u, r.q("page"));
            case "/api/v1/mytests/transaction_details": {
                for (JsonObject pu : purchases) if (i(pu, "txn") == num(r.q("tid")) && i(pu, "uid") == u) {
                    long left = i(pu, "validity") * 86400000L - (System.currentTimeMillis() - pu.get("at").getAsLong());
                    return ok(arr(arr(arr("Purchase date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(pu.get("at").getAsLong()))),
                            arr("Validity", i(pu, "validity") + " days"),
                            arr("Remaining", left <= 0 ? "Expired" : left / 86400000L + " days " + left % 86400000L / 3600000L + " hours"),
                            arr("Transaction id", "TXN" + i(pu, "txn")), arr("Package id", String.valueOf(i(pu, "pack")))), l3sOf(i(pu, "pack"))));
                }
                return no("Transaction not found", null);
            }
            // ---- packages, cart, payment ----
            case "/api/v2/cart/exam_package/0": return cart(u, r);
            case "/api/v1/couponApplyAjax":
            case "/api/v2/couponApplyAjax": {
                JsonObject b = r.b.deepCopy();
                b.add("pack_id", first(b.get("ts_package_id"), b.get("pack_id")));
                Object d = discount(b, str(b, "coupon"));
                return d instanceof String ? no((String) d, null) : ok("Coupon applied", obj("discount", d));
            }
            case "/api/v1/packageActivationCodeAjax": return no("Invalid activation key", null);
            case "/payment": return payment(u, r);
            case "/payment/gateways/zero_amount_bypass": {
                JsonObject o = null;
                for (JsonObject x : orders) if (s(x, "txnid").equals(str(r.b, "txnid")) && i(x, "uid") == u) o = x;
                if (o == null) return no("Unknown transaction", null);
                if (i(o, "amount") > 0 || num(str(r.b, "amount")) != 0 || !"success".equals(str(r.b, "status"))) return no("This order is not free: the amount is above zero", null);
                if (o.has("granted")) return no("This order was already used", null);
                o.addProperty("granted", recordPurchase(u, i(o, "pack")));
                return ok("Package unlocked", G.toJsonTree(1));
            }
        }
        if (p.equals("/payment/gateways/offline_mode")) return offline(u, r.b);
        if (p.startsWith("/payment/gateways/")) return no("Payment could not be verified", null);
        if (data.getAsJsonObject("pages").has(p)) return s(data.getAsJsonObject("pages"), p);
        if (p.startsWith("/static/media/profile/")) return photos.get(num(last.replace(".jpg", "")));
        if (p.startsWith("/static/")) return p.matches(".*\\.(png|jpe?g)") ? placeholder(p) : null;
        if (p.matches("/tests/\\d+/[^/]+") && get("L2", num(seg[2])) != null) return aboutExam(get("L2", num(seg[2])));
        if (p.matches("/api/v1/ecatalog/L1/\\d+")) {
            JsonArray res = new JsonArray();
            for (JsonObject o : all("L1")) if (i(o, "l0") == num(last)) res.add(obj("id", i(o, "id"), "name", s(o, "name")));
            return res.size() == 0 ? no("No items found", null) : ok(res);
        }
        if (p.matches("/api/v1/ecatalog/L2/\\d+")) {
            JsonArray res = new JsonArray();
            for (JsonObject o : all("L2")) if (i(o, "l1") == num(last)) res.add(arr(s(o, "name"), l2Url(o), i(o, "id"), "/static/media/l2/" + i(o, "id") + ".png"));
            return ok(res);
        }
        if (p.matches("/api/v1/ecatalog/L3/\\d+")) {
            JsonArray l3 = new JsonArray(), qz = new JsonArray();
            for (JsonObject o : all("L3")) if (i(o, "l2") == num(last)) l3.add(obj("id", i(o, "id"), "name", s(o, "name"), "url", "/api/v1/ecatalog/L4/" + i(o, "id")));
            for (JsonObject o : all("quizzes")) if (i(o, "l2") == num(last)) {
                JsonObject a = lastAttempt(u, "quizzes", i(o, "id"));
                qz.add(obj("id", i(o, "id"), "name", s(o, "name"), "q_count", qCount(o), "marks", (int) Math.round(maxMarks(o)), "duration", i(o, "duration"),
                        "lang", langs(o).toString(), "report_id", a == null ? null : i(a, "rid"), "attempted", a != null));
            }
            return ok(obj("L3", l3, "quizes", qz));
        }
        if (p.matches("/api/v1/ecatalog/L4/\\d+")) {
            JsonArray res = new JsonArray();
            for (JsonObject l4 : all("L4")) if (i(l4, "l3") == num(last)) {
                JsonArray l5 = new JsonArray();
                for (JsonElement id : l4.getAsJsonArray("tests")) {
                    JsonObject t = get("tests", id.getAsInt()), a = lastAttempt(u, "tests", id.getAsInt());
                    l5.add(arr(s(t, "name"), String.valueOf(qCount(t)), fmt(maxMarks(t)), String.valueOf(i(t, "duration")), unlocked(u, t) ? "1" : "0",
                            "/testapp/" + i(t, "id") + "/" + slug(s(t, "name")), langs(t).toString(), String.valueOf(a != null),
                            a == null ? null : String.valueOf(i(a, "rid")), String.valueOf(t.get("free").getAsBoolean())));
                }
                res.add(obj("name", s(l4, "name"), "L5", l5));
            }
            return ok(res);
        }
        if (p.matches("/api/v[12]/ecatalog/unlock/\\d+")) return plans(num(last));
        if (p.matches("/api/v1/testapp/testget/\\d+")) return paper(r, u, "tests", num(last));
        if (p.matches("/api/v1/quizapp/quizget/\\d+")) return paper(r, u, "quizzes", num(last));
        if (p.matches("/api/v1/testapp/testreport/\\d+")) {
            JsonObject a = attempt(u, num(last), "tests");
            return a == null ? no("Report not found", null) : ok(testReport(a));
        }
        if (p.matches("/api/v1/quizapp/quizreport/\\d+")) {
            JsonObject a = attempt(u, num(last), "quizzes");
            if (a == null) return no("Report not found", null);
            return "get_page_2_data".equals(r.q("action")) ? ok(answers(a, r.q("sid"), false)) : ok(quizReport(a));
        }
        return env(false, 404, "Not found: " + r.method + " " + p, null);
    }

    // ---- sign-up ----
    Object signup(Req r) {
        String action = first(r.q("action"), ""), tok = r.h.getFirst("X-Device-Signup-Auth");
        if (action.endsWith("_otp")) {
            JsonObject pend = pending.get(tok);
            if (pend == null || !pend.has("form") || !s(pend, "otp").equals(str(r.b, "otp"))) return no("Invalid OTP", null);
            String bad = badSignup(pend.getAsJsonObject("form"));
            if (bad != null) return no(bad, null);
            pending.remove(tok);
            JsonObject usr = createUser(pend.getAsJsonObject("form"));
            r.out.add("eg_ux_id", String.valueOf(i(usr, "id")));
            return ok("success", G.toJsonTree(1));
        }
        String bad = badSignup(r.b);
        if (bad != null) return no(bad, null);
        if (action.isEmpty()) {
            JsonObject usr = createUser(r.b);
            r.out.add("eg_ux_id", String.valueOf(i(usr, "id")));
            return ok("Signed up", G.toJsonTree(1));
        }
        String to = str(r.b, action.endsWith("email") ? "email" : "phone");
        if (isEmpty(to)) return no("Enter your " + (action.endsWith("email") ? "e-mail" : "phone number"), null);
        String t = "su_" + token();
        pending.put(t, obj("form", r.b, "otp", sendOtp(to)));
        r.out.add("X-Device-Signup-Auth", t);
        return ok("OTP sent", JsonNull.INSTANCE);
    }

    String badSignup(JsonObject b) {
        if (isEmpty(str(b, "full_name")) || isEmpty(str(b, "phone")) || isEmpty(str(b, "password"))) return "Name, phone and password are required";
        if (b.has("conf_pass") && !str(b, "password").equals(str(b, "conf_pass"))) return "Passwords do not match";
        if (findUser(str(b, "phone")) != null) return "This phone number is already registered";
        if (!isEmpty(str(b, "email")) && findUser(str(b, "email")) != null) return "This e-mail is already registered";
        return null;
    }

    JsonObject createUser(JsonObject b) {
        JsonObject usr = obj("id", nextId++, "name", str(b, "full_name").trim(), "email", first(str(b, "email"), "").trim(), "phone", str(b, "phone").trim(),
                "password", str(b, "password"), "state", "", "city", "", "qualification", "", "profile_image", "", "coi", new JsonArray(),
                "custom_fields", b.has("custom_fields") ? b.get("custom_fields") : new JsonObject());
        users.add(usr);
        return usr;
    }

    String sendOtp(String to) {
        String otp = String.format("%06d", rnd.nextInt(1000000));
        otps.put(to.trim().toLowerCase(Locale.ROOT), otp);
        System.out.println("EduServer OTP for " + to.trim() + ": " + otp);
        return otp;
    }

    JsonObject profile(JsonObject usr) {
        JsonArray coi = new JsonArray();
        for (JsonElement id : usr.getAsJsonArray("coi")) coi.add(s(get("L2", id.getAsInt()), "name"));
        String addr = s(usr, "city").isEmpty() && s(usr, "state").isEmpty() ? "" : s(usr, "city") + ", " + s(usr, "state");
        return obj("user_id", i(usr, "id"), "name", s(usr, "name"), "email", s(usr, "email"), "phone_no", s(usr, "phone"), "address", addr,
                "qualification", s(usr, "qualification"), "profile_image", s(usr, "profile_image"), "coi", coi);
    }

    // ---- tests and quizzes ----
    Object paper(Req r, Integer u, String kind, int id) {
        JsonObject it = get(kind, id);
        boolean test = kind.equals("tests");
        if (it == null) return env(false, 400, (test ? "Test" : "Quiz") + " not found", null);
        JsonObject done = lastAttempt(u, kind, id);
        if (!test && done != null) return ok(obj("report_id", i(done, "rid")));
        if (!unlocked(u, it)) return env(false, 411, obj("info", "Buy a package to attempt this " + (test ? "test" : "quiz"), "l3_id", l3Of(it)).toString(), null);
        JsonArray langs = langs(it), secs = new JsonArray();
        JsonObject sd = new JsonObject();
        for (JsonElement se : it.getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject();
            JsonArray qs = new JsonArray();
            int n = s.getAsJsonArray("q").size();
            for (JsonElement qe : s.getAsJsonArray("q")) {
                JsonObject q = question(qe.getAsString()), que = new JsonObject();
                for (JsonElement l : langs) que.add(l.getAsString(), q.getAsJsonObject("que").get(l.getAsString()));
                qs.add(obj("qid", qe.getAsString(), "qtmpl", i(q, "qtmpl"), "order_sign", orderSign(q), "max_marks", s.get("pos"), "neg_marks", s.get("neg"), "que", que));
            }
            JsonObject sec = obj("sec_id", s(s, "id"), "sec_name", s.get("name"), "shuffling", false, "que_pos_marks", s.get("pos"), "que_neg_marks", s.get("neg"), "sec_questions", qs);
            JsonObject sdat = obj("q_count", n, "max_marks", n * i(s, "pos"));
            if (test) {
                sec.add("sec_time", s.get("time"));
                sec.addProperty("non_comp", false);
                sdat.add("dist_pos", arr(arr(1, n, s.get("pos"))));
                sdat.add("dist_neg", arr(arr(1, n, s.get("neg"))));
            }
            secs.add(sec);
            sd.add(s(s, "id"), sdat);
        }
        String t = "ta_" + token();
        testAuth.put(t, obj("uid", u, "kind", kind, "id", id, "at", System.currentTimeMillis()));
        r.out.add("X-Device-Test-Auth", t);
        JsonObject d = obj(test ? "test_id" : "quiz_id", id, test ? "test_name" : "quiz_name", s(it, "name"), "duration", i(it, "duration"),
                "languages", langs, "qdata", obj("sec_details", secs), "sect_data", sd);
        if (test) for (Object[] kv : new Object[][]{{"is_test_free", it.get("free").getAsBoolean()}, {"sec_timing", false}, {"optional_sec", false},
                {"mx_non_comp", 0}, {"mn_non_comp", 0}, {"show_calculator", false}}) d.add((String) kv[0], G.toJsonTree(kv[1]));
        return ok(d);
    }

    Object submit(Req r, int u, String kind, int id, String timeKey) {
        JsonObject it = get(kind, id);
        if (it == null) return no("Not found", null);
        if (!unlocked(u, it)) return no("Buy a package to attempt this", null);
        if (kind.equals("quizzes") && lastAttempt(u, kind, id) != null) return ok("Already submitted", obj("rid", i(lastAttempt(u, kind, id), "rid")));
        JsonObject given = new JsonObject();
        if (r.b.has("user_input")) for (JsonElement ui : r.b.getAsJsonArray("user_input"))
            for (JsonElement sd : ui.getAsJsonObject().getAsJsonArray("sec_data")) given.add(s(ui.getAsJsonObject(), "sec_id") + "|" + s(sd.getAsJsonObject(), "qid"), sd);
        JsonObject secs = new JsonObject(), ans = new JsonObject();
        double total = 0;
        int answered = 0;
        for (JsonElement se : it.getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject(), sa = new JsonObject();
            int att = 0, cor = 0, later = 0, time = 0;
            for (JsonElement qe : s.getAsJsonArray("q")) {
                JsonObject g = given.has(s(s, "id") + "|" + qe.getAsString()) ? given.getAsJsonObject(s(s, "id") + "|" + qe.getAsString()) : null;
                if (g == null || !g.has("ans_arr") || g.getAsJsonArray("ans_arr").size() == 0) continue;
                att++;
                boolean ok = right(question(qe.getAsString()), g.getAsJsonArray("ans_arr"));
                cor += ok ? 1 : 0;
                later += g.has("q_state") && g.get("q_state").getAsInt() == 1 ? 1 : 0;
                int qt = g.has("ques_timer") ? g.get("ques_timer").getAsInt() : 0;
                time += qt;
                sa.add(qe.getAsString(), obj("ans", g.get("ans_arr"), "ok", ok, "time", qt, "lang", g.has("lang_code") ? g.get("lang_code") : null));
            }
            double score = cor * s.get("pos").getAsDouble() - (att - cor) * s.get("neg").getAsDouble();
            total += score;
            answered += att;
            secs.add(s(s, "id"), obj("n", s.getAsJsonArray("q").size(), "attempted", att, "correct", cor, "solve_later", later, "score", score, "time", time));
            ans.add(s(s, "id"), sa);
        }
        JsonObject ta = testAuth.remove(first(r.h.getFirst("X-Device-Test-Auth"), ""));
        int secsTaken = ta != null && i(ta, "uid") == u && s(ta, "kind").equals(kind) && i(ta, "id") == id
                ? (int) ((System.currentTimeMillis() - ta.get("at").getAsLong()) / 1000) : r.b.has(timeKey) ? r.b.get(timeKey).getAsInt() : 0;
        JsonObject a = obj("rid", nextRid++, "kind", kind, "id", id, "uid", u, "lang", first(str(r.b, "default_language"), "1"), "time", secsTaken,
                "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), "score", total, "max", maxMarks(it),
                "answered", answered, "secs", secs, "ans", ans);
        attempts.add(a);
        return ok("Submitted", obj("rid", i(a, "rid")));
    }

    static boolean right(JsonObject q, JsonArray given) {
        Set<String> want = new TreeSet<>(), got = new TreeSet<>();
        for (JsonElement e : q.getAsJsonArray("ans")) want.add(e.getAsString().trim().toLowerCase(Locale.ROOT));
        for (JsonElement e : given) got.add(e.getAsString().trim().toLowerCase(Locale.ROOT));
        if (i(q, "qtmpl") == 4 && got.size() == 1) try {
            return Double.parseDouble(got.iterator().next()) == Double.parseDouble(want.iterator().next());
        } catch (NumberFormatException e) { return false; }
        return want.equals(got);
    }

    /** Attempts of the same test or quiz, best score first (earlier attempt first on a tie). */
    List<JsonObject> ranking(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : attempts) if (s(x, "kind").equals(s(a, "kind")) && i(x, "id") == i(a, "id")) l.add(x);
        l.sort((x, y) -> x.get("score").getAsDouble() != y.get("score").getAsDouble()
                ? Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble()) : i(x, "rid") - i(y, "rid"));
        return l;
    }

    JsonArray air(JsonObject a, List<JsonObject> rank) {
        int better = 0;
        for (JsonObject x : rank) if (x.get("score").getAsDouble() > a.get("score").getAsDouble()) better++;
        return arr(better + 1, rank.size());
    }

    JsonArray leaderboard(List<JsonObject> rank) {
        JsonArray lb = new JsonArray();
        for (JsonObject x : rank.subList(0, Math.min(10, rank.size()))) lb.add(arr(s(userById(i(x, "uid")), "name"), fmt(x.get("score").getAsDouble())));
        return lb;
    }

    JsonArray scorecard(JsonObject a) {
        JsonArray rows = new JsonArray();
        for (JsonElement se : get("tests", i(a, "id")).getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject(), st = a.getAsJsonObject("secs").getAsJsonObject(s(s, "id"));
            rows.add(arr(s(s.getAsJsonObject("name"), "1"), fmt(st.get("score").getAsDouble()), i(st, "n") * i(s, "pos"), i(st, "n"), i(st, "attempted"),
                    i(st, "correct"), i(st, "n") - i(st, "attempted"), s(s, "id"), i(st, "time")));
        }
        return rows;
    }

    JsonObject testReport(JsonObject a) {
        List<JsonObject> rank = ranking(a);
        JsonObject top = rank.get(0), t = get("tests", i(a, "id"));
        int att = 0, cor = 0, below = 0;
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("secs").entrySet()) {
            att += i(e.getValue().getAsJsonObject(), "attempted");
            cor += i(e.getValue().getAsJsonObject(), "correct");
        }
        for (JsonObject x : rank) if (x.get("score").getAsDouble() <= a.get("score").getAsDouble()) below++;
        return obj("scorecard", scorecard(a),
                "overall_performance", obj("total_time", i(a, "time"), "air", air(a, rank), "score", a.get("score"), "max_marks", a.get("max"),
                        "accuracy", att == 0 ? 0 : Math.round(1000.0 * cor / att) / 10.0, "percentile", Math.round(1000.0 * below / rank.size()) / 10.0),
                "comparison", obj("topper", scorecard(top), "topper_timing", i(top, "time")),
                "test_details", obj("rid", i(a, "rid"), "tid", i(t, "id"), "L5", s(t, "name"), "test_free", t.get("free").getAsBoolean()),
                "leaderboard", leaderboard(rank));
    }

    JsonObject quizReport(JsonObject a) {
        List<JsonObject> rank = ranking(a);
        JsonObject top = rank.get(0), qz = get("quizzes", i(a, "id")), sd = new JsonObject();
        for (JsonElement se : qz.getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject();
            sd.add(s(s, "id"), obj("q_count", s.getAsJsonArray("q").size(), "max_marks", s.getAsJsonArray("q").size() * i(s, "pos")));
        }
        return obj("report_data", obj("default_language", s(a, "lang"), "user_report_insight", insight(a), "topper_report_insight", insight(top), "sect_data", sd),
                "quiz_details", obj("quiz_id", i(qz, "id"), "quiz_rid", i(a, "rid"), "quiz_name", s(qz, "name")),
                "overall_performance", obj("topper_time", i(top, "time"), "total_time", i(a, "time"), "air", air(a, rank)),
                "leaderboard", leaderboard(rank));
    }

    static JsonObject insight(JsonObject a) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("secs").entrySet()) {
            JsonObject st = e.getValue().getAsJsonObject();
            o.add(e.getKey(), obj("correct", i(st, "correct"), "wrong", i(st, "attempted") - i(st, "correct"), "not_answered", 0,
                    "not_visited", i(st, "n") - i(st, "attempted"), "solve_later", i(st, "solve_later"), "marks_scored", st.get("score")));
        }
        return o;
    }

    /** Solutions of one section of an attempt: quiz rows (6.4) or test rows (7.2). */
    JsonObject answers(JsonObject a, String sid, boolean test) {
        JsonObject it = get(s(a, "kind"), i(a, "id"));
        JsonArray rows = new JsonArray();
        for (JsonElement se : it.getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject();
            if (sid != null && !sid.equals(s(s, "id"))) continue;
            JsonObject given = a.getAsJsonObject("ans").getAsJsonObject(s(s, "id"));
            for (JsonElement qe : s.getAsJsonArray("q")) {
                JsonObject q = question(qe.getAsString()), g = given.has(qe.getAsString()) ? given.getAsJsonObject(qe.getAsString()) : null;
                String lang = q.getAsJsonObject("que").has(s(a, "lang")) ? s(a, "lang") : "1";
                JsonObject que = q.getAsJsonObject("que").getAsJsonObject(lang);
                Object user = g == null ? null : g.get("ans"), time = g == null ? 0 : g.get("time");
                String ok = String.valueOf(g != null && g.get("ok").getAsBoolean()), sq = s(s, "id") + "_" + qe.getAsString();
                rows.add(test ? arr(qe.getAsString(), ok, s(que, "q_string"), que.get("q_option"), q.get("ans"), user, s(q, "expl"), "null", "null",
                        orderSign(q), i(q, "qtmpl"), time, sq, lang, i(q, "pid"))
                        : arr(qe.getAsString(), ok, s(que, "q_string"), que.get("q_option"), q.get("ans"), user, s(q, "expl"), orderSign(q), time, sq, lang));
            }
        }
        return obj("shuffling", false, "sec_questions", rows);
    }

    Object attempted(int u, String pageArg) {
        int page = Math.max(1, num(pageArg));
        List<JsonObject> mine = new ArrayList<>();
        for (int k = attempts.size() - 1; k >= 0; k--) if (i(attempts.get(k), "uid") == u && s(attempts.get(k), "kind").equals("tests")) mine.add(attempts.get(k));
        JsonArray rows = new JsonArray();
        for (JsonObject a : page(mine, String.valueOf(page))) {
            JsonObject t = get("tests", i(a, "id"));
            rows.add(arr(s(t, "name"), qCount(t), (int) Math.round(maxMarks(t)), i(t, "duration"), "/my_report/" + i(t, "id") + "/" + i(a, "rid"), i(t, "id"), s(a, "date")));
        }
        if (page > 1) return ok(rows);
        JsonArray bought = new JsonArray();
        for (JsonObject pu : purchases) if (i(pu, "uid") == u)
            bought.add(arr(s(get("packages", i(pu, "pack")), "name"), i(pu, "txn"), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(pu.get("at").getAsLong())),
                    i(pu, "validity"), valid(pu)));
        return ok(obj("attempted", arr("Attempted Tests", rows), "bought", arr("Packages Bought", bought), "offline_purchases", arr("Offline Purchases", new JsonArray())));
    }

    // ---- plans, cart, coupons, payment ----
    JsonObject plans(int l3) {
        if (get("L3", l3) == null) return no("Unknown test series", null);
        JsonObject meta = new JsonObject();
        JsonArray rows = new JsonArray(), books = new JsonArray(), pis = new JsonArray();
        for (JsonObject pk : all("packages")) {
            if (!pk.getAsJsonArray("l3").contains(G.toJsonTree(l3))) continue;
            String grp = s(pk, "group");
            JsonObject g = data.getAsJsonObject("plan_groups").getAsJsonObject(grp);
            Set<Integer> cover = new HashSet<>();
            for (JsonObject other : all("packages")) if (s(other, "group").equals(grp) && other.getAsJsonArray("l3").contains(G.toJsonTree(l3)))
                for (JsonElement e : other.getAsJsonArray("l3")) cover.add(e.getAsInt());
            int tests = 0;
            for (int t : testL3.values()) tests += cover.contains(t) ? 1 : 0;
            meta.add(grp, obj("name", s(g, "name"), "test_total", tests, "desc", desc(s(g, "description"), cover)));
            rows.add(arr(i(pk, "price"), i(pk, "original"), i(pk, "validity"), "/cart/exam_package/" + i(pk, "id"), pk.get("popular"), grp));
        }
        if (rows.size() == 0) return ok(JsonNull.INSTANCE);
        for (JsonObject bk : all("books")) if (bk.getAsJsonArray("l3").contains(G.toJsonTree(l3)))
            books.add(arr(i(bk, "id"), s(bk, "name"), i(bk, "price"), bk.get("images").toString(), i(bk, "original")));
        for (JsonObject pi : all("pi_packages")) pis.add(arr(i(pi, "id"), i(pi, "sessions"), i(pi, "price")));
        return ok(obj("meta", meta, "data", rows, "new_multi_type_bundle",
                obj("ts_package_bundle_id", num(data.get("bundle_group").getAsString()), "books", books, "pi_packages", pis)));
    }

    /** {"description", "descendents": {exam name: {test series name: 1}}} for the given L3 ids. */
    JsonObject desc(String description, Set<Integer> l3s) {
        JsonObject d = new JsonObject();
        for (int id : new TreeSet<>(l3s)) {
            JsonObject l3 = get("L3", id);
            String exam = s(get("L2", i(l3, "l2")), "name");
            if (!d.has(exam)) d.add(exam, new JsonObject());
            d.getAsJsonObject(exam).addProperty(s(l3, "name"), 1);
        }
        return obj("description", description, "descendents", d);
    }

    Object cart(int u, Req r) {
        JsonObject pk = get("packages", num(r.q("ts_pack_id"))), bk = get("books", num(r.q("book_id"))), pi = get("pi_packages", num(r.q("pi_pack_id")));
        if (pk == null && bk == null && pi == null) return no("Nothing to buy", null);
        JsonObject d = new JsonObject();
        List<String> names = new ArrayList<>();
        if (pk != null) {
            boolean holds = false;
            for (JsonObject pu : purchases) holds |= i(pu, "uid") == u && i(pu, "pack") == i(pk, "id") && valid(pu);
            Set<Integer> cover = new HashSet<>();
            for (JsonElement e : pk.getAsJsonArray("l3")) cover.add(e.getAsInt());
            d.add("package_ts", arr(s(pk, "name"), desc(s(data.getAsJsonObject("plan_groups").getAsJsonObject(s(pk, "group")), "description"), cover).toString(),
                    i(pk, "price"), i(pk, "original"), i(pk, "validity"), String.valueOf(i(pk, "id")), holds));
            names.add(s(pk, "name"));
        }
        if (bk != null) {
            d.add("book_details", arr(i(bk, "id"), s(bk, "name"), i(bk, "price"), bk.get("images").toString(), i(bk, "original")));
            names.add(s(bk, "name"));
        }
        if (pi != null) {
            d.add("package_pi", arr(i(pi, "id"), i(pi, "sessions"), i(pi, "price")));
            names.add("Mock Interview");
        }
        d.addProperty("final_package_name", String.join(" + ", names));
        d.add("payment_gateway_data", obj("razorpay", true, "paytm", true));
        return ok(d);
    }

    /** Price of the items in b (pack_id, book_id, pi_package_id); never below 0. */
    int price(JsonObject b) {
        JsonObject pk = get("packages", num(str(b, "pack_id"))), bk = get("books", num(str(b, "book_id"))), pi = get("pi_packages", num(str(b, "pi_package_id")));
        return (pk == null ? 0 : i(pk, "price")) + (bk == null ? 0 : i(bk, "price")) + (pi == null ? 0 : i(pi, "price"));
    }

    /** The coupon's discount in rupees (Integer), or why it does not apply (String). Never brings the price to zero. */
    Object discount(JsonObject b, String code) {
        int total = price(b);
        if (total <= 0) return "Nothing to apply the coupon to";
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "code").equalsIgnoreCase(first(code, "").trim())) continue;
            if (c.has("packs") && !c.getAsJsonArray("packs").contains(G.toJsonTree(num(str(b, "pack_id"))))) return "This coupon is not valid for this package";
            int d = c.has("percent") ? total * i(c, "percent") / 100 : i(c, "flat");
            return Math.max(0, Math.min(d, total - 1));
        }
        return "Invalid coupon code";
    }

    Object payment(int u, Req r) {
        JsonObject b = r.b, pk = get("packages", num(str(b, "pack_id")));
        if (pk == null && get("books", num(str(b, "book_id"))) == null) return no("Nothing to buy", null);
        int amount = price(b);
        if (!isEmpty(str(b, "coupon_code"))) {
            Object d = discount(b, str(b, "coupon_code"));
            if (d instanceof String) return no((String) d, null);
            amount -= (Integer) d;
        }
        String txn = "EG" + nextTxn++, gw = first(str(b, "gateway_type"), "razor");
        JsonObject usr = userById(u);
        orders.add(obj("txnid", txn, "uid", u, "pack", pk == null ? null : i(pk, "id"), "amount", amount, "gateway", gw));
        if (!"2".equals(r.q("version"))) return ok(obj("txnid", txn));
        String name = pk == null ? "Book" : s(pk, "name");
        switch (gw) {
            case "googl": return ok(obj("product_id", "sku_" + (pk == null ? 0 : i(pk, "id")), "order_id", txn));
            case "paytm": return ok(obj("MID", "EDUSTUB", "ORDER_ID", txn, "CUST_ID", String.valueOf(u), "MOBILE_NO", s(usr, "phone"), "EMAIL", s(usr, "email"),
                    "MERC_UNQ_REF", txn, "CHANNEL_ID", "WAP", "TXN_AMOUNT", String.valueOf(amount), "WEBSITE", "DEFAULT", "INDUSTRY_TYPE_ID", "Retail",
                    "CALLBACK_URL", r.host + "/payment/gateways/paytm", "CHECKSUMHASH", ""));
            case "payu": return ok(obj("phone", s(usr, "phone"), "service_provider", "payu_paisa", "PAYU_GATEWAY_URL", r.host + "/payment/gateways/payu",
                    "amount", amount, "email", s(usr, "email"), "productinfo", name, "surl", r.host + "/payment/gateways/payu", "firstname", s(usr, "name"),
                    "hash", "", "key", "", "furl", r.host + "/payment/gateways/payu", "txnid", txn));
            default: return ok(obj("key", "rzp_test_eduserver", "name", name, "amount", amount * 100, "description", name, "order_id", "order_" + txn, "notes", new JsonObject(),
                    "prefil", obj("phone", s(usr, "phone"), "name", s(usr, "name"), "email", s(usr, "email"))));
        }
    }

    /** Cash on delivery: records an unpaid order with its delivery details; it unlocks nothing. */
    JsonObject offline(int u, JsonObject b) {
        JsonObject pk = get("packages", num(str(b, "pack_id")));
        if (pk == null) return no("Nothing to buy", null);
        for (String k : new String[]{"name", "phone", "address", "pincode"}) if (isEmpty(str(b, k))) return no("Enter your " + k, null);
        int amount = i(pk, "price");
        if (!isEmpty(str(b, "coupon_code"))) {
            Object d = discount(b, str(b, "coupon_code"));
            if (d instanceof String) return no((String) d, null);
            amount -= (Integer) d;
        }
        String txn = "EG" + nextTxn++;
        orders.add(obj("txnid", txn, "uid", u, "pack", i(pk, "id"), "amount", amount, "gateway", "cod", "paid", false, "name", str(b, "name").trim(),
                "phone", str(b, "phone").trim(), "address", str(b, "address").trim(), "pincode", str(b, "pincode").trim()));
        return ok("Order placed: pay " + amount + " on delivery", obj("txnid", txn));
    }

    /** The test series of package packId: [{name, url "/tests/<L2 id>/<slug>" (the series' exam), test (count)}]. */
    JsonArray l3sOf(int packId) {
        JsonArray res = new JsonArray();
        for (JsonElement e : get("packages", packId).getAsJsonArray("l3")) {
            int tests = 0;
            for (int l3 : testL3.values()) tests += l3 == e.getAsInt() ? 1 : 0;
            res.add(obj("name", s(get("L3", e.getAsInt()), "name"), "url", l2Url(get("L2", i(get("L3", e.getAsInt()), "l2"))), "test", tests));
        }
        return res;
    }

    // ---- access ----
    boolean valid(JsonObject pu) { return System.currentTimeMillis() - pu.get("at").getAsLong() < i(pu, "validity") * 86400000L; }

    int l3Of(JsonObject it) { return it.has("free") ? testL3.get(i(it, "id")) : it.has("l3") ? i(it, "l3") : 0; }

    /** Free tests and quizzes without an L3 are open; the rest need a valid package covering their L3. */
    boolean unlocked(Integer u, JsonObject it) {
        if (it.has("free") ? it.get("free").getAsBoolean() : !it.has("l3")) return true;
        if (u == null) return false;
        for (JsonObject pu : purchases)
            if (i(pu, "uid") == u && valid(pu) && get("packages", i(pu, "pack")).getAsJsonArray("l3").contains(G.toJsonTree(l3Of(it)))) return true;
        return false;
    }

    JsonObject lastAttempt(Integer u, String kind, int id) {
        JsonObject a = null;
        for (JsonObject x : attempts) if (u != null && i(x, "uid") == u && s(x, "kind").equals(kind) && i(x, "id") == id) a = x;
        return a;
    }

    JsonObject attempt(int u, int rid, String kind) {
        for (JsonObject x : attempts) if (i(x, "rid") == rid && i(x, "uid") == u && s(x, "kind").equals(kind)) return x;
        return null;
    }

    int attemptsUnder(int l2) {
        int n = 0;
        for (JsonObject x : attempts) {
            JsonObject it = get(s(x, "kind"), i(x, "id"));
            n += (it.has("l2") ? i(it, "l2") : i(get("L3", l3Of(it)), "l2")) == l2 ? 1 : 0;
        }
        return n;
    }

    Integer uid(Req r) {
        for (String v : new String[]{r.h.getFirst("X-Device-Logged-In-Auth"), r.h.getFirst("Cookie"), str(r.b, "eg_user")})
            if (v != null) for (String part : v.split(";")) {
                Integer u = sessions.get(part.trim().substring(part.trim().indexOf('=') + 1));
                if (u != null) return u;
            }
        return null;
    }

    JsonObject findUser(String s) {
        if (isEmpty(s)) return null;
        for (JsonObject u : users) if (s(u, "phone").equals(s.trim()) || s(u, "email").equalsIgnoreCase(s.trim())) return u;
        return null;
    }

    JsonObject userById(int id) {
        for (JsonObject u : users) if (i(u, "id") == id) return u;
        return null;
    }

    // ---- data helpers ----
    JsonObject get(String kind, int id) { return ix.get(kind).get(id); }

    List<JsonObject> all(String kind) { return new ArrayList<>(ix.get(kind).values()); }

    JsonObject question(String qid) { return data.getAsJsonObject("questions").getAsJsonObject(qid); }

    int qCount(JsonObject it) {
        int n = 0;
        for (JsonElement s : it.getAsJsonArray("sections")) n += s.getAsJsonObject().getAsJsonArray("q").size();
        return n;
    }

    double maxMarks(JsonObject it) {
        double m = 0;
        for (JsonElement s : it.getAsJsonArray("sections")) m += s.getAsJsonObject().getAsJsonArray("q").size() * s.getAsJsonObject().get("pos").getAsDouble();
        return m;
    }

    /** Languages every question of the test or quiz is written in. */
    JsonArray langs(JsonObject it) {
        Set<String> l = null;
        for (JsonElement s : it.getAsJsonArray("sections")) for (JsonElement q : s.getAsJsonObject().getAsJsonArray("q")) {
            Set<String> k = new TreeSet<>(question(q.getAsString()).getAsJsonObject("que").keySet());
            if (l == null) l = k; else l.retainAll(k);
        }
        JsonArray a = new JsonArray();
        if (l != null) l.forEach(a::add);
        return a;
    }

    static JsonArray orderSign(JsonObject q) {
        JsonArray a = new JsonArray();
        JsonObject que = q.getAsJsonObject("que");
        for (int k = 0; k < que.getAsJsonObject(que.keySet().iterator().next()).getAsJsonArray("q_option").size(); k++) a.add(k);
        return a;
    }

    /** The images that data.json names are not held: each answers a 96 px square of one colour, picked by its path. */
    static byte[] placeholder(String path) {
        int[] colours = {0x5C6BC0, 0x26A69A, 0xEF6C00, 0x8D6E63, 0xAB47BC, 0x1565C0};
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, colours[Math.floorMod(path.hashCode(), colours.length)]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out); // served as image/jpeg
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** AboutExamActivity's page of exam l2 (GET /tests/<L2 id>/<slug>, open without a session): what data.json holds about it. */
    String aboutExam(JsonObject l2) {
        JsonObject l1 = get("L1", i(l2, "l1"));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(l2, "name") + "</title></head><body><h1>" + s(l2, "name")
                + "</h1><p>" + s(get("L0", i(l1, "l0")), "name") + " / " + s(l1, "name") + "</p><p>Rating " + l2.get("exam_rating") + " of 5, "
                + i(l2, "selected_students") + " students selected, " + (i(l2, "attempted") + attemptsUnder(i(l2, "id"))) + " tests attempted.</p><h2>Test series</h2><ul>");
        for (JsonObject l3 : all("L3")) if (i(l3, "l2") == i(l2, "id")) h.append("<li>").append(s(l3, "name")).append("</li>");
        return h.append("</ul></body></html>").toString();
    }

    static String l2Url(JsonObject l2) { return "/tests/" + i(l2, "id") + "/" + s(l2, "slug"); }

    static <T> List<T> page(List<T> l, String page) {
        int p = Math.max(1, num(page)), from = Math.min(l.size(), (p - 1) * 10);
        return l.subList(from, Math.min(l.size(), from + 10));
    }

    String token() { return String.format("%016x%016x", rnd.nextLong(), rnd.nextLong()); }

    // ---- JSON helpers ----
    static JsonObject env(boolean status, int code, String msg, JsonElement data) {
        return obj("status", status, "code", code, "msg", msg, "result", data == null ? JsonNull.INSTANCE : obj("data", data));
    }

    static JsonObject ok(JsonElement d) { return env(true, 200, "OK", d); }

    static JsonObject ok(String msg, JsonElement d) { return env(true, 200, msg, d); }

    static JsonObject no(String msg, JsonElement d) { return env(false, 400, msg, d == null ? JsonNull.INSTANCE : d); }

    static JsonElement tree(Object x) { return x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x); }

    static JsonArray arr(Object... xs) {
        JsonArray a = new JsonArray();
        for (Object x : xs) a.add(tree(x));
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static int i(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt(); }

    static String s(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString(); }

    static String str(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null; }

    static int num(String s) {
        try { return s == null ? 0 : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    @SafeVarargs
    static <T> T first(T... xs) {
        for (T x : xs) if (x != null && !(x instanceof JsonNull) && !"".equals(x)) return x;
        return xs[xs.length - 1];
    }

    static boolean isEmpty(String s) { return s == null || s.trim().isEmpty(); }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static String slug(String s) { return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"); }

    static List<JsonObject> copy(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject o : l) c.add(o.deepCopy());
        return c;
    }
}
