/*
 * Robolectric tests of the mock test result screen, its solutions, the rating dialog and the
 * attempted-tests list. topperThenUser seeds two attempts of test 7001 from different new users
 * through MockTestTest.submitDirectly and returns the second user's rid. The server keeps attempts
 * from the whole run, so rank, top score and leaderboard size are computed from server.attempts()
 * rather than fixed. tab reaches the fragment pages of the result screen's pager.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.ContentAndProfileTest.laidOut;
import static com.app.EdugorillaTest1.MockTestTest.answer;
import static com.app.EdugorillaTest1.MockTestTest.clickDialog;
import static com.app.EdugorillaTest1.MockTestTest.row;
import static com.app.EdugorillaTest1.MockTestTest.submitDirectly;
import static com.app.EdugorillaTest1.MockTestTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Views.ActivityAnswers;
import com.app.EdugorillaTest1.Views.Attmpted_test_activty;
import com.app.EdugorillaTest1.Views.ResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The result (summary, score cards, leaderboard), solutions, rating, attempted tests. */
public class ResultAndSolutionsTest extends AppTest {

    static View tab(ResultActivity res, int i) {
        // Returns the root view of the fragment the adapter gives for position i; that view is
        // null if the fragment was never created.
        return ((FragmentPagerAdapter) ((ViewPager) res.findViewById(R.id.ll_container)).getAdapter()).getItem(i).getView();
    }

    /** A topper answers q1 and q4 right; the user answers q1 right, q2 wrong and leaves the rest. */
    static int topperThenUser() throws Exception {
        loginAsNewUser();
        // The first user is the topper, answering q1 in section s_11 with option 1 and q4 in s_12
        // with option 0.
        submitDirectly(7001, "[{\"sec_id\":\"s_11\",\"sec_data\":[{\"qid\":\"q1\",\"ans_arr\":[\"1\"]}]},"
                + "{\"sec_id\":\"s_12\",\"sec_data\":[{\"qid\":\"q4\",\"ans_arr\":[\"0\"]}]}]");
        loginAsNewUser();
        // The second user answers q1 with the same option and q2 with option 0, and only this
        // attempt's rid is returned.
        return submitDirectly(7001, "[{\"sec_id\":\"s_11\",\"sec_data\":[{\"qid\":\"q1\",\"ans_arr\":[\"1\"]},{\"qid\":\"q2\",\"ans_arr\":[\"0\"]}]}]");
    }

    static ResultActivity openResult(Intent intent) {
        // The activity is set up and then settled, so its pager fragments load before tab reads
        // them.
        ResultActivity res = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        settle();
        return res;
    }

