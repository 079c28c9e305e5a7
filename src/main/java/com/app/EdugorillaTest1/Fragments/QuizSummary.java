/*
 * Shows the user's own quiz summary. Animated progress bars cover score, accuracy, rank,
 * percentage and percentile, and text fields show attempted, correct, incorrect, unanswered and
 * unvisited counts and the time. newInstance stores the report, section data, ids, times, ranks,
 * language and quiz name in the argument Bundle, and onCreate reads them into fields. onCreateView
 * inflates the layout, binds views through ButterKnife and calls setupScoreSection, which also
 * wires a button that opens QuizAnswerActivity for this quiz and section. If the user's report is
 * missing, a toast and a non-fatal analytics exception are sent instead.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.TestModals.QuizReportData;
import com.app.EdugorillaTest1.Modals.TestModals.QuizSectData;
import com.app.EdugorillaTest1.ProgressBarAnimation;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.QuizAnswerActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.List;

public class QuizSummary extends Fragment {

    private View mainView;

    private static final String ARG_PARAM_TOPPER = "quizReportDataTopper";
    private static final String ARG_PARAM_YOU = "quizReportDataYou";
    private static final String ARG_PARAM_SECT_DATA = "quizReportSectDataValue";
    private QuizReportData quizReportDataTopper;
    private QuizReportData quizReportDataYou;
    private QuizSectData quizReportSectDataValue;
    private List<Integer> stringList;
    private int quiz_rid;
    /**
     * Read only by the results-button handler, which forwards it together with quiz_rid to
     * QuizAnswerActivity.
     */
    private String sec_id;
    private int topper_time;
    private int total_time;
    private int air_1;
    private int air_2;
    private String quiz_name;
    private String default_language;

    private Context context;

    public QuizSummary() {
        // Required empty public constructor
    }

    /**
     * Packs all inputs into the arguments Bundle so they survive recreation. The literal keys must
     * stay in step with onCreate.
     */
    public static QuizSummary newInstance(QuizReportData quizReportDataTopper,
                                             QuizReportData quizReportDataYou,QuizSectData quizReportSectDataValue,int quiz_rid,String sec_id,int topper_time,int total_time,int air_1,int air_2,String default_language,String quiz_name) {
        QuizSummary fragment = new QuizSummary();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_TOPPER,quizReportDataTopper);
        args.putSerializable(ARG_PARAM_YOU,quizReportDataYou);
        args.putSerializable(ARG_PARAM_SECT_DATA,quizReportSectDataValue);
        args.putInt("quiz_rid", quiz_rid);
        args.putString("sec_id", sec_id);
        args.putInt("topper_time",topper_time);
        args.putInt("total_time",total_time);
        args.putInt("air_1",air_1);
        args.putInt("air_2",air_2);
        args.putString("default_language",default_language);
        args.putString("quiz_name",quiz_name);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toast, the analytics cast to Activity, every ProgressBarAnimation and the results
        // Intent all use this context, so the host must be an Activity whose application is
        // AppController.
        context = getContext();
        if (getArguments() != null) {
            quizReportDataTopper = (QuizReportData) getArguments().getSerializable(ARG_PARAM_TOPPER);
            quizReportDataYou = (QuizReportData) getArguments().getSerializable(ARG_PARAM_YOU);
            quizReportSectDataValue = (QuizSectData) getArguments().getSerializable(ARG_PARAM_SECT_DATA);
            quiz_rid =  getArguments().getInt("quiz_rid");
            sec_id =  getArguments().getString("sec_id");
            topper_time =  getArguments().getInt("topper_time");
            total_time =  getArguments().getInt("total_time");
            air_1 =  getArguments().getInt("air_1");
            air_2 =  getArguments().getInt("air_2");
            default_language =  getArguments().getString("default_language");
            quiz_name =  getArguments().getString("quiz_name");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_quiz_summary, container, false);

        // Must come before setupScoreSection, which writes to the bound fields.
        ButterKnife.bind(this,mainView);

        if (quizReportDataYou != null) {
            // Only quizReportDataYou is checked; setupScoreSection dereferences
            // quizReportSectDataValue without a check.
            setupScoreSection(quizReportDataYou,quizReportSectDataValue,total_time,air_1,air_2,default_language,quiz_name);
        }
        else{
            Toast.makeText(context, getString(R.string.something_wrong_reload), Toast.LENGTH_LONG).show();
            AppController application = (AppController) ((Activity)context).getApplication();
            Tracker mTracker = application.getDefaultTracker();
            mTracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription("QuizSummary.java : quizReportDataYou is null")
                    .setFatal(false)
                    .build());

        }

        return mainView;
    }

    // UI elements of SUMMARY section
    @BindView(R.id.tv_attempted)
    TextView tv_attempted;
    @BindView(R.id.tv_correct)
    TextView tv_correct;
    @BindView(R.id.tv_incorrect)
    TextView tv_incorrect;
    @BindView(R.id.tv_not_answered)
    TextView tv_not_answered;
    @BindView(R.id.tv_not_visited)
    TextView tv_not_visited;
    @BindView(R.id.tv_time_taken)
    TextView tv_time_taken;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.btn_view_results)
    Button view_results;

    // UI elements of PROGRESSBARS section
    @BindView(R.id.txtProgress_score)
    TextView txtProgress_score;
    @BindView(R.id.txtProgress_accuracy)
    TextView txtProgress_accuracy;
    @BindView(R.id.txtProgress_air)
    TextView txtProgress_air;
    @BindView(R.id.txtProgress_percentage)
    TextView txtProgress_percentage;
    @BindView(R.id.txtProgress_percentile)
    TextView txtProgress_percentile;
    @BindView(R.id.progressBar_score)
    ProgressBar progressBar_score;
    @BindView(R.id.progressBar_accuracy)
    ProgressBar progressBar_accuracy;
    @BindView(R.id.progressBar_air)
    ProgressBar progressBar_air;
    @BindView(R.id.progressBar_percentage)
    ProgressBar progressBar_percentage;
    @BindView(R.id.progressBar_percentile)
    ProgressBar progressBar_percentile;

    /**
     * Computes the derived figures first, then starts one 500 ms animation per progress bar, fills
     * the plain counts and wires the results button.
     */
    private void setupScoreSection(QuizReportData quizReportDataYou, QuizSectData quizReportSectDataValue, int total_time, int air_1, int air_2, String default_language,String quiz_name)
    {
        // Format the total time as minutes and seconds

        long millis1 = total_time * 1000L;
        // A total_time of 125 seconds gives 2 minutes and 5 seconds, formatted "02 min 05 sec";
        // minutes are not wrapped at 60.
        long minutes1 = millis1 / (1000*60);
        long seconds1 = (millis1 / 1000) % 60;


        String time = String.format("%02d min %02d sec", minutes1, seconds1);

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        double total_marks = quizReportSectDataValue.getMax_marks();
        double marks_scored;
        marks_scored = quizReportDataYou.getMarks_scored();

        // Share of the maximum marks; 45 scored out of 60 gives 75.0.
        float percentage = (float) ((marks_scored*100)/total_marks);

        double attempted;
        // Every question counts as attempted unless it was never visited; 20 questions with 4
        // unvisited gives 16.
        attempted = (double)((quizReportSectDataValue.getQ_count()-quizReportDataYou.getNot_visited()));

        // 12 correct of 16 attempted gives 75.0. With nothing attempted and nothing correct the
        // result is NaN, which is handled below.
        float accuracy = (float) ((double) quizReportDataYou.getCorrect()/attempted)*100;

        float air_total = air_2;

        // (air_2 - air_1) * 100 is computed as an int and then divided by the float air_total, so
        // the fraction is kept. With air_1 = 5 and air_2 = 200 this is 19500 / 200.0 = 97.5. If
        // air_2 is 0, the float division gives NaN or infinity instead of throwing.
        float percentile = (float) ((((air_2 - air_1)*100)/air_total));

        // The score bar gets marks scored and maximum marks with a "/" separator in "float" mode.
        // The percent bars instead animate from 0 to their value with a " %" suffix.
        ProgressBarAnimation objAnim = new ProgressBarAnimation(context,progressBar_score,txtProgress_score,"float","/",(float)(marks_scored),(float)total_marks);
        objAnim.setDuration(500);
        progressBar_score.startAnimation(objAnim);
        // For a NaN accuracy no animation starts: the label is set directly to "0 %" and the bar
        // keeps its layout state.
        if (Float.isNaN(accuracy)){
            txtProgress_accuracy.setText("0" + " %");
        }
        else{
            ProgressBarAnimation objAnim1 = new ProgressBarAnimation(context,progressBar_accuracy,txtProgress_accuracy,"float"," %",0,accuracy);
            objAnim1.setDuration(500);
            progressBar_accuracy.startAnimation(objAnim1);
        }
        // The rank bar uses "int" mode, with air_1 measured against air_total; both are passed as
        // floats.
        ProgressBarAnimation objAnimAir = new ProgressBarAnimation(context,progressBar_air,txtProgress_air,"int","/",(float)(air_1),(float)air_total);
        objAnimAir.setDuration(500);
        progressBar_air.startAnimation(objAnimAir);
        ProgressBarAnimation objAnimPercentage = new ProgressBarAnimation(context,progressBar_percentage,txtProgress_percentage,"float"," %",0,percentage);
        objAnimPercentage.setDuration(500);
        progressBar_percentage.startAnimation(objAnimPercentage);
        ProgressBarAnimation objAnimPercentile = new ProgressBarAnimation(context,progressBar_percentile,txtProgress_percentile,"float"," %",0,percentile);
        objAnimPercentile.setDuration(500);
        progressBar_percentile.startAnimation(objAnimPercentile);

        // The subtraction happens before the string concatenation, so 20 questions with 4
        // unvisited show "16 / 20".
        tv_attempted.setText(quizReportSectDataValue.getQ_count()-quizReportDataYou.getNot_visited()+" / "+quizReportSectDataValue.getQ_count());
        tv_correct.setText(quizReportDataYou.getCorrect()+" / "+quizReportSectDataValue.getQ_count());
        tv_incorrect.setText(quizReportDataYou.getWrong()+" / "+quizReportSectDataValue.getQ_count());
        tv_not_answered.setText(String.valueOf(quizReportDataYou.getNot_answered()));
        tv_not_visited.setText(String.valueOf(quizReportDataYou.getNot_visited()));
        tv_time_taken.setText(time);
        tv_total_time.setText(time);
        // The intent takes quiz_rid and sec_id from the fields and quiz_name from this method's
        // parameter, which shadows the field of the same name.
        view_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startQuizIntent = new Intent(context, QuizAnswerActivity.class);
                startQuizIntent.putExtra("quiz_rid",quiz_rid);
                startQuizIntent.putExtra("sec_id",sec_id);
                startQuizIntent.putExtra("quiz_name",quiz_name);
                startActivity(startQuizIntent);
            }
        });
    }


}
