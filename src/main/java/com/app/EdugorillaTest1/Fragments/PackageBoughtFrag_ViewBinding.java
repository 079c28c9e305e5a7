/*
 * Finds the six views that PackageBoughtFrag declares with BindView in the inflated package_bought
 * root and assigns them to its fields. unbind nulls the same six fields and marks the binding as
 * used.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PackageBoughtFrag_ViewBinding implements Unbinder {
  private PackageBoughtFrag target;

  @UiThread
  public PackageBoughtFrag_ViewBinding(PackageBoughtFrag target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view is not of the stated
    // class. The quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable1, "field 'lable1'", TextView.class);
    target.rl_empty_box = Utils.findRequiredViewAsType(source, R.id.rl_empty_box, "field 'rl_empty_box'", RelativeLayout.class);
    target.bt_get_it = Utils.findRequiredViewAsType(source, R.id.bt_get_it, "field 'bt_get_it'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageBoughtFrag target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.progressBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.lable1 = null;
    target.rl_empty_box = null;
    target.bt_get_it = null;
  }
}
