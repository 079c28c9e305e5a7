/*
 * Implements ButterKnife's Unbinder for QuizResultActivity. The constructors find the five bound
 * views by id inside a source view, which is the activity's decor view when none is given, and
 * assign them to the activity's fields. unbind later clears those fields.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class QuizResultActivity_ViewBinding implements Unbinder {
    private QuizResultActivity target;

    public QuizResultActivity_ViewBinding(QuizResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuizResultActivity_ViewBinding(QuizResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field named in the message when an id is missing
        // or has another view type, so a layout mismatch fails at bind time.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar'", ProgressBar.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'title'", TextView.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", TabLayout.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", NonSwipeableViewPager.class);
    }

    @Override
    public void unbind() {
        QuizResultActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.close = null;
        target.title = null;
        target.navigation = null;
        target.ll_container = null;
    }
}
