/*
 * Wires the eight views of a plan row into the matching fields of a PlansAdapter.PlansViewHolder,
 * and clears them again on unbind. The constructor looks up each view by resource id in the row
 * view and stores it on the holder. unbind nulls every field and drops the holder reference, so a
 * second unbind fails.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PlansAdapter$PlansViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.PlansViewHolder target;

  @UiThread
  public PlansAdapter$PlansViewHolder_ViewBinding(PlansAdapter.PlansViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or the
    // view has another type; the discount_text id feeds the save_text field.
    target.save_text = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'save_text'", TextView.class);
    target.tv_popular = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tv_popular'", TextView.class);
    target.num_of_days = Utils.findRequiredViewAsType(source, R.id.num_of_days, "field 'num_of_days'", TextView.class);
    target.price_normal = Utils.findRequiredViewAsType(source, R.id.price_normal, "field 'price_normal'", TextView.class);
    target.price_strike = Utils.findRequiredViewAsType(source, R.id.price_strike, "field 'price_strike'", TextView.class);
    target.price_strike_per_month_text = Utils.findRequiredViewAsType(source, R.id.price_strike_per_month_text, "field 'price_strike_per_month_text'", TextView.class);
    target.monthly_cost = Utils.findRequiredViewAsType(source, R.id.monthly_cost, "field 'monthly_cost'", TextView.class);
    target.rl_shape = Utils.findRequiredViewAsType(source, R.id.shape, "field 'rl_shape'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansAdapter.PlansViewHolder target = this.target;
    // A null target means unbind has already run; bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_text = null;
    target.tv_popular = null;
    target.num_of_days = null;
    target.price_normal = null;
    target.price_strike = null;
    target.price_strike_per_month_text = null;
    target.monthly_cost = null;
    target.rl_shape = null;
  }
}
