/*
 * Looks up every view the ScoreBoardSummary fragment uses in its inflated layout and assigns each
 * one directly into that fragment's fields, then clears those same fields on unbind. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws if the id is missing from the layout or
 * the view is not of the requested class. A layout change that drops or retypes one of these views
 * therefore fails at bind time instead of later. unbind may succeed only once per binding object;
 * a second call throws.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.Helpers.AnimationUtill;
import com.app.EdugorillaTest1.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release its view
 * references when its view hierarchy is torn down.
 */
public class ScoreBoardSummary_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is the marker that the bindings were
   * already cleared.
   */
  private ScoreBoardSummary target;

  /**
   * source is the root of the fragment's inflated layout, and the target's fields must be
   * non-private so they can be assigned here.
   */
  public ScoreBoardSummary_ViewBinding(ScoreBoardSummary target, View source) {
    this.target = target;

    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
    target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_percentile = Utils.findRequiredViewAsType(source, R.id.tv_percentile, "field 'tv_percentile'", TextView.class);
    target.tv_attempted = Utils.findRequiredViewAsType(source, R.id.tv_attempted, "field 'tv_attempted'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tv_correct'", TextView.class);
    target.tv_incorrect = Utils.findRequiredViewAsType(source, R.id.tv_incorrect, "field 'tv_incorrect'", TextView.class);
    // Field and id names differ here: view_results is bound to R.id.btn_view_results, so renaming
    // that id means editing this lookup, not the field.
    target.view_results = Utils.findRequiredViewAsType(source, R.id.btn_view_results, "field 'view_results'", Button.class);
    target.tv_time_per_question = Utils.findRequiredViewAsType(source, R.id.tv_time_per_question, "field 'tv_time_per_question'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", ConstraintLayout.class);
    target.rl_animation_parent = Utils.findRequiredViewAsType(source, R.id.rl_animation_parent, "field 'rl_animation_parent'", CardView.class);
    target.btn_reattempt = Utils.findRequiredViewAsType(source, R.id.btn_reattempt, "field 'btn_reattempt'", Button.class);
    // The five ani_ views must be declared in the layout as the app's AnimationUtill view class,
    // or the type check in this lookup fails.
    target.ani_1 = Utils.findRequiredViewAsType(source, R.id.ani_1, "field 'ani_1'", AnimationUtill.class);
    target.ani_2 = Utils.findRequiredViewAsType(source, R.id.ani_2, "field 'ani_2'", AnimationUtill.class);
    target.ani_3 = Utils.findRequiredViewAsType(source, R.id.ani_3, "field 'ani_3'", AnimationUtill.class);
    target.ani_4 = Utils.findRequiredViewAsType(source, R.id.ani_4, "field 'ani_4'", AnimationUtill.class);
    target.ani_5 = Utils.findRequiredViewAsType(source, R.id.ani_5, "field 'ani_5'", AnimationUtill.class);
    // Two separate WebView ids are required; webViewForBarChart and webview must both be present
    // in the layout.
    target.webViewForBarChart = Utils.findRequiredViewAsType(source, R.id.webViewForBarChart, "field 'webViewForBarChart'", WebView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_strong_section = Utils.findRequiredViewAsType(source, R.id.tv_strong_section, "field 'tv_strong_section'", TextView.class);
    target.tv_weak_section = Utils.findRequiredViewAsType(source, R.id.tv_weak_section, "field 'tv_weak_section'", TextView.class);
    target.tv_fast_section = Utils.findRequiredViewAsType(source, R.id.tv_fast_section, "field 'tv_fast_section'", TextView.class);
    target.tv_slow_section = Utils.findRequiredViewAsType(source, R.id.tv_slow_section, "field 'tv_slow_section'", TextView.class);
    target.tv_section_distribution_details = Utils.findRequiredViewAsType(source, R.id.tv_section_distribution_details, "field 'tv_section_distribution_details'", TextView.class);
    target.tv_efficiency_details = Utils.findRequiredViewAsType(source, R.id.tv_efficiency_details, "field 'tv_efficiency_details'", TextView.class);
    target.ll_performance = Utils.findRequiredViewAsType(source, R.id.ll_performance, "field 'll_performance'", LinearLayout.class);
    target.recyclerViewForSectionItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewForSectionItem, "field 'recyclerViewForSectionItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be nulled before the fields are cleared through
    // the local reference.
    ScoreBoardSummary target = this.target;
    // Guards against a double unbind: after the first call target is null, so this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views so the destroyed
    // hierarchy is not kept alive; any field added to the constructor needs a matching line here.
    target.tv_score = null;
    target.tv_accuracy = null;
    target.tv_air = null;
    target.tv_percent = null;
    target.tv_percentile = null;
    target.tv_attempted = null;
    target.tv_correct = null;
    target.tv_incorrect = null;
    target.view_results = null;
    target.tv_time_per_question = null;
    target.score = null;
    target.rl_animation_parent = null;
    target.btn_reattempt = null;
    target.ani_1 = null;
    target.ani_2 = null;
    target.ani_3 = null;
    target.ani_4 = null;
    target.ani_5 = null;
    target.webViewForBarChart = null;
    target.webview = null;
    target.tv_strong_section = null;
    target.tv_weak_section = null;
    target.tv_fast_section = null;
    target.tv_slow_section = null;
    target.tv_section_distribution_details = null;
    target.tv_efficiency_details = null;
    target.ll_performance = null;
    target.recyclerViewForSectionItem = null;
  }
}
