/*
 * Binds and releases the three row views of ContactUsBottomSheet. The constructor looks each view
 * up by id in the inflated view and assigns it to the sheet's field; it fails if a view is missing
 * or has another type. unbind clears those fields and can run only once.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ContactUsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ContactUsBottomSheet target;

  public ContactUsBottomSheet_ViewBinding(ContactUsBottomSheet target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", LinearLayout.class);
    target.tv_message_us = Utils.findRequiredViewAsType(source, R.id.tv_message_us, "field 'tv_message_us'", LinearLayout.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsBottomSheet target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_message_us = null;
    target.tv_feedback = null;
  }
}
