/*
 * Fills a LeaderBoardAdapter row holder's name, value and serial TextViews and its medal ImageView
 * by looking each id up in the row view. unbind() nulls those four fields and the stored target.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.LeaderBoardViewHolder target;

  @UiThread
  public LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(
      LeaderBoardAdapter.LeaderBoardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the stated
    // type, so a layout mismatch surfaces as soon as the holder is built.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_serial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tv_serial'", TextView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_value = null;
    target.tv_serial = null;
    target.medal = null;
  }
}
