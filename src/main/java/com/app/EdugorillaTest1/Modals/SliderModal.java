/*
 * Plain holder for one slider entry: numeric ids for book, package and pack, an offer type, and
 * strings for the coupan code, image, offer name and target URL.
 */
package com.app.EdugorillaTest1.Modals;

public class SliderModal {
    /**
     * Fields are public, so code may read or write them directly and bypass the setters. Getter
     * names differ from field names, as with getPiId for pi_pack_id and getOfferName for
     * offer_name. Int ids default to 0 and strings to null until assigned.
     */
    public int book_id,package_id,pi_pack_id,offer_type;
    public String coupan_code,image_url,offer_name,target_url;

    public int getPackageId() {
        return package_id;
    }

    public void setPackageId(int package_id) {
        this.package_id = package_id;
    }

    public int getBookId() {
        return book_id;
    }

    public void setBookId(int book_id) {
        this.book_id = book_id;
    }

    public int getPiId() {
        return pi_pack_id;
    }

    public void setPiId(int pi_pack_id) {
        this.pi_pack_id = pi_pack_id;
    }

    public int getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(int offer_type) {
        this.offer_type = offer_type;
    }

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

    public String getOfferName() {
        return offer_name;
    }

    public void setOfferName(String offer_name) {
        this.offer_name = offer_name;
    }
}
