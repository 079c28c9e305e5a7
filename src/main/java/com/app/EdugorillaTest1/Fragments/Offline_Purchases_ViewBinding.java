/*
 * Binds Offline_Purchases' cartItem RecyclerView and rl_empty_box layout from the inflated root;
 * unbind clears both fields.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class Offline_Purchases_ViewBinding implements Unbinder {
  private Offline_Purchases target;

  @UiThread
  public Offline_Purchases_ViewBinding(Offline_Purchases target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.cartItem = Utils.findRequiredViewAsType(source, R.id.cartItem, "field 'cartItem'", RecyclerView.class);
    target.rl_empty_box = Utils.findRequiredViewAsType(source, R.id.rl_empty_box, "field 'rl_empty_box'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offline_Purchases target = this.target;
    // target is cleared first, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItem = null;
    target.rl_empty_box = null;
  }
}
