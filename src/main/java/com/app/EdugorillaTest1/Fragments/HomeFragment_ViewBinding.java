/*
 * Fills HomeFragment's view fields from the inflated home layout by id and later clears them. The
 * constructor looks up each of the 26 views, casting each one to its field's type. It fails on the
 * first missing id or mismatched type, and the error names the field. unbind then nulls the same
 * 26 fields in one pass and can run only once per binding.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses its null value to detect a repeated
   * call.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // rv_recycler is bound as CustomRecyclerView, so the element with id recycler must be that
    // class or a subclass of it.
    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rv_recycler'", CustomRecyclerView.class);
    target.custome_card = Utils.findRequiredViewAsType(source, R.id.custome_card, "field 'custome_card'", CardView.class);
    target.custome_image = Utils.findRequiredViewAsType(source, R.id.custome_image, "field 'custome_image'", ImageView.class);
    target.layout_dot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'layout_dot'", LinearLayout.class);
    // Several field names differ from their ids: recyclerView comes from current_affairlist, and
    // later fields come from viewall_current_affair, daily_news_click, about_exam_layout,
    // scroll_arrow_left and scroll_arrow_right, so renaming an id means changing it here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.current_affairlist, "field 'recyclerView'", RecyclerView.class);
    target.test_progress_list = Utils.findRequiredViewAsType(source, R.id.test_progress_list, "field 'test_progress_list'", RecyclerView.class);
    target.quiz_list = Utils.findRequiredViewAsType(source, R.id.quiz_list, "field 'quiz_list'", RecyclerView.class);
    target.click_current_affair = Utils.findRequiredViewAsType(source, R.id.click_current_affair, "field 'click_current_affair'", ImageView.class);
    target.live_test_layout = Utils.findRequiredViewAsType(source, R.id.live_test_layout, "field 'live_test_layout'", LinearLayout.class);
    target.view_all_current_affair = Utils.findRequiredViewAsType(source, R.id.viewall_current_affair, "field 'view_all_current_affair'", TextView.class);
    target.daily_new_click = Utils.findRequiredViewAsType(source, R.id.daily_news_click, "field 'daily_new_click'", ImageView.class);
    target.viewall_quiz = Utils.findRequiredViewAsType(source, R.id.viewall_quiz, "field 'viewall_quiz'", TextView.class);
    target.about_exam_details = Utils.findRequiredViewAsType(source, R.id.about_exam_layout, "field 'about_exam_details'", LinearLayout.class);
    target.latest_quiz_layout = Utils.findRequiredViewAsType(source, R.id.latest_quiz_layout, "field 'latest_quiz_layout'", LinearLayout.class);
    // Both placeholder fields must be ShimmerFrameLayout elements in the layout, not plain
    // layouts.
    target.placeholder_progress_test_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_progress_test_layout, "field 'placeholder_progress_test_layout'", ShimmerFrameLayout.class);
    target.test_progress_layout = Utils.findRequiredViewAsType(source, R.id.test_progress_layout, "field 'test_progress_layout'", LinearLayout.class);
    target.placeholder_quiz_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_quiz_layout, "field 'placeholder_quiz_layout'", ShimmerFrameLayout.class);
    // The swipe-refresh container is bound like any other view; no refresh listener is set here.
    target.home_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'home_swipe_refresh'", SwipeRefreshLayout.class);
    target.current_affair_layout = Utils.findRequiredViewAsType(source, R.id.current_affair_layout, "field 'current_affair_layout'", LinearLayout.class);
    target.current_affairs_quick_action = Utils.findRequiredViewAsType(source, R.id.current_affairs_quick_action, "field 'current_affairs_quick_action'", LinearLayout.class);
    target.imageViewLeftArrow = Utils.findRequiredViewAsType(source, R.id.scroll_arrow_left, "field 'imageViewLeftArrow'", ImageView.class);
    target.imageViewRightArrow = Utils.findRequiredViewAsType(source, R.id.scroll_arrow_right, "field 'imageViewRightArrow'", ImageView.class);
    // quick_actions_layout is a CardView, unlike the LinearLayout sections around it.
    target.quick_actions_layout = Utils.findRequiredViewAsType(source, R.id.quick_actions_layout, "field 'quick_actions_layout'", CardView.class);
    target.exam_name_tv_about = Utils.findRequiredViewAsType(source, R.id.exam_name_tv_about, "field 'exam_name_tv_about'", TextView.class);
    target.bottom_about_exam_layout = Utils.findRequiredViewAsType(source, R.id.bottom_about_exam_layout, "field 'bottom_about_exam_layout'", LinearLayout.class);
    // button_get_details is the only Button binding, and no click handling is attached here.
    target.button_get_details = Utils.findRequiredViewAsType(source, R.id.button_get_details, "field 'button_get_details'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so its views can still be
    // nulled afterwards.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so HomeFragment must not touch these
    // views after unbind.
    target.rv_recycler = null;
    target.custome_card = null;
    target.custome_image = null;
    target.layout_dot = null;
    target.recyclerView = null;
    target.test_progress_list = null;
    target.quiz_list = null;
    target.click_current_affair = null;
    target.live_test_layout = null;
    target.view_all_current_affair = null;
    target.daily_new_click = null;
    target.viewall_quiz = null;
    target.about_exam_details = null;
    target.latest_quiz_layout = null;
    target.placeholder_progress_test_layout = null;
    target.test_progress_layout = null;
    target.placeholder_quiz_layout = null;
    target.home_swipe_refresh = null;
    target.current_affair_layout = null;
    target.current_affairs_quick_action = null;
    target.imageViewLeftArrow = null;
    target.imageViewRightArrow = null;
    target.quick_actions_layout = null;
    target.exam_name_tv_about = null;
    target.bottom_about_exam_layout = null;
    target.button_get_details = null;
  }
}
