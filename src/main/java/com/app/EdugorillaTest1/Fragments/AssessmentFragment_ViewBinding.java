/*
 * Looks up the five views of AssessmentFragment's layout and assigns them to the fragment's
 * fields, then clears those fields on unbind.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.R;

public class AssessmentFragment_ViewBinding implements Unbinder {
  private AssessmentFragment target;

  @UiThread
  public AssessmentFragment_ViewBinding(AssessmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", CustomRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.car_view = Utils.findRequiredViewAsType(source, R.id.car_view, "field 'car_view'", CardView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentFragment target = this.target;
    // target is cleared first, so a second unbind throws, and the fragment's view fields are
    // nulled so it no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.car_view = null;
    target.tv1 = null;
  }
}
