/*
 * Ties the six views of a news row to the fields of DailyNewsAdapter.AttemptedViewHolder by
 * resource id: title, image, body, date, the read-more area and its label. unbind releases them
 * again. The lookups run once when the holder is built, so later binds of the row need no view
 * searches.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class DailyNewsAdapter$AttemptedViewHolder_ViewBinding implements Unbinder {
  private DailyNewsAdapter.AttemptedViewHolder target;

  public DailyNewsAdapter$AttemptedViewHolder_ViewBinding(
      DailyNewsAdapter.AttemptedViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, stops construction with
    // an error naming the field.
    target.news_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'news_title'", TextView.class);
    target.news_image = Utils.findRequiredViewAsType(source, R.id.image, "field 'news_image'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.readmore_layout = Utils.findRequiredViewAsType(source, R.id.readmore_layout, "field 'readmore_layout'", LinearLayout.class);
    target.readmore_text = Utils.findRequiredViewAsType(source, R.id.read_more_text, "field 'readmore_text'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyNewsAdapter.AttemptedViewHolder target = this.target;
    // unbind is one-shot: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_title = null;
    target.news_image = null;
    target.body = null;
    target.date = null;
    target.readmore_layout = null;
    target.readmore_text = null;
  }
}
