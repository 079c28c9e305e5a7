package com.app.EdugorillaTest1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.EdugorillaTest1.Retrofit.ApiClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.pixplicity.easyprefs.library.Prefs;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.EduServer;

/**
 * Base of the job tests: the backend replacement runs in-process on the port of R.string.BASE_URL, and
 * {@link #settle()} lets the app's real Retrofit calls reach it and their callbacks run on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static, so all tests in one sandbox share one server on port 8765.
     */
    protected static EduServer server;
    private static Runnable stopServer;

    @Before
    public void startServer() throws Exception {
        // each Robolectric sandbox has its own copy of this class; the port holds the server of the last one started
        if (server == null || System.getProperties().get("eduserver.stop") != stopServer) {
            Object old = System.getProperties().get("eduserver.stop");
            // Stops a server another sandbox started, which would still hold the port.
            if (old instanceof Runnable) ((Runnable) old).run();
            server = EduServer.start(8765);
            stopServer = server::stop;
            // System properties are shared by all sandboxes, unlike this class's statics, so they
            // record which server is running.
            System.getProperties().put("eduserver.stop", stopServer);
        }
    }

    private static int users;

    /**
     * Signs a new user up on the server and logs in, storing what LoginActivity stores after a log-in; for the tests
     * of jobs that begin behind the log-in. Returns the user's phone number (also its password).
     */
    protected static String loginAsNewUser() throws Exception {
        // Ten digits starting with 9: microseconds mod 1000000, times 100, plus a counter; e.g.
        // 123456 µs gives 9012345600 + users. Counter values below 100 stay inside that slot.
        String phone = String.valueOf(9000000000L + (System.nanoTime() / 1000 % 1000000) * 100 + users++);
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        String body = "{\"full_name\":\"Test User\",\"email\":\"u" + phone + "@mail.test\",\"phone\":\"" + phone
                + "\",\"password\":\"" + phone + "\"}";
        // The sign-up response is only closed; the log-in after it shows whether it worked.
        http.newCall(new Request.Builder().url("http://localhost:8765/api/v2/auth/signup/st1")
                .post(RequestBody.create(json, body)).build()).execute().close();
        try (Response r = http.newCall(new Request.Builder().url("http://localhost:8765/api/v1/auth/login")
                .post(RequestBody.create(json, "{\"username\":\"" + phone + "\",\"password\":\"" + phone + "\"}")).build()).execute()) {
            Prefs.putString("cookie", r.header("X-Device-Logged-In-Auth"));
            Prefs.putBoolean("is_logged_in", true);
            Prefs.putString("user_id", r.header("eg_ux_id"));
            Prefs.putString("full_name", "Test User");
        }
        return phone;
    }

    /** Waits until no call is running and the main looper has run everything that is due. */
    protected static void settle() {
        // Both clients are watched, since a call may go through either.
        OkHttpClient[] clients = {
                (OkHttpClient) ApiClient.getInstance().getClient(false).callFactory(),
                (OkHttpClient) ApiClient.getInstance().getClient(true).callFactory()};
        // At most 500 rounds, each with a 10 ms sleep; after that it returns without failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int busy = 0;
            for (OkHttpClient c : clients) busy += c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount();
            if (busy == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                // A callback run by idle() may have started a new call, so running calls are
                // counted again.
                if (clients[0].dispatcher().runningCallsCount() + clients[1].dispatcher().runningCallsCount() == 0) return;
            }
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }
}
