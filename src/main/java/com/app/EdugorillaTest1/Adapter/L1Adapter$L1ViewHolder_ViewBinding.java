/*
 * Attaches an L1Adapter.L1ViewHolder to the child views of one inflated row, and detaches them
 * later. The constructor looks up five views by id in the source view and assigns each one to the
 * matching holder field. Utils throws if a view is missing or has the wrong type. unbind sets
 * those fields back to null.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class L1Adapter$L1ViewHolder_ViewBinding implements Unbinder {
  private L1Adapter.L1ViewHolder target;

  public L1Adapter$L1ViewHolder_ViewBinding(L1Adapter.L1ViewHolder target, View source) {
    this.target = target;

    target.li_title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'li_title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_next, "field 'imageView'", ImageView.class);
    target.expand_recycleView = Utils.findRequiredViewAsType(source, R.id.expand_recycleView, "field 'expand_recycleView'", RecyclerView.class);
    target.expan_card_view = Utils.findRequiredViewAsType(source, R.id.expan_card_view, "field 'expan_card_view'", CardView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", MKLoader.class);
  }

  @Override
  public void unbind() {
    L1Adapter.L1ViewHolder target = this.target;
    // unbind may run only once. The target reference is cleared first, so a second call finds null
    // and throws instead of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_title = null;
    target.imageView = null;
    target.expand_recycleView = null;
    target.expan_card_view = null;
    target.loader = null;
  }
}
