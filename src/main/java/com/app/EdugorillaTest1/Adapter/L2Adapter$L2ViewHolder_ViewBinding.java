/*
 * Attaches an L2Adapter.L2ViewHolder to the title, count and loader views of one row by id. Utils
 * throws if any of them is missing or has the wrong type. unbind nulls those fields.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class L2Adapter$L2ViewHolder_ViewBinding implements Unbinder {
  private L2Adapter.L2ViewHolder target;

  public L2Adapter$L2ViewHolder_ViewBinding(L2Adapter.L2ViewHolder target, View source) {
    this.target = target;

    target.li_title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'li_title'", TextView.class);
    target.li_num = Utils.findRequiredViewAsType(source, R.id.num_of_test, "field 'li_num'", TextView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  public void unbind() {
    L2Adapter.L2ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_title = null;
    target.li_num = null;
    target.mkLoader = null;
  }
}
