/*
 * Binds the single TextView of a ChipsAdapter row holder to the view with id item and clears it on
 * unbind. The lookup fails if the view is absent, and unbinding twice throws.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ChipsAdapter$ChipViewHolder_ViewBinding implements Unbinder {
  private ChipsAdapter.ChipViewHolder target;

  @UiThread
  public ChipsAdapter$ChipViewHolder_ViewBinding(ChipsAdapter.ChipViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChipsAdapter.ChipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.item = null;
  }
}
