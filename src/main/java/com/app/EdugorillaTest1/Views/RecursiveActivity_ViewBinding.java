/*
 * Binds RecursiveActivity's three views by id into its fields, using the decor view when no source
 * is given. unbind sets those fields back to null.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class RecursiveActivity_ViewBinding implements Unbinder {
    private RecursiveActivity target;

    public RecursiveActivity_ViewBinding(RecursiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecursiveActivity_ViewBinding(RecursiveActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
        target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecursiveActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.page_title = null;
        target.close = null;
    }
}
