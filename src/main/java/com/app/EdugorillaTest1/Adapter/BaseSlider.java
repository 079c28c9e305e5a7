/*
 * Subclasses the slider library's BaseSliderView with a getView that returns null, so it supplies
 * no slide view.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.View;

import com.glide.slider.library.SliderTypes.BaseSliderView;

public class BaseSlider extends BaseSliderView {
    protected BaseSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return null;
    }
}
