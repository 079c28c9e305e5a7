/*
 * Assigns each view field of TestListActivity from a source view by resource id, and clears those
 * fields again on unbind. Every lookup is required and checked against the expected class, so a
 * missing id or a view of the wrong type stops binding with an exception naming the field.
 * Unbinding clears the stored target before the fields, so a second unbind throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class TestListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private TestListActivity target;

  public TestListActivity_ViewBinding(TestListActivity target) {
    // Binds against the activity window's decor view, so all ids are looked up in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public TestListActivity_ViewBinding(TestListActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the id is absent or the
    // view has another class.
    target.tv_L0_title = Utils.findRequiredViewAsType(source, R.id.tv_L0_title, "field 'tv_L0_title'", TextView.class);
    target.tv_L1_title = Utils.findRequiredViewAsType(source, R.id.tv_L1_title, "field 'tv_L1_title'", TextView.class);
    target.tv_L2_title = Utils.findRequiredViewAsType(source, R.id.tv_L2_title, "field 'tv_L2_title'", TextView.class);
    target.tv_L3_title = Utils.findRequiredViewAsType(source, R.id.tv_L3_title, "field 'tv_L3_title'", TextView.class);
    target.tv_L4_title = Utils.findRequiredViewAsType(source, R.id.tv_L4_title, "field 'tv_L4_title'", TextView.class);
    // The spacers are looked up as TextView, matching their field type in the activity.
    target.v_L1_spacer = Utils.findRequiredViewAsType(source, R.id.v_L1_spacer, "field 'v_L1_spacer'", TextView.class);
    target.v_L2_spacer = Utils.findRequiredViewAsType(source, R.id.v_L2_spacer, "field 'v_L2_spacer'", TextView.class);
    target.v_L3_spacer = Utils.findRequiredViewAsType(source, R.id.v_L3_spacer, "field 'v_L3_spacer'", TextView.class);
    target.v_L4_spacer = Utils.findRequiredViewAsType(source, R.id.v_L4_spacer, "field 'v_L4_spacer'", TextView.class);
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'coming_soon'", TextView.class);
    target.common_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'common_recyclerview'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestListActivity target = this.target;
    // A second unbind finds a null target and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.tv_L0_title = null;
    target.tv_L1_title = null;
    target.tv_L2_title = null;
    target.tv_L3_title = null;
    target.tv_L4_title = null;
    target.v_L1_spacer = null;
    target.v_L2_spacer = null;
    target.v_L3_spacer = null;
    target.v_L4_spacer = null;
    target.coming_soon = null;
    target.common_recyclerview = null;
    target.progress_bar = null;
    target.horizontalScrollView = null;
    target.page_title = null;
    target.close = null;
  }
}
