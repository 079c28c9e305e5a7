/*
 * Connects a ScoreCardViewHolder to its row view: the constructor finds the five text views for
 * section name, total, attempted, correct and accuracy by id and assigns them to the holder,
 * throwing when a view is absent or is not a TextView. unbind clears those fields and the stored
 * target.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ScoreCardAdapter$ScoreCardViewHolder_ViewBinding implements Unbinder {
  private ScoreCardAdapter.ScoreCardViewHolder target;

  public ScoreCardAdapter$ScoreCardViewHolder_ViewBinding(
      ScoreCardAdapter.ScoreCardViewHolder target, View source) {
    this.target = target;

    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_attempted = Utils.findRequiredViewAsType(source, R.id.tv_attempted, "field 'tv_attempted'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tv_correct'", TextView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreCardAdapter.ScoreCardViewHolder target = this.target;
    // A second unbind call finds target null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the null check above rejects any
    // later call.
    this.target = null;

    target.tv_section_name = null;
    target.tv_total = null;
    target.tv_attempted = null;
    target.tv_correct = null;
    target.tv_accuracy = null;
  }
}
