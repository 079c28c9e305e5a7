/*
 * Binds twenty-five views of SignUpActivity by id to its fields and nulls them all on unbind. The
 * one-argument constructor searches the activity's window decor view; the two-argument one takes
 * any root view, which must contain every id below. Each field is cast to the class named in its
 * lookup, so the layout's view types and the activity's field types must agree with these casts.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.tuyenmonkey.mkloader.MKLoader;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException carrying the quoted field description when the
    // id is absent from the source view or the view cannot be cast to the given class.
    target.name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobile'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    // The field sign_up is read from the id btn_password; the names differ, so renaming either
    // side must keep this pairing.
    target.sign_up = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'sign_up'", Button.class);
    // The loader view comes from the mkloader library, so the layout must declare that exact class
    // at this id.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.link_to_login = Utils.findRequiredViewAsType(source, R.id.link_to_login, "field 'link_to_login'", LinearLayout.class);
    target.tv_terms_and_privacy = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_privacy, "field 'tv_terms_and_privacy'", TextView.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    // The id is checkbox_user_agreement while the field is check_box_user_agreement; both
    // spellings must stay as they are.
    target.check_box_user_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox_user_agreement, "field 'check_box_user_agreement'", CheckBox.class);
    target.main_app_background_layout_signup = Utils.findRequiredViewAsType(source, R.id.main_app_background_layout_signup, "field 'main_app_background_layout_signup'", RelativeLayout.class);
    target.single_app_background_layout_signup = Utils.findRequiredViewAsType(source, R.id.single_app_background_layout_signup, "field 'single_app_background_layout_signup'", RelativeLayout.class);
    target.root_container_signup = Utils.findRequiredViewAsType(source, R.id.root_container_signup, "field 'root_container_signup'", RelativeLayout.class);
    target.white_label_logo_signup = Utils.findRequiredViewAsType(source, R.id.white_label_logo_signup, "field 'white_label_logo_signup'", ImageView.class);
    // Bound as a TextView rather than an EditText, so the layout may place any TextView subclass
    // at this id.
    target.et_dob_signup = Utils.findRequiredViewAsType(source, R.id.et_dob_signup, "field 'et_dob_signup'", TextView.class);
    // These two fields require TextInputEditText from the Material library, a narrower type than
    // the EditText fields above.
    target.et_coaching_name_signup = Utils.findRequiredViewAsType(source, R.id.et_coaching_name_signup, "field 'et_coaching_name_signup'", TextInputEditText.class);
    target.et_father_name_signup = Utils.findRequiredViewAsType(source, R.id.et_father_name_signup, "field 'et_father_name_signup'", TextInputEditText.class);
    target.signup_extra_fields = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields, "field 'signup_extra_fields'", LinearLayout.class);
    // Both spinners are bound the same way; the activity owns their adapters and selection
    // handling.
    target.class_name_spinner = Utils.findRequiredViewAsType(source, R.id.class_name_spinner, "field 'class_name_spinner'", Spinner.class);
    target.date_picker_layout = Utils.findRequiredViewAsType(source, R.id.date_picker_layout, "field 'date_picker_layout'", LinearLayout.class);
    target.terms_and_conditions_container = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_container, "field 'terms_and_conditions_container'", LinearLayout.class);
    target.signup_extra_fields_school_college_name = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields_school_college_name, "field 'signup_extra_fields_school_college_name'", LinearLayout.class);
    target.spinner_school_college_name = Utils.findRequiredViewAsType(source, R.id.spinner_school_college_name, "field 'spinner_school_college_name'", Spinner.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared before any field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields no longer reference the views, so code in
    // SignUpActivity that reads them afterwards gets null.
    target.name = null;
    target.mobile = null;
    target.email = null;
    target.password = null;
    target.sign_up = null;
    target.mkLoader = null;
    target.link_to_login = null;
    target.tv_terms_and_privacy = null;
    target.login_google = null;
    target.login_facebook = null;
    target.ll_content_social_login = null;
    target.check_box_user_agreement = null;
    target.main_app_background_layout_signup = null;
    target.single_app_background_layout_signup = null;
    target.root_container_signup = null;
    target.white_label_logo_signup = null;
    target.et_dob_signup = null;
    target.et_coaching_name_signup = null;
    target.et_father_name_signup = null;
    target.signup_extra_fields = null;
    target.class_name_spinner = null;
    target.date_picker_layout = null;
    target.terms_and_conditions_container = null;
    target.signup_extra_fields_school_college_name = null;
    target.spinner_school_college_name = null;
  }
}
