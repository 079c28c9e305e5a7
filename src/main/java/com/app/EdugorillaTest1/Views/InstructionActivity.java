/*
 * Loads everything a test needs before it starts, using three network calls in a fixed chain: the
 * language list, then the instruction JSON, then the test data for the intent's id. Each call
 * starts only from the success path of the one before it. A network error, a parse error or a null
 * instruction model ends in failAndFinish. The language map filled first is attached by reference
 * to the AllTestData that parseData builds, so the test JSON can only be parsed after languages
 * have loaded. On success the exam-language preference is adjusted and the parsed test goes, as a
 * Serializable bundle extra, to FragmentGeneralInstructions. A status-false reply opens a dialog
 * instead: with code 411 it offers the packages screen for an l3_id, and any other code shows the
 * server message.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.Fragments.FragmentGeneralInstructions;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemFour;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemOne;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemThree;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemTwo;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemTwoItems;
import com.app.EdugorillaTest1.Modals.TestModals.DistNeg;
import com.app.EdugorillaTest1.Modals.TestModals.DistPos;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.Que;
import com.app.EdugorillaTest1.Modals.TestModals.Question;
import com.app.EdugorillaTest1.Modals.TestModals.QuestionDetail;
import com.app.EdugorillaTest1.Modals.TestModals.SectionDetails;
import com.app.EdugorillaTest1.Modals.TestModals.SectionName;
import com.app.EdugorillaTest1.Modals.TestModals.SectionQuestions;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/* Loads a test (languages, instruction texts, test data) and shows its instructions before the test engine starts. */
public class InstructionActivity extends EduGorillaBaseAppCompatActivity {

