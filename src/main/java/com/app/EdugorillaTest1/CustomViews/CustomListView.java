/*
 * A ListView that measures to the full height of all its rows instead of a bounded height, so it
 * can sit inside another scrolling container.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomListView(Context context){
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        // Allow the list to take as much height as its items need
        int customHeight =
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);

        // Shifting MAX_VALUE right by two keeps the size within the 30 bits a MeasureSpec leaves
        // after its two mode bits. AT_MOST with that bound makes ListView add up every row's
        // height, while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, customHeight);

    }
}
