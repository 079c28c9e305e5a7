// Stand-in for WoWoViewPager's ViewAnimation (not the real library): a view and its page animations.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ViewAnimation {
    private final View view;
    private final List<PageAnimation> pageAnimations = new ArrayList<>();

    public ViewAnimation(View view) { this.view = view; }

    public void add(PageAnimation pageAnimation) { pageAnimations.add(pageAnimation); }
}
