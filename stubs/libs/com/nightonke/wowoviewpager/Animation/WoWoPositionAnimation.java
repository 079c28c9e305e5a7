// Stand-in for WoWoViewPager's WoWoPositionAnimation (not the real library): a move from/to on a page.
package com.nightonke.wowoviewpager.Animation;

/**
 * The values are only stored; the real class also moves the view while the page scrolls.
 */
public class WoWoPositionAnimation extends PageAnimation {
    private double fromX, toX, fromY, toY;

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final WoWoPositionAnimation animation = new WoWoPositionAnimation();

        public Builder page(int page) { animation.page = page; return this; }
        public Builder fromX(double v) { animation.fromX = v; return this; }
        public Builder toX(double v) { animation.toX = v; return this; }
        public Builder fromY(double v) { animation.fromY = v; return this; }
        public Builder toY(double v) { animation.toY = v; return this; }
        public Builder ease(int ease) { animation.ease = ease; return this; }
        public WoWoPositionAnimation build() { return animation; }
    }
}
