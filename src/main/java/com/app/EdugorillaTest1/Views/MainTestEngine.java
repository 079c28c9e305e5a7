/*
 * Runs a timed online test over the sections of one AllTestData taken from ResultIPC, with one
 * TestEngineFragment per section in a pager whose swipes are blocked. onCreate loads the data and
 * the answer sheet, either saved or fresh, wires the buttons to the current section's fragment,
 * then calls the start endpoint. Only when that call succeeds does setupViewPager build the
 * fragments and the CountDownTimer begin, either once for the whole test or once per section. The
 * shared answers, current_fragment and time_left feed the palette in the drawer, the pause save
 * through ExamPauseHelper and the final PostAnswer upload.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Adapter.QuestionsGridAdapter;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.Fragments.TestEngineFragment;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Helpers.ResultIPC;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.Answers.Section;
import com.app.EdugorillaTest1.Modals.Answers.SingleQuestion;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.PostAnswer.PostAnswer;
import com.app.EdugorillaTest1.Modals.PostAnswer.SecData;
import com.app.EdugorillaTest1.Modals.PostAnswer.UserInput;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.QuestionGridModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.Question;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/* The timed mock-test engine: one TestEngineFragment per section, question palette in a drawer, pause and submit. */
public class MainTestEngine extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tv_test_name)
    TextView tv_test_name;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.iv_question_grid)
    ImageView iv_question_grid;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_mark_review)
    Button btn_mark_review;
    @BindView(R.id.btn_clear)
    Button btn_clear;
    @BindView(R.id.btn_previous)
    Button btn_previous;
    @BindView(R.id.btn_save_next)
    Button btn_save_next;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_answered)
    TextView tv_answered;
    @BindView(R.id.tv_not_answered)
    TextView tv_not_answered;
    @BindView(R.id.tv_marked)
    TextView tv_marked;
    @BindView(R.id.tv_not_visited)
    TextView tv_not_visited;
    @BindView(R.id.recyclerview_grid)
    RecyclerView recyclerview_grid;

    /**
     * Per-section answer sheet with one SingleQuestion per question, in section order; the
     * palette, the pause save and the submission all read it.
     */
    public Answers answers;
    /**
     * True when each section has its own time; the timer then restarts on every section change and
     * the tabs are locked.
     */
    public boolean isSecTime = false;
    private AllTestData allTestData;
    private InstructionModal instructionModal;
    private ArrayList<Sections> sections;
    /**
     * Filled in section order by setupViewPager, so index i here matches sections.get(i) and pager
     * position i.
     */
    private ArrayList<TestEngineFragment> testEngineFragments = new ArrayList<>();
    /**
     * Index of the section on screen, kept equal to the pager position by onPageSelected; it
     * indexes sections, answers and fragments alike.
     */
    private int current_fragment = 0;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left on the running timer, refreshed on each tick; this is the value a pause stores.
     */
    private long time_left = 0;
    /**
     * Set when the start call succeeds; the submitted total test time is measured from here.
     */
    private long startTime = 0;
    /**
     * False when the screen was opened with no screen below it; leave then opens the dashboard
     * first.
     */
    private boolean haveParent = true;
    /**
     * Guards submitTest so that a timer expiry and the submit dialog cannot post twice; it is
     * reset when the upload fails so the user can retry.
     */
    private boolean submitted = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test_engine);
        ButterKnife.bind(this);
        // The test data and instructions come from ResultIPC under the sync code from the intent;
        // -1 is used when the extra is absent.
        int syncCode = getIntent().getIntExtra("bigdata:synccode", -1);
        allTestData = ResultIPC.INSTANCE.getLargeData(syncCode);
        instructionModal = ResultIPC.INSTANCE.getInstructionModal(syncCode);
        haveParent = getIntent().getBooleanExtra("haveParent", true);
        // Without test data nothing below can run, so the screen closes before any view or timer
        // is set up.
        if (allTestData == null || allTestData.getArrayItemOne() == null) {
            Toast.makeText(this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ProfileCardModal profileCardModal = (ProfileCardModal) getIntent().getSerializableExtra("profile_card");
        if (profileCardModal != null) {
            tv_user_name.setText(profileCardModal.getName());
        }
        // sections and answers share one index: getNewAnswers builds the answer sections in this
        // same order.
        sections = allTestData.getArrayItemOne().getSectionDetails().getSectionsList();
        // a resumed test brings its saved answers, a new one starts with every question not visited
        answers = allTestData.getAnswers() != null ? allTestData.getAnswers() : getNewAnswers();
        isSecTime = allTestData.getArrayItemOne().isSec_timing();
        tv_test_name.setText(allTestData.getArrayItemOne().getTest_name());

        // Consuming every touch blocks swiping, so the section changes only when code calls
        // setCurrentItem.
        viewPager.setOnTouchListener((v, event) -> true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Every page change, whether from the buttons, a timeout or setupViewPager,
                // updates current_fragment first, because the timer and the grid below index by
                // it.
                current_fragment = i;
                if (isSecTime) {
                    // Under section timing each section's timer starts from its stored sec_time,
                    // which is 0 for a section already left.
                    setUpCountDownTimer(sections.get(i).getSec_time());
                }
                setUpGrid();
            }
        });
        // The four navigation buttons act on the fragment of the section on screen; they need
        // setupViewPager to have run, since testEngineFragments is empty until the start call
        // succeeds.
        btn_save_next.setOnClickListener(v -> currentFragment().SaveAndNext(this));
        btn_mark_review.setOnClickListener(v -> currentFragment().AnswerLater(this));
        btn_clear.setOnClickListener(v -> currentFragment().ClearResponse(this));
        btn_previous.setOnClickListener(v -> currentFragment().PreviousQuestion(this));
        btn_submit.setOnClickListener(v -> showSubmitDialog());
        iv_pause.setOnClickListener(v -> showPauseDialog());
        iv_question_grid.setOnClickListener(v -> {
            setUpGrid();
            drawer_layout.openDrawer(GravityCompat.END);
        });
        // Views, listeners and data are all set before the network call, because its callback
        // builds the pager on top of them.
        startTest();
    }

    /**
     * Precondition: setupViewPager has filled the list; otherwise get throws
     * IndexOutOfBoundsException.
     */
    private TestEngineFragment currentFragment() {
        return testEngineFragments.get(current_fragment);
    }

    /**
     * Builds a blank sheet: each section gets its id and one entry per question, numbered from 1,
     * with qid and template copied and status 3. For example, a section of 3 questions yields
     * entries 1, 2 and 3.
     */
    private Answers getNewAnswers() {
        Answers answers = new Answers();
        ArrayList<Section> sectionList = new ArrayList<>();
        for (Sections sections1 : sections) {
            Section section = new Section();
            section.setSection_id(sections1.getSection_id());
            ArrayList<SingleQuestion> list = new ArrayList<>();
            ArrayList<Question> questions = sections1.getSectionQuestions().getQuestions();
            for (int i = 0; i < questions.size(); i++) {
                SingleQuestion singleQuestion = new SingleQuestion();
                singleQuestion.setQustion_num(i + 1);
                singleQuestion.setQid(questions.get(i).getQid());
                singleQuestion.setQtmpl(questions.get(i).getQtmpl());
                singleQuestion.setStatus(3);
                list.add(singleQuestion);
            }
            section.setAnswers_list(list);
            sectionList.add(section);
        }
        answers.setSectionList(sectionList);
        return answers;
    }

    private void startTest() {
        // StartTest is posted with an empty JSON object. Only a reply whose parsed response has
        // status true lets the test begin; any other reply, or a network failure, closes the
        // screen.
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.StartTest(RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                // The activity may have closed while the request ran, and then nothing is built on
                // it.
                if (isFinishing()) return;
                if (response1 != null && response1.getStatus()) {
                    setupViewPager();
                    startTime = System.currentTimeMillis();
                    // Under overall timing, test_time is a string of seconds, the same form that
                    // intiatePause writes back. Under section timing, if the pager stayed on
                    // section 0, onPageSelected may not have fired, so section 0's timer is
                    // started here; for any later section it was already started when the page was
                    // selected.
                    if (!isSecTime) {
                        setUpCountDownTimer(Integer.parseInt(allTestData.getArrayItemOne().getTest_time()));
                    } else if (current_fragment == 0) {
                        setUpCountDownTimer(sections.get(0).getSec_time());
                    }
                } else {
                    Toast.makeText(MainTestEngine.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("response error: %s", t.getLocalizedMessage());
                Toast.makeText(MainTestEngine.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setupViewPager() {
        DashBoardAdapter adapter = new DashBoardAdapter(getSupportFragmentManager());
        // Each fragment gets the whole test data, its index, the test name and its section's
        // questions, and is kept in testEngineFragments at the same index as its pager page.
        for (int i = 0; i < sections.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("all_data", allTestData);
            bundle.putInt("index", i);
            bundle.putString("test_name", allTestData.getArrayItemOne().getTest_name());
            bundle.putSerializable("section_questions", sections.get(i).getSectionQuestions());
            TestEngineFragment fragment = TestEngineFragment.newInstance(i, bundle);
            testEngineFragments.add(fragment);
            // Tab titles come from the section's name map, looked up by the saved exam language
            // number as a string, which defaults to "0".
            adapter.addFragment(fragment, sections.get(i).getSection_name().getSectionName().get(String.valueOf(Prefs.getInt("exam_lang_default", 0))));
        }
        // Retaining as many pages as there are sections keeps every section's fragment alive while
        // the user moves between them, instead of having it recreated.
        viewPager.setOffscreenPageLimit(Math.max(1, sections.size()));
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(allTestData.getArrayItemOne().getCurrent_section(), false); // a resumed test goes on in its section
        if (isSecTime) {
            // sections are taken in order, each in its own time: the tabs only show where the test is
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).view.setOnTouchListener((v, event) -> true);
            }
            // Skips sections whose time is used up, but never goes past the last one. With times
            // 0, 0 and 300 it lands on index 2; with all three at 0 it still stops at 2.
            int first = 0;
            while (first < sections.size() - 1 && sections.get(first).getSec_time() <= 0) first++;
            current_fragment = first;
            viewPager.setCurrentItem(first, false);
        }
    }

    /**
     * Cancels any running timer before creating a new one, so only one counts down at a time;
     * seconds is the full span to count.
     */
    private void setUpCountDownTimer(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        time_left = seconds;
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The millisecond remainder is dropped: with 3723500 ms left, time_left becomes
                // 3723 and the display shows 01:02:03 (1 hour, 2 minutes, 3 seconds).
                time_left = millisUntilFinished / 1000;
                long sec = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / 60000) % 60;
                long hours = millisUntilFinished / 3600000;
                tv_timer.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, sec));
            }

            @Override
            public void onFinish() {
                time_left = 0;
                tv_timer.setText(getString(R.string.time_up));
                // When a section other than the last runs out, it is marked spent with time 0 and
                // the pager moves on, and the pager's listener then starts the next section's
                // timer. Expiry of the last section, or of the overall timer, submits the test.
                if (isSecTime && current_fragment < sections.size() - 1) {
                    sections.get(current_fragment).setSec_time(0);
                    Toast.makeText(MainTestEngine.this, getString(R.string.time_up), Toast.LENGTH_SHORT).show();
                    viewPager.setCurrentItem(current_fragment + 1);
                } else {
                    Toast.makeText(MainTestEngine.this, getString(R.string.time_up), Toast.LENGTH_SHORT).show();
                    submitTest();
                }
            }
        }.start();
    }

    // Save & Next on the last question of a section (overall timing): next section, or submit after the last one
    public void changeTab() {
        if (current_fragment < sections.size() - 1) {
            viewPager.setCurrentItem(current_fragment + 1);
        } else {
            // On the last section, the summary dialog lets the user either submit or stay.
            showSubmitDialog();
        }
    }

    // Save & Next on the last question of a section with its own time: leaving it ends that section
    public void showAlertDialogForSectionTiming() {
        // On the last section there is nothing to move to, so the submit summary is shown instead.
        if (current_fragment >= sections.size() - 1) {
            showSubmitDialog();
            return;
        }
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setBody(getString(R.string.engine_next_section_confirm));
        customAlertDialog.setButton1(getString(R.string.text_no), v -> customAlertDialog.dismiss());
        customAlertDialog.setButton3(getString(R.string.text_yes), v -> {
            customAlertDialog.dismiss();
            // Zeroing the section's time before moving on means setupViewPager's skip passes over
            // it if this test is resumed later.
            sections.get(current_fragment).setSec_time(0);
            viewPager.setCurrentItem(current_fragment + 1);
        });
        customAlertDialog.show();
    }

    // question palette of the current section
    public void setUpGrid() {
        // Returns quietly when there is no sheet or the index is past its sections.
        if (answers == null || current_fragment >= answers.getSectionList().size()) return;
        Section section = answers.getSectionList().get(current_fragment);
        // current_question is compared with i + 1, so it counts from 1.
        int current = sections.get(current_fragment).getCurrent_question();
        ArrayList<QuestionGridModal> list = new ArrayList<>();
        for (int i = 0; i < section.getAnswers_list().size(); i++) {
            QuestionGridModal modal = new QuestionGridModal();
            modal.setText(String.valueOf(i + 1));
            modal.setType(section.getAnswers_list().get(i).getStatus());
            modal.setCurrentQuestion(i + 1 == current);
            list.add(modal);
        }
        // A fresh five-column layout manager and adapter are set on every call, so the grid shows
        // the sheet as it is at that moment.
        recyclerview_grid.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerview_grid.setAdapter(new QuestionsGridAdapter(list, this, testEngineFragments, current_fragment));
        // setAllcount recomputes the counts before they are read; the marked figure adds the
        // answered and the unanswered solve-later counts.
        section.setAllcount();
        tv_answered.setText(getString(R.string.engine_answered) + " " + section.getCount_attempted());
        tv_not_answered.setText(getString(R.string.engine_not_answered) + " " + section.getCount_unanswered());
        tv_marked.setText(getString(R.string.engine_marked) + " " + (section.getCount_solve_later_answered() + section.getCount_solve_later_not_answered()));
        tv_not_visited.setText(getString(R.string.engine_not_visited) + " " + section.getCount_not_attempted());
    }

    public void closeDrawer() {
        drawer_layout.closeDrawer(GravityCompat.END);
    }

    // keeps the test as it is now (answers, time left and section); on a real pause the test is left until it is resumed
    public void intiatePause(boolean pause) {
        // Nothing is stored for a test already submitted or for one without a sheet.
        if (submitted || answers == null) return;
        // The remaining seconds go to the current section under section timing, otherwise to the
        // overall test_time string. The section index is stored too, so a resume restarts the
        // timer and the pager where they stopped.
        if (isSecTime) {
            sections.get(current_fragment).setSec_time((int) time_left);
        } else {
            allTestData.getArrayItemOne().setTest_time(String.valueOf(time_left));
        }
        allTestData.getArrayItemOne().setCurrent_section(current_fragment);
        ExamPauseHelper examPauseHelper = new ExamPauseHelper();
        examPauseHelper.saveExam(allTestData.getArrayItemOne().getTest_id(), allTestData.getArrayItemOne().getTest_name(), allTestData, answers, instructionModal);
        // With pause set to false, the state is only stored and the test keeps running.
        if (pause) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Toast.makeText(this, getString(R.string.engine_paused), Toast.LENGTH_SHORT).show();
            leave();
        }
    }

    private void showPauseDialog() {
        // Asks for confirmation before pausing; only the yes button calls intiatePause(true).
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setBody(getString(R.string.engine_pause_confirm));
        customAlertDialog.setButton1(getString(R.string.text_no), v -> customAlertDialog.dismiss());
        customAlertDialog.setButton3(getString(R.string.text_yes), v -> {
            customAlertDialog.dismiss();
            intiatePause(true);
        });
        customAlertDialog.show();
    }

    private void showSubmitDialog() {
        // Totals are summed over all sections, not only the one on screen: for example, 4 answered
        // in section 1 and 6 in section 2 show 10.
        int answered = 0, not_answered = 0, marked = 0, not_visited = 0;
        for (Section section : answers.getSectionList()) {
            section.setAllcount();
            answered += section.getCount_attempted();
            not_answered += section.getCount_unanswered();
            marked += section.getCount_solve_later_answered() + section.getCount_solve_later_not_answered();
            not_visited += section.getCount_not_attempted();
        }
        String body = getString(R.string.engine_answered) + " " + answered + "\n"
                + getString(R.string.engine_not_answered) + " " + not_answered + "\n"
                + getString(R.string.engine_marked) + " " + marked + "\n"
                + getString(R.string.engine_not_visited) + " " + not_visited + "\n\n"
                + getString(R.string.submit_test_confir);
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setBody(body);
        customAlertDialog.setButton1(getString(R.string.text_no), v -> customAlertDialog.dismiss());
        customAlertDialog.setButton3(getString(R.string.submit), v -> {
            customAlertDialog.dismiss();
            submitTest();
        });
        customAlertDialog.show();
    }

    private void submitTest() {
        // The flag is set first so that a timer expiry and a dialog tap cannot both build and send
        // a submission.
        if (submitted) return;
        submitted = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        PostAnswer postAnswer = new PostAnswer();
        // test_id is a numeric string; parseInt throws NumberFormatException for anything else.
        postAnswer.setTestId(Integer.parseInt(allTestData.getArrayItemOne().getTest_id()));
        postAnswer.setEgUser(Prefs.getString("cookie", ""));
        // Total time runs from the successful start call until now and is converted by
        // Utils.getDuratinonInMin.
        postAnswer.setTestTime(Utils.getDuratinonInMin(startTime, System.currentTimeMillis()));
        postAnswer.setDefaultLanguage(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
        ArrayList<UserInput> userInputs = new ArrayList<>();
        for (Section section : answers.getSectionList()) {
            UserInput userInput = new UserInput();
            userInput.setSecId(section.getSection_id());
            ArrayList<SecData> secData = new ArrayList<>();
            for (SingleQuestion singleQuestion : section.getAnswers_list()) {
                // Only questions with at least one answer are sent; a section with none is still
                // sent, with an empty list.
                if (!singleQuestion.getAnswer_list().isEmpty()) {
                    SecData data = new SecData();
                    data.setQid(singleQuestion.getQid());
                    data.setLangCode(singleQuestion.getLang_code());
                    data.setQtmpl(singleQuestion.getQtmpl());
                    data.setQues_timer(Utils.getDuratinonInMin(singleQuestion.getStartTime(), singleQuestion.getEndTime()));
                    // qState is 1 only for status 6, and 0 for every other status.
                    data.setQState(singleQuestion.getStatus() == 6 ? 1 : 0);
                    // The answers are copied into a new list, so the posted object does not share
                    // the sheet's list.
                    data.setAnsArr(new ArrayList<>(singleQuestion.getAnswer_list()));
                    secData.add(data);
                }
            }
            userInput.setSecData(secData);
            userInputs.add(userInput);
        }
        postAnswer.setUserInput(userInputs);
        submitTestToServer(postAnswer);
    }

    private void submitTestToServer(PostAnswer postAnswer) {
        // A non-cancelable progress dialog blocks input until the upload returns.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(postAnswer));
        // The upload sends the test_cookie preference with the request, while the cookie
        // preference goes inside the body.
        Call<String> call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).PostAnswers(Prefs.getString("test_cookie", ""), body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                try {
                    if (response1 != null && response1.getStatus()) {
                        // The result id is read from the JSON string in the result's data; a
                        // missing rid or malformed data throws and lands in the catch.
                        int rid = new JSONObject(response1.getResult().getData()).getInt("rid");
                        Intent intent = new Intent(MainTestEngine.this, ResultActivity.class);
                        intent.putExtra("id", rid);
                        intent.putExtra("title", allTestData.getArrayItemOne().getTest_name());
                        intent.putExtra("show_rating", true);
                        startActivity(intent);
                        finish();
                        // The paused copy is deleted only after a successful submission, so a
                        // failed upload leaves any saved state in place.
                        new ExamPauseHelper().deleteExam(allTestData.getArrayItemOne().getTest_id());
                    } else {
                        // Clearing the flag lets the user retry after the server rejects the
                        // submission.
                        submitted = false;
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(MainTestEngine.this);
                        customAlertDialog.setBody(response1 != null ? response1.getMsg() : getString(R.string.something_wrong_reload));
                        customAlertDialog.setButton3(getString(R.string.dismiss), v -> customAlertDialog.dismiss());
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    submitted = false;
                    Timber.e("Submit: %s", e.getLocalizedMessage());
                    Toast.makeText(MainTestEngine.this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                submitted = false;
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Timber.d("response error: %s", t.getLocalizedMessage());
                Toast.makeText(MainTestEngine.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open palette drawer before it asks about exiting.
        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getString(R.string.text_do_you_really_want_to_exit));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_yes), (dialog, which) -> {
            dialog.dismiss();
            // Exiting abandons the test: the paused copy is deleted and nothing is submitted.
            new ExamPauseHelper().deleteExam(allTestData.getArrayItemOne().getTest_id());
            leave();
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_no), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    // opened from the paused-test notification there is no screen below: go to the dashboard
    private void leave() {
        if (!haveParent) {
            startActivity(new Intent(this, MainDashboard.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks, and a later onFinish, from touching views or
        // submitting after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
