package com.app.EdugorillaTest1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 A pending Google in-app purchase: the payment data of /payment for gateway googleInApp.
*/
public class PurchaseData {

    @SerializedName("product_id")
    @Expose
    private String product_id;
    @SerializedName("order_id")
    @Expose
    private String order_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getOrder_id() {
        return order_id;
    }
}
