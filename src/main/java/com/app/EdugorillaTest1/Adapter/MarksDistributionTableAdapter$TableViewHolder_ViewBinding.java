/*
 * Binds the three text views of a marks-distribution row to the fields of TableViewHolder, and
 * releases them again. The constructor looks up each view by id and throws if one is missing or
 * has another type. unbind() nulls the fields and works only once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MarksDistributionTableAdapter$TableViewHolder_ViewBinding implements Unbinder {
  private MarksDistributionTableAdapter.TableViewHolder target;

  @UiThread
  public MarksDistributionTableAdapter$TableViewHolder_ViewBinding(MarksDistributionTableAdapter.TableViewHolder target, View source) {
    this.target = target;

    target.section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'section_name'", TextView.class);
    target.num_of_ques = Utils.findRequiredViewAsType(source, R.id.tv_num_of_ques, "field 'num_of_ques'", TextView.class);
    target.max_marks = Utils.findRequiredViewAsType(source, R.id.tv_max_marks, "field 'max_marks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarksDistributionTableAdapter.TableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section_name = null;
    target.num_of_ques = null;
    target.max_marks = null;
  }
}
