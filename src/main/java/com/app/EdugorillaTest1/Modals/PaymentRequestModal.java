/*
 * Holds the fields of one payment request for a gateway: phone, email, firstname, product_info,
 * amount, payu_gateway_url, surl, furl, key, hash and txnid. Only setters are defined, and each
 * field stays null (amount 0.0) until its setter runs.
 */
package com.app.EdugorillaTest1.Modals;

public class PaymentRequestModal {
    private String phone;
    private String service_provider;
    private String payu_gateway_url;
    /**
     * The only numeric field, held as a double: 499.5 stays 499.5, but a sum such as 0.1 + 0.2
     * comes out as 0.30000000000000004.
     */
    private double amount;
    private String email;
    private String product_info;
    private String surl;
    private String firstname;
    /**
     * Stored exactly as given; nothing in this class computes it or checks it against the other
     * fields.
     */
    private String hash;
    private String key;
    private String furl;
    private String txnid;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setService_provider(String service_provider) {
        this.service_provider = service_provider;
    }

    public void setPayu_gateway_url(String payu_gateway_url) {
        this.payu_gateway_url = payu_gateway_url;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }
}
