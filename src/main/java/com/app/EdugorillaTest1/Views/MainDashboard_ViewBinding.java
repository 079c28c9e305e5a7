/*
 * Binds the dashboard's drawer, navigation, bottom tab and pager views to the fields of a
 * MainDashboard and releases them, using the ButterKnife Unbinder pattern. Construction finds
 * every view under one root and assigns it into the activity. unbind nulls the same fields and
 * forgets the activity, so any later call throws.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class MainDashboard_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private MainDashboard target;

  @UiThread
  public MainDashboard_ViewBinding(MainDashboard target) {
    // Uses the window's decor view as the search root, which holds these views only once
    // setContentView has been called on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDashboard_ViewBinding(MainDashboard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that quotes the field name when an id
    // is missing from the layout or points at a view of another class. Each assignment stands
    // alone, so the order of the lookups does not change the result.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    // Several fields take ids with other names: logout reads tv_logout, rate_us reads tv_rate, and
    // drawer above reads drawer_layout.
    target.logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'logout'", TextView.class);
    target.header_background = Utils.findRequiredViewAsType(source, R.id.header_background, "field 'header_background'", ImageView.class);
    target.rate_us = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rate_us'", TextView.class);
    target.tv_promo_code = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tv_promo_code'", TextView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_my_profile = Utils.findRequiredViewAsType(source, R.id.tv_my_profile, "field 'tv_my_profile'", TextView.class);
    target.tv_enquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'tv_enquiry'", TextView.class);
    target.drawer_icon = Utils.findRequiredViewAsType(source, R.id.drawer_icon, "field 'drawer_icon'", ImageView.class);
    target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    // profile_image is looked up under user_image and must be a CircleImageView, not a plain
    // ImageView.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'profile_image'", CircleImageView.class);
    target.tv_attemted_test = Utils.findRequiredViewAsType(source, R.id.tv_attemted_test, "field 'tv_attemted_test'", TextView.class);
    target.tv_flyy_offers = Utils.findRequiredViewAsType(source, R.id.tv_flyy_offers, "field 'tv_flyy_offers'", TextView.class);
    target.tl_bottom_nav = Utils.findRequiredViewAsType(source, R.id.tl_bottom_nav, "field 'tl_bottom_nav'", TabLayout.class);
    // The pager must be the app's NonSwipeableViewPager; a standard ViewPager under this id would
    // fail the type check.
    target.vp_dashbord = Utils.findRequiredViewAsType(source, R.id.vp_dashbord, "field 'vp_dashbord'", NonSwipeableViewPager.class);
    target.unread_notification = Utils.findRequiredViewAsType(source, R.id.unread_notification, "field 'unread_notification'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDashboard target = this.target;
    // A second unbind, or any unbind on a binding already cleared, throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views, so any later use of them
    // gives a NullPointerException instead of reaching a stale view.
    target.drawer = null;
    target.nav_view = null;
    target.logout = null;
    target.header_background = null;
    target.rate_us = null;
    target.tv_promo_code = null;
    target.tv_settings = null;
    target.tv_share = null;
    target.tv_my_profile = null;
    target.tv_enquiry = null;
    target.drawer_icon = null;
    target.tv_contact_us = null;
    target.user_name = null;
    target.profile_image = null;
    target.tv_attemted_test = null;
    target.tv_flyy_offers = null;
    target.tl_bottom_nav = null;
    target.vp_dashbord = null;
    target.unread_notification = null;
    target.imageView3 = null;
    target.rl_notification = null;
  }
}

