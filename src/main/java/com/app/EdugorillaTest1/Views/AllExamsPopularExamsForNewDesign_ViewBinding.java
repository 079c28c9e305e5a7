/*
 * Connects the annotated view fields of AllExamsPopularExamsForNewDesign to the views in its
 * layout and releases them again. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each id with Utils.findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type. unbind nulls every field and the stored target, so it works
 * once; a second call throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class AllExamsPopularExamsForNewDesign_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private AllExamsPopularExamsForNewDesign target;

  @UiThread
  public AllExamsPopularExamsForNewDesign_ViewBinding(
      AllExamsPopularExamsForNewDesign target) {
    // The lookup searches the window's decor view, so the layout must be set before this runs, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllExamsPopularExamsForNewDesign_ViewBinding(AllExamsPopularExamsForNewDesign target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_courses, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.choose_your_exam = Utils.findRequiredViewAsType(source, R.id.choose_your_exam, "field 'choose_your_exam'", TextView.class);
    target.searchView_exam = Utils.findRequiredViewAsType(source, R.id.sv_search_exam, "field 'searchView_exam'", SearchView.class);
    target.rv_Exam_Search = Utils.findRequiredViewAsType(source, R.id.rv_exams_search, "field 'rv_Exam_Search'", RecyclerView.class);
    target.constraintLayout_exam_search = Utils.findRequiredViewAsType(source, R.id.cl_search_exam, "field 'constraintLayout_exam_search'", ConstraintLayout.class);
    target.linearLayout_exam_search = Utils.findRequiredViewAsType(source, R.id.ll_search_exam, "field 'linearLayout_exam_search'", LinearLayout.class);
    target.btn_search_start_preparing = Utils.findRequiredViewAsType(source, R.id.start_preparing_btn_search, "field 'btn_search_start_preparing'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllExamsPopularExamsForNewDesign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once instead of clearing
    // again.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.choose_your_exam = null;
    target.searchView_exam = null;
    target.rv_Exam_Search = null;
    target.constraintLayout_exam_search = null;
    target.linearLayout_exam_search = null;
    target.btn_search_start_preparing = null;
    target.toolbar = null;
  }
}
