/*
 * Connects MyProfile's eleven view fields to the views of its content layout and releases them on
 * unbind. Called with only the activity, it searches the window's decor view, so setContentView
 * must already have run. Every lookup fails with its quoted field description if the id is missing
 * or the view has another type. After unbind the activity's view fields are null, and a second
 * unbind throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfile_ViewBinding implements Unbinder {
  private MyProfile target;

  public MyProfile_ViewBinding(MyProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfile_ViewBinding(MyProfile target, View source) {
    this.target = target;

    // Several fields take differently named ids: title_page becomes page_title, iv_close close,
    // btn_edit_profile edit_profile, tv_profile_name name and imageView5 image.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.edit_profile = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'edit_profile'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'name'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // The profile picture view must be a CircleImageView in the layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'image'", CircleImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.page_title = null;
    target.close = null;
    target.edit_profile = null;
    target.progressBar = null;
    target.name = null;
    target.education = null;
    target.tv_email = null;
    target.tv_mobile = null;
    target.image = null;
    target.recyclerview = null;
  }
}
