/*
 * Finds COD's seven annotated views by id under a root view and assigns them to its fields; the
 * root is the window's decor view when none is given. It throws with the field name when a view is
 * absent or has another type. unbind nulls every field and forgets the target, and calling it
 * twice throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class COD_ViewBinding implements Unbinder {
  private COD target;

  @UiThread
  public COD_ViewBinding(COD target) {
    // This form looks through the whole window, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public COD_ViewBinding(COD target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_pincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'et_pincode'", EditText.class);
    target.btn_place_order = Utils.findRequiredViewAsType(source, R.id.btn_place_order, "field 'btn_place_order'", Button.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    COD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_address = null;
    target.et_pincode = null;
    target.btn_place_order = null;
    target.mkLoader = null;
  }
}

