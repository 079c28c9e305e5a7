// Stand-in for WoWoViewPager's WoWoAlphaAnimation (not the real library): alpha from/to on a page.
package com.nightonke.wowoviewpager.Animation;

public class WoWoAlphaAnimation extends PageAnimation {
    private double from, to;

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final WoWoAlphaAnimation animation = new WoWoAlphaAnimation();

        public Builder page(int page) { animation.page = page; return this; }
        public Builder from(double v) { animation.from = v; return this; }
        public Builder to(double v) { animation.to = v; return this; }
        public WoWoAlphaAnimation build() { return animation; }
    }
}
