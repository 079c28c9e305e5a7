/*
 * Serializable holder of one offer. It has an image link and target link, a coupon code, package,
 * book and pi ids, a name, days, two prices, a url and a numeric offer type. Every value except
 * the type is a string, so no field is parsed or checked here. Some fields go one way only:
 * offerName has just a getter, while days, both prices and url have just setters.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class Offer_Pack_Details implements Serializable {
    /**
     * Both the image and target links are kept as given text, with no parsing into a URI.
     */
    private String image_url;
    private String target_url;
    private String coupan_code;
    private String packageId;
    private String bookId;
    private String piId;
    private String offerName;
    /**
     * Days and both prices are strings, so any arithmetic or comparison on them needs parsing by
     * the caller.
     */
    private String days;
    private String discount_price;
    private String original_price;
    private String url;
    /**
     * This is a primitive int, so it reads 0 until set; the class gives no meaning to its values.
     */
    private int offer_type;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getCoupan_code() {
        return coupan_code;
    }

    public void setCoupan_code(String coupan_code) {
        this.coupan_code = coupan_code;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPiId() {
        return piId;
    }

    public void setPiId(String piId) {
        this.piId = piId;
    }

    public String getOfferName() {
        return offerName;
    }

    /**
     * These four setters have no matching getters in this class.
     */
    public void setDays(String days) {
        this.days = days;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(int offer_type) {
        this.offer_type = offer_type;
    }
}
