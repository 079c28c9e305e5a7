/*
 * Connects the title text and the logo image of a new-design L0 cell to an
 * L0AdapterForNewDesign.L0ViewHolder, and releases them on unbind.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class L0AdapterForNewDesign$L0ViewHolder_ViewBinding implements Unbinder {
  private L0AdapterForNewDesign.L0ViewHolder target;

  @UiThread
  public L0AdapterForNewDesign$L0ViewHolder_ViewBinding(L0AdapterForNewDesign.L0ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_l0_title, "field 'title'", TextView.class);
    // The logo comes from imageView7. If that id is absent or is not an ImageView, the constructor
    // throws.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L0AdapterForNewDesign.L0ViewHolder target = this.target;
    // Only one unbind is allowed; a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_logo = null;
  }
}
