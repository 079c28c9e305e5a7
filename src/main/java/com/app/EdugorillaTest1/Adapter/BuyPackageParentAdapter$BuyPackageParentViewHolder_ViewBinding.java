/*
 * Attaches the title, arrow and container views of a BuyPackageParentAdapter row holder to its
 * layout and detaches them again. Lookups by id fail at once when a view is missing or of another
 * type, and unbind throws if the fields were already cleared.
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

public class BuyPackageParentAdapter$BuyPackageParentViewHolder_ViewBinding implements Unbinder {
  private BuyPackageParentAdapter.BuyPackageParentViewHolder target;

  @UiThread
  public BuyPackageParentAdapter$BuyPackageParentViewHolder_ViewBinding(
      BuyPackageParentAdapter.BuyPackageParentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrow'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPackageParentAdapter.BuyPackageParentViewHolder target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
    target.container = null;
  }
}
