/*
 * Binds BoughtL3Activity's five annotated view fields to the views with matching ids under a root
 * view, which is the activity's decor view by default. If a view is missing or has the wrong type,
 * it throws with the quoted field name. unbind clears those fields and the target, and may run
 * only once; a second call throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class BoughtL3Activity_ViewBinding implements Unbinder {
  private BoughtL3Activity target;

  @UiThread
  public BoughtL3Activity_ViewBinding(BoughtL3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoughtL3Activity_ViewBinding(BoughtL3Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtL3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the already-cleared check.
    this.target = null;

    target.recyclerView = null;
    target.page_title = null;
    target.close = null;
    target.coming_soon = null;
    target.progressBar = null;
  }
}

