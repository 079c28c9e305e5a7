/*
 * Binds the cart and payment screen's views to fields of CartActivity: the promo code input, price
 * and discount labels, thumbnails, a loader, and the layouts and buttons for each payment choice.
 * The constructor resolves every id under the given root view and casts it to the stated class. If
 * any id is missing or has another type, binding stops with an exception that names the field in
 * quotes. unbind then nulls all the same fields, so the activity must not use them afterwards.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView, when the layout's
    // views already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    // Kept so unbind can reach the activity; null here marks the binding as cleared.
    this.target = target;

    // Each description string appears only in the error text when a lookup fails, e.g. "field
    // 'et_promocode'" when R.id.et_promocode is missing.
    target.et_promocode = Utils.findRequiredViewAsType(source, R.id.et_promocode, "field 'et_promocode'", EditText.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    // page_title reads R.id.title_page, the same id that the answers screen binds as title, so
    // each layout keeps its own view with that id.
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.btn_payU = Utils.findRequiredViewAsType(source, R.id.btn_payU, "field 'btn_payU'", Button.class);
    target.price_strike = Utils.findRequiredViewAsType(source, R.id.price_strike, "field 'price_strike'", TextView.class);
    target.coupon_status = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'coupon_status'", TextView.class);
    target.price_final = Utils.findRequiredViewAsType(source, R.id.price_final, "field 'price_final'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_validity_day = Utils.findRequiredViewAsType(source, R.id.tv_validity_day, "field 'tv_validity_day'", TextView.class);
    // ll_coupon_discount and tv_coupon_discount are bound as a LinearLayout and a TextView; the
    // views with these ids must be exactly these classes or subclasses of them.
    target.ll_coupon_discount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_discount, "field 'll_coupon_discount'", LinearLayout.class);
    target.tv_coupon_discount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tv_coupon_discount'", TextView.class);
    target.thumbnail_test_series = Utils.findRequiredViewAsType(source, R.id.thumbnail_test_series, "field 'thumbnail_test_series'", ImageView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
    target.tv_offer_discount = Utils.findRequiredViewAsType(source, R.id.tv_offer_discount, "field 'tv_offer_discount'", TextView.class);
    target.tv_total_amount_payable = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_payable, "field 'tv_total_amount_payable'", TextView.class);
    target.tv_saving_msg = Utils.findRequiredViewAsType(source, R.id.tv_saving_msg, "field 'tv_saving_msg'", TextView.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", LinearLayout.class);
    // Despite its name, progressBar is a LinearLayout bound from R.id.ll_progress_layout, so
    // ProgressBar methods cannot be called on it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    // An MKLoader view, bound separately from the progress layout above.
    target.mkLoader_apply = Utils.findRequiredViewAsType(source, R.id.MKLoader_apply, "field 'mkLoader_apply'", MKLoader.class);
    target.btn_cod = Utils.findRequiredViewAsType(source, R.id.btn_cod, "field 'btn_cod'", Button.class);
    target.btn_payTm = Utils.findRequiredViewAsType(source, R.id.btn_payTm, "field 'btn_payTm'", Button.class);
    target.btn_razorPay = Utils.findRequiredViewAsType(source, R.id.btn_razorPay, "field 'btn_razorPay'", Button.class);
    target.ll_paytm = Utils.findRequiredViewAsType(source, R.id.ll_paytm, "field 'll_paytm'", LinearLayout.class);
    target.ll_cod = Utils.findRequiredViewAsType(source, R.id.ll_cod, "field 'll_cod'", LinearLayout.class);
    target.ll_promo_code = Utils.findRequiredViewAsType(source, R.id.ll_promo_code, "field 'll_promo_code'", LinearLayout.class);
    target.tv_have_coupon_code = Utils.findRequiredViewAsType(source, R.id.tv_have_coupon_code, "field 'tv_have_coupon_code'", TextView.class);
    // close reads R.id.iv_close, an id that the answers screen also binds as close.
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.ll_razor_pay = Utils.findRequiredViewAsType(source, R.id.ll_razor_pay, "field 'll_razor_pay'", LinearLayout.class);
    target.ll_payU = Utils.findRequiredViewAsType(source, R.id.ll_payU, "field 'll_payU'", LinearLayout.class);
    target.ll_unlock_package = Utils.findRequiredViewAsType(source, R.id.ll_unlock_package, "field 'll_unlock_package'", LinearLayout.class);
    // ts_layout_view is bound from R.id.package_layout_view, so the field name and the id name
    // differ.
    target.ts_layout_view = Utils.findRequiredViewAsType(source, R.id.package_layout_view, "field 'ts_layout_view'", LinearLayout.class);
    target.thumbnail_book = Utils.findRequiredViewAsType(source, R.id.thumbnail_book, "field 'thumbnail_book'", ImageView.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    target.tv_actual_price_title = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_title, "field 'tv_actual_price_title'", TextView.class);
    // book_title comes from R.id.tv_book_title; the field name drops the id's tv_ prefix.
    target.book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'book_title'", TextView.class);
    target.book_price_final = Utils.findRequiredViewAsType(source, R.id.book_price_final, "field 'book_price_final'", TextView.class);
    // pi_price_strike comes from R.id.tv_pi_price_strike, while pi_price_final below has the same
    // name as its id.
    target.pi_price_strike = Utils.findRequiredViewAsType(source, R.id.tv_pi_price_strike, "field 'pi_price_strike'", TextView.class);
    target.book_price_strike = Utils.findRequiredViewAsType(source, R.id.book_price_strike, "field 'book_price_strike'", TextView.class);
    target.pi_price_final = Utils.findRequiredViewAsType(source, R.id.pi_price_final, "field 'pi_price_final'", TextView.class);
    target.book_layout_view = Utils.findRequiredViewAsType(source, R.id.book_layout_view, "field 'book_layout_view'", LinearLayout.class);
    // pi_layout_View, with a capital V, is bound from R.id.pi_layout_view.
    target.pi_layout_View = Utils.findRequiredViewAsType(source, R.id.pi_layout_view, "field 'pi_layout_View'", LinearLayout.class);
    target.ll_for_promo_visibility = Utils.findRequiredViewAsType(source, R.id.ll_for_promo_visibility, "field 'll_for_promo_visibility'", LinearLayout.class);
    target.ll_other_payment_visibility = Utils.findRequiredViewAsType(source, R.id.ll_other_payment_visibility, "field 'll_other_payment_visibility'", LinearLayout.class);
    target.ll_offer_discount = Utils.findRequiredViewAsType(source, R.id.ll_offer_discount, "field 'll_offer_discount'", LinearLayout.class);
    // This is the last lookup; if any earlier lookup throws, the fields before it stay set and the
    // rest are left untouched.
    target.ll_google_in_app = Utils.findRequiredViewAsType(source, R.id.ll_google_in_app, "field 'll_google_in_app'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // Calling unbind twice throws IllegalStateException with this message rather than nulling
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding holds no reference to the
    // activity once unbind returns.
    this.target = null;

    target.et_promocode = null;
    target.btn_apply = null;
    target.page_title = null;
    target.btn_payU = null;
    target.price_strike = null;
    target.coupon_status = null;
    target.price_final = null;
    target.tv_title = null;
    target.tv_validity_day = null;
    target.ll_coupon_discount = null;
    target.tv_coupon_discount = null;
    target.thumbnail_test_series = null;
    target.tv_actual_price = null;
    target.tv_offer_discount = null;
    target.tv_total_amount_payable = null;
    target.tv_saving_msg = null;
    target.main_container = null;
    target.progressBar = null;
    target.mkLoader_apply = null;
    target.btn_cod = null;
    target.btn_payTm = null;
    target.btn_razorPay = null;
    target.ll_paytm = null;
    target.ll_cod = null;
    target.ll_promo_code = null;
    target.tv_have_coupon_code = null;
    target.close = null;
    target.ll_razor_pay = null;
    target.ll_payU = null;
    target.ll_unlock_package = null;
    target.ts_layout_view = null;
    target.thumbnail_book = null;
    target.tv_session = null;
    target.tv_actual_price_title = null;
    target.book_title = null;
    target.book_price_final = null;
    target.pi_price_strike = null;
    target.book_price_strike = null;
    target.pi_price_final = null;
    target.book_layout_view = null;
    target.pi_layout_View = null;
    target.ll_for_promo_visibility = null;
    target.ll_other_payment_visibility = null;
    target.ll_offer_discount = null;
    // After this, all 45 view fields are null, and dereferencing them from a later callback would
    // throw NullPointerException.
    target.ll_google_in_app = null;
  }
}

