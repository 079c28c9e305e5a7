/*
 * Connects LeaderBoardFragment's four view fields to the inflated leaderboard layout by id and
 * nulls them on unbind; a missing id or a view of another type fails at construction, and the
 * error names the field.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    // Kept so unbind can reach and clear the fields set below.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // tv_position comes from id tv_position_you, so the field name and the id differ.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position_you, "field 'tv_position'", TextView.class);
    target.tv_score_you = Utils.findRequiredViewAsType(source, R.id.tv_score_you, "field 'tv_score_you'", TextView.class);
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardFragment target = this.target;
    // Calling unbind twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_position = null;
    target.tv_score_you = null;
    target.iv_you = null;
  }
}
