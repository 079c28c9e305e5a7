/*
 * Wires a RecursiveViewHolder to its row view: the constructor finds the title text, the sub-text
 * and the MKLoader spinner by id and stores them in the holder's fields, and unbind clears them
 * again. Each lookup throws if the id is absent or the view has another type, and the quoted field
 * name goes into that error message.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class RecursiveAdapter$RecursiveViewHolder_ViewBinding implements Unbinder {
  private RecursiveAdapter.RecursiveViewHolder target;

  public RecursiveAdapter$RecursiveViewHolder_ViewBinding(RecursiveAdapter.RecursiveViewHolder target,
      View source) {
    this.target = target;

    target.main_text = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'main_text'", TextView.class);
    target.sub_text = Utils.findRequiredViewAsType(source, R.id.num_of_test, "field 'sub_text'", TextView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  public void unbind() {
    RecursiveAdapter.RecursiveViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_text = null;
    target.sub_text = null;
    target.mkLoader = null;
  }
}
