/*
 * Binds PopularExamForNewDesign to its layout: the constructor finds the list, the progress
 * layout, the add-exam text and the add-exam button by id and stores them in the fragment, and
 * unbind releases them by setting the same four fields to null.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PopularExamForNewDesign_ViewBinding implements Unbinder {
    private PopularExamForNewDesign target;

    public PopularExamForNewDesign_ViewBinding(PopularExamForNewDesign target, View source) {
        this.target = target;

        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        // The progress layout has to be bound here because the fragment changes its visibility
        // straight after binding, in onCreateView.
        target.progress_layout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progress_layout'", LinearLayout.class);
        target.tv_add_more_exam = Utils.findRequiredViewAsType(source, R.id.add_exams, "field 'tv_add_more_exam'", TextView.class);
        target.ll_add_more_exam_btn = Utils.findRequiredViewAsType(source, R.id.add_more_exam_btn, "field 'll_add_more_exam_btn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PopularExamForNewDesign target = this.target;
        // Unbinding twice throws, because the first call already cleared the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_view = null;
        target.progress_layout = null;
        target.tv_add_more_exam = null;
        target.ll_add_more_exam_btn = null;
    }
}
