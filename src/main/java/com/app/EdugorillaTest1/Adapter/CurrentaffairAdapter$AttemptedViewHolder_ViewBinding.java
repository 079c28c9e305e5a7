/*
 * Connects the five views of a current-affairs row to the matching fields of
 * CurrentaffairAdapter.AttemptedViewHolder by resource id, and later releases them. The
 * constructor fills the fields, and unbind clears them; unbind may run only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class CurrentaffairAdapter$AttemptedViewHolder_ViewBinding implements Unbinder {
  private CurrentaffairAdapter.AttemptedViewHolder target;

  public CurrentaffairAdapter$AttemptedViewHolder_ViewBinding(
      CurrentaffairAdapter.AttemptedViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. It fails here if the id is absent from the layout or the view is
    // not of the requested type, and the quoted field name goes into that failure message.
    target.news_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'news_title'", TextView.class);
    target.current_affair_click = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'current_affair_click'", CardView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.text_year = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'text_year'", TextView.class);
    target.text_month = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'text_month'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentaffairAdapter.AttemptedViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_title = null;
    target.current_affair_click = null;
    target.text_date = null;
    target.text_year = null;
    target.text_month = null;
  }
}
