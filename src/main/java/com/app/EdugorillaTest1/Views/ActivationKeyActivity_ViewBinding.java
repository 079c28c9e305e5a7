/*
 * Connects the activity's bound view fields to the views in its layout and clears them again. Each
 * field is looked up by id and type, and unbind drops every reference, refusing a second call.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ActivationKeyActivity_ViewBinding implements Unbinder {
  private ActivationKeyActivity target;

  public ActivationKeyActivity_ViewBinding(ActivationKeyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationKeyActivity_ViewBinding(ActivationKeyActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under the root and fails naming the field
    // otherwise.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.activate_this_package = Utils.findRequiredViewAsType(source, R.id.activate_this_package, "field 'activate_this_package'", Button.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.activation_key_layout, "field 'parent_layout'", LinearLayout.class);
    target.title_page = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'title_page'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivationKeyActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after unbinding.
    target.progressBar = null;
    target.recyclerview = null;
    target.activate_this_package = null;
    target.iv_close = null;
    target.parent_layout = null;
    target.title_page = null;
  }
}
