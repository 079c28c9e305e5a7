/*
 * Binds nineteen views of SliderActivity by id, among them a WoWoViewPager and five Lottie
 * animation views, and nulls them all on unbind; the one-argument constructor searches the
 * activity's window decor view.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.EdugorillaTest1.R;
import com.nightonke.wowoviewpager.WoWoViewPager;

public class SliderActivity_ViewBinding implements Unbinder {
  private SliderActivity target;

  public SliderActivity_ViewBinding(SliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SliderActivity_ViewBinding(SliderActivity target, View source) {
    this.target = target;

    // Each typed lookup throws an IllegalStateException naming the field when the id is missing or
    // the view cannot be cast to the given class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WoWoViewPager.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.doctor, "field 'doctor'", ImageView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // The five Lottie views are bound one to one from anim_view1 to anim_view5.
    target.anim_view1 = Utils.findRequiredViewAsType(source, R.id.anim_view1, "field 'anim_view1'", LottieAnimationView.class);
    target.anim_view2 = Utils.findRequiredViewAsType(source, R.id.anim_view2, "field 'anim_view2'", LottieAnimationView.class);
    target.anim_view3 = Utils.findRequiredViewAsType(source, R.id.anim_view3, "field 'anim_view3'", LottieAnimationView.class);
    target.anim_view4 = Utils.findRequiredViewAsType(source, R.id.anim_view4, "field 'anim_view4'", LottieAnimationView.class);
    target.anim_view5 = Utils.findRequiredViewAsType(source, R.id.anim_view5, "field 'anim_view5'", LottieAnimationView.class);
    target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", Button.class);
    // The field skip is read from the id tv_skip, so the two names must stay paired.
    target.skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'skip'", TextView.class);
    // The four view_p fields use findRequiredView without a type, so any View at these ids is
    // accepted and the fields are plain Views.
    target.view_p_1 = Utils.findRequiredView(source, R.id.view_p_1, "field 'view_p_1'");
    target.view_p_2 = Utils.findRequiredView(source, R.id.view_p_2, "field 'view_p_2'");
    target.view_p_3 = Utils.findRequiredView(source, R.id.view_p_3, "field 'view_p_3'");
    target.view_p_4 = Utils.findRequiredView(source, R.id.view_p_4, "field 'view_p_4'");
  }

  @Override
  public void unbind() {
    SliderActivity target = this.target;
    // A second unbind throws, since the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; reads in SliderActivity
    // after this get null.
    target.viewPager = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.doctor = null;
    target.rl_content = null;
    target.anim_view1 = null;
    target.anim_view2 = null;
    target.anim_view3 = null;
    target.anim_view4 = null;
    target.anim_view5 = null;
    target.btn_continue = null;
    target.skip = null;
    target.view_p_1 = null;
    target.view_p_2 = null;
    target.view_p_3 = null;
    target.view_p_4 = null;
  }
}
