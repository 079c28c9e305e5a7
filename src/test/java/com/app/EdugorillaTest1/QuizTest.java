/*
 * Robolectric tests of the quiz list and of taking a quiz, plus static helpers that other test
 * classes import. find and click locate views by visible text, dialogView returns the latest
 * dialog's window, and open builds an activity and settles it. submitQuiz skips the UI, posting an
 * attempt of quiz 3001 to the local server and returning its rid. Scoring checks read the last
 * entry of server.attempts(), so they depend on the newest submit being the one under test.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.QuizActivity;
import com.app.EdugorillaTest1.Views.QuizResultActivity;
import com.app.EdugorillaTest1.Views.ShowPlans;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The quiz list (Quiz tab, dashboard's latest quizzes) and taking a quiz.
 */
public class QuizTest extends AppTest {

    /** The shown view whose text starts with text, or null. */
    static View find(View v, String text) {
        // Depth-first and pre-order: the first shown TextView, in child order, whose text begins
        // with the prefix wins. Buttons and EditTexts match too, being TextViews.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        // The text is often in a child with no listener, so the loop climbs to the nearest
        // ancestor that has one; if none does, it stops at the root view.
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Clicks often post work, so settling lets dialogs, toasts and starts appear before the
        // caller checks them.
        settle();
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // The decor view lets find and click search the whole dialog, its buttons included.
        return d.getWindow().getDecorView();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through resume and makes it visible, so views are laid out and
        // isShown and heights are meaningful.
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        return a;
    }

