// Stand-in for WoWoViewPager's WoWoScaleAnimation (not the real library): a scale from/to on a page.
package com.nightonke.wowoviewpager.Animation;

public class WoWoScaleAnimation extends PageAnimation {
    private double fromXY, toXY;

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final WoWoScaleAnimation animation = new WoWoScaleAnimation();

        public Builder page(int page) { animation.page = page; return this; }
        public Builder fromXY(double v) { animation.fromXY = v; return this; }
        public Builder toXY(double v) { animation.toXY = v; return this; }
        public WoWoScaleAnimation build() { return animation; }
    }
}
