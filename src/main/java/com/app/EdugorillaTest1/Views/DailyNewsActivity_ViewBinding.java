/*
 * Binds DailyNewsActivity's title, close icon and list fields to views found by id under a root
 * view, which defaults to the window's decor view, and clears them again on unbind. A missing
 * view, or one of another type, makes the lookup throw. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class DailyNewsActivity_ViewBinding implements Unbinder {
    private DailyNewsActivity target;

    public DailyNewsActivity_ViewBinding(DailyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyNewsActivity_ViewBinding(DailyNewsActivity target, View source) {
        this.target = target;

        target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DailyNewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields marks the binding as spent.
        this.target = null;

        target.page_title = null;
        target.close = null;
        target.recyclerView = null;
    }
}
