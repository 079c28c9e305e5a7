/*
 * Robolectric tests that drive the quiz result screen, the answer review screen and the progress
 * notification service. Each test first seeds attempts through QuizTest.submitQuiz, which posts to
 * the local server and returns the attempt's rid, then opens activities with that rid. Each submit
 * must follow its loginAsNewUser, because submitQuiz sends the session cookie stored at login. The
 * static helpers read rendered views and started services, and QuizTest reuses progressService.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.QuizTest.dialogView;
import static com.app.EdugorillaTest1.QuizTest.open;
import static com.app.EdugorillaTest1.QuizTest.submitQuiz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Services.TestProgressNotificationService;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.QuizAnswerActivity;
import com.app.EdugorillaTest1.Views.QuizResultActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The quiz result (summary, score card, leaderboard), the answers, and the sticky progress
 * notification.
 */
public class QuizResultTest extends AppTest {

    /**
     * The view must be a TextView; a missing id or another view type makes the cast or call throw,
     * which fails the test.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String html(View root, int id) {
        // Reads the data last passed to WebView.loadDataWithBaseURL, as recorded by the
        // Robolectric shadow, so only HTML loaded that way is visible here.
        return shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** The status line (Correct / Wrong Answer) under option n of the answer shown, or "" when hidden. */
    static String status(QuizAnswerActivity a, int n) {
        // n is zero-based and counts the option cards inside options_answer_quiz.
        ViewGroup card = (ViewGroup) ((ViewGroup) a.findViewById(R.id.options_answer_quiz)).getChildAt(n);
        // Assumes each card's first child is a group whose second child is the status TextView; a
        // layout change there breaks this lookup.
        TextView t = (TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(1);
        // Both the card and its status text must be VISIBLE, so a hidden status and a hidden
        // option both read as "".
        return card.getVisibility() == View.VISIBLE && t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    /** The last start of the progress notification service, or null. */
    static Intent progressService() {
        // getAllStartedServices lists starts in order, so keeping the last match gives the most
        // recent extras; other services and implicit intents are skipped.
        Intent last = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(TestProgressNotificationService.class.getName())) last = i;
        return last;
    }

    @Test
    public void resultShowsSummaryScoreCardAndLeaderboard() throws Exception {
        loginAsNewUser();
        // ans_arr values go in raw, so "0\",\"2" makes q6's ans_arr ["0","2"], two options for the
        // multi-select question.
        submitQuiz("q4", "0", "q5", "3", "q6", "0\",\"2");   // a topper with full marks
        loginAsNewUser();
        // The second new user answers q4 correctly with option 0 and q5 wrongly with option 0, and
        // leaves q6 unseen.
        int rid = submitQuiz("q4", "0", "q5", "0");
        QuizResultActivity a = open(QuizResultActivity.class, new Intent().putExtra("id", rid).putExtra("title", "Daily GK Quiz (05/Mar)"));
        View root = a.getWindow().getDecorView();
        assertEquals("Daily GK Quiz (05/Mar)", text(root, R.id.title_page));
        // Two of three questions are attempted: q4 right, q5 wrong, and q6 counts as not visited.
        assertEquals("2 / 3", text(root, R.id.tv_attempted));
        assertEquals("1 / 3", text(root, R.id.tv_correct));
        assertEquals("1 / 3", text(root, R.id.tv_incorrect));
        assertEquals("1", text(root, R.id.tv_not_visited));

        TabLayout tabs = a.findViewById(R.id.navigation);
        tabs.getTabAt(1).select();
        // Selecting a tab only requests the page; settling lets the score card fill before it is
        // read.
        QuizTest.settle();
        // 0.75 is 1 for q4 less 0.25 for the wrong q5, consistent with q4 alone scoring 1.0 in
        // QuizTest's time-up test.
        assertEquals("0.75", text(root, R.id.tv_score_you));
        assertEquals("3.0", text(root, R.id.tv_score_topper));
        assertEquals("1", text(root, R.id.tv_wrong_you));
        assertEquals("0", text(root, R.id.tv_wrong_topper));

        tabs.getTabAt(2).select();
        settle();
        RecyclerView board = a.findViewById(R.id.recyclerview);
        // Row 0 must be the highest score, 3 from the full-marks topper; users made by
        // loginAsNewUser are named "Test User".
        View first = board.getChildAt(0);
        assertEquals("Test User", text(first, R.id.tv_name));
        assertEquals("3", text(first, R.id.tv_value));
        // The user's own score stays readable on the page after moving to the leaderboard tab.
        assertTrue(text(root, R.id.tv_score_you).endsWith("0.75"));
    }

    @Test
    public void answersShowChosenAndCorrectOptionsAndExplanation() throws Exception {
        loginAsNewUser();
        int rid = submitQuiz("q4", "0", "q5", "0");
        QuizResultActivity r = open(QuizResultActivity.class, new Intent().putExtra("id", rid).putExtra("title", "Daily GK Quiz (05/Mar)"));
        // performClick only records the next activity start, so the answer screen is built
        // separately from that intent.
        r.findViewById(R.id.btn_view_results).performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(QuizAnswerActivity.class.getName(), next.getComponent().getClassName());

        QuizAnswerActivity a = open(QuizAnswerActivity.class, next);
        View root = a.getWindow().getDecorView();
        // The first question is q4, whose option 0 was both chosen and right, so only that option
        // shows the correct label.
        assertTrue(html(root, R.id.iframe_view).contains("capital of India"));
        assertEquals(a.getString(R.string.correct_answer), status(a, 0));
        assertEquals("", status(a, 1));
        assertTrue(html(root, R.id.explanation).contains("New Delhi is the capital"));

        a.findViewById(R.id.btn_next).performClick();
        // Next moves to q5: the chosen option 0 is marked wrong and option 3, the topper's answer,
        // is marked right.
        assertTrue(html(root, R.id.iframe_view).contains("Reserve Bank"));
        assertEquals(a.getString(R.string.wrong_answer), status(a, 0));
        assertEquals(a.getString(R.string.correct_answer), status(a, 3));

        a.findViewById(R.id.switch_bottom_sheet).performClick();
        settle();
        RecyclerView grid = a.findViewById(R.id.recyclerview_bottom);
        // The bottom sheet grid has one cell per question, three for this quiz.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Cell 2 jumps to the unanswered q6; its two right options, 0 and 2, are labelled even
        // though none was chosen.
        grid.getChildAt(2).performClick();
        assertTrue(html(root, R.id.iframe_view).contains("rivers"));
        assertEquals(a.getString(R.string.correct_answer), status(a, 0));
        assertEquals("", status(a, 1));
        assertEquals(a.getString(R.string.correct_answer), status(a, 2));
    }

    @Test
    public void progressNotificationShowsCountsOpensTabsAndStopsOnLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAsNewUser();
        // One of the two daily quizzes is attempted, which the service extras below report.
        submitQuiz("q4", "0");
        MainDashboard home = open(MainDashboard.class, new Intent());
        // Opening the dashboard starts the progress service; the counts travel as string extras.
        Intent svc = progressService();
        assertEquals(TestProgressNotificationService.class.getName(), svc.getComponent().getClassName());
        assertEquals("1", svc.getStringExtra("daily_quiz_given"));
        assertEquals("2", svc.getStringExtra("daily_quiz_total"));
        assertEquals("0", svc.getStringExtra("practice_test_given"));

        // The service is rebuilt from the same intent, and onStartCommand (flags 0, startId 1)
        // posts the foreground notification.
        TestProgressNotificationService s = Robolectric.buildService(TestProgressNotificationService.class, svc).create().startCommand(0, 1).get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        // The expanded RemoteViews are inflated into a throwaway FrameLayout so their views can be
        // read and clicked.
        View big = n.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("1/2", text(big, R.id.daily_quiz_per));
        ProgressBar quizBar = big.findViewById(R.id.daily_quiz_progress);
        // Comparing a percentage makes the check independent of the bar's max: 1 of 2 gives 50.
        assertEquals(50, 100 * quizBar.getProgress() / quizBar.getMax());

        // Clicking an inflated RemoteViews view fires its PendingIntent, which the application
        // shadow records as a started activity.
        big.findViewById(R.id.attempt_quiz).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertTrue(tap.getBooleanExtra("attemptQuiz", false));
        MainDashboard d = open(MainDashboard.class, tap);
        // The dashboard reads the attemptQuiz extra and selects bottom tab 2; attempt_test leads
        // to tab 1.
        assertEquals(2, ((TabLayout) d.findViewById(R.id.tl_bottom_nav)).getSelectedTabPosition());
        big.findViewById(R.id.attempt_test).performClick();
        d = open(MainDashboard.class, shadowOf(app).getNextStartedActivity());
        assertEquals(1, ((TabLayout) d.findViewById(R.id.tl_bottom_nav)).getSelectedTabPosition());

        home.findViewById(R.id.tv_logout).performClick();
        // Logout needs the confirmation dialog before the service is stopped.
        QuizTest.click(dialogView(), home.getString(R.string.text_logout));
        assertEquals(TestProgressNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The default true makes a missing key fail too, so logout must write false explicitly.
        assertFalse(app.getSharedPreferences("notification", 0).getBoolean("notification_value", true));
    }
}
