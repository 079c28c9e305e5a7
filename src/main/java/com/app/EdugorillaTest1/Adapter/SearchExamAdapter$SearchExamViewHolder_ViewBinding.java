/*
 * Connects a SearchExamViewHolder to its row view: the constructor finds the exam image, the title
 * text and the card by id and assigns them to the holder, throwing if any view is absent or of
 * another type. unbind drops the target and clears those fields.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class SearchExamAdapter$SearchExamViewHolder_ViewBinding implements Unbinder {
  private SearchExamAdapter.SearchExamViewHolder target;

  public SearchExamAdapter$SearchExamViewHolder_ViewBinding(
      SearchExamAdapter.SearchExamViewHolder target, View source) {
    this.target = target;

    target.imageView_Exam = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView_Exam'", ImageView.class);
    target.textView_Exam_Title = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'textView_Exam_Title'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SearchExamAdapter.SearchExamViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_Exam = null;
    target.textView_Exam_Title = null;
    target.cardView = null;
  }
}
