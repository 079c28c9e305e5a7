/*
 * Connects the three view fields of a BoughtL3Adapter row holder to views in the inflated row
 * layout and clears them again. The constructor looks up each view by id and casts it, failing if
 * one is missing or of another type. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class BoughtL3Adapter$BoughtL3ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled here; unbind sets this to null to mark the binding as cleared.
   */
  private BoughtL3Adapter.BoughtL3ViewHolder target;

  @UiThread
  public BoughtL3Adapter$BoughtL3ViewHolder_ViewBinding(BoughtL3Adapter.BoughtL3ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.l4_list_item, "field 'title'", TextView.class);
    target.test_details = Utils.findRequiredViewAsType(source, R.id.test_details, "field 'test_details'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'start'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtL3Adapter.BoughtL3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.test_details = null;
    target.start = null;
  }
}
