/*
 * Hides the bottom navigation bar while content scrolls down and shows it again on scrolling back
 * up, as a CoordinatorLayout behavior. CoordinatorLayout asks onStartNestedScroll whether to
 * follow a nested scroll. It then passes each step's dy to onNestedPreScroll, which animates the
 * bar's vertical translation.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout XML
     * attribute.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, @NonNull View dependency) {
        // Marks any FrameLayout sibling as a dependency, so CoordinatorLayout lays out the bar
        // after that sibling.
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed) {
        // Positive dy means the content moves up and the bar hides; a dy of 0 changes nothing.
        // consumed is left untouched, so the scrolling view still gets the full distance.
        if (dy < 0) {
            showBottomNavigationView(child);
        } else if (dy > 0) {
            hideBottomNavigationView(child);
        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        // Translating by the bar's own height moves it just below its resting place; for example,
        // a 56px bar goes to translationY 56.
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Follows only vertical nested scrolls; a scroll that reports both axes does not equal the
        // vertical flag alone and is ignored.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
