/*
 * Attaches MultiplePaymentActivity's seven view fields to the views of its content layout and
 * detaches them again on unbind. The one-argument constructor searches from the window's decor
 * view, so it works only after setContentView. Each lookup fails with the quoted field description
 * when an id is absent or has another view type.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MultiplePaymentActivity_ViewBinding implements Unbinder {
  private MultiplePaymentActivity target;

  public MultiplePaymentActivity_ViewBinding(MultiplePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiplePaymentActivity_ViewBinding(MultiplePaymentActivity target, View source) {
    this.target = target;

    target.iv_razor_pay = Utils.findRequiredViewAsType(source, R.id.iv_razor_pay, "field 'iv_razor_pay'", CardView.class);
    target.iv_payu = Utils.findRequiredViewAsType(source, R.id.iv_payu, "field 'iv_payu'", CardView.class);
    target.iv_paytm = Utils.findRequiredViewAsType(source, R.id.iv_paytm, "field 'iv_paytm'", CardView.class);
    target.iv_cod = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'iv_cod'", CardView.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", LinearLayout.class);
    // Some ids differ from their field names: title_page fills page_title and iv_close fills
    // close.
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiplePaymentActivity target = this.target;
    // A second unbind throws, since the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_razor_pay = null;
    target.iv_payu = null;
    target.iv_paytm = null;
    target.iv_cod = null;
    target.main_container = null;
    target.page_title = null;
    target.close = null;
  }
}
