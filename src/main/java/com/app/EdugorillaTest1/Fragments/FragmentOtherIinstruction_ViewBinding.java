/*
 * Connects the views of the second instruction page to the fields of FragmentOtherIinstruction,
 * and releases them later. The constructor assigns eleven fields from the given root view, and the
 * fragment's code uses them only after this has run. unbind() drops the target and nulls the same
 * eleven fields, so the fragment holds no views after unbinding.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class FragmentOtherIinstruction_ViewBinding implements Unbinder {
  private FragmentOtherIinstruction target;

  @UiThread
  public FragmentOtherIinstruction_ViewBinding(FragmentOtherIinstruction target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.title_page = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'title_page'", TextView.class);
    target.tv_other_instructions = Utils.findRequiredViewAsType(source, R.id.tv_other_instructions, "field 'tv_other_instructions'", TextView.class);
    target.instruction_note = Utils.findRequiredViewAsType(source, R.id.instruction_note, "field 'instruction_note'", TextView.class);
    target.checkbox_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkbox_agreement'", TextView.class);
    target.spinner_exam_language = Utils.findRequiredViewAsType(source, R.id.spinner_exam_language, "field 'spinner_exam_language'", Spinner.class);
    target.ll_optional = Utils.findRequiredViewAsType(source, R.id.ll_optional, "field 'll_optional'", LinearLayout.class);
    target.sections_min = Utils.findRequiredViewAsType(source, R.id.sections_min, "field 'sections_min'", TextView.class);
    target.sections_max = Utils.findRequiredViewAsType(source, R.id.sections_max, "field 'sections_max'", TextView.class);
    target.list_view_with_checkbox = Utils.findRequiredViewAsType(source, R.id.list_view_with_checkbox, "field 'list_view_with_checkbox'", ListView.class);
    target.btn_previous = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btn_previous'", Button.class);
    target.btn_start_test = Utils.findRequiredViewAsType(source, R.id.btn_start_test, "field 'btn_start_test'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOtherIinstruction target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_page = null;
    target.tv_other_instructions = null;
    target.instruction_note = null;
    target.checkbox_agreement = null;
    target.spinner_exam_language = null;
    target.ll_optional = null;
    target.sections_min = null;
    target.sections_max = null;
    target.list_view_with_checkbox = null;
    target.btn_previous = null;
    target.btn_start_test = null;
  }
}
