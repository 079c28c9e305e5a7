/*
 * Assigns the five view fields of MyTestFragment from a root view and releases them in unbind().
 * Each lookup throws when the id is missing or the view type does not match. The field named
 * progressBar holds the LinearLayout found under ll_progress_layout. unbind() works only once: it
 * clears the target first, so a second call throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class MyTestFragment_ViewBinding implements Unbinder {
  private MyTestFragment target;

  @UiThread
  public MyTestFragment_ViewBinding(MyTestFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.recyclerview_l3_count = Utils.findRequiredViewAsType(source, R.id.recyclerview_l3_count, "field 'recyclerview_l3_count'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.empty = null;
    target.recyclerview_l3_count = null;
    target.tabs = null;
    target.pager = null;
  }
}
