/*
 * Robolectric tests that drive the app's screens from the test series lists through the
 * instructions, the test engine, pause and resume, and reporting, checking what reaches the test
 * server. Static helpers hold the repeated steps: they open an engine, find pages, options and
 * rows, read texts, press dialog buttons and post answers to the server directly. Most tests log
 * in a new user first and call settle after each step that starts background or posted work. The
 * tests then check the UI and the attempts or reports the server object recorded.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Services.TestEngineService;
import com.app.EdugorillaTest1.Views.Attmpted_test_activty;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.MainTestEngine;
import com.app.EdugorillaTest1.Views.ResultActivity;
import com.app.EdugorillaTest1.Views.ShowPlans;
import com.app.EdugorillaTest1.Views.SplashActivity;
import com.app.EdugorillaTest1.Views.TestListActivity;
import com.app.EdugorillaTest1.Fragments.MyTestFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The test series list, taking a mock test (engine, palette, timer), pause and resume, reporting. */
public class MockTestTest extends AppTest {

    /** InstructionActivity for test id, through both instruction pages, to the engine it starts. */
    static MainTestEngine openEngine(int testId) {
        // Opens the instructions for testId, taps next and then start, and checks that the started
        // activity is the engine. The engine is then built from that same intent, so its extras
        // reach it.
        InstructionActivity ins = Robolectric.buildActivity(InstructionActivity.class,
                new Intent().putExtra("id", testId)).setup().get();
        settle();
        ins.findViewById(R.id.button_next).performClick();
        settle();
        ins.findViewById(R.id.btn_start_test).performClick();
        Intent next = shadowOf(ins).getNextStartedActivity();
        assertEquals(MainTestEngine.class.getName(), next.getComponent().getClassName());
        return startEngine(next);
    }

