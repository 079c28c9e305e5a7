/*
 * Connects QuizScoreBoard's @BindView TextView fields to views in the inflated layout and clears
 * them again on unbind. ButterKnife.bind in QuizScoreBoard creates this class with the fragment
 * and its root view. unbind may be called only once.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class QuizScoreBoard_ViewBinding implements Unbinder {
  private QuizScoreBoard target;

  public QuizScoreBoard_ViewBinding(QuizScoreBoard target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from the description string if the id is
    // missing or the view is not a TextView.
    target.tv_score_you = Utils.findRequiredViewAsType(source, R.id.tv_score_you, "field 'tv_score_you'", TextView.class);
    target.tv_score_topper = Utils.findRequiredViewAsType(source, R.id.tv_score_topper, "field 'tv_score_topper'", TextView.class);
    target.tv_accuracy_you = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_you, "field 'tv_accuracy_you'", TextView.class);
    target.tv_accuracy_topper = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_topper, "field 'tv_accuracy_topper'", TextView.class);
    target.tv_correct_you = Utils.findRequiredViewAsType(source, R.id.tv_correct_you, "field 'tv_correct_you'", TextView.class);
    target.tv_correct_topper = Utils.findRequiredViewAsType(source, R.id.tv_correct_topper, "field 'tv_correct_topper'", TextView.class);
    target.tv_wrong_you = Utils.findRequiredViewAsType(source, R.id.tv_wrong_you, "field 'tv_wrong_you'", TextView.class);
    target.tv_wrong_topper = Utils.findRequiredViewAsType(source, R.id.tv_wrong_topper, "field 'tv_wrong_topper'", TextView.class);
    target.tv_time_you = Utils.findRequiredViewAsType(source, R.id.tv_time_you, "field 'tv_time_you'", TextView.class);
    target.tv_time_topper = Utils.findRequiredViewAsType(source, R.id.tv_time_topper, "field 'tv_time_topper'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizScoreBoard target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.tv_score_you = null;
    target.tv_score_topper = null;
    target.tv_accuracy_you = null;
    target.tv_accuracy_topper = null;
    target.tv_correct_you = null;
    target.tv_correct_topper = null;
    target.tv_wrong_you = null;
    target.tv_wrong_topper = null;
    target.tv_time_you = null;
    target.tv_time_topper = null;
  }
}
