/*
 * Fills the summary tab of a test result from the ScoreSummary, the ScoreCard and two ids passed
 * in its arguments. onCreate unpacks the arguments. onCreateView binds the views and, only when
 * both summary and card are present, runs setSummary for the overall figures and setSections for
 * the per-section analysis. setSections picks the strong, weak, fast and slow sections and writes
 * per-section text. It also builds two HTML bar charts, one of score percentage and one of time
 * share. The buttons open the answers screen or the instruction screen for a new attempt. A rating
 * dialog appears once when the host intent asks for it.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.SectionItemAdapter;
import com.app.EdugorillaTest1.CustomDialogs.ProgressDialog;
import com.app.EdugorillaTest1.Helpers.AnimationUtill;
import com.app.EdugorillaTest1.Modals.ScoreCard;
import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.Modals.ScoreSummary;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.ActivityAnswers;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.ResultActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/* Summary tab of a test result: score, accuracy, rank, percentile, section strengths; solutions and re-attempt. */
public class ScoreBoardSummary extends Fragment {

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_accuracy)
    TextView tv_accuracy;
    @BindView(R.id.tv_air)
    TextView tv_air;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_percentile)
    TextView tv_percentile;
    @BindView(R.id.tv_attempted)
    TextView tv_attempted;
    @BindView(R.id.tv_correct)
    TextView tv_correct;
    @BindView(R.id.tv_incorrect)
    TextView tv_incorrect;
    @BindView(R.id.btn_view_results)
    Button view_results;
    @BindView(R.id.tv_time_per_question)
    TextView tv_time_per_question;
    @BindView(R.id.score)
    ConstraintLayout score;
    @BindView(R.id.rl_animation_parent)
    CardView rl_animation_parent;
    @BindView(R.id.btn_reattempt)
    Button btn_reattempt;
    @BindView(R.id.ani_1)
    AnimationUtill ani_1;
    @BindView(R.id.ani_2)
    AnimationUtill ani_2;
    @BindView(R.id.ani_3)
    AnimationUtill ani_3;
    @BindView(R.id.ani_4)
    AnimationUtill ani_4;
    @BindView(R.id.ani_5)
    AnimationUtill ani_5;
    @BindView(R.id.webViewForBarChart)
    WebView webViewForBarChart;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_strong_section)
    TextView tv_strong_section;
    @BindView(R.id.tv_weak_section)
    TextView tv_weak_section;
    @BindView(R.id.tv_fast_section)
    TextView tv_fast_section;
    @BindView(R.id.tv_slow_section)
    TextView tv_slow_section;
    @BindView(R.id.tv_section_distribution_details)
    TextView tv_section_distribution_details;
    @BindView(R.id.tv_efficiency_details)
    TextView tv_efficiency_details;
    @BindView(R.id.ll_performance)
    LinearLayout ll_performance;
    @BindView(R.id.recyclerViewForSectionItem)
    RecyclerView recyclerViewForSectionItem;

    private ScoreSummary scoreSummary;
    private ScoreCard scoreCard;
    /**
     * tid goes to the other screens under the key "id"; rid goes under "rid" and into the rating
     * dialog.
     */
    private int tid, rid;
    private Context context;
    /**
     * Up to two decimals with trailing zeros dropped: 12.50 shows as 12.5, 3.456 as 3.46 and 7.0
     * as 7.
     */
    private final DecimalFormat df = new DecimalFormat("0.##");

    /**
     * The values travel in a Bundle so they survive re-creation of the fragment; onCreate reads
     * them back under the same keys.
     */
    public static ScoreBoardSummary newInstance(ScoreSummary scoreSummary, ScoreCard scoreCard, int tid, int id) {
        ScoreBoardSummary fragment = new ScoreBoardSummary();
        Bundle args = new Bundle();
        args.putSerializable("score_summary", scoreSummary);
        args.putSerializable("score_card", scoreCard);
        args.putInt("tid", tid);
        args.putInt("rid", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            scoreSummary = (ScoreSummary) getArguments().getSerializable("score_summary");
            scoreCard = (ScoreCard) getArguments().getSerializable("score_card");
            tid = getArguments().getInt("tid");
            rid = getArguments().getInt("rid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_board_summary, container, false);
        ButterKnife.bind(this, view);
        // Without either object the texts keep their layout defaults, but the buttons are still
        // wired.
        if (scoreSummary != null && scoreCard != null) {
            setSummary();
            setSections();
        }
        view_results.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityAnswers.class);
            intent.putExtra("rid", rid);
            intent.putExtra("id", tid);
            intent.putExtra("score_card", scoreCard);
            // The title and free flag are only known from a ResultActivity host; other hosts start
            // the answers screen without them.
            if (getActivity() instanceof ResultActivity) {
                intent.putExtra("title", ((ResultActivity) getActivity()).persistent_test_name);
                intent.putExtra("is_test_free", ((ResultActivity) getActivity()).is_test_free);
            }
            startActivity(intent);
        });
        btn_reattempt.setOnClickListener(v -> startActivity(new Intent(context, InstructionActivity.class).putExtra("id", tid)));
        // just after a submit the test can be rated
        if (getActivity() != null && getActivity().getIntent().getBooleanExtra("show_rating", false)) {
            // Removing the extra from the activity's intent keeps the dialog from showing again
            // when this view is rebuilt.
            getActivity().getIntent().removeExtra("show_rating");
            new ProgressDialog(context, rid).initExamRating();
        }
        return view;
    }

    /**
     * Guards ratios that came out as 0/0 or x/0: NaN and infinity become 0 before formatting.
     */
    private float valueOf(float f) {
        return Float.isNaN(f) || Float.isInfinite(f) ? 0 : f;
    }

    private void setSummary() {
        tv_score.setText(getString(R.string.score) + ": " + df.format(scoreSummary.getScore()) + " / " + df.format(scoreSummary.getTotal_score()));
        tv_accuracy.setText(getString(R.string.summary_accuracy) + ": " + df.format(valueOf(scoreSummary.getAccuracy())) + " %");
        tv_air.setText(getString(R.string.user_rank) + ": " + scoreSummary.getAir1() + " / " + scoreSummary.getAir2());
        tv_percent.setText(getString(R.string.summary_percentage) + ": " + df.format(valueOf(scoreSummary.getPercentage())) + " %");
        tv_percentile.setText(getString(R.string.summary_percentile) + ": " + df.format(valueOf(scoreSummary.getPercentile())) + " %");
        tv_attempted.setText(getString(R.string.summary_attempted) + ": " + df.format(scoreSummary.getAttempted()) + " / " + df.format(scoreSummary.getTotal_ques()));
        tv_correct.setText(getString(R.string.summary_correct) + ": " + df.format(scoreSummary.getCorrect()) + " / " + df.format(scoreSummary.getTotal_ques()));
        tv_incorrect.setText(getString(R.string.summary_incorrect) + ": " + df.format(scoreSummary.getIncorrect()) + " / " + df.format(scoreSummary.getTotal_ques()));
        // Zero attempted questions give 0 instead of a division by zero. Example: 600 s over 40
        // attempted questions is 15 s each.
        float per_question = scoreSummary.getAttempted() > 0 ? scoreSummary.getTime_taken() / scoreSummary.getAttempted() : 0;
        tv_time_per_question.setText(getString(R.string.summary_time_per_question) + ": " + df.format(per_question) + " s");
    }

    private void setSections() {
        // the score card tab puts an "over all" row in front of the section names: only real sections here
        ArrayList<String> names = new ArrayList<>();
        for (String name : scoreCard.getSection_name()) {
            // Sections with no entry in the score list are left out along with "over_all", so the
            // later get(name) calls never return null.
            if (scoreCard.getScoreList().get(name) != null && !name.equals("over_all")) names.add(name);
        }
        String strong = "-", weak = "-", fast = "-", slow = "-";
        // Sentinels: best and slowest start at -1, so the first section replaces them; worst and
        // fastest start at Float.MAX_VALUE. Strict comparisons keep the earlier section on ties. A
        // label stays "-" when no section qualifies.
        float best = -1, worst = Float.MAX_VALUE, fastest = Float.MAX_VALUE, slowest = -1;
        StringBuilder distribution = new StringBuilder(), efficiency = new StringBuilder();
        StringBuilder scoreBars = new StringBuilder("<html><body>"), timeBars = new StringBuilder("<html><body>");
        float total_time = 0;
        // Total time is summed in a first pass because each time bar needs its share of the whole.
        for (String name : names) total_time += scoreCard.getScoreList().get(name).getTime();
        for (String name : names) {
            ScoreCardSection section = scoreCard.getScoreList().get(name);
            float accuracy = valueOf(section.getAccuracy());
            if (accuracy > best) { best = accuracy; strong = name; }
            if (accuracy < worst) { worst = accuracy; weak = name; }
            // Only attempted sections compete for fast and slow; if none was attempted, both stay
            // "-".
            if (section.getAttempted() > 0) {
                float per_question = section.getTime() / section.getAttempted();
                if (per_question < fastest) { fastest = per_question; fast = name; }
                if (per_question > slowest) { slowest = per_question; slow = name; }
            }
            distribution.append(name).append(": ").append(df.format(section.getAttempted())).append(" / ")
                    .append(df.format(section.getTotal_question())).append("\n");
            // Score per minute: 30 marks in 600 s gives 30 * 60 / 600 = 3 / min. Zero time gives
            // 0.
            float per_minute = section.getTime() > 0 ? section.getScore() * 60 / section.getTime() : 0;
            efficiency.append(name).append(": ").append(df.format(per_minute)).append(" / min\n");
            scoreBars.append(bar(name, valueOf(section.getPercentage()), df.format(section.getScore()) + " / " + df.format(section.getTotal_marks())));
            // Time share in percent: 300 s out of a 1200 s total gives a 25% bar.
            timeBars.append(bar(name, total_time > 0 ? section.getTime() * 100 / total_time : 0, df.format(section.getTime()) + " s"));
        }
        tv_strong_section.setText(getString(R.string.summary_strong_section) + ": " + strong);
        tv_weak_section.setText(getString(R.string.summary_weak_section) + ": " + weak);
        tv_fast_section.setText(getString(R.string.summary_fast_section) + ": " + fast);
        tv_slow_section.setText(getString(R.string.summary_slow_section) + ": " + slow);
        // trim() drops the newline left after the last row.
        tv_section_distribution_details.setText(distribution.toString().trim());
        tv_efficiency_details.setText(efficiency.toString().trim());
        webViewForBarChart.loadDataWithBaseURL(null, scoreBars.append("</body></html>").toString(), "text/html", "utf-8", null);
        webview.loadDataWithBaseURL(null, timeBars.append("</body></html>").toString(), "text/html", "utf-8", null);
        // The whole performance block is hidden when no real section remains.
        ll_performance.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);

        recyclerViewForSectionItem.setLayoutManager(new LinearLayoutManager(context));
        if (!names.isEmpty()) {
            // Without sections no adapter is set, so the list stays empty.
            recyclerViewForSectionItem.setAdapter(new SectionItemAdapter(context, names, scoreCard.getScoreList()));
        }
    }

    // one horizontal bar of an HTML bar chart
    private String bar(String label, float percent, String value) {
        // Clamps the width to 0..100 percent: 130 draws a full bar and -5 an empty one. The label
        // is HTML-escaped because section names go into the markup.
        float width = Math.max(0, Math.min(100, percent));
        return "<div>" + android.text.TextUtils.htmlEncode(label) + " (" + value + ")</div>"
                + "<div style=\"background:#E0E0E0;height:12px\"><div style=\"background:#4CAF50;height:12px;width:" + width + "%\"></div></div>";
    }
}
