/*
 * Binds the five views of one free-test row of L5AdapterForFree to its holder's fields and clears
 * them again. The constructor looks each view up by id in the row's root view and casts it to the
 * expected widget type. unbind() then nulls those fields and the stored target, so it can succeed
 * only once per instance.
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

public class L5AdapterForFree$L5SingleViewHolder_ViewBinding implements Unbinder {
  private L5AdapterForFree.L5SingleViewHolder target;

  @UiThread
  public L5AdapterForFree$L5SingleViewHolder_ViewBinding(
      L5AdapterForFree.L5SingleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so no field is ever left null here.
    target.li_title = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'li_title'", TextView.class);
    target.start_test = Utils.findRequiredViewAsType(source, R.id.button_start_free_test, "field 'start_test'", Button.class);
    target.test_details = Utils.findRequiredViewAsType(source, R.id.tv_test_details, "field 'test_details'", TextView.class);
    target.parent_language = Utils.findRequiredViewAsType(source, R.id.parent_language, "field 'parent_language'", LinearLayout.class);
    target.show_result = Utils.findRequiredViewAsType(source, R.id.button_result, "field 'show_result'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L5AdapterForFree.L5SingleViewHolder target = this.target;
    // A second unbind() finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_title = null;
    target.start_test = null;
    target.test_details = null;
    target.parent_language = null;
    target.show_result = null;
  }
}
