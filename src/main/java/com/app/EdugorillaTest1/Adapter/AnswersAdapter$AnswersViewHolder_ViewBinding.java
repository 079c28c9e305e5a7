/*
 * Binds the six views of an answer-option row into the fields of an
 * AnswersAdapter.AnswersViewHolder, and clears them again. The constructor runs on the UI thread
 * and looks up each view in the row by resource id, casting it to the field's type. unbind
 * releases the holder, nulls every field and works only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.R;

import io.github.kexanie.library.MathView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswersAdapter$AnswersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and a null value is how a second
   * unbind is detected.
   */
  private AnswersAdapter.AnswersViewHolder target;

  @UiThread
  public AnswersAdapter$AnswersViewHolder_ViewBinding(AnswersAdapter.AnswersViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type, so the row layout must contain all six ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.option_web_view, "field 'webView'", EdugorillaWebView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.option_numbering, "field 'number'", TextView.class);
    target.answer_status = Utils.findRequiredViewAsType(source, R.id.answer_status, "field 'answer_status'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.tv_options = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tv_options'", HtmlTextView.class);
    target.formula_webview = Utils.findRequiredViewAsType(source, R.id.formula_webview, "field 'formula_webview'", MathView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersAdapter.AnswersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.number = null;
    target.answer_status = null;
    target.card = null;
    target.tv_options = null;
    target.formula_webview = null;
  }
}