    @Test
    public void resultShowsSummaryScoreCardsAgainstTheTopperAndLeaderboard() throws Exception {
        int rid = topperThenUser();
        ResultActivity res = openResult(new Intent().putExtra("id", rid));
        assertEquals("Full Mock Test 1", text(res, R.id.title_page));
        View summary = tab(res, 0);
        assertEquals("Score: 1.5 / 12", text(summary, R.id.tv_score));
        // 1.5 out of 12 comes from q1 right and q2 wrong; accuracy is 1 right of 2 attempted, so
        // 50 %.
        assertEquals("Accuracy: 50 %", text(summary, R.id.tv_accuracy));
        // Only strictly higher scores push the rank down, so ties share a rank. With just these
        // two attempts and a topper above 1.5, the label reads Rank: 2 / 2.
        int better = 0, all = 0;                 // the server ranks every attempt of the test, other tests' too
        double top = 0;
        for (JsonObject a : server.attempts()) if (a.get("id").getAsInt() == 7001 && a.get("kind").getAsString().equals("tests")) {
            all++;
            better += a.get("score").getAsDouble() > 1.5 ? 1 : 0;
            top = Math.max(top, a.get("score").getAsDouble());
        }
        assertEquals("Rank: " + (better + 1) + " / " + all, text(summary, R.id.tv_air));
        assertEquals("Strong section: Reasoning", text(summary, R.id.tv_strong_section));
        assertEquals("Weak section: General Awareness", text(summary, R.id.tv_weak_section));

        View cards = tab(res, 1);
        assertEquals("1.5/12", text(cards, R.id.tv_score_m));
        // "0.##" drops trailing zeros, so a top of 3.0 prints as "3/12" and 2.25 as "2.25/12".
        assertEquals(new java.text.DecimalFormat("0.##").format(top) + "/12", text(cards, R.id.tv_score_t));

        View board = tab(res, 2);
        assertEquals("Rank\n" + (better + 1), text(board, R.id.tv_position_you));
        RecyclerView leaders = board.findViewById(R.id.recyclerview);
        // The leaderboard lists at most ten attempts.
        assertEquals(Math.min(10, all), leaders.getAdapter().getItemCount());
        assertEquals(new java.text.DecimalFormat("0.##").format(top), text(row(leaders, 0), R.id.tv_value));

        summary.findViewById(R.id.btn_reattempt).performClick();
        // Reattempt starts the test again with id 7001.
        assertEquals(7001, shadowOf(res).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void solutionsShowChosenAndCorrectAnswersAndAQuestionIsReportedFromThem() throws Exception {
        int rid = topperThenUser();
        ResultActivity res = openResult(new Intent().putExtra("id", rid));
        tab(res, 0).findViewById(R.id.btn_view_results).performClick();
        Intent intent = shadowOf(res).getNextStartedActivity();
        assertEquals(ActivityAnswers.class.getName(), intent.getComponent().getClassName());
        ActivityAnswers answers = Robolectric.buildActivity(ActivityAnswers.class, intent).setup().get();
        settle();
        // The page fetched for item 0 is reread after Next, so it must show the second question.
        View page = ((FragmentPagerAdapter) ((ViewPager) answers.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        answers.findViewById(R.id.btn_next).performClick();          // q2: the user chose a, b is right
        ViewGroup options = page.findViewById(R.id.options_answer);
        assertTrue(options.getChildCount() >= 4);
        assertEquals("Question  2", text(page, R.id.question_number));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) MockTestTest.collect(options.getChildAt(i), shown);
        // Requires the four option letters in order, with a Wrong answer label between a and b and
        // a Correct answer label between c and d; (?s) lets . span line breaks.
        assertTrue(shown.toString(), shown.toString().matches("(?s).*a \\).*Wrong answer.*b \\).*c \\).*Correct answer.*d \\).*"));

        page.findViewById(R.id.iv_report_question).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.better_spinner)).setText("Wrong answer");
        ((EditText) d.findViewById(R.id.et_mobile)).setText("The answer key is wrong");
        d.findViewById(R.id.btn_submit).performClick();
        settle();
        // Reads the newest report the server received.
        JsonObject r = server.questionReports().get(server.questionReports().size() - 1).getAsJsonObject("report");
        // The question is reported by its section-qualified id, here s_11 joined to q2.
        assertEquals("s_11_q2", r.get("qid").getAsString());   // the solutions send their row's sec_qid
        // The typed reason Wrong answer is sent as report_key 2.
        assertEquals("2", r.get("report_key").getAsString());
    }

    @Test
    public void theTestIsRatedRightAfterItsSubmit() throws Exception {
        int rid = topperThenUser();
        // The show_rating extra makes the result screen open the rating dialog.
        openResult(new Intent().putExtra("id", rid).putExtra("show_rating", true));
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rb_rate)).setRating(4);
        d.findViewById(R.id.send_feedback).performClick();
        // A star rating alone is refused until a difficulty is chosen.
        assertEquals("Please select the difficulty level", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.li_medium).performClick();
        ((EditText) d.findViewById(R.id.et_description)).setText("Fair test");
        d.findViewById(R.id.send_feedback).performClick();
        settle();
        JsonObject rating = server.ratings().get(server.ratings().size() - 1).getAsJsonObject("rating");
        assertEquals(rid, rating.get("report_id").getAsInt());
        assertEquals(4, rating.get("rating").getAsInt());
        // Choosing li_medium sends difficulty 2.
        assertEquals(2, rating.get("difficulty").getAsInt());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attemptedTestsAreListedAndOpenTheirResult() throws Exception {
        int rid = topperThenUser();
        // A later attempt of test 7004 by the same user gives the list a second row.
        submitDirectly(7004, answer("s_41", "q2", "0"));
        Attmpted_test_activty list = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        settle();
        RecyclerView attempted = ((FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.pager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.recyclerview);
        // Row 0 is the newer 7004 attempt, so the 7001 result is row 1.
        View older = row(attempted, 1);
        assertEquals("Full Mock Test 1", text(older, R.id.l4_list_item));
        older.findViewById(R.id.button_results).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(rid, intent.getIntExtra("id", 0));
        // The result opened from the list shows the same score as the one opened right after the
        // submit.
        assertEquals("Score: 1.5 / 12", text(tab(openResult(intent), 0), R.id.tv_score));
        // the list's end asked for page 2: it is empty, so reaching the end again asks for no further page
        laidOut(attempted, older.getHeight() * 3 / 2).scrollBy(0, 100000);
        // Only this user's two attempts are listed; the topper's attempt belongs to another user.
        assertEquals(2, attempted.getAdapter().getItemCount());
    }
}
