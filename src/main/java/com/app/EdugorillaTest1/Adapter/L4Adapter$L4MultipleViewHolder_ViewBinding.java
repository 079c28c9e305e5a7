/*
 * Binds the four view fields of L4Adapter.L4MultipleViewHolder to child views of source, and
 * clears them again on unbind. ButterKnife.bind, called from the holder's constructor, reaches
 * this class through its name.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class L4Adapter$L4MultipleViewHolder_ViewBinding implements Unbinder {
  private L4Adapter.L4MultipleViewHolder target;

  public L4Adapter$L4MultipleViewHolder_ViewBinding(L4Adapter.L4MultipleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type. The quoted field name appears in that
    // error.
    target.li_title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'li_title'", TextView.class);
    target.test_details = Utils.findRequiredViewAsType(source, R.id.test_details, "field 'test_details'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'arrow'", ImageView.class);
    target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L4Adapter.L4MultipleViewHolder target = this.target;
    // Unbinding is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_title = null;
    target.test_details = null;
    target.arrow = null;
    target.sub_list = null;
  }
}
