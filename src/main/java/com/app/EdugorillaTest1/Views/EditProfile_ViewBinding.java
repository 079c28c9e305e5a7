/*
 * Butter Knife view binding for EditProfile: the constructor looks up each view by id in a root
 * view and stores it in the matching field of the screen, and unbind() drops all of those
 * references. Construction must happen after the layout is inflated, and unbind() may run only
 * once.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfile_ViewBinding implements Unbinder {
  private EditProfile target;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * inflated window.
   */
  public EditProfile_ViewBinding(EditProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfile_ViewBinding(EditProfile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'circleImageView'", CircleImageView.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'full_name'", EditText.class);
    // The layout ids do not always match the field names (et_state comes from textInputLayout4,
    // for example), so keep the id and the field together when renaming either.
    target.et_state = Utils.findRequiredViewAsType(source, R.id.textInputLayout4, "field 'et_state'", TextView.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.textInputLayout5, "field 'et_city'", TextView.class);
    target.course_of_interest = Utils.findRequiredViewAsType(source, R.id.nacho_text_view, "field 'course_of_interest'", TextView.class);
    target.change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'change_password'", TextView.class);
    target.change_photo = Utils.findRequiredViewAsType(source, R.id.btn_change_photo, "field 'change_photo'", ImageView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    // There are two separate buttons: btb_submit2 fills 'submit' and btb_submit fills
    // 'btn_submit'.
    target.submit = Utils.findRequiredViewAsType(source, R.id.btb_submit2, "field 'submit'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btb_submit, "field 'btn_submit'", Button.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfile target = this.target;
    // A second unbind() reaches this guard, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard trips on any later call even if
    // nulling the fields were interrupted.
    this.target = null;

    target.page_title = null;
    target.close = null;
    target.progressBar = null;
    target.circleImageView = null;
    target.full_name = null;
    target.et_state = null;
    target.et_city = null;
    target.course_of_interest = null;
    target.change_password = null;
    target.change_photo = null;
    target.mkLoader = null;
    target.rl_submit = null;
    target.submit = null;
    target.btn_submit = null;
    target.tv_email = null;
    target.tv_phone = null;
  }
}
