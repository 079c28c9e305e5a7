/*
 * Binds LanguageActivity's language list and continue button to their fields and clears them on
 * unbind. The one-argument constructor searches the window's decor view. A missing id or a view of
 * the wrong type fails during construction, and unbinding twice throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.continuee = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'continuee'", Button.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is caught by the null
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.continuee = null;
  }
}
