/*
 * Holds one plan option: pack, url, meta_url, a day count, ts current and original prices, a
 * popular-ribbon flag and a selection flag. Every member is a plain getter or setter over one
 * field.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class MultiplePlansModal implements Serializable
{
    private String pack;
    private String url;
    private int days;
    /**
     * Starts false, and is read by isSelected() and changed by setSelected(). Nothing here clears
     * the other plans' flags, so keeping one selection is up to the caller.
     */
    private boolean isSelected;
    private boolean show_popular_ribbon;
    private String meta_url;
    /**
     * Both prices start at 0 when never set.
     */
    private int tsCurrentPrice;
    private int tsOriginalPrice;

    public int getTsCurrentPrice() {
        return tsCurrentPrice;
    }

    public void setTsCurrentPrice(int tsCurrentPrice) {
        this.tsCurrentPrice = tsCurrentPrice;
    }

    public int getTsOriginalPrice() {
        return tsOriginalPrice;
    }

    public void setTsOriginalPrice(int tsOriginalPrice) {
        this.tsOriginalPrice = tsOriginalPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isShow_popular_ribbon() {
        return show_popular_ribbon;
    }

    public void setShow_popular_ribbon(boolean show_popular_ribbon) {
        this.show_popular_ribbon = show_popular_ribbon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getMeta_url() {
        return meta_url;
    }

    public void setMeta_url(String meta_url) {
        this.meta_url = meta_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
