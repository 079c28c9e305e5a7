/*
 * Binds the query and course fields and the Next button of FragmentLeadFormOne's layout to its
 * fields, and clears them again on unbind.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class FragmentLeadFormOne_ViewBinding implements Unbinder {
  private FragmentLeadFormOne target;

  @UiThread
  public FragmentLeadFormOne_ViewBinding(FragmentLeadFormOne target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type; the quoted name appears in
    // that error.
    target.et_quesry = Utils.findRequiredViewAsType(source, R.id.et_quesry, "field 'et_quesry'", EditText.class);
    target.et_course = Utils.findRequiredViewAsType(source, R.id.et_course, "field 'et_course'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLeadFormOne target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_quesry = null;
    target.et_course = null;
    target.btn_next = null;
  }
}
