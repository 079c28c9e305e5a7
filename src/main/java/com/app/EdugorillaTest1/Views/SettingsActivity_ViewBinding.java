/*
 * Finds the settings screen's close icon and its three text rows (language, password, logout) in a
 * root view and assigns them to SettingsActivity's fields. unbind nulls the same four fields and
 * may run only once per binding.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the default root, so this overload works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the quoted field when the id is absent
    // or the view has another type, so a layout change shows up here.
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.tv_change_language = Utils.findRequiredViewAsType(source, R.id.tv_change_language, "field 'tv_change_language'", TextView.class);
    target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity first, so a second unbind hits the null check above.
    this.target = null;

    target.close = null;
    target.tv_change_language = null;
    target.tv_change_password = null;
    target.tv_logout = null;
  }
}

