/*
 * Assigns TestsFragment's progress layout, label and full-test-series button from its inflated
 * layout and nulls them on unbind. Each lookup throws if an id is missing or the view has the
 * wrong type.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class TestsFragment_ViewBinding implements Unbinder {
  private TestsFragment target;

  public TestsFragment_ViewBinding(TestsFragment target, View source) {
    this.target = target;

    // progressBar is a LinearLayout bound to R.id.ll_progress_layout, not a ProgressBar widget.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.lable_all_test = Utils.findRequiredViewAsType(source, R.id.lable_all_tests, "field 'lable_all_test'", TextView.class);
    target.btn_full_test_series = Utils.findRequiredViewAsType(source, R.id.btn_full_test_series, "field 'btn_full_test_series'", Button.class);
  }

  @Override
  public void unbind() {
    TestsFragment target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lable_all_test = null;
    target.btn_full_test_series = null;
  }
}
