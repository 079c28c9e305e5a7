/*
 * Looks up the row's CheckedTextView by id when a LanguageAdapter holder is built and stores it in
 * the holder's language field. unbind() nulls that field and the stored target, and a second call
 * throws because target is already null.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LanguageAdapter$LangViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.LangViewHolder target;

  @UiThread
  public LanguageAdapter$LangViewHolder_ViewBinding(LanguageAdapter.LangViewHolder target,
      View source) {
    this.target = target;

    target.language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'language'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.LangViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.language = null;
  }
}
