/*
 * Runs a timed quiz screen, with server calls chained in a fixed order. The chain first loads the
 * language list, then the quiz for the id in the launching intent, then calls the start endpoint,
 * and only after that builds one pager page per section and starts a countdown for either the
 * whole test or the current section. Fields filled by the quiz-data response are read later by the
 * page listener, the timer and submission. When the user confirms, or time runs out, the answers
 * model becomes a PostQuizAnswer that holds only answered questions and is posted with a header
 * value saved from the quiz-data response. A successful submit shows a summary of per-section
 * counts, then opens the result screen for the returned report id.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Fragments.QuizFragment;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.Answers.Section;
import com.app.EdugorillaTest1.Modals.Answers.SingleQuestion;
import com.app.EdugorillaTest1.Modals.PostAnswer.PostQuizAnswer;
import com.app.EdugorillaTest1.Modals.PostAnswer.SecData;
import com.app.EdugorillaTest1.Modals.PostAnswer.UserInput;
import com.app.EdugorillaTest1.Modals.TestModals.AllQuizData;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.Parsers.AllQuizDataParser;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Most state here is filled inside network callbacks. answers, allQuizData, isSecTime,
 * total_section and quiz_id stay at their defaults until getAllQuizDataRetrofit succeeds, and code
 * that reads them expects that response to have arrived.
 */
