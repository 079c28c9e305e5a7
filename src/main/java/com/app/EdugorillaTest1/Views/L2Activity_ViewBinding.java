/*
 * Binds the five views an L2Activity uses to its fields and clears them again on unbind. The
 * one-argument constructor looks the views up in the activity window's decor view; the other
 * accepts any root view. Each lookup goes through ButterKnife's required-view helper, so a missing
 * id or a view of the wrong class fails during construction. Unbind may run only once: a second
 * call throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class L2Activity_ViewBinding implements Unbinder {
  private L2Activity target;

  public L2Activity_ViewBinding(L2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public L2Activity_ViewBinding(L2Activity target, View source) {
    this.target = target;

    // The quoted field name is only the text used in the error if this id is absent from the
    // source view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progress_bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    L2Activity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity once its
    // fields are cleared.
    this.target = null;

    target.recyclerView = null;
    target.page_title = null;
    target.close = null;
    target.coming_soon = null;
    target.progress_bar = null;
  }
}
