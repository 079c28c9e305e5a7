package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

/**
 * Binds LiveTestActivity's close button, list, "coming soon" text and progress layout to their
 * layout views, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view.
 */
public class LiveTestActivity_ViewBinding implements Unbinder {
  private LiveTestActivity target;

  @UiThread
  public LiveTestActivity_ViewBinding(LiveTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTestActivity_ViewBinding(LiveTestActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing or its view has another type, so the
    // layout must hold all four.
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_live_tests, "field 'listView'", ListView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTestActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.listView = null;
    target.coming_soon = null;
    target.progressBar = null;
  }
}

