// Stand-in for GlideSlider's BaseSliderView (com.glide.slider.library, not served; not the real library):
// the base of a slide, which the subclass turns into a View.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    protected Context mContext;

    protected BaseSliderView(Context context) { mContext = context; }

    public abstract View getView();
}