    static MainTestEngine startEngine(Intent intent) {
        // setup runs the activity through its create, start and resume steps. The settle call lets
        // the engine's loading work finish before callers read its views.
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class, intent).setup().get();
        settle();
        return engine;
    }

    /** The click target of option i of the question shown in the engine's section page. */
    static View option(Activity a, int section, int i) {
        // The options container holds one child per option. In each child, index 1 is the view to
        // tap.
        ViewGroup options = page(a, section).findViewById(R.id.options);
        View target = ((ViewGroup) options.getChildAt(i)).getChildAt(1);
        // A view of zero height has not been laid out, so a tap on it would not stand for a real
        // user's tap.
        assertTrue("option " + i + " has no height to tap", target.getHeight() > 0);
        return target;
    }

    static View page(Activity a, int section) {
        // The engine's pager has one page per section, and each page is the view of the fragment
        // the adapter returns for that index.
        ViewPager pager = a.findViewById(R.id.viewpager);
        FragmentPagerAdapter ad = (FragmentPagerAdapter) pager.getAdapter();
        return ad.getItem(section).getView();
    }

    static boolean checked(Activity a, int section, int i) {
        // Inside option i, child 0 is a row whose first child is the CheckedTextView that shows
        // whether that option is selected.
        ViewGroup options = page(a, section).findViewById(R.id.options);
        ViewGroup row = (ViewGroup) ((ViewGroup) options.getChildAt(i)).getChildAt(0);
        return ((CheckedTextView) row.getChildAt(0)).isChecked();
    }

    static String text(Activity a, int id) {
        // Throws if id is absent or is not a TextView, so a wrong id fails the test at once.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickDialog(int buttonId) {
        // Robolectric keeps the most recently created dialog. It must still be showing, so a
        // dialog that was already dismissed cannot pass.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(buttonId).performClick();
        settle();
    }

    static void draw() {
        // Runs the main looper's posted work over 100 ms of virtual time, including layout passes.
        // The row helper relies on this so the RecyclerView has attached children to read.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** Submits user_input (JSON as the engine sends it) for the logged-in user straight to the server; returns the rid. */
    static int submitDirectly(int testId, String userInput) throws Exception {
        // The body is built by joining strings, so userInput must already be valid JSON text, such
        // as the array that answer returns.
        String body = "{\"test_id\":" + testId + ",\"user_input\":" + userInput + "}";
        // The auth header takes the cookie stored at login, or an empty string if none is stored.
        // try-with-resources closes the response after its body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8765/api/v1/testapp/testsubmit")
                .header("X-Device-Logged-In-Auth", Prefs.getString("cookie", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            // The rid is read from result.data.rid in the reply. A reply without those fields
            // throws and fails the test.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("result").getAsJsonObject("data").get("rid").getAsInt();
        }
    }

    static String answer(String sec, String qid, String option) {
        // Builds a one-section, one-question, one-answer user_input array. For example,
        // answer("s_11","q1","1") gives sec_id s_11 with qid q1 and ans_arr ["1"]. The arguments
        // are inserted unescaped.
        return "[{\"sec_id\":\"" + sec + "\",\"sec_data\":[{\"qid\":\"" + qid + "\",\"ans_arr\":[\"" + option + "\"]}]}]";
    }

    /** The texts a view shows, in order. */
    static void collect(View v, StringBuilder out) {
        // Skips a view that is not VISIBLE and its whole subtree, so texts that are hidden or GONE
        // never appear in the output.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(' ');
        // Depth-first in child order, so the texts come out in the order the layout holds them,
        // each followed by a space.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static View row(RecyclerView rv, int i) {
        // The index counts the currently attached children, not adapter positions, so it matches
        // the list only while those rows are on screen.
        draw();
        return rv.getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myTestsTabOffersStartResultsOrUnlock() throws Exception {
        // Submitting 7001 first makes that test count as attempted, so its row shows Results and
        // carries this rid.
        loginAsNewUser();
        int rid = submitDirectly(7001, answer("s_11", "q1", "1"));
        MainDashboard dash = Robolectric.buildActivity(MainDashboard.class).setup().get();
        settle();
        ((ViewPager) dash.findViewById(R.id.vp_dashbord)).setCurrentItem(1);
        settle();
        MyTestFragment tab = null;
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) if (f instanceof MyTestFragment) tab = (MyTestFragment) f;
        FragmentPagerAdapter series = (FragmentPagerAdapter) ((ViewPager) tab.getView().findViewById(R.id.pager)).getAdapter();
        // Two series are expected: the full mock tests, and a second series whose first row is the
        // free test 7004.
        assertEquals(2, series.getCount());
        assertEquals("SSC CGL Full Mock Tests", series.getPageTitle(0));

        RecyclerView full = series.getItem(0).getView().findViewById(R.id.common_recyclerview2);
        View attempted = row(full, 0);                        // Full Mock Test 1, attempted
        assertEquals("6 Questions | 12 Marks | 20 Mins", text(attempted, R.id.test_details));
        // Once attempted, the start button is GONE and Results opens ResultActivity with the
        // submitted rid.
        assertEquals(View.GONE, attempted.findViewById(R.id.button_start_test).getVisibility());
        attempted.findViewById(R.id.button_results).performClick();
        Intent result = shadowOf(dash).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(rid, result.getIntExtra("id", 0));

        // Row 1 is a group header. Clicking it expands the group, so row 2 becomes its first paid
        // test.
        row(full, 1).performClick();                          // the group of two paid tests opens
        View locked = row(full, 2);
        assertEquals("Full Mock Test 2", text(locked, R.id.l4_list_item));
        assertEquals("Unlock", text(locked, R.id.button_start_test));
        // A locked test's button reads Unlock and opens ShowPlans with package id 1001 instead of
        // the instructions.
        locked.findViewById(R.id.button_start_test).performClick();
        Intent plans = shadowOf(dash).getNextStartedActivity();
        assertEquals(ShowPlans.class.getName(), plans.getComponent().getClassName());
        assertEquals(1001, plans.getIntExtra("id", 0));

        View free = row(series.getItem(1).getView().findViewById(R.id.common_recyclerview2), 0);
        assertEquals("Start test", text(free, R.id.button_start_test));
        free.findViewById(R.id.button_start_test).performClick();
        Intent start = shadowOf(dash).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(7004, start.getIntExtra("id", 0));
    }

    @Test
    public void catalogueListsASeriesTestsWithStartOrUnlock() throws Exception {
        loginAsNewUser();
        // Running the splash activity first stores the language codes that make the row show ENG
        // below.
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start stores the code of each language
        settle();
        // These extras open the series list of item 101. The first row is the series title, and
        // clicking it expands the series into its tests.
        TestListActivity list = Robolectric.buildActivity(TestListActivity.class, new Intent().putExtra("open_list", true)
                .putExtra("list_num", 3).putExtra("id", 101).putExtra("title", "SSC CGL")).setup().get();
        settle();
        RecyclerView rv = list.findViewById(R.id.common_recyclerview);
        assertEquals("SSC CGL Full Mock Tests", text(row(rv, 0), R.id.l1_title));
        row(rv, 0).performClick();
        settle();
        View free = row(rv, 0), group = row(rv, 1);
        assertEquals("Full Mock Test 1", text(free, R.id.l4_list_item));
        assertEquals("Start test", text(free, R.id.button_start_test));
        assertEquals("ENG", text(free, R.id.language_symbol));
        group.performClick();
        // Expanding the group at row 1 adds its tests below it. Row 3 is then a locked test that
        // offers Unlock.
        assertEquals("Unlock", text(row(rv, 3), R.id.button_start_test));
        free.findViewById(R.id.button_start_test).performClick();
        assertEquals(7001, shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void mockTestIsAnsweredSubmittedScoredAndItsResultOpens() throws Exception {
        loginAsNewUser();
        // Worked score: q1 right gives +2, q2 wrong gives -0.5 and q3 is unanswered, so the total
        // is 1.5 out of the 12 marks listed for this test.
        MainTestEngine engine = openEngine(7001);
        assertEquals("Full Mock Test 1", text(engine, R.id.tv_test_name));
        assertEquals("Q. 1/3", ((TextView) page(engine, 0).findViewById(R.id.question_number)).getText().toString());

        option(engine, 0, 1).performClick();                 // q1: right (2 marks)
        engine.findViewById(R.id.btn_save_next).performClick();
        option(engine, 0, 0).performClick();                 // q2: wrong (-0.5), marked for review
        // Mark for review also moves on, which is why the next check sees Q. 3/3.
        engine.findViewById(R.id.btn_mark_review).performClick();
        assertEquals("Q. 3/3", ((TextView) page(engine, 0).findViewById(R.id.question_number)).getText().toString());
        // Save-and-next on the last question of a section moves the pager to the next section,
        // here index 1.
        engine.findViewById(R.id.btn_save_next).performClick(); // q3 left: next section
        assertEquals(1, ((ViewPager) engine.findViewById(R.id.viewpager)).getCurrentItem());

        engine.findViewById(R.id.btn_submit).performClick();
        // Submit asks for confirmation first. Its right button sends the attempt and opens the
        // result.
        clickDialog(R.id.btn_right);
        Intent result = shadowOf(engine).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());

        List<JsonObject> attempts = server.attempts();
        // The last recorded attempt is this submission. Its rid must match the id extra passed to
        // ResultActivity.
        JsonObject a = attempts.get(attempts.size() - 1);
        assertEquals(7001, a.get("id").getAsInt());
        assertEquals(1.5, a.get("score").getAsDouble(), 0.001);
        assertEquals(a.get("rid").getAsInt(), result.getIntExtra("id", 0));
        // solve_later counts the questions marked for review in section s_11: here only q2.
        assertEquals(1, a.getAsJsonObject("secs").getAsJsonObject("s_11").get("solve_later").getAsInt());

        ResultActivity res = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        settle();
        // The result screen shows the same 1.5 the server scored, out of the test's 12 marks.
        assertEquals("Score: 1.5 / 12", text(res, R.id.tv_score));
    }

    @Test
    public void aTypedAnswerSavedAgainReplacesTheOldOne() throws Exception {
        loginAsNewUser();
        MainTestEngine engine = openEngine(7004);
        option(engine, 0, 2).performClick();                       // q2 right
        engine.findViewById(R.id.btn_save_next).performClick();
        engine.findViewById(R.id.btn_save_next).performClick();    // q3 left
        EditText typed = page(engine, 0).findViewById(R.id.et_answers);
        // q8 is saved as 11, revisited with previous and next, then saved as 12. Only the last
        // saved value should count.
        typed.setText("11");                                       // q8: 11, then corrected to 12
        engine.findViewById(R.id.btn_save_next).performClick();
        engine.findViewById(R.id.btn_previous).performClick();
        engine.findViewById(R.id.btn_save_next).performClick();
        typed.setText("12");
        engine.findViewById(R.id.btn_save_next).performClick();
        engine.findViewById(R.id.btn_submit).performClick();
        clickDialog(R.id.btn_right);
        List<JsonObject> attempts = server.attempts();
        // In the timeout test, q2 alone scores 1.0, so 2.0 here means q8 was scored once, by its
        // last value.
        assertEquals(2.0, attempts.get(attempts.size() - 1).get("score").getAsDouble(), 0.001);
    }

    @Test
    public void paletteCountsStatesAndPreviousAndClearRestoreTheQuestion() throws Exception {
        loginAsNewUser();
        MainTestEngine engine = openEngine(7001);
        option(engine, 0, 2).performClick();
        engine.findViewById(R.id.btn_save_next).performClick();   // q1 answered
        // Marking q2 without an answer moves on to q3, so q3 counts as visited but not answered.
        engine.findViewById(R.id.btn_mark_review).performClick(); // q2 marked, not answered
        engine.findViewById(R.id.iv_question_grid).performClick();
        // The grid button opens the palette. Its counts cover q1 answered, q2 marked and q3 not
        // answered, with nothing left unvisited.
        assertEquals("Answered: 1", text(engine, R.id.tv_answered));
        assertEquals("Marked for review: 1", text(engine, R.id.tv_marked));
        assertEquals("Not answered: 1", text(engine, R.id.tv_not_answered));
        assertEquals("Not visited: 0", text(engine, R.id.tv_not_visited));

        engine.findViewById(R.id.btn_previous).performClick();
        // Two steps back from q3 reach q1, where option 2 must still be selected from the save.
        engine.findViewById(R.id.btn_previous).performClick();
        assertTrue(checked(engine, 0, 2));
        engine.findViewById(R.id.btn_clear).performClick();
        assertFalse(checked(engine, 0, 2));
        // Clear alone does not refresh the palette counts. setUpGrid is called to recompute them
        // before they are read.
        engine.setUpGrid();
        assertEquals("Answered: 0", text(engine, R.id.tv_answered));
    }

    @Test
    public void whenTheTimeRunsOutTheTestIsSubmitted() throws Exception {
        loginAsNewUser();
        MainTestEngine engine = openEngine(7004);
        option(engine, 0, 2).performClick();
        engine.findViewById(R.id.btn_save_next).performClick();
        // The attempt count is taken before the clock runs, so exactly one new attempt must come
        // from the timer.
        int before = server.attempts().size();
        // Advances the main looper by 601 virtual seconds so that the timer's pending callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(601, TimeUnit.SECONDS);
        settle();
        assertEquals(before + 1, server.attempts().size());
        // The attempt scored from the saved answer, q2 right, is 1.0, and the engine then opens
        // the result.
        assertEquals(1.0, server.attempts().get(before).get("score").getAsDouble(), 0.001);
        assertEquals(ResultActivity.class.getName(), shadowOf(engine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockedTestOffersThePackagesInsteadOfStarting() throws Exception {
        loginAsNewUser();
        InstructionActivity ins = Robolectric.buildActivity(InstructionActivity.class,
                new Intent().putExtra("id", 7002)).setup().get();
        settle();
        // A locked test shows no instruction pages. Instead a dialog offers the packages, and its
        // right button opens ShowPlans for package 1001.
        assertNull(ins.findViewById(R.id.button_next));
        clickDialog(R.id.btn_right);
        Intent plans = shadowOf(ins).getNextStartedActivity();
        assertEquals(ShowPlans.class.getName(), plans.getComponent().getClassName());
        assertEquals(1001, plans.getIntExtra("id", 0));
    }

    @Test
    public void theWorkManagerWorkerShowsItsToastFromItsBackgroundThread() throws Exception {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        ListenableWorker.Result[] result = new ListenableWorker.Result[1];
        // The fully qualified name selects the app's worker class, not the androidx WorkManager
        // imported above. doWork runs on a separate thread to check that it works off the main
        // thread.
        Thread worker = new Thread(() -> result[0] = new com.app.EdugorillaTest1.WorkManager(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, new ArrayList<>(), null, 0, null, null, null, null, null)).doWork());
        worker.start();
        // join makes the result visible here. The toast is posted to the main looper, so that
        // looper is idled before the toast text is read.
        worker.join();
        assertEquals(ListenableWorker.Result.success(), result[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("I m Work Manager", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPausedTestIsListedAndResumedWhereItStoppedOrRemoved() throws Exception {
        loginAsNewUser();
        MainTestEngine engine = openEngine(7001);
        option(engine, 0, 1).performClick();
        engine.findViewById(R.id.btn_save_next).performClick();
        ((TabLayout) engine.findViewById(R.id.tabs)).getTabAt(1).select(); // paused in section 2
        engine.findViewById(R.id.iv_pause).performClick();
        clickDialog(R.id.btn_right);
        // Confirming the pause finishes the engine, stores one saved exam and enqueues work tagged
        // with the test id.
        assertTrue(engine.isFinishing());
        assertEquals(1, new ExamPauseHelper().getSavedExamList().size());

        WorkManager work = WorkManager.getInstance(engine);
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag("7001").get().get(0).getState());
        // the reminder's Resume opens the test again, in section 2
        Data input = new Data.Builder().putStringArray("examData", new String[]{"Full Mock Test 1", "7001"}).build();
        new Labour(engine, new WorkerParameters(UUID.randomUUID(), input, new ArrayList<>(), null, 0, null, null, null, null, null)).doWork();
        Notification reminder = shadowOf(engine.getSystemService(NotificationManager.class)).getNotification(121);
        Robolectric.buildIntentService(TestEngineService.class, shadowOf(reminder.actions[0].actionIntent).getSavedIntent()).handleIntent();
        MainTestEngine fromReminder = startEngine(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The restarted engine opens at the section where the test was paused.
        assertEquals(1, ((ViewPager) fromReminder.findViewById(R.id.viewpager)).getCurrentItem());

        Attmpted_test_activty list = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        settle();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.pager)).getAdapter();
        // Tab 1 of the attempted-tests screen lists the paused tests.
        RecyclerView paused = tabs.getItem(1).getView().findViewById(R.id.recyclerview);
        assertEquals("Full Mock Test 1", text(row(paused, 0), R.id.l1_title));
        row(paused, 0).findViewById(R.id.button_start_test).performClick();
        MainTestEngine resumed = startEngine(shadowOf(list).getNextStartedActivity());
        assertEquals(1, ((ViewPager) resumed.findViewById(R.id.viewpager)).getCurrentItem());
        // The section 1 page is still at q2, where save-and-next left it before the pause.
        assertEquals("Q. 2/3", ((TextView) page(resumed, 0).findViewById(R.id.question_number)).getText().toString());
        ((TabLayout) resumed.findViewById(R.id.tabs)).getTabAt(0).select();
        resumed.findViewById(R.id.btn_previous).performClick();
        // Going back to q1 shows option 1 still checked, so saved answers survive the pause.
        assertTrue(checked(resumed, 0, 1));
        // Resuming removes the saved entry, so the list is empty while the test is open.
        assertTrue(new ExamPauseHelper().getSavedExamList().isEmpty());

        resumed.findViewById(R.id.iv_pause).performClick();     // paused again, then removed from the list
        clickDialog(R.id.btn_right);
        list = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        paused = ((FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.pager)).getAdapter()).getItem(1).getView().findViewById(R.id.recyclerview);
        row(paused, 0).findViewById(R.id.button_remove_test).performClick();
        // Removing a paused test asks for confirmation, and the left button confirms. The saved
        // entry is deleted, the reminder work is cancelled and the list adapter is left with no
        // rows.
        clickDialog(R.id.btn_left);
        assertTrue(new ExamPauseHelper().getSavedExamList().isEmpty());
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag("7001").get().get(0).getState());
        assertEquals(0, paused.getAdapter().getItemCount());
    }

    @Test
    public void aQuestionIsReportedFromTheEngine() throws Exception {
        loginAsNewUser();
        MainTestEngine engine = openEngine(7001);
        // The report icon sits on each question page. It opens a dialog that takes a reason and a
        // comment.
        page(engine, 0).findViewById(R.id.iv_report).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.better_spinner)).setText("Wrong question");
        ((EditText) d.findViewById(R.id.et_mobile)).setText("Option b is also right");
        d.findViewById(R.id.btn_submit).performClick();
        settle();
        // The report names the question and section shown, q1 in s_11, and its comment contains
        // the typed text. A toast confirms the report was sent.
        JsonObject r = server.questionReports().get(server.questionReports().size() - 1).getAsJsonObject("report");
        assertEquals("q1", r.get("qid").getAsString());
        assertEquals("s_11", r.get("sec_id").getAsString());
        assertTrue(r.get("comment").getAsString().contains("Option b is also right"));
        assertEquals("Question reported successfully", ShadowToast.getTextOfLatestToast());
    }
}
