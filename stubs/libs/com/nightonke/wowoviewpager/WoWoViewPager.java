// Stand-in for WoWoViewPager (com.nightonke.wowoviewpager, not served; not the real library): a plain
// ViewPager that keeps the page animations added to it; ready() does not play them.
package com.nightonke.wowoviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;
import com.nightonke.wowoviewpager.Animation.ViewAnimation;
import java.util.ArrayList;
import java.util.List;

public class WoWoViewPager extends ViewPager {
    private final List<ViewAnimation> animations = new ArrayList<>();
    private boolean useSameEaseBack;

    public WoWoViewPager(Context context) { super(context); }
    public WoWoViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addAnimation(ViewAnimation animation) { animations.add(animation); }

    public void setUseSameEaseBack(boolean useSameEaseBack) { this.useSameEaseBack = useSameEaseBack; }

    /** The real library starts the parallax here; the stand-in leaves the views where they are. */
    public void ready() { }
}
