/*
 * Butter Knife binding for ExamListForNewDesign: it looks up each required view in a root view,
 * assigns it to the screen's field, and clears those fields in a single allowed unbind().
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class ExamListForNewDesign_ViewBinding implements Unbinder {
  private ExamListForNewDesign target;

  public ExamListForNewDesign_ViewBinding(ExamListForNewDesign target) {
    // Uses the window's decor view as the root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamListForNewDesign_ViewBinding(ExamListForNewDesign target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws, and the error names the quoted field.
    target.rv_exams1 = Utils.findRequiredViewAsType(source, R.id.rv_exams1, "field 'rv_exams1'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", MKLoader.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.add_sub_exams, "field 'textView'", TextView.class);
    target.button_rl = Utils.findRequiredViewAsType(source, R.id.add_sub_exam_btn, "field 'button_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamListForNewDesign target = this.target;
    // Calling unbind() a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_exams1 = null;
    target.loader = null;
    target.toolbar = null;
    target.tv_title = null;
    target.iv_close = null;
    target.textView = null;
    target.button_rl = null;
  }
}
