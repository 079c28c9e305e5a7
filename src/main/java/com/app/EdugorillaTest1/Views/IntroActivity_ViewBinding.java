/*
 * Binds the intro screen's views to IntroActivity fields: login and sign-up buttons, two social
 * login image buttons, counters, a quote, a loader and a RecyclerView. The constructor looks up
 * every id under the root view and requires it to have the stated class; otherwise it fails with
 * an exception that names the field. unbind nulls the same sixteen fields once and throws if
 * called again.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Takes the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", Button.class);
    target.signup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'signup'", Button.class);
    // linearLayout holds a CardView from R.id.content_box, so the field's name does not match its
    // type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.content_box, "field 'linearLayout'", CardView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'head1'", ImageView.class);
    target.tst_avail = Utils.findRequiredViewAsType(source, R.id.tst_avail, "field 'tst_avail'", TextView.class);
    // tst_tkn is bound from R.id.tst_takn; the field and the id are spelled differently.
    target.tst_tkn = Utils.findRequiredViewAsType(source, R.id.tst_takn, "field 'tst_tkn'", TextView.class);
    target.std = Utils.findRequiredViewAsType(source, R.id.std, "field 'std'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", MKLoader.class);
    // content is the RecyclerView with id R.id.rec4.
    target.content = Utils.findRequiredViewAsType(source, R.id.rec4, "field 'content'", RecyclerView.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.tv_quotation = Utils.findRequiredViewAsType(source, R.id.tv_quotation, "field 'tv_quotation'", TextView.class);
    target.ll_quote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'll_quote'", LinearLayout.class);
    target.ll_exam_counter = Utils.findRequiredViewAsType(source, R.id.ll_exam_counter, "field 'll_exam_counter'", LinearLayout.class);
    // exm_cvr reads R.id.exam_covered; if a lookup fails at any line, the fields above it are
    // already set.
    target.exm_cvr = Utils.findRequiredViewAsType(source, R.id.exam_covered, "field 'exm_cvr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer points at the activity while the field resets
    // follow.
    this.target = null;

    target.login = null;
    target.signup = null;
    target.linearLayout = null;
    target.head1 = null;
    target.tst_avail = null;
    target.tst_tkn = null;
    target.std = null;
    target.loader = null;
    target.content = null;
    target.login_facebook = null;
    target.login_google = null;
    target.ll_content_social_login = null;
    target.tv_quotation = null;
    target.ll_quote = null;
    target.ll_exam_counter = null;
    target.exm_cvr = null;
  }
}

