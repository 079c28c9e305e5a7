/*
 * Connects CoiView's list, close icon, empty label, progress layout and add-exam button to views
 * found by id under a root view, which defaults to the window's decor view. A missing or wrongly
 * typed view throws and names the field. unbind sets the five fields and the stored target to
 * null; a second call throws IllegalStateException because the target is already gone.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class CoiView_ViewBinding implements Unbinder {
  private CoiView target;

  @UiThread
  public CoiView_ViewBinding(CoiView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoiView_ViewBinding(CoiView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
    // The view with id ll_progress_layout must be a LinearLayout, or the type check throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.btn_add_exam = Utils.findRequiredViewAsType(source, R.id.btn_add_exam, "field 'btn_add_exam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoiView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.close = null;
    target.coming_soon = null;
    target.progressBar = null;
    target.btn_add_exam = null;
  }
}

