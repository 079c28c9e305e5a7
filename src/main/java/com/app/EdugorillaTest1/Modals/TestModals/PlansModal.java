/*
 * Holds one plan option: day count, price_normal, discount_percent, price_strikeoff, meta_url,
 * pack, url, a ribbon flag and a selection flag. Accessors store or return one field each, and no
 * price or percentage is computed from the others.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class PlansModal implements Serializable
{

    private int days;
    private int price_normal;
    private int discount_percent;
    /**
     * getPrice_discount and setPrice_discount read and write this price_strikeoff field.
     */
    private int price_strikeoff;
    private String meta_url;
    private boolean show_popular_ribbon;
    private String pack;
    private String url;
    /**
     * Starts false. setSelected changes only this object, not other plans.
     */
    private boolean isSelected;


    public int getDays() {
        return days;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPrice_normal() {
        return price_normal;
    }

    public void setPrice_normal(int price_normal) {
        this.price_normal = price_normal;
    }

    public int getPrice_discount() {
        return price_strikeoff;
    }

    public void setPrice_discount(int price_discount) {
        this.price_strikeoff = price_discount;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getMeta_url() {
        return meta_url;
    }

    public void setMeta_url(String meta_url) {
        this.meta_url = meta_url;
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public boolean isShow_popular_ribbon() {
        return show_popular_ribbon;
    }

    public void setShow_popular_ribbon(boolean show_popular_ribbon) {
        this.show_popular_ribbon = show_popular_ribbon;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
