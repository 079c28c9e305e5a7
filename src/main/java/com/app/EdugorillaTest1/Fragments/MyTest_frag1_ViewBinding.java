/*
 * Binds MyTest_frag1's coming_soon field to the tv_coming_soon view found in a given root; unbind
 * clears that field again.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MyTest_frag1_ViewBinding implements Unbinder {
  private MyTest_frag1 target;

  @UiThread
  public MyTest_frag1_ViewBinding(MyTest_frag1 target, View source) {
    this.target = target;

    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTest_frag1 target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coming_soon = null;
  }
}
