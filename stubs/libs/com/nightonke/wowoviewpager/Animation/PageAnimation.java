// Stand-in for WoWoViewPager's PageAnimation (not the real library): the page an animation belongs to.
package com.nightonke.wowoviewpager.Animation;

public abstract class PageAnimation {
    protected int page;
    protected int ease;
}
