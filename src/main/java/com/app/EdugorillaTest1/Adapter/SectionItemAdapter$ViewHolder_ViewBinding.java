/*
 * Binds the eight text and progress views of one section row to the fields of a
 * SectionItemAdapter.ViewHolder, and clears them again on request. The constructor looks up each
 * view by id inside the row view and casts it to the field's type. A missing view or a wrong type
 * makes the lookup throw, so the row layout must contain all eight ids. unbind() nulls the same
 * fields and may run only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class SectionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private SectionItemAdapter.ViewHolder target;

  public SectionItemAdapter$ViewHolder_ViewBinding(SectionItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every field must be assigned before onBindViewHolder reads it. The quoted field name is used
    // only in the error message of a failed lookup.
    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", TextView.class);
    target.tv_Attempted = Utils.findRequiredViewAsType(source, R.id.tv_progress_horizontalAttempted, "field 'tv_Attempted'", TextView.class);
    target.tv_Correct = Utils.findRequiredViewAsType(source, R.id.tv_progress_horizontalCorrect, "field 'tv_Correct'", TextView.class);
    target.tv_Accuracy = Utils.findRequiredViewAsType(source, R.id.tv_progress_horizontalAccuracy, "field 'tv_Accuracy'", TextView.class);
    target.tv_section_time = Utils.findRequiredViewAsType(source, R.id.tv_section_time, "field 'tv_section_time'", TextView.class);
    target.pb_Attempted = Utils.findRequiredViewAsType(source, R.id.pb_horizontalAttempted, "field 'pb_Attempted'", ProgressBar.class);
    target.pb_Correct = Utils.findRequiredViewAsType(source, R.id.pb_horizontalCorrect, "field 'pb_Correct'", ProgressBar.class);
    target.pb_Accuracy = Utils.findRequiredViewAsType(source, R.id.pb_horizontalAccuracy, "field 'pb_Accuracy'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SectionItemAdapter.ViewHolder target = this.target;
    // A second unbind() reaches this check with a null target and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.tv_section_name = null;
    target.tv_Attempted = null;
    target.tv_Correct = null;
    target.tv_Accuracy = null;
    target.tv_section_time = null;
    target.pb_Attempted = null;
    target.pb_Correct = null;
    target.pb_Accuracy = null;
  }
}
