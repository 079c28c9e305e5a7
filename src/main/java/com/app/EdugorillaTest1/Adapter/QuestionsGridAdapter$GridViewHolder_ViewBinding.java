/*
 * Wires the three views of one question-grid cell into the fields of a
 * QuestionsGridAdapter.GridViewHolder, and releases them again on unbind. Each lookup is a
 * required one, so a cell layout missing any of the ids fails at binding time rather than later in
 * onBindViewHolder.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class QuestionsGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private QuestionsGridAdapter.GridViewHolder target;

  public QuestionsGridAdapter$GridViewHolder_ViewBinding(QuestionsGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.list_item_textview, "field 'textView'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.current_question, "field 'view'");
    target.tick_image = Utils.findRequiredViewAsType(source, R.id.tick_image, "field 'tick_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsGridAdapter.GridViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.view = null;
    target.tick_image = null;
  }
}
