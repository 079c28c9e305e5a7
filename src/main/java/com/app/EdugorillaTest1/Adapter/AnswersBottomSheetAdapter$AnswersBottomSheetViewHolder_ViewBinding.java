/*
 * Binds the number label, status marker and current-item indicator of a bottom-sheet grid cell
 * into an AnswersBottomSheetViewHolder. unbind clears them and throws if called a second time.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class AnswersBottomSheetAdapter$AnswersBottomSheetViewHolder_ViewBinding implements Unbinder {
  private AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder target;

  @UiThread
  public AnswersBottomSheetAdapter$AnswersBottomSheetViewHolder_ViewBinding(
      AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Status and indicator are looked up as plain views, since only their background and
    // visibility change. A missing id throws an exception naming the field.
    target.status = Utils.findRequiredView(source, R.id.answer_status, "field 'status'");
    target.current_indicator = Utils.findRequiredView(source, R.id.current_indicator, "field 'current_indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.status = null;
    target.current_indicator = null;
  }
}