    /** Submits an attempt of quiz 3001 as the logged-in user: answers (qid, chosen option) in section 77. */
    static int submitQuiz(String... qidAns) throws Exception {
        StringBuilder sd = new StringBuilder();
        // Pairs are (qid, option); an odd count throws ArrayIndexOutOfBounds. For ("q4","0") this
        // yields {"qid":"q4","ans_arr":["0"]}, and i == 0 keeps a comma off the first entry.
        for (int i = 0; i < qidAns.length; i += 2)
            sd.append(i == 0 ? "" : ",").append("{\"qid\":\"").append(qidAns[i]).append("\",\"ans_arr\":[\"").append(qidAns[i + 1]).append("\"]}");
        // eg_user is the stored session cookie, so a user must be logged in first or the field is
        // sent empty.
        String body = "{\"quiz_id\":3001,\"eg_user\":\"" + Prefs.getString("cookie", "") + "\",\"user_input\":[{\"sec_id\":\"77\",\"sec_data\":[" + sd + "]}]}";
        // The call is synchronous on the test thread, and try-with-resources closes the response
        // body.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8765/api/v1/quizapp/quizsubmit")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            // The reply must carry result.data.rid; any other shape throws and fails the calling
            // test.
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("result").getAsJsonObject("data").get("rid").getAsInt();
        }
    }

    /** Clicks option n of the question the quiz shows (the clickable layer over each option's WebView). */
    static void choose(Activity a, int n) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Treats the pager's first child as the page of the question being shown.
        View page = pager.getChildAt(0);
        ViewGroup list = page.findViewById(R.id.options_quiz);
        ViewGroup card = (ViewGroup) list.getChildAt(n);
        // A zero height means the overlay was never laid out, so a real tap could not reach it
        // even though performClick would.
        assertTrue("option " + n + " has no height to tap", card.getChildAt(1).getHeight() > 0);
        card.getChildAt(1).performClick();
        settle();
    }

    @Test
    public void quizTabListsQuizzesWithStartOrResults() throws Exception {
        loginAsNewUser();
        // The attempt makes the Daily GK quiz show a Results button instead of Start.
        int rid = submitQuiz("q4", "0");
        MainDashboard a = open(MainDashboard.class, new Intent());
        assertNotNull(find(a.findViewById(R.id.quiz_list), "Premium Maths Quiz"));   // Home's latest quizzes
        TabLayout tabs = a.findViewById(R.id.tl_bottom_nav);
        tabs.getTabAt(2).select();
        settle();
        View quizTab = a.findViewById(R.id.recyclerQuizList);
        // The list shows the title and date separated by two spaces.
        View attempted = find(quizTab, "Daily GK Quiz  05th Mar");
        assertNotNull(attempted);
        View row = (View) attempted.getParent();
        while (row.findViewById(R.id.button_results) == null) row = (View) row.getParent();
        assertTrue(row.findViewById(R.id.button_results).isShown());
        row.findViewById(R.id.button_results).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
        // The Results button passes the attempt's rid as the id extra.
        assertEquals(rid, next.getIntExtra("id", 0));
        View open = find(quizTab, "Premium Maths Quiz  06th Mar");
        assertNotNull(open);
        row = (View) open.getParent();
        while (row.findViewById(R.id.button_start_test) == null) row = (View) row.getParent();
        // Some shown text in the unattempted quiz's row must begin with "3 ".
        assertTrue(find(row, "3 ") != null);
        row.findViewById(R.id.button_start_test).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        // Start launches the quiz screen for 3002, the quiz not yet attempted.
        assertEquals(3002, next.getIntExtra("id", 0));
    }

    @Test
    public void takeQuizAnswersEachQuestionAndSubmitsForScoring() throws Exception {
        loginAsNewUser();
        QuizActivity a = open(QuizActivity.class, new Intent().putExtra("id", 3001));
        assertEquals("Daily GK Quiz (05/Mar)", ((TextView) a.findViewById(R.id.tv_quiz_title)).getText().toString());
        // Only the start of the timer text is checked, so a few seconds passing does not matter.
        assertTrue(((TextView) a.findViewById(R.id.tv_timer)).getText().toString().startsWith("00:0"));
        // A single-select answer moves to the next question by itself, so three calls reach q4, q5
        // and q6 in turn.
        choose(a, 0);   // q4 right
        choose(a, 1);   // q5 wrong
        choose(a, 0);   // q6 (two right options) half; a multi-select question waits for Next
        ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.ll_button_save_next).performClick();
        settle();
        click(dialogView(), a.getString(R.string.submit));
        List<JsonObject> attempts = server.attempts();
        JsonObject mine = attempts.get(attempts.size() - 1);
        assertEquals(3001, mine.get("id").getAsInt());
        // 0.5 fits the half-answered q6 costing 0.25 like the wrong q5: 1 − 0.25 − 0.25.
        assertEquals(0.5, mine.get("score").getAsDouble(), 0.001);
        // Submitting restarts the progress service with the new count.
        assertEquals("1", QuizResultTest.progressService().getStringExtra("daily_quiz_given"));   // notification refreshed
        View summary = dialogView();
        // The summary dialog that follows the submit counts all three questions as answered.
        assertEquals("3", ((TextView) summary.findViewById(R.id.tv_num_of_ques)).getText().toString());
        assertEquals("3", ((TextView) summary.findViewById(R.id.tv_answered)).getText().toString());
        summary.findViewById(R.id.btn_proceed).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
        // Proceed opens the result for the rid the server gave this attempt.
        assertEquals(mine.get("rid").getAsInt(), next.getIntExtra("id", 0));
    }

    @Test
    public void timeUpSubmitsWhatWasAnswered() throws Exception {
        loginAsNewUser();
        QuizActivity a = open(QuizActivity.class, new Intent().putExtra("id", 3001));
        choose(a, 0);
        // Advances the main looper's clock by 301 seconds, past the quiz timer, so the timeout
        // runs without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        settle();
        assertEquals("Time Up", ShadowToast.getTextOfLatestToast());
        List<JsonObject> attempts = server.attempts();
        // Only q4 was answered, so the auto-submitted score is 1.0.
        assertEquals(1.0, attempts.get(attempts.size() - 1).get("score").getAsDouble(), 0.001);
    }

    @Test
    public void aMultiSelectQuestionKeepsEachTickedOptionUntilNext() throws Exception {
        loginAsNewUser();
        QuizActivity a = open(QuizActivity.class, new Intent().putExtra("id", 3001));
        choose(a, 0);   // q4 right
        choose(a, 1);   // q5 wrong
        // On q6, options 0, 1 and 2 are Ganga, Everest and Yamuna; tapping 1 a second time clears
        // it, leaving only the two right ones.
        choose(a, 0);   // q6: Ganga, Everest and Yamuna ticked, then Everest unticked
        choose(a, 1);
        choose(a, 2);
        choose(a, 1);
        ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.ll_button_save_next).performClick();
        settle();
        click(dialogView(), a.getString(R.string.submit));
        List<JsonObject> attempts = server.attempts();
        // 1.75 is 1 for q4, less 0.25 for q5, plus 1 for a fully right q6.
        assertEquals(1.75, attempts.get(attempts.size() - 1).get("score").getAsDouble(), 0.001);
    }

    @Test
    public void aQuizLeftByBackIsNotSubmittedWhenItsTimeRunsOut() throws Exception {
        loginAsNewUser();
        QuizActivity a = open(QuizActivity.class, new Intent().putExtra("id", 3001));
        choose(a, 0);
        // The count is taken after the tap, so any attempt the back path records would show up as
        // a difference.
        int before = server.attempts().size();
        a.onBackPressed();
        // Back asks for confirmation; Yes ends the activity.
        click(dialogView(), a.getString(R.string.text_yes));
        assertTrue(a.isFinishing());
        // The timer runs past its limit after the screen has finished, and no submit may come from
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        settle();
        assertEquals(before, server.attempts().size());
    }

    @Test
    public void lockedPaidUnknownAndAttemptedQuizzesDoNotStart() throws Exception {
        loginAsNewUser();
        // 3002 is the locked, paid quiz; the dialog sends the user to the plans for package 1001.
        QuizActivity a = open(QuizActivity.class, new Intent().putExtra("id", 3002));
        click(dialogView(), "Buy Package");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowPlans.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("id", 0));
        // An id the server does not know, 3999, shows Quiz not found, and Dismiss closes the
        // screen.
        a = open(QuizActivity.class, new Intent().putExtra("id", 3999));
        assertNotNull(find(dialogView(), "Quiz not found"));
        click(dialogView(), a.getString(R.string.dismiss));
        assertTrue(a.isFinishing());
        // Neither refusal may have recorded an attempt of 3002 for this user, matched by the
        // user_id stored at login.
        assertTrue(server.attempts().stream().noneMatch(x -> x.get("id").getAsInt() == 3002 && x.get("uid").getAsString().equals(Prefs.getString("user_id", ""))));

        // An already attempted quiz does not restart: opening it goes straight to the result with
        // the existing rid and finishes.
        int rid = submitQuiz("q4", "0");
        a = open(QuizActivity.class, new Intent().putExtra("id", 3001));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rid, next.getIntExtra("id", 0));
        assertTrue(a.isFinishing());
    }
}
