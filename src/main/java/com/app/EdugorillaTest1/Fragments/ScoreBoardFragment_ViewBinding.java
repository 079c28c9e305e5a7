/*
 * Connects ScoreBoardFragment's annotated fields to views in the inflated layout, and clears them
 * again. The constructor runs when ButterKnife binds the fragment and looks up each field by id
 * under source. unbind sets every field back to null and can be called only once per binding.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScoreBoardFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks this binding as cleared.
   */
  private ScoreBoardFragment target;

  public ScoreBoardFragment_ViewBinding(ScoreBoardFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message, so the layout must contain every one of these ids with a matching view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_score_m = Utils.findRequiredViewAsType(source, R.id.tv_score_m, "field 'tv_score_m'", TextView.class);
    target.tv_accuracy_m = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_m, "field 'tv_accuracy_m'", TextView.class);
    target.tv_correct_m = Utils.findRequiredViewAsType(source, R.id.tv_correct_m, "field 'tv_correct_m'", TextView.class);
    // The field iv_you is filled from the id image_you, so the field name and the id differ here.
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.image_you, "field 'iv_you'", CircleImageView.class);
    target.tv_wrong_m = Utils.findRequiredViewAsType(source, R.id.tv_wrong_m, "field 'tv_wrong_m'", TextView.class);
    target.tv_time_taken_m = Utils.findRequiredViewAsType(source, R.id.tv_time_taken_m, "field 'tv_time_taken_m'", TextView.class);
    target.tv_score_t = Utils.findRequiredViewAsType(source, R.id.tv_score_t, "field 'tv_score_t'", TextView.class);
    target.tv_accuracy_t = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_t, "field 'tv_accuracy_t'", TextView.class);
    target.tv_correct_t = Utils.findRequiredViewAsType(source, R.id.tv_correct_t, "field 'tv_correct_t'", TextView.class);
    target.tv_wrong_t = Utils.findRequiredViewAsType(source, R.id.tv_wrong_t, "field 'tv_wrong_t'", TextView.class);
    target.tv_time_taken_t = Utils.findRequiredViewAsType(source, R.id.tv_time_taken_t, "field 'tv_time_taken_t'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tb_section = Utils.findRequiredViewAsType(source, R.id.tb_section, "field 'tb_section'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ScoreBoardFragment target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    // Nulling the view fields means the fragment no longer holds the old view hierarchy after
    // unbind.
    target.recyclerView = null;
    target.tv_score_m = null;
    target.tv_accuracy_m = null;
    target.tv_correct_m = null;
    target.iv_you = null;
    target.tv_wrong_m = null;
    target.tv_time_taken_m = null;
    target.tv_score_t = null;
    target.tv_accuracy_t = null;
    target.tv_correct_t = null;
    target.tv_wrong_t = null;
    target.tv_time_taken_t = null;
    target.spinner = null;
    target.vp_content = null;
    target.tb_section = null;
  }
}
