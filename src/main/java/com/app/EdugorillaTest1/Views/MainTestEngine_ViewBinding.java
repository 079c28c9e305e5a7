/*
 * Looks up the test-engine screen's views by id and stores them in the matching fields of a
 * MainTestEngine, then clears them on unbind, following the ButterKnife Unbinder contract.
 * Building the binding assigns all fields at once from one root view. unbind nulls them and drops
 * the activity reference, so it works only once.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class MainTestEngine_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; it is null after unbind.
   */
  private MainTestEngine target;

  @UiThread
  public MainTestEngine_ViewBinding(MainTestEngine target) {
    // The decor view is the root that is searched, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTestEngine_ViewBinding(MainTestEngine target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of the wrong class, makes this throw
    // IllegalStateException with the quoted field name, so the layout and these fields must change
    // together.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.iv_question_grid = Utils.findRequiredViewAsType(source, R.id.iv_question_grid, "field 'iv_question_grid'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The field viewPager is filled from the id viewpager; every other field here has the same
    // name as its id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.btn_mark_review = Utils.findRequiredViewAsType(source, R.id.btn_mark_review, "field 'btn_mark_review'", Button.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", Button.class);
    target.btn_previous = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btn_previous'", Button.class);
    target.btn_save_next = Utils.findRequiredViewAsType(source, R.id.btn_save_next, "field 'btn_save_next'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_answered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tv_answered'", TextView.class);
    target.tv_not_answered = Utils.findRequiredViewAsType(source, R.id.tv_not_answered, "field 'tv_not_answered'", TextView.class);
    target.tv_marked = Utils.findRequiredViewAsType(source, R.id.tv_marked, "field 'tv_marked'", TextView.class);
    target.tv_not_visited = Utils.findRequiredViewAsType(source, R.id.tv_not_visited, "field 'tv_not_visited'", TextView.class);
    target.recyclerview_grid = Utils.findRequiredViewAsType(source, R.id.recyclerview_grid, "field 'recyclerview_grid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTestEngine target = this.target;
    // Fails fast if the bindings were already cleared, before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any callback that still touches
    // them, such as a timer updating tv_timer, would throw.
    target.drawer_layout = null;
    target.tv_test_name = null;
    target.tv_timer = null;
    target.iv_pause = null;
    target.iv_question_grid = null;
    target.tabs = null;
    target.viewPager = null;
    target.btn_mark_review = null;
    target.btn_clear = null;
    target.btn_previous = null;
    target.btn_save_next = null;
    target.btn_submit = null;
    target.tv_user_name = null;
    target.tv_answered = null;
    target.tv_not_answered = null;
    target.tv_marked = null;
    target.tv_not_visited = null;
    target.recyclerview_grid = null;
  }
}
