/*
 * Binds the pager and tab views of AttemtedTestFragment's layout to its fields, failing if either
 * is missing or of another type, and nulls both again on unbind.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class AttemtedTestFragment_ViewBinding implements Unbinder {
  private AttemtedTestFragment target;

  @UiThread
  public AttemtedTestFragment_ViewBinding(AttemtedTestFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttemtedTestFragment target = this.target;
    // unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
