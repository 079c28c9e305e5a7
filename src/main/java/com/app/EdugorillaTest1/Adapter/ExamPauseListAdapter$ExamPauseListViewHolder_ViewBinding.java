/*
 * Wires the four views of a paused-exam row into an ExamPauseListAdapter.ExamPauseListViewHolder
 * and later clears them. The constructor fills the holder's fields by id from the row view, and
 * unbind nulls them; unbind may run only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ExamPauseListAdapter$ExamPauseListViewHolder_ViewBinding implements Unbinder {
  private ExamPauseListAdapter.ExamPauseListViewHolder target;

  @UiThread
  public ExamPauseListAdapter$ExamPauseListViewHolder_ViewBinding(
      ExamPauseListAdapter.ExamPauseListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested type.
    // The quoted field name is used in the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.test_details, "field 'subTitle'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'start'", Button.class);
    target.button_remove_test = Utils.findRequiredViewAsType(source, R.id.button_remove_test, "field 'button_remove_test'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPauseListAdapter.ExamPauseListViewHolder target = this.target;
    // A second unbind finds target already null and fails here, because the field is cleared
    // before the holder's views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.start = null;
    target.button_remove_test = null;
  }
}
