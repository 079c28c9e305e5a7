/*
 * Binds VerificationActivity's nine view fields to its layout and clears them on unbind. They
 * cover the phone text, the OTP entry, the verify and resend controls, two progress indicators,
 * the auto-verify row, the timer text and the change-number link. With no root given it searches
 * the window's decor view, so setContentView must run first. Each lookup fails with its quoted
 * field description if an id is absent or of another type.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // Ids differ from field names here: tv_phone fills mobile, et_otp otp, btn_verify verify,
    // MKLoader mkLoader and change_num change_mobile.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mobile'", TextView.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'otp'", OtpView.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'verify'", Button.class);
    target.tv_resend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.progressbar_resend = Utils.findRequiredViewAsType(source, R.id.progressbar_resend, "field 'progressbar_resend'", ProgressBar.class);
    target.autoverify_ll = Utils.findRequiredViewAsType(source, R.id.autoverify_ll, "field 'autoverify_ll'", LinearLayout.class);
    target.timer_text = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timer_text'", TextView.class);
    target.change_mobile = Utils.findRequiredViewAsType(source, R.id.change_num, "field 'change_mobile'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.otp = null;
    target.verify = null;
    target.tv_resend = null;
    target.mkLoader = null;
    target.progressbar_resend = null;
    target.autoverify_ll = null;
    target.timer_text = null;
    target.change_mobile = null;
  }
}
