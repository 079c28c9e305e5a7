/*
 * Binds four L4Activity views, the list, title, close icon and "coming soon" text, to their fields
 * and clears them on unbind. The one-argument constructor looks them up in the window's decor
 * view. A missing id or a view of the wrong class fails during construction, and a second unbind
 * throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class L4Activity_ViewBinding implements Unbinder {
  private L4Activity target;

  public L4Activity_ViewBinding(L4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public L4Activity_ViewBinding(L4Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
  }

  @Override
  public void unbind() {
    L4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any later unbind call hits the null check and throws.
    this.target = null;

    target.recyclerView = null;
    target.page_title = null;
    target.close = null;
    target.coming_soon = null;
  }
}
