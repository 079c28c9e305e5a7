/*
 * Finds the six views of MyPackages by id and assigns them to its fields, and unbind nulls them
 * again; the constructor throws if any id is missing from the layout.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class MyPackages_ViewBinding implements Unbinder {
  private MyPackages target;

  public MyPackages_ViewBinding(MyPackages target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // progressBar is bound to ll_progress_layout, a LinearLayout, and empty to tv_empty, so field
    // and id names differ for these two.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable1, "field 'lable1'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPackages target = this.target;
    // Calling unbind twice throws because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.lable1 = null;
  }
}
