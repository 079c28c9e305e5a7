/*
 * Attaches the title text and the HTML body WebView of an exam-update row to an
 * ExamUpdatesAdapter.viewholder, and detaches them on unbind.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ExamUpdatesAdapter$viewholder_ViewBinding implements Unbinder {
  private ExamUpdatesAdapter.viewholder target;

  @UiThread
  public ExamUpdatesAdapter$viewholder_ViewBinding(ExamUpdatesAdapter.viewholder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.exam_update_title, "field 'title'", TextView.class);
    // The lookup throws if exam_updated_body is missing or is not a WebView.
    target.body = Utils.findRequiredViewAsType(source, R.id.exam_updated_body, "field 'body'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamUpdatesAdapter.viewholder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
  }
}
