/*
 * Assigns the recycler view, progress layout and add-exams label that TestListFragmentForNewDesign
 * uses from its inflated layout, and nulls them again on unbind. Each lookup throws if the id is
 * absent or the view has a different type, and a second unbind throws.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class TestListFragmentForNewDesign_ViewBinding implements Unbinder {
  private TestListFragmentForNewDesign target;

  public TestListFragmentForNewDesign_ViewBinding(TestListFragmentForNewDesign target, View source) {
    this.target = target;

    target.common_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'common_recyclerview'", RecyclerView.class);
    // Field names differ from ids here: progress_layout is bound to R.id.ll_progress_layout, and
    // tv_add_exams below to R.id.add_exams.
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.tv_add_exams = Utils.findRequiredViewAsType(source, R.id.add_exams, "field 'tv_add_exams'", TextView.class);
  }

  @Override
  public void unbind() {
    TestListFragmentForNewDesign target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_recyclerview = null;
    target.progress_layout = null;
    target.tv_add_exams = null;
  }
}
