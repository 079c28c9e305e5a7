/*
 * Binds the loading row's progress indicator to AttemptedAdapter.LoadingViewHolder.mkLoader by id
 * and clears it on unbind, which throws on a second call because the first one sets target to
 * null.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class AttemptedAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AttemptedAdapter.LoadingViewHolder target;

  @UiThread
  public AttemptedAdapter$LoadingViewHolder_ViewBinding(AttemptedAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.mkloader is missing from the row or is not an MKLoader.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.mkloader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttemptedAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkLoader = null;
  }
}
