/*
 * A ViewPager whose height follows one chosen child. measureCurrentView stores the view and
 * requests layout, then onMeasure measures that view and fixes the pager's height to it. Until a
 * view is set, the standard ViewPager measuring applies.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private View current_view = null;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(current_view != null){
            // An UNSPECIFIED height lets the view report its full natural height, for example
            // 900px. That value then becomes an EXACTLY 900px spec for the pager.
            current_view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, current_view.getMeasuredHeight()), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Sets the height of the pager to the height of the given view
     * @param view the view inside the ViewPager
     */
    public void measureCurrentView(View view) {
        current_view = view;
        requestLayout();
    }

}
