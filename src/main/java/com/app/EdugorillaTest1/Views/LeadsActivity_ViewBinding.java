/*
 * Binds the LeadsActivity's close icon and progress layout to its fields, looking each one up in a
 * root view, and clears them again in unbind. A binding can be unbound once only, since a second
 * unbind throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LeadsActivity_ViewBinding implements Unbinder {
  private LeadsActivity target;

  @UiThread
  public LeadsActivity_ViewBinding(LeadsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadsActivity_ViewBinding(LeadsActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadsActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind fail at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.progressBar = null;
  }
}

