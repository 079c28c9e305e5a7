/*
 * Binds the title TextView and the MKLoader progress view of an L0 grid cell to an
 * L0Adapter.L0ViewHolder, and clears them again in unbind.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class L0Adapter$L0ViewHolder_ViewBinding implements Unbinder {
  private L0Adapter.L0ViewHolder target;

  @UiThread
  public L0Adapter$L0ViewHolder_ViewBinding(L0Adapter.L0ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_l0_title, "field 'title'", TextView.class);
    // The loader is found by the id MKLoader. A missing id or a wrong view type throws during
    // binding.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L0Adapter.L0ViewHolder target = this.target;
    // A repeated unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mkLoader = null;
  }
}
