/*
 * Connects the twelve views of a bought-package row to BoughtAdapter.BoughtViewHolder and
 * disconnects them on unbind. The constructor runs once per holder and looks up each view by id in
 * the inflated row. unbind nulls the same twelve fields and empties target, so a repeated unbind
 * throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class BoughtAdapter$BoughtViewHolder_ViewBinding implements Unbinder {
  private BoughtAdapter.BoughtViewHolder target;

  @UiThread
  public BoughtAdapter$BoughtViewHolder_ViewBinding(BoughtAdapter.BoughtViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has another class;
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.package_info = Utils.findRequiredViewAsType(source, R.id.package_info, "field 'package_info'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    // The field called MKLoader shares its name with its type; it holds the progress indicator
    // that BoughtAdapter shows while package details load.
    target.MKLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'MKLoader'", MKLoader.class);
    target.ll_package_details_view = Utils.findRequiredViewAsType(source, R.id.ll_package_details_view, "field 'll_package_details_view'", LinearLayout.class);
    target.tv_purchase_date = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tv_purchase_date'", TextView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
    target.tv_transaction_id = Utils.findRequiredViewAsType(source, R.id.tv_transaction_id, "field 'tv_transaction_id'", TextView.class);
    // These two are looked up as RelativeLayout; the class argument must match the view the layout
    // declares, or the lookup throws.
    target.ll_validity = Utils.findRequiredViewAsType(source, R.id.ll_validity, "field 'll_validity'", RelativeLayout.class);
    target.ll_remaining_time = Utils.findRequiredViewAsType(source, R.id.ll_remaining_time, "field 'll_remaining_time'", RelativeLayout.class);
    target.button_renew = Utils.findRequiredViewAsType(source, R.id.button_renew, "field 'button_renew'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after this.target is nulled.
    BoughtAdapter.BoughtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.package_info = null;
    target.next = null;
    target.MKLoader = null;
    target.ll_package_details_view = null;
    target.tv_purchase_date = null;
    target.tv_validity = null;
    target.tv_remaining_time = null;
    target.tv_transaction_id = null;
    target.ll_validity = null;
    target.ll_remaining_time = null;
    target.button_renew = null;
  }
}
