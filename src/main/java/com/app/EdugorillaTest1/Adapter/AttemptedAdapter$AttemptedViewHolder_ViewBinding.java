/*
 * Wires the six views of one attempted-test row to the fields of
 * AttemptedAdapter.AttemptedViewHolder and later clears them. The constructor looks up each view
 * by id inside the inflated row. unbind nulls the same fields and empties the shared target field,
 * so a second unbind is refused.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class AttemptedAdapter$AttemptedViewHolder_ViewBinding implements Unbinder {
  private AttemptedAdapter.AttemptedViewHolder target;

  @UiThread
  public AttemptedAdapter$AttemptedViewHolder_ViewBinding(AttemptedAdapter.AttemptedViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.li_title = Utils.findRequiredViewAsType(source, R.id.l4_list_item, "field 'li_title'", TextView.class);
    target.start_test = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'start_test'", Button.class);
    target.test_details = Utils.findRequiredViewAsType(source, R.id.test_details, "field 'test_details'", TextView.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.button_results, "field 'results'", Button.class);
    target.test_date = Utils.findRequiredViewAsType(source, R.id.test_date, "field 'test_date'", TextView.class);
    target.parent_language = Utils.findRequiredViewAsType(source, R.id.parent_language, "field 'parent_language'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttemptedAdapter.AttemptedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_title = null;
    target.start_test = null;
    target.test_details = null;
    target.results = null;
    target.test_date = null;
    target.parent_language = null;
  }
}
