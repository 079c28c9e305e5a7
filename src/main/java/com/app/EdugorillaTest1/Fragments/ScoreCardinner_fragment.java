/*
 * Fills a comparison table of the user's and the topper's results: score out of total marks,
 * accuracy, correct and wrong counts, and time taken. onCreate reads four objects from the
 * arguments Bundle under "datayou", "datatopper", "datayousum" and "datatopsum". onCreateView
 * inflates the layout, finds the views and passes one pair of objects to populateTable. It tries
 * the per-section ScoreCardSection pair first and switches to the full-test ScoreSummary pair when
 * a NullPointerException is thrown. populateTable also loads the user's profile image with Glide
 * from BASE_URL plus MainDashboard.image_url.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.Modals.ScoreSummary;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class ScoreCardinner_fragment extends Fragment {

    private CircleImageView iv_you, iv_topper;
    private TextView tv_accuracy_you, tv_score_you, tv_time_you, tv_correct_you, tv_wromg_you, tv_accuracy_topper, tv_score_topper, tv_time_topper, tv_correct_toppper, tv_wrong_topper;


    /**
     * Either pair may be null when its Bundle key is absent; the try/catch in onCreateView relies
     * on that to pick which pair to show.
     */
    private ScoreCardSection scoreCardSectionYou, scoreCardSectiontTopper;
    private ScoreSummary scoreCardFullyou, scoreCardFulltopper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing key yields null here rather than an exception.
        scoreCardSectionYou = (ScoreCardSection) getArguments().get("datayou");
        scoreCardSectiontTopper = (ScoreCardSection) getArguments().get("datatopper");

        scoreCardFullyou = (ScoreSummary) getArguments().get("datayousum");
        scoreCardFulltopper = (ScoreSummary) getArguments().get("datatopsum");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scorecard_iner, container, false);

        tv_wromg_you = (TextView) v.findViewById(R.id.tv_wrong_you);
        tv_correct_you = (TextView) v.findViewById(R.id.tv_correct_you);
        tv_time_you = (TextView) v.findViewById(R.id.tv_time_you);
        tv_score_you = (TextView) v.findViewById(R.id.tv_score_you);
        tv_accuracy_you = (TextView) v.findViewById(R.id.tv_accuracy_you);

        tv_wrong_topper = (TextView) v.findViewById(R.id.tv_wrong_topper);
        tv_correct_toppper = (TextView) v.findViewById(R.id.tv_correct_topper);
        tv_time_topper = (TextView) v.findViewById(R.id.tv_time_topper);
        tv_score_topper = (TextView) v.findViewById(R.id.tv_score_topper);
        tv_accuracy_topper = (TextView) v.findViewById(R.id.tv_accuracy_toppper);

        iv_you = (CircleImageView) v.findViewById(R.id.image_you);
        iv_topper = (CircleImageView) v.findViewById(R.id.image_topper);


        // Falls back to the full-test summary when section data is missing
        try {
            // A null section object throws on its first getter and sends control to the catch
            // below. populateTable itself also runs inside this try, so a NullPointerException
            // raised inside it also triggers the summary fallback. Total marks come from the
            // user's section data.
            populateTable(scoreCardSectionYou.getScore(), scoreCardSectionYou.getAccuracy(), scoreCardSectionYou.getCorrect(),
                    scoreCardSectionYou.getWrong(), scoreCardSectionYou.getTime(), scoreCardSectiontTopper.getScore(),
                    scoreCardSectiontTopper.getAccuracy(), scoreCardSectiontTopper.getCorrect(), scoreCardSectiontTopper.getWrong(),
                    scoreCardSectiontTopper.getTime(), scoreCardSectionYou.getTotal_marks());
        } catch (NullPointerException e) {
            // The fallback uses the full-test summaries; if these are null too, the exception is
            // not caught and leaves onCreateView.
            populateTable(scoreCardFullyou.getScore(), scoreCardFullyou.getAccuracy(), scoreCardFullyou.getCorrect(),
                    scoreCardFullyou.getIncorrect(), scoreCardFullyou.getTime_taken(), scoreCardFulltopper.getScore(),
                    scoreCardFulltopper.getAccuracy(), scoreCardFulltopper.getCorrect(), scoreCardFulltopper.getIncorrect(),
                    scoreCardFulltopper.getTime_taken(), scoreCardFullyou.getTotal_score());
        }

        return v;
    }


    /**
     * Reads only the user's section data and is not called by onCreateView; it needs
     * scoreCardSectionYou to be non-null and the views already found.
     */
    public void setUpView() {
        tv_score_you.setText(scoreCardSectionYou.getScore() + "/" + scoreCardSectionYou.getTotal_marks());
        tv_accuracy_you.setText("" + scoreCardSectionYou.getAccuracy());
        tv_correct_you.setText("" + scoreCardSectionYou.getCorrect());
        tv_wromg_you.setText("" + scoreCardSectionYou.getWrong());
    }

    /**
     * All values arrive as floats; counts are truncated to int for display, while score and
     * accuracy are formatted with at most two decimals.
     */
    private void populateTable(float score_you, float accuracy_you, float correct_you, float incorrect_you,
                               float time_you, float tscore_topper, float taccuracy_topper, float tcorrect_topper,
                               float tincorrect_topper, float ttime_topper, float total_marks) {

        // Only the user's image is loaded; iv_topper keeps whatever the layout gives it.
        Glide.with(getContext()).load(getResources().getString(R.string.BASE_URL) + "/" + MainDashboard.image_url).into(iv_you);

        // With at most two fraction digits, 72.456 shows as 72.46, and 40.0 shows as 40 because
        // trailing zeros are dropped.
        DecimalFormat df2 = new DecimalFormat();
        df2.setMaximumFractionDigits(2);

        //your data
        Log.d("yourtime", time_you + "");
        // The cast binds to time_you before the multiply, so fractional seconds are dropped: 125.7
        // becomes 125 seconds, i.e. 125000 ms.
        long millis = (long) time_you * 1000;
        // Continuing the example, second = 125000 / 1000 % 60 = 5 and minute = 125000 / 60000 = 2,
        // giving "02 m 05 s". Minutes are not wrapped into hours, so 3725 seconds shows as "62 m
        // 05 s".
        long second = (millis / 1000) % 60;
        long minute = millis / (1000 * 60);
        String formateedTime = String.format("%02d m "+"%02d s", minute, second);


        // total_marks is truncated to int, so a total of 50.5 displays as 50.
        tv_score_you.setText(String.valueOf(df2.format(score_you)) + "/" + String.valueOf((int) total_marks));
        // Accuracy is shown only when at least one answer is correct; zero correct forces "0%"
        // whatever accuracy_you holds.
        if (correct_you != 0) {
            tv_accuracy_you.setText(String.valueOf(df2.format(accuracy_you)) + "%");
        } else {
            tv_accuracy_you.setText("0%");
        }
        tv_correct_you.setText(String.valueOf((int) correct_you));
        tv_wromg_you.setText(String.valueOf((int) incorrect_you));
        tv_time_you.setText(String.valueOf(formateedTime));


        //topper data
        Log.d("toppertime", ttime_topper+"");
        // Same seconds-to-minutes conversion as for the user, here applied to the topper's time.
        long milliss = (long) ttime_topper * 1000;
        long secondss = (milliss / 1000) % 60;
        long minutess = milliss / (1000 * 60);
        String formateedTimess = String.format("%02d m "+"%02d s", minutess, secondss);

        // The topper's score is shown over the same total_marks, which came from the user's data.
        tv_score_topper.setText(String.valueOf(df2.format(tscore_topper) + "/" + String.valueOf((int) total_marks)));
        if (tcorrect_topper != 0) {
            tv_accuracy_topper.setText(String.valueOf(df2.format(taccuracy_topper)) + "%");
        } else {
            // Unlike the user's row, zero correct answers for the topper displays "-" instead of
            // "0%".
            tv_accuracy_topper.setText("-");
        }
        tv_correct_toppper.setText(String.valueOf((int) tcorrect_topper));
        tv_wrong_topper.setText(String.valueOf((int) tincorrect_topper));
        tv_time_topper.setText(String.valueOf(formateedTimess));

    }
}