public class QuizActivity extends EduGorillaBaseAppCompatActivity {
    private static final String TAG = "QuizActivity";
    @BindView(R.id.submit_quiz)
    Button submit_quiz;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_quiz_title)
    TextView tv_quiz_title;
    @BindView(R.id.tv_timer)
    TextView countdown_timer;

    /**
     * total_section is the number of sections in the loaded quiz. current_fragment is the selected
     * pager page, so it is also the section whose timer runs. id is the quiz row id from the
     * intent, and stays 0 when the intent has none.
     */
    private int total_section, current_fragment, id;
    /**
     * Taken from the loaded quiz data. submitTest turns it into the request body and
     * showquizResultSummaryDialog counts its sections. It is public, so it can be reached from
     * outside the activity.
     */
    public Answers answers;
    /**
     * Holds the latest timer started by setUpCountDownTimer. submitTestToServer and the exit
     * dialog cancel the timer through this reference.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;
    private Context context;
    private Dialog quizResultSummaryDialog;
    private ArrayList<QuizFragment> QuizFragmentList;
    /**
     * Chooses the timing mode. When true, each section runs on its own sec_time. When false, one
     * test_time covers the whole quiz. Its value comes from the quiz data.
     */
    public boolean isSecTime = false;
    private AllQuizData allQuizData;
    /**
     * Language entries keyed by numeric id. getLanguages fills the map and it is then attached to
     * the quiz data. Being a TreeMap, it keeps the entries ordered by id.
     */
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = new TreeMap<>();

    /**
     * startTime is set once, when the pages are first shown, and is the start of the total quiz
     * duration sent on submit. start_time is reset every time a timer starts.
     */
    private long start_time, startTime = 0;
    /**
     * Sent as the quiz id in the submission. It stays 0 until the quiz data loads.
     */
    private int quiz_id = 0;

    // override for locale

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets LocaleHelper wrap the base context before the activity loads any resource.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. The platform throws if content
        // has already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz);
        // Binds the annotated view fields. They are null before this call, so nothing above may
        // touch them.
        ButterKnife.bind(this);
        context = this;
        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("StartQuiz")
                .setLabel(getPackageName())
                .build());

        changeStatusBarColor();
        // The extra defaults to 0. A missing id therefore skips every request, and the screen
        // stays with an empty pager and no timer.
        if (getIntent().getIntExtra("id", 0) != 0) {
            id = getIntent().getIntExtra("id", 0);
            getLanguages(id);
        }
        // Created here so it exists before setupViewPager runs from a network callback. Retrofit
        // delivers those callbacks on the main thread after onCreate returns.
        QuizFragmentList = new ArrayList<>();
        submit_quiz.setOnClickListener(view -> submitQuiz());
        // Consume touches so the pager cannot be swiped
        viewPager.setOnTouchListener((v, event) -> true);
        // Because touches are consumed, this listener only fires when code moves the pager.
        // changeTab is the only shown caller that does so.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps current_fragment in step with the visible section. submitQuiz, changeTab
                // and the timer's onFinish all read it.
                current_fragment = i;
                // In section-timed quizzes, every page change starts a new timer from that
                // section's sec_time. A section whose time already ran out was set to 0 by
                // onFinish, so its timer ends at once.
                if (isSecTime) {
                    setUpCountDownTimer(String.valueOf(allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(current_fragment).getSec_time()), countdown_timer);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * First step of the load chain. It shows a blocking progress dialog and fetches the language
     * list. On success it hands the same dialog to getAllQuizDataRetrofit, which dismisses it. Any
     * failure shows a message and closes the activity.
     */
    private void getLanguages(int row_id) {
        ProgressDialog progressDialogMain = new ProgressDialog(context);
        progressDialogMain.setMessage(getString(R.string.loading_quiz_data));
        progressDialogMain.setCancelable(false);
        progressDialogMain.show();

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> langCall = apiService.getLanguages();
        langCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body must be a JSON object whose keys are numeric language ids, each
                    // mapping to an object with fullname and lang_code. A key "1" becomes an entry
                    // with id 1 in the map.
                    JSONObject jsonObject = new JSONObject(response.body());
                    // names() gives null for an empty object, so an empty body throws here. The
                    // catch below handles that like any other parse error and closes the activity.
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        String key = jsonObject.names().getString(i);
                        JSONObject value = jsonObject.getJSONObject(key);
                        LanguageModalFull languageModalFull = new LanguageModalFull();
                        languageModalFull.setFull_name(value.getString("fullname"));
                        languageModalFull.setLang_code(value.getString("lang_code"));
                        // A key that is not numeric makes parseInt throw NumberFormatException,
                        // which also ends in the catch.
                        languageModalFull.setId(Integer.parseInt(key));
                        languageModalFullTreeMap.put(Integer.parseInt(key), languageModalFull);
                    }
                    // The progress dialog is not dismissed here, so the spinner stays visible
                    // until the quiz data call answers.
                    getAllQuizDataRetrofit(row_id, progressDialogMain);
                } catch (Exception e) {
                    if (progressDialogMain.isShowing())
                        progressDialogMain.dismiss();
                    Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    QuizActivity.this.finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dismiss is wrapped in its own try so that an error while dismissing cannot
                // stop finish() below from running.
                Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                try {
                    if (progressDialogMain.isShowing())
                        progressDialogMain.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                QuizActivity.this.finish();
            }
        });
    }

    /**
     * Second load step. It fetches the quiz for row_id and branches on the response model. On
     * success it fills the shared fields and calls startTest. On a failed status it shows a dialog
     * whose button closes the activity. A parsing error may still lead to the result screen, as
     * handled in the catch.
     */
    private void getAllQuizDataRetrofit(int row_id, ProgressDialog progressDialogMain) {
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getAllQuizData(row_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response form retrofit data: " + response.body());
                try {
                    // Dismissed before any branching, so the spinner is gone whichever dialog,
                    // toast or screen follows.
                    if (progressDialogMain.isShowing()) {
                        progressDialogMain.dismiss();
                    }
                    // The raw body becomes a response model. Its status, code and message pick the
                    // branch below.
                    com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                    if (response1.getStatus()) {
                        AllQuizDataParser parser = new AllQuizDataParser();
                        allQuizData = parser.parseData(response1.getResult().getData());
                        Properties properties = new Properties();
                        properties.addAttribute("quiz_name", allQuizData.getQuizName());
                        properties.addAttribute("quiz_id", allQuizData.getQuizId());
                        properties.addAttribute("app_name", context.getString(R.string.app_name));
                        properties.addAttribute("app_package", context.getPackageName());
                        Bundle bundle = new Bundle();
                        bundle.putString("quiz_name", allQuizData.getQuizName());
                        bundle.putInt("quiz_id", allQuizData.getQuizId());
                        AppController.logFacebookEvent(bundle, "view_quiz_start");

                        MoEHelper.getInstance(context.getApplicationContext()).trackEvent("view_quiz_start", properties);
                        // Attaches the languages from the first step, so the quiz data carries
                        // both sets of data.
                        allQuizData.setLanguageModalFullTreeMap(languageModalFullTreeMap);
                        // if this is set with test_cookie it needs to be come as header in
                        // Submit Quiz Answer Call.
                        String xDeviceTestAuth = response.headers().get("X-Device-Test-Auth");
                        if (xDeviceTestAuth != null) {
                            // Saved in preferences because submitTestToServer sends it as a
                            // header. When this response has no such header, any value saved
                            // earlier is kept.
                            Prefs.putString("test_cookie", xDeviceTestAuth);
                        }
                        // These fields must be filled before startTest, because the timer, the
                        // page listener and submission read them.
                        answers = allQuizData.getAnswers();
                        isSecTime = allQuizData.getArrayItemOne().isSec_timing();
                        // total_section is the count that submitQuiz uses to work out how many
                        // sections are left.
                        total_section = allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size();
                        quiz_id = allQuizData.getQuizId();
                        startTest(allQuizData);

                    } else if (response1.getCode() == 400) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QuizActivity.this);
                        customAlertDialog.setBody(response1.getMsg());
                        customAlertDialog.setButton3(getString(R.string.dismiss), v -> {
                            QuizActivity.this.finish();
                        });
                        customAlertDialog.show();
                    } else if (response1.getCode() == 411) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QuizActivity.this);
                        JSONObject json = new JSONObject(response1.getMsg());
                        customAlertDialog.setBody(json.getString("info"));
                        int l3_id = json.getInt("l3_id");
                        customAlertDialog.setButton1(getString(R.string.dismiss), v -> {
                            QuizActivity.this.finish();
                        });
                        // Opens the plans screen with l3_id as its id extra, then closes both the
                        // dialog and the quiz.
                        customAlertDialog.setButton3("Buy Package", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QuizActivity.this.startActivity(new Intent(QuizActivity.this, ShowPlans.class).putExtra("id", l3_id));
                                customAlertDialog.dismiss();
                                QuizActivity.this.finish();
                            }
                        });
                        customAlertDialog.show();
                    } else if (response1.getCode() == 413) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QuizActivity.this);
                        customAlertDialog.setBody(response1.getMsg());
                        customAlertDialog.setButton3(getString(R.string.dismiss), v -> {
                            QuizActivity.this.finish();
                        });
                        customAlertDialog.show();
                    } else {
                        // Covers every failed status whose code is not 400, 411 or 413.
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QuizActivity.this);
                        customAlertDialog.setBody("Something went wrong, Please contact support.");
                        customAlertDialog.setButton3(getString(R.string.dismiss), v -> {
                            QuizActivity.this.finish();
                        });
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    if (progressDialogMain.isShowing())
                        progressDialogMain.dismiss();
                    try {
                        if (response.body() != null) {
                            JSONObject eduGorillaLevelObject = new JSONObject(response.body());
                            if (eduGorillaLevelObject.has("result")) {
                                JSONObject edugorillaObject = new JSONObject(eduGorillaLevelObject.getString("result"));
                                if (edugorillaObject.has("data")) {
                                    JSONObject dataObject = new JSONObject(edugorillaObject.getString("data"));
                                    if (dataObject.has("report_id")) {
                                        int report_id = dataObject.getInt("report_id");
                                        Intent intent = new Intent(context, QuizResultActivity.class);
                                        intent.putExtra("id", Integer.valueOf(report_id));
                                        // allQuizData is null when parsing failed before it was
                                        // assigned, hence the fallback title.
                                        if (allQuizData != null)
                                            intent.putExtra("title", allQuizData.getQuizName());
                                        else
                                            intent.putExtra("title", "Quiz");
                                        startActivity(intent);
                                        QuizActivity.this.finish();
                                        // Returning here skips the error toast and the finish()
                                        // that follow.
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    // Reached only when no report_id could be found, or the body itself was not
                    // JSON.
                    Timber.e("EXCEPTION IN PARSING DATA: " + e.getLocalizedMessage());
                    Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
                    QuizActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is touched only while the activity is still running. Unlike the
                // language request's failure path, the activity is not finished here.
                if (isActivityRunning()) {
                    if (progressDialogMain.isShowing())
                        progressDialogMain.dismiss();
                }
                Timber.d("Response form retrofit data: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Third step. It posts an empty JSON object to the start endpoint. Only when that reports
     * success does it set the title, build the pages, record startTime and start the first timer.
     * With a failed status, no pages or timer appear.
     */
    private void startTest(AllQuizData quizData) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.starting_quiz));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject postObject = new JSONObject();
        Call<String> call = apiService.StartTest(RequestBody.create(MediaType.parse("application/json"), postObject.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response1.getStatus()) {
                        if (quizData != null) {
                            tv_quiz_title.setText(quizData.getQuizName());
                            // setting up title for tab bar
                            setupViewPager(viewPager, quizData);
                            // The total quiz duration is measured from here, after the pages
                            // exist, not from when the activity was created.
                            startTime = System.currentTimeMillis();

                            // Starts the first timer only while page 0 is selected. For example, a
                            // whole-test quiz with test_time "600" runs ten minutes, while a
                            // section-timed quiz runs the first section's sec_time.
                            if (current_fragment == 0) {
                                if (!isSecTime) {
                                    setUpCountDownTimer(quizData.getArrayItemOne().getTest_time(), countdown_timer);
                                } else {
                                    setUpCountDownTimer(String.valueOf(quizData.getArrayItemOne().getSectionDetails().getSectionsList().get(current_fragment).getSec_time()), countdown_timer);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                Timber.d("response error: %s", t.getLocalizedMessage());
            }
        });
    }

    // View Pager Setup

    private void setupViewPager(ViewPager viewPager, AllQuizData quizData) {
        // Builds one QuizFragment per section. Each one receives that section's questions, id and
        // name, plus the full quiz data, its index and the default language. The fragments are
        // also kept in QuizFragmentList.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        ArrayList<Sections> sectionsList = quizData.getArrayItemOne().getSectionDetails().getSectionsList();
        for (int i = 0; i < sectionsList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("section_questions", quizData.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSectionQuestions());
            bundle.putSerializable("sec_id", quizData.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSection_id());
            bundle.putSerializable("section_name", quizData.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSection_name());
            bundle.putSerializable("quiz_data", quizData);
            bundle.putInt("index", i);
            // Passing language used by the user
            bundle.putInt("language", Prefs.getInt("exam_lang_default", 0));
            QuizFragment fragment = QuizFragment.newInstance(i, bundle);
            QuizFragmentList.add(fragment);
            // The tab title is the section name in the default language, looked up with the
            // language id as a string: language 2 reads key "2".
            adapter.addFrag(fragment, sectionsList.get(i).getSection_name().getSectionName().get(String.valueOf(Prefs.getInt("exam_lang_default", 0))));
        }

        // The adapter is set only after every page has been added, so the pager sees all sections
        // at once.
        viewPager.setAdapter(adapter);
    }

    // setup timer on counter
    private void setUpCountDownTimer(String time, final TextView textView) {
        // time is a count of seconds in text form. "5400" gives 5,400,000 ms, and the first tick
        // shows 01:30:00. Text that is not numeric throws NumberFormatException. The product is
        // computed as int, so time must be at most 2,147,483 seconds.
        final long countTime = Integer.valueOf(time) * 1000;
        start_time = System.currentTimeMillis();
        // Ticks once per second and replaces the countDownTimer reference with this new timer.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds. For example,
                // 3,725,000 ms shows 01:02:05. Hours wrap at 24, so a day or more loses whole days
                // in the display.
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (60000)) % 60);
                long hours = ((millisUntilFinished / (3600000)) % 24);
                String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                textView.setText(timeString);
                textView.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                // Saves the index of the section whose time ran out, because changeTab below can
                // move current_fragment before the zeroing at the end.
                final int finishedSection = current_fragment;
                // Whole-test mode: time up always submits.
                if (!isSecTime) {
                    Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                    submitTest(answers);
                    textView.setText(getString(R.string.time_up));
                } else {
                    // Inc Section tab if section is in progress and total number
                    // of section is not completed
                    if (current_fragment < allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size()) {
                        if (current_fragment != allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size() - 1) {
                            Toast.makeText(context, "Section Time Up", Toast.LENGTH_SHORT).show();
                            changeTab();
                        } else {
                            Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                            submitTest(answers);
                            textView.setText(getString(R.string.time_up));
                        }
                    } else {
                        Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                        submitTest(answers);
                        textView.setText(getString(R.string.time_up));
                    }
                }
                // Records the spent time as zero. A timer started again for this section or test
                // then ends at once instead of restarting.
                if (isSecTime) {
                    Timber.d("CURRENT SECTION: " + current_fragment);
                    allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(finishedSection).setSec_time(0);
                } else {
                    allQuizData.getArrayItemOne().setTest_time("0");
                }
            }
        }.start();
    }

    // Change the Tabs based on the time up

    public void changeTab() {
        // Moves forward one page if a later section exists. On the last section it asks whether to
        // submit, and No leaves the quiz open.
        if (current_fragment < allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size() - 1) {
            viewPager.setCurrentItem(current_fragment + 1);
        } else {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
            customAlertDialog.setBody(context.getString(R.string.no_more_sections_quiz));
            customAlertDialog.setButton1(context.getString(R.string.text_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.setButton3(context.getString(R.string.submit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                    submitTest(answers);
                }
            });
            customAlertDialog.show();
        }
    }

    //function to submit test

    private void submitQuiz() {

        // Confirms before submitting. In section-timed quizzes the message counts the sections
        // after the current one: 4 sections on page 1 gives 4 - 1 - 1 = 2 left, while 0 left uses
        // the plain confirmation. Whole-test quizzes always get the plain confirmation.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QuizActivity.this);
        if (isSecTime) {
            int left = total_section - current_fragment - 1;
            if (left == 0) {
                customAlertDialog.setBody(getString(R.string.submit_test_confir));
            } else {
                customAlertDialog.setBody(getString(R.string.text_num_of_unattempted) + left + getString(R.string.warning_submit_test_section_left));
            }
        } else {
            customAlertDialog.setBody(getString(R.string.submit_test_confir));
        }

        customAlertDialog.setButton1(getString(R.string.text_no), v -> customAlertDialog.dismiss());
        customAlertDialog.setButton3(getString(R.string.submit), v -> {
            submitTest(answers);
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }

    /**
     * Turns the answers model into the submit payload. When the argument is null it falls back to
     * the quiz data's answers, and when those are null too it stops with a message. Each section
     * is sent, but only questions with a non-empty answer list go into its data.
     */
    private void submitTest(Answers answers) {
        if (answers == null) {
            if (allQuizData != null) {
                answers = allQuizData.getAnswers();
            }
            if (answers == null) {
                Toast.makeText(this, getString(R.string.something_wrong_reload), Toast.LENGTH_LONG).show();
                return;
            }
        }
        PostQuizAnswer postQuizAnswer = new PostQuizAnswer();
        postQuizAnswer.setDefaultLanguage(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
        postQuizAnswer.setQuizId(quiz_id);
        // Total time runs from startTime, set when the pages were shown, to now.
        postQuizAnswer.setQuizTime(Utils.getDuratinonInMin(startTime, System.currentTimeMillis()));
        postQuizAnswer.setEgUser(Prefs.getString("cookie", ""));
        ArrayList<UserInput> userInputs = new ArrayList<>();
        for (int i = 0; i < answers.getSectionList().size(); i++) {
            UserInput userInput = new UserInput();
            Section section = answers.getSectionList().get(i);
            userInput.setSecId(section.getSection_id());
            ArrayList<SecData> secData = new ArrayList<>();
            for (int j = 0; j < section.getAnswers_list().size(); j++) {
                SingleQuestion answers_list = section.getAnswers_list().get(j);
                if (!answers_list.getAnswer_list().isEmpty()) {
                    SecData secData1 = new SecData();
                    secData1.setLangCode(answers_list.getLang_code());
                    secData1.setQid(answers_list.getQid());
                    secData1.setQtmpl(answers_list.getQtmpl());
                    // Per-question time comes from that question's own start and end stamps.
                    secData1.setQues_timer(Utils.getDuratinonInMin(answers_list.getStartTime(), answers_list.getEndTime()));
                    // Status 1 is sent as state 1, and every other status becomes 0.
                    if (answers_list.getStatus() == 1)
                        secData1.setQState(1);
                    else
                        secData1.setQState(0);
                    ArrayList<String> answers1 = answers_list.getAnswer_list();
                    // Copies the strings into a new list, so the payload does not share the
                    // model's list.
                    secData1.setAnsArr(new ArrayList<>(answers1));
                    secData.add(secData1);
                }
            }
            userInput.setSecData(secData);
            userInputs.add(userInput);
        }
        postQuizAnswer.setUserInput(userInputs);
        submitTestToServer(postQuizAnswer);
    }

    /**
     * Cancels the timer first, so its onFinish cannot submit again while this request runs. It
     * then posts the payload as JSON with the saved test cookie. On success it shows the summary
     * and logs events. On failure it only shows a message, and the quiz stays open with its timer
     * stopped.
     */
    private void submitTestToServer(PostQuizAnswer answers) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        try {
            // Kept in a field so the callback can dismiss it. Creation is wrapped in a try so that
            // an error here does not stop the request.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.submitting_quiz));
            progressDialog.show();
            progressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(answers));
        // The header value saved from the quiz-data response, or an empty string when none was
        // saved.
        Call<String> call = apiService.PostQuizAnswers(Prefs.getString("test_cookie", ""), body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                // Dismisses the dialog only when context is an Activity that is not finishing. The
                // empty statement after the first condition leaves all the work to the else.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) ;
                else if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                if (response1.getStatus()) {
                    if (response.body() == null) {
                        return;
                    }
                    String quiz_result = response.body().toString();

                    int report_id = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(quiz_result);
                        // The report id is read from result.data.rid. If any part is missing, the
                        // catch leaves it at 0 and the summary is still shown.
                        report_id = jsonObject.getJSONObject("result").getJSONObject("data").getInt("rid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateNotification();
                    showquizResultSummaryDialog(report_id);

                    HashMap<String, Object> map = new HashMap<>();
                    // The same map goes through each TriggerCustomEvents call in turn and is then
                    // sent with the quiz_submit event.
                    TriggerCustomEvents.updateRefA2(context, null, map);
                    TriggerCustomEvents.updateRefF(context, map);
                    TriggerCustomEvents.updateRefH(allQuizData.getQuizId(), allQuizData.getQuizName(), map);
                    TriggerCustomEvents.triggerMoengageEvent(context, "quiz_submit", map);

                    Bundle bundle = new Bundle();
                    bundle.putString("quiz_name", allQuizData.getQuizName());
                    bundle.putInt("quiz_id", allQuizData.getQuizId());
                    AppController.logFacebookEvent(bundle, "quiz_submit");
                }
                Timber.d("Response success:   %s", response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.d("response error: %s", t.getLocalizedMessage());
            }
        });
    }

    // Show dialog after the test is completed

    private void showquizResultSummaryDialog(int rid) {

        // Calls setAllcount on each section to recompute its counts, then adds the counts across
        // sections. These four totals fill the dialog.
        int number_of_questions = 0, tv_answered = 0, tv_not_answered = 0, tv_not_visited = 0;
        ArrayList<Section> sectionList = answers.getSectionList();
        for (int i = 0; i < sectionList.size(); i++) {
            Section section = sectionList.get(i);
            section.setAllcount();
            number_of_questions += section.getCount_total();
            tv_answered += section.getCount_attempted();
            tv_not_answered += section.getCount_unanswered();
            tv_not_visited += section.getCount_not_attempted();
        }
        quizResultSummaryDialog = new Dialog(context);
        quizResultSummaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quizResultSummaryDialog.setContentView(R.layout.quiz_result_summary_dialog);
        quizResultSummaryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(quizResultSummaryDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        quizResultSummaryDialog.getWindow().setAttributes(layoutParams);
        // Back and outside touches cannot close the dialog, so Proceed is its way forward.
        quizResultSummaryDialog.setCancelable(false);
        quizResultSummaryDialog.setCanceledOnTouchOutside(false);
        TextView tv_num_of_questions = (TextView) quizResultSummaryDialog.findViewById(R.id.tv_num_of_ques);
        TextView tv_answered_ques = (TextView) quizResultSummaryDialog.findViewById(R.id.tv_answered);
        TextView tv_not_answered_ques = (TextView) quizResultSummaryDialog.findViewById(R.id.tv_not_answered);
        TextView tv_not_visited_ques = (TextView) quizResultSummaryDialog.findViewById(R.id.tv_not_visited);
        Button btn_proceed = (Button) quizResultSummaryDialog.findViewById(R.id.btn_proceed);

        tv_num_of_questions.setText(String.valueOf(number_of_questions));
        tv_answered_ques.setText(String.valueOf(tv_answered));
        tv_not_answered_ques.setText(String.valueOf(tv_not_answered));
        tv_not_visited_ques.setText(String.valueOf(tv_not_visited));
        int finalReport_id = rid;
        btn_proceed.setOnClickListener(v -> {
            Dialogs.dismissDialog(quizResultSummaryDialog);
            // Opens the result screen with the report id, which is 0 when rid was not found, and
            // closes the quiz so back does not return to it.
            Intent intent = new Intent(context, QuizResultActivity.class);
            intent.putExtra("id", Integer.valueOf(finalReport_id));
            intent.putExtra("title", allQuizData.getQuizName());
            startActivity(intent);
            QuizActivity.this.finish();
        });
        Dialogs.showDialogWithExceptionHandling(quizResultSummaryDialog);
    }

    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.design_default_color_primary_dark));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It always asks first.
        showExitConfirmDialog(1);
    }

    // Show Exit confirm dialog

    private void showExitConfirmDialog(int from) {
        // from selects the message. Only 1 sets one; any other value gives a dialog with buttons
        // only.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (from == 1) {
            alertDialog.setMessage(getString(R.string.text_do_you_really_want_to_exit));
        }

        // Cancels the timer before finishing, so no time-up submit runs after the user has left.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_yes), (dialog, which) -> {
            if (countDownTimer != null)
                countDownTimer.cancel();
            dialog.dismiss();
            QuizActivity.this.finish();
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_no), (dialog, which) -> dialog.dismiss());
        Dialogs.showDialogWithExceptionHandling(alertDialog);
        alertDialog.show();
    }

    // fragment adapter for individual section only

    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments and titles are two parallel lists that only addFrag fills, always together.
         * Index i in each therefore belongs to the same section, and getCount, getItem and
         * getPageTitle all rely on that.
         */
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Drops the saved fragment states from the bundle the superclass builds, so a restored
            // pager does not bring back each page's saved fragment state.
            Bundle bundle = (Bundle) super.saveState();
            bundle.putParcelableArray("states", null);
            return bundle;
        }
    }

}
