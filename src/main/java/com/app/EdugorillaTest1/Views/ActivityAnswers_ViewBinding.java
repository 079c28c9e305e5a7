/*
 * Binds the answers screen's views to fields of ActivityAnswers and clears them again. The
 * one-argument constructor looks the views up under the activity's window decor view. Each lookup
 * requires the view to exist with the given type; otherwise construction fails with an exception
 * naming the field. unbind may run only once per binding, because it forgets the target before
 * nulling the fields.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityAnswers_ViewBinding implements Unbinder {
  private ActivityAnswers target;

  @UiThread
  public ActivityAnswers_ViewBinding(ActivityAnswers target) {
    // The decor view is the window's root, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAnswers_ViewBinding(ActivityAnswers target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'title'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", ScrollView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", Button.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'previous'", Button.class);
    target.switch_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.switch_bottom_sheet, "field 'switch_bottom_sheet'", TextView.class);
    // Bound as a TextView, so the layout's view with this id must be a TextView or one of its
    // subclasses.
    target.recyclerview_bottom = Utils.findRequiredViewAsType(source, R.id.recyclerview_bottom, "field 'recyclerview_bottom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAnswers target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.title = null;
    target.tabs = null;
    target.viewPager = null;
    target.layoutBottomSheet = null;
    target.next = null;
    target.previous = null;
    target.switch_bottom_sheet = null;
    target.recyclerview_bottom = null;
  }
}