    /**
     * Shown when getLanguages starts and kept visible through the instructions call; only the
     * test-data callback or failAndFinish hides it again.
     */
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    public ProfileCardModal profileCardModal;
    /**
     * Set from the instruction JSON by Gson in getInstructions; a null value there makes that step
     * fail the activity instead of moving on.
     */
    public InstructionModal instructionModal;
    /**
     * Maps a numeric language id to its name and code, kept sorted by id; filled by getLanguages
     * and handed as the same instance to AllTestData in parseData.
     */
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = new TreeMap<>();
    private ApiInterface apiInterface;
    /**
     * Test id taken from the intent; it is sent to getAllTestData.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        // 0 is the default getIntExtra returns when the extra is missing, so it counts as no test;
        // the return stops onCreate from starting any request.
        if (id == 0) {
            Toast.makeText(this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // One ApiInterface instance serves all three chained calls below.
        apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        getLanguages();
    }

    /**
     * commitAllowingStateLoss lets this run from a network callback that arrives after
     * onSaveInstanceState; a plain commit would throw IllegalStateException in that state.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_instruction, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void getLanguages() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.getLanguages().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is one object keyed by language id, e.g.
                    // {"1":{"fullname":…,"lang_code":…}} becomes map entry 1; malformed JSON, a
                    // missing field or a non-numeric key throws and is caught below as a failure.
                    JSONObject jsonObject = new JSONObject(response.body());
                    // names() returns null for an empty object, so an empty language list throws
                    // here and the activity fails.
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        String key = jsonObject.names().getString(i);
                        JSONObject value = jsonObject.getJSONObject(key);
                        LanguageModalFull languageModalFull = new LanguageModalFull();
                        languageModalFull.setFull_name(value.getString("fullname"));
                        languageModalFull.setLang_code(value.getString("lang_code"));
                        languageModalFull.setId(Integer.parseInt(key));
                        languageModalFullTreeMap.put(Integer.parseInt(key), languageModalFull);
                    }
                    // The next step starts only after every language entry has been stored.
                    getInstructions();
                } catch (Exception e) {
                    Timber.e("Languages: %s", e.getLocalizedMessage());
                    failAndFinish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Languages: %s", t.getLocalizedMessage());
                failAndFinish();
            }
        });
    }

    private void getInstructions() {
        apiInterface.instructionJson().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A JSON syntax error is only logged and leaves instructionModal unset, so the
                    // null check below handles it the same way as an empty body.
                    instructionModal = new Gson().fromJson(response.body(), InstructionModal.class);
                } catch (Exception e) {
                    Timber.e("Instructions: %s", e.getLocalizedMessage());
                }
                if (instructionModal == null) {
                    failAndFinish();
                } else {
                    getTestData();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Instructions: %s", t.getLocalizedMessage());
                failAndFinish();
            }
        });
    }

    private void getTestData() {
        apiInterface.getAllTestData(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The activity may have been closed while the request was waiting; no UI work is
                // done then.
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    // The raw body is wrapped in the app's response envelope, which carries
                    // status, code, msg and the result data read below.
                    com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                    if (response1.getStatus()) {
                        // The auth header is stored in Prefs as test_cookie only when present; if
                        // it is absent, any earlier stored value stays.
                        String xDeviceTestAuth = response.headers().get("X-Device-Test-Auth");
                        if (xDeviceTestAuth != null) {
                            Prefs.putString("test_cookie", xDeviceTestAuth);
                        }
                        // parseData throws JSONException on any missing required key, which lands
                        // in the catch below and fails the activity.
                        AllTestData allTestData = parseData(response1.getResult().getData());
                        // Runs before the fragment is created, so the exam-language preference is
                        // already adjusted when the instructions appear.
                        setExamLanguage(allTestData.getArrayItemThree().getArrayItemThreeList());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("all_data", allTestData);
                        replaceFragment(FragmentGeneralInstructions.getInstance(bundle));
                    } else if (response1.getCode() == 411) {
                        JSONObject json = new JSONObject(response1.getMsg());
                        int l3_id = json.getInt("l3_id");
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(InstructionActivity.this);
                        customAlertDialog.setBody(json.getString("info"));
                        customAlertDialog.setButton1(getString(R.string.dismiss), v -> finish());
                        customAlertDialog.setButton3(getString(R.string.text_show_me_packages), v -> {
                            customAlertDialog.dismiss();
                            startActivity(new android.content.Intent(InstructionActivity.this, ShowPlans.class).putExtra("id", l3_id));
                            finish();
                        });
                        customAlertDialog.show();
                    } else {
                        // Any other failed status shows the server message with a single button
                        // that closes the activity.
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(InstructionActivity.this);
                        customAlertDialog.setBody(response1.getMsg());
                        customAlertDialog.setButton3(getString(R.string.dismiss), v -> finish());
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    Timber.e("Test data: %s", e.getLocalizedMessage());
                    failAndFinish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Test data: %s", t.getLocalizedMessage());
                failAndFinish();
            }
        });
    }

    // keep the chosen exam language if the test has it, else take the test's first language
    private void setExamLanguage(ArrayList<String> languages) {
        // Example: languages ["1","2"] with exam_lang_default 3 and lang_default 2 stores 2; with
        // lang_default 5 it stores 1, the first entry. An empty list or an already matching choice
        // changes nothing. A non-numeric first entry makes parseInt throw, which the caller
        // catches as a failure.
        if (!languages.contains(String.valueOf(Prefs.getInt("exam_lang_default", 0))) && !languages.isEmpty()) {
            String lang = languages.contains(String.valueOf(Prefs.getInt("lang_default", 0)))
                    ? String.valueOf(Prefs.getInt("lang_default", 0)) : languages.get(0);
            Prefs.putInt("exam_lang_default", Integer.parseInt(lang));
        }
    }

    private void failAndFinish() {
        // Guards against acting on an activity that is already closing, since more than one
        // callback path can reach this method.
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        finish();
    }

    // ---- test data (/api/v1/testapp/testget/{id}) to AllTestData ----

    private AllTestData parseData(String data) throws JSONException {
        // The fields qdata, sect_data and languages are read as strings and parsed a second time
        // into JSON.
        JSONObject jsonObject = new JSONObject(data);
        AllTestData allTestData = new AllTestData();
        // The map is shared, not copied, so AllTestData sees the languages loaded earlier.
        allTestData.setLanguageModalFullTreeMap(languageModalFullTreeMap);

        ArrayItemOne arrayItemOne = new ArrayItemOne();
        arrayItemOne.setTest_id(jsonObject.getString("test_id"));
        arrayItemOne.setTest_name(jsonObject.getString("test_name"));
        // duration must be an integer in the JSON; it is stored as its string form.
        arrayItemOne.setTest_time(String.valueOf(jsonObject.getInt("duration")));
        // The opt* reads default to false or 0 when the key is absent, so these fields are
        // optional in the test JSON.
        arrayItemOne.setIsTestFree(jsonObject.optBoolean("is_test_free"));
        arrayItemOne.setSec_timing(jsonObject.optBoolean("sec_timing"));
        arrayItemOne.setOptional_sec(jsonObject.optBoolean("optional_sec"));
        arrayItemOne.setMx_non_comp(jsonObject.optInt("mx_non_comp"));
        arrayItemOne.setMn_non_comp(jsonObject.optInt("mn_non_comp"));
        JSONObject qdata = new JSONObject(jsonObject.getString("qdata"));
        arrayItemOne.setSectionDetails(getSectionDetails(qdata.getJSONArray("sec_details")));
        allTestData.setArrayItemOne(arrayItemOne);

        ArrayItemTwo arrayItemTwo = new ArrayItemTwo();
        // LinkedHashMap keeps the sections in the order keys() yields them, so later code can
        // iterate them in that order.
        Map<String, ArrayItemTwoItems> itemTwoMap = new LinkedHashMap<>();
        JSONObject sectData = new JSONObject(jsonObject.getString("sect_data"));
        Iterator<String> keys = sectData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = sectData.getJSONObject(key);
            ArrayItemTwoItems items = new ArrayItemTwoItems();
            items.setQ_count(item.getString("q_count"));
            items.setMax_marks(item.getString("max_marks"));
            DistPos distPos = new DistPos();
            // A missing dist_pos or dist_neg becomes an empty list, because getDistribution
            // accepts a null array.
            distPos.setDist_pos(getDistribution(item.optJSONArray("dist_pos")));
            items.setDistPos(distPos);
            DistNeg distNeg = new DistNeg();
            distNeg.setDist_neg(getDistribution(item.optJSONArray("dist_neg")));
            items.setDistNeg(distNeg);
            itemTwoMap.put(key, items);
        }
        arrayItemTwo.setArrayItemTwoMap(itemTwoMap);
        allTestData.setArrayItemTwo(arrayItemTwo);

        ArrayItemThree arrayItemThree = new ArrayItemThree();
        ArrayList<String> languages = new ArrayList<>();
        // Each language id is kept as a string (e.g. "1"), which is the form setExamLanguage
        // compares against.
        JSONArray langs = new JSONArray(jsonObject.getString("languages"));
        for (int i = 0; i < langs.length(); i++) {
            languages.add(langs.getString(i));
        }
        arrayItemThree.setArrayItemThreeList(languages);
        allTestData.setArrayItemThree(arrayItemThree);

        ArrayItemFour arrayItemFour = new ArrayItemFour();
        arrayItemFour.setShow_calculator(jsonObject.optBoolean("show_calculator"));
        allTestData.setArrayItemFour(arrayItemFour);
        return allTestData;
    }

    /**
     * Turns a nested array into lists of strings, e.g. [[1,2],[3]] becomes [["1","2"],["3"]]; a
     * null array gives an empty list, and a row that is not an array throws JSONException.
     */
    private ArrayList<ArrayList<String>> getDistribution(JSONArray jsonArray) throws JSONException {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONArray row = jsonArray.getJSONArray(i);
            ArrayList<String> values = new ArrayList<>();
            for (int j = 0; j < row.length(); j++) {
                values.add(row.getString(j));
            }
            list.add(values);
        }
        return list;
    }

    private SectionDetails getSectionDetails(JSONArray jsonArray) throws JSONException {
        SectionDetails sectionDetails = new SectionDetails();
        ArrayList<Sections> sections = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Sections section = new Sections();
            section.setSection_id(jsonObject.getString("sec_id"));
            section.setShuffling(jsonObject.optBoolean("shuffling"));
            // sec_time defaults to 0 and the boolean flags default to false when absent.
            section.setSec_time(jsonObject.optInt("sec_time"));
            section.setNon_comp(jsonObject.optBoolean("non_comp"));
            // Passages are parsed only when the key exists with a non-null value; otherwise the
            // section's passage object is never set.
            if (jsonObject.has("passages") && !jsonObject.isNull("passages")) {
                section.setPassage_object(new JSONObject(jsonObject.getString("passages")));
            }
            SectionName sectionName = new SectionName();
            // TreeMap orders names by the language key as a string, so key "10" sorts before "2".
            Map<String, String> names = new TreeMap<>();
            JSONObject secName = jsonObject.getJSONObject("sec_name");
            Iterator<String> keys = secName.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                names.put(key, secName.getString(key));
            }
            sectionName.setSectionName(names);
            section.setSection_name(sectionName);
            // Section-level marks, "0" when absent, are passed down as defaults for questions that
            // carry no marks of their own.
            section.setSectionQuestions(getSectionQuestions(jsonObject.getJSONArray("sec_questions"),
                    jsonObject.optString("que_pos_marks", "0"), jsonObject.optString("que_neg_marks", "0")));
            sections.add(section);
        }
        sectionDetails.setSectionsList(sections);
        return sectionDetails;
    }

    /**
     * Builds one Question per entry, using pos_marks and neg_marks only as fallbacks for each
     * question's own marks.
     */
    private SectionQuestions getSectionQuestions(JSONArray jsonArray, String pos_marks, String neg_marks) throws JSONException {
        SectionQuestions sectionQuestions = new SectionQuestions();
        ArrayList<Question> questions = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Question question = new Question();
            question.setQid(jsonObject.getString("qid"));
            // qtmpl defaults to 1 and pid to 0 when absent.
            question.setQtmpl(jsonObject.optInt("qtmpl", 1));
            // Example: with section que_pos_marks "2", a question without max_marks gets "2",
            // while one with max_marks "4" keeps "4".
            question.setMax_marks(jsonObject.optString("max_marks", pos_marks));
            question.setNeg_marks(jsonObject.optString("neg_marks", neg_marks));
            // fid is set only when present and non-null; otherwise it keeps its default value in
            // Question.
            if (jsonObject.has("fid") && !jsonObject.isNull("fid")) {
                question.setFid(jsonObject.getString("fid"));
            }
            question.setPid(jsonObject.optInt("pid", 0));
            ArrayList<Integer> orderSign = new ArrayList<>();
            JSONArray order = jsonObject.optJSONArray("order_sign");
            // A missing order_sign gives an empty list rather than an error.
            for (int j = 0; order != null && j < order.length(); j++) {
                orderSign.add(order.getInt(j));
            }
            question.setOrderSignLIst(orderSign);
            QuestionDetail questionDetail = new QuestionDetail();
            Map<String, Que> queMap = new TreeMap<>();
            // que is required; each key holds one language version of the question with q_string,
            // an optional fname and optional options, stored in key-sorted order.
            JSONObject que = jsonObject.getJSONObject("que");
            Iterator<String> keys = que.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject object = que.getJSONObject(key);
                Que q = new Que();
                q.setQ_string(object.getString("q_string"));
                if (object.has("fname") && !object.isNull("fname")) {
                    q.setFname(object.getString("fname"));
                }
                ArrayList<String> options = new ArrayList<>();
                JSONArray q_option = object.optJSONArray("q_option");
                for (int j = 0; q_option != null && j < q_option.length(); j++) {
                    options.add(q_option.getString(j));
                }
                q.setQ_options(options);
                queMap.put(key, q);
            }
            questionDetail.setQuestion_detail(queMap);
            question.setQuestionDetail(questionDetail);
            questions.add(question);
        }
        sectionQuestions.setQuestions(questions);
        return sectionQuestions;
    }
}
