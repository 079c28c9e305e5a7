/*
 * Attaches the view with id mkloader to the mkLoader field of
 * CurrentaffairAdapter.LoadingViewHolder, and detaches it again in unbind.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class CurrentaffairAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private CurrentaffairAdapter.LoadingViewHolder target;

  public CurrentaffairAdapter$LoadingViewHolder_ViewBinding(
      CurrentaffairAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // Fails at once if the loading layout lacks that id or the view is not an MKLoader.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.mkloader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  public void unbind() {
    CurrentaffairAdapter.LoadingViewHolder target = this.target;
    // Only one unbind is allowed per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkLoader = null;
  }
}
