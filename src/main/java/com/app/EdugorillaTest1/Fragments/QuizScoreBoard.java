/*
 * Shows the user's quiz result side by side with the topper's: score, accuracy, correct and wrong
 * counts, and time taken. newInstance packs both QuizReportData objects, the section data and the
 * timing and rank integers into the argument Bundle. onCreate unpacks them into fields.
 * onCreateView inflates the layout, binds the TextViews through ButterKnife and fills them in
 * setupScoreSection. When the user's report is missing, the views stay unfilled and a toast and a
 * non-fatal analytics exception are sent instead.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.TestModals.QuizReportData;
import com.app.EdugorillaTest1.Modals.TestModals.QuizSectData;
import com.app.EdugorillaTest1.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.List;

public class QuizScoreBoard extends Fragment {

    private View mainView;

    private static final String ARG_PARAM_TOPPER = "quizReportDataTopper";
    private static final String ARG_PARAM_YOU = "quizReportDataYou";
    private static final String ARG_PARAM_SECT_DATA = "sect_data";
    private QuizReportData quizReportDataTopper;
    private QuizReportData quizReportDataYou;
    private QuizSectData sect_data;
    private List<Integer> stringList;
    private int quiz_rid;
    private int topper_time;
    private int total_time;
    private int air_1;
    private int air_2;

    private Context context;

    /**
     * Kept empty because the framework recreates fragments through this constructor, and state
     * comes back only from the arguments Bundle.
     */
    public QuizScoreBoard() {
        // Required empty public constructor
    }

    /**
     * Stores every input in the arguments Bundle so it survives recreation. The string keys used
     * here must match the ones read back in onCreate.
     */
    public static QuizScoreBoard newInstance(QuizReportData quizReportDataTopper,
                                             QuizReportData quizReportDataYou,QuizSectData sect_data,int quiz_rid,int topper_time,int total_time,int air_1,int air_2) {
        QuizScoreBoard fragment = new QuizScoreBoard();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_TOPPER,quizReportDataTopper);
        args.putSerializable(ARG_PARAM_YOU,quizReportDataYou);
        args.putSerializable(ARG_PARAM_SECT_DATA,sect_data);
        args.putInt("quiz_rid", quiz_rid);
        args.putInt("topper_time",topper_time);
        args.putInt("total_time",total_time);
        args.putInt("air_1",air_1);
        args.putInt("air_2",air_2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and cast to Activity in onCreateView's error branch, so the fragment must be
        // attached to an Activity whose application is AppController.
        context = getContext();
        if (getArguments() != null) {
            quizReportDataTopper = (QuizReportData) getArguments().getSerializable(ARG_PARAM_TOPPER);
            quizReportDataYou = (QuizReportData) getArguments().getSerializable(ARG_PARAM_YOU);
            sect_data = (QuizSectData) getArguments().getSerializable(ARG_PARAM_SECT_DATA);
            quiz_rid =  getArguments().getInt("quiz_rid");
            topper_time =  getArguments().getInt("topper_time");
            total_time =  getArguments().getInt("total_time");
            air_1 =  getArguments().getInt("air_1");
            air_2 =  getArguments().getInt("air_2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_quiz_score_board, container, false);

        // Must run before setupScoreSection, which writes to the @BindView fields; until binding
        // they are null.
        ButterKnife.bind(this,mainView);

        // Only the user's report is checked. setupScoreSection also reads the topper report and
        // the section data without checks, so callers must supply both.
        if (quizReportDataYou != null) {
            setupScoreSection(quizReportDataYou,quizReportDataTopper,sect_data,total_time,topper_time);
        }
        else{
            Toast.makeText(getContext(), getString(R.string.something_wrong_reload), Toast.LENGTH_LONG).show();
            AppController application = (AppController) ((Activity)context).getApplication();
            Tracker mTracker = application.getDefaultTracker();
            // Reports the missing report to Google Analytics as a non-fatal exception hit, so the
            // screen does not crash.
            mTracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription("QuizScoreBoard.java : quizReportDataYou is null")
                    .setFatal(false)
                    .build());
        }

        return mainView;
    }

    // UI elements of SCORE section
    @BindView(R.id.tv_score_you)
    TextView tv_score_you;
    @BindView(R.id.tv_score_topper)
    TextView tv_score_topper;
    @BindView(R.id.tv_accuracy_you)
    TextView tv_accuracy_you;
    @BindView(R.id.tv_accuracy_topper)
    TextView tv_accuracy_topper;
    @BindView(R.id.tv_correct_you)
    TextView tv_correct_you;
    @BindView(R.id.tv_correct_topper)
    TextView tv_correct_topper;
    @BindView(R.id.tv_wrong_you)
    TextView tv_wrong_you;
    @BindView(R.id.tv_wrong_topper)
    TextView tv_wrong_topper;
    @BindView(R.id.tv_time_you)
    TextView tv_time_you;
    @BindView(R.id.tv_time_topper)
    TextView tv_time_topper;

    /**
     * Times arrive in seconds. Accuracy is correct answers over questions attempted, where
     * attempted excludes only unvisited questions.
     */
    private void setupScoreSection(QuizReportData quizReportDataYou,QuizReportData quizReportDataTopper,QuizSectData sect_data,int total_time,int topper_time)
    {
        // Seconds are scaled to milliseconds and back, so 125 seconds gives 2 minutes and 5
        // seconds, shown as "02 min 05 sec". Minutes are not wrapped at 60, so 3725 seconds shows
        // "62 min 05 sec".
        long millis1 = total_time * 1000L;
        long minutes1 = millis1 / (1000*60);
        long seconds1 = (millis1 / 1000) % 60;

        String time1 = String.format("%02d min %02d sec", minutes1, seconds1);

        long millis2 = (topper_time * 1000L);
        long minutes2 = millis2 / (1000*60);
        long seconds2 = millis2/1000 % 60;

        String time2 = String.format("%02d min %02d sec", minutes2, seconds2);

        // Limits shown decimals to two, so an accuracy of 66.6666 appears as 66.67.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        // Every question counts as attempted unless it was never visited; 20 questions with 4 not
        // visited gives 16.
        double attempted1 = (double)((sect_data.getQ_count() - quizReportDataYou.getNot_visited()));
        double attempted2 = (double)((sect_data.getQ_count() - quizReportDataTopper.getNot_visited()));

        // The ratio is cast to float and then multiplied by 100, so 12 correct of 16 attempted
        // gives 75.0.
        float accuracy1 = (float) ((double) quizReportDataYou.getCorrect()/attempted1)*100;
        float accuracy2 = (float) ((double) quizReportDataTopper.getCorrect()/attempted2)*100;


        // With nothing attempted and nothing correct, 0/0 yields NaN, which is shown as "0 %"
        // instead of the formatter's text for NaN.
        if (Float.isNaN(accuracy1)){
            tv_accuracy_you.setText("0" + " %");
        }
        else{
            tv_accuracy_you.setText(df.format(accuracy1) + " %");
        }
        tv_accuracy_topper.setText(df.format(accuracy2) + " %");

        tv_score_you.setText(quizReportDataYou.getMarks_scored()+"");
        tv_score_topper.setText(quizReportDataTopper.getMarks_scored()+"");
        tv_correct_you.setText(String.valueOf(quizReportDataYou.getCorrect()));
        tv_correct_topper.setText(String.valueOf(quizReportDataTopper.getCorrect()));
        tv_wrong_you.setText(String.valueOf(quizReportDataYou.getWrong()));
        tv_wrong_topper.setText(String.valueOf(quizReportDataTopper.getWrong()));
        tv_time_you.setText(time1);
        tv_time_topper.setText(time2);
        
    }

}
