/*
 * Connects a PausedTestFragment to its inflated layout: the constructor looks up the progress
 * layout, the list and the empty-state text by id and stores them in the fragment's fields, and
 * unbind clears those fields again so the fragment stops holding the views.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PausedTestFragment_ViewBinding implements Unbinder {
    private PausedTestFragment target;

    public PausedTestFragment_ViewBinding(PausedTestFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        PausedTestFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.recyclerView = null;
        target.empty = null;
    }
}
