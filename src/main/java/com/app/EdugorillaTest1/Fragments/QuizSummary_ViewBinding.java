/*
 * Connects QuizSummary's @BindView fields to views in the inflated layout and nulls them again on
 * unbind. There are seven summary TextViews, the results Button, five progress-label TextViews and
 * five ProgressBars. ButterKnife.bind in QuizSummary builds this class with the fragment and its
 * root view, and setupScoreSection then reads these fields.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class QuizSummary_ViewBinding implements Unbinder {
  private QuizSummary target;

  public QuizSummary_ViewBinding(QuizSummary target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its description string if the id is
    // absent or the view has another type. A layout mismatch therefore shows up at bind time
    // rather than later as a null field.
    target.tv_attempted = Utils.findRequiredViewAsType(source, R.id.tv_attempted, "field 'tv_attempted'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tv_correct'", TextView.class);
    target.tv_incorrect = Utils.findRequiredViewAsType(source, R.id.tv_incorrect, "field 'tv_incorrect'", TextView.class);
    target.tv_not_answered = Utils.findRequiredViewAsType(source, R.id.tv_not_answered, "field 'tv_not_answered'", TextView.class);
    target.tv_not_visited = Utils.findRequiredViewAsType(source, R.id.tv_not_visited, "field 'tv_not_visited'", TextView.class);
    target.tv_time_taken = Utils.findRequiredViewAsType(source, R.id.tv_time_taken, "field 'tv_time_taken'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    // The field name and the view id differ here: view_results is bound to btn_view_results.
    target.view_results = Utils.findRequiredViewAsType(source, R.id.btn_view_results, "field 'view_results'", Button.class);
    target.txtProgress_score = Utils.findRequiredViewAsType(source, R.id.txtProgress_score, "field 'txtProgress_score'", TextView.class);
    target.txtProgress_accuracy = Utils.findRequiredViewAsType(source, R.id.txtProgress_accuracy, "field 'txtProgress_accuracy'", TextView.class);
    target.txtProgress_air = Utils.findRequiredViewAsType(source, R.id.txtProgress_air, "field 'txtProgress_air'", TextView.class);
    target.txtProgress_percentage = Utils.findRequiredViewAsType(source, R.id.txtProgress_percentage, "field 'txtProgress_percentage'", TextView.class);
    target.txtProgress_percentile = Utils.findRequiredViewAsType(source, R.id.txtProgress_percentile, "field 'txtProgress_percentile'", TextView.class);
    // These fields are typed ProgressBar, so each id must point to a ProgressBar or one of its
    // subclasses in the layout.
    target.progressBar_score = Utils.findRequiredViewAsType(source, R.id.progressBar_score, "field 'progressBar_score'", ProgressBar.class);
    target.progressBar_accuracy = Utils.findRequiredViewAsType(source, R.id.progressBar_accuracy, "field 'progressBar_accuracy'", ProgressBar.class);
    target.progressBar_air = Utils.findRequiredViewAsType(source, R.id.progressBar_air, "field 'progressBar_air'", ProgressBar.class);
    target.progressBar_percentage = Utils.findRequiredViewAsType(source, R.id.progressBar_percentage, "field 'progressBar_percentage'", ProgressBar.class);
    target.progressBar_percentile = Utils.findRequiredViewAsType(source, R.id.progressBar_percentile, "field 'progressBar_percentile'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuizSummary target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the views of the destroyed layout.
    target.tv_attempted = null;
    target.tv_correct = null;
    target.tv_incorrect = null;
    target.tv_not_answered = null;
    target.tv_not_visited = null;
    target.tv_time_taken = null;
    target.tv_total_time = null;
    target.view_results = null;
    target.txtProgress_score = null;
    target.txtProgress_accuracy = null;
    target.txtProgress_air = null;
    target.txtProgress_percentage = null;
    target.txtProgress_percentile = null;
    target.progressBar_score = null;
    target.progressBar_accuracy = null;
    target.progressBar_air = null;
    target.progressBar_percentage = null;
    target.progressBar_percentile = null;
  }
}
