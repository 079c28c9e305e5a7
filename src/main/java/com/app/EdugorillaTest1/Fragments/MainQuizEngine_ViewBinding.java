/*
 * Looks up the two views of MainQuizEngine by id and stores them in its fields, and unbind clears
 * those fields so the views can be released.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MainQuizEngine_ViewBinding implements Unbinder {
  private MainQuizEngine target;

  public MainQuizEngine_ViewBinding(MainQuizEngine target, View source) {
    this.target = target;

    target.recyclerQuizList = Utils.findRequiredViewAsType(source, R.id.recyclerQuizList, "field 'recyclerQuizList'", RecyclerView.class);
    target.ll_progress_layout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'll_progress_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainQuizEngine target = this.target;
    // A second unbind call throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerQuizList = null;
    target.ll_progress_layout = null;
  }
}
