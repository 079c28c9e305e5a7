/*
 * Wires the name label, arrow icon, sub-list text and main container of an exam row to the fields
 * of ExamNameListAdapter.ExamNameViewHolder by resource id. The binding is made once per holder
 * and cleared by unbind, which can run only once.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ExamNameListAdapter$ExamNameViewHolder_ViewBinding implements Unbinder {
  private ExamNameListAdapter.ExamNameViewHolder target;

  public ExamNameListAdapter$ExamNameViewHolder_ViewBinding(
      ExamNameListAdapter.ExamNameViewHolder target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type fails here, with the quoted
    // field name in the message.
    target.list_name = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'list_name'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.sublist = Utils.findRequiredViewAsType(source, R.id.sublist, "field 'sublist'", TextView.class);
    target.main_li = Utils.findRequiredViewAsType(source, R.id.main_li, "field 'main_li'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamNameListAdapter.ExamNameViewHolder target = this.target;
    // A repeat call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_name = null;
    target.iv_arrow = null;
    target.sublist = null;
    target.main_li = null;
  }
}
