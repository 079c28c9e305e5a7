/*
 * Fills the view fields of a LoginActivity from its layout and clears them again, as a ButterKnife
 * Unbinder. The constructor looks up each view by id under a root view and stores it in the
 * activity. unbind sets every one of those fields back to null and drops the link to the activity,
 * and it may be called only once.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is how a repeated unbind is
   * caught.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the search starts at the window's decor view, so the layout must already
    // be set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another type, so every id listed here has to exist in the login layout.
    target.single_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.single_app_background_layout_login, "field 'single_app_background_layout_login'", RelativeLayout.class);
    target.main_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.main_app_background_layout_login, "field 'main_app_background_layout_login'", RelativeLayout.class);
    target.root_container_login = Utils.findRequiredViewAsType(source, R.id.root_container_login, "field 'root_container_login'", RelativeLayout.class);
    target.ll_signup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'll_signup'", LinearLayout.class);
    // Field and id names differ here: email is read from editText_email, password from
    // editText_password, and login below from btn_login.
    target.email = Utils.findRequiredViewAsType(source, R.id.editText_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'password'", EditText.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", Button.class);
    target.white_label_logo_login = Utils.findRequiredViewAsType(source, R.id.white_label_logo_login, "field 'white_label_logo_login'", ImageView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is read and checked before it is cleared, so a second unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.single_app_background_layout_login = null;
    target.main_app_background_layout_login = null;
    target.root_container_login = null;
    target.ll_signup = null;
    target.email = null;
    target.password = null;
    target.tv_forget_password = null;
    target.login = null;
    target.white_label_logo_login = null;
    target.mkLoader = null;
    target.login_facebook = null;
    target.login_google = null;
    target.ll_content_social_login = null;
  }
}

