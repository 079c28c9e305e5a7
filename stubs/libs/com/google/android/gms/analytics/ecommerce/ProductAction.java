// Stand-in for Google Analytics' ecommerce ProductAction (not the real SDK): keeps the action as hit parameters.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) { params.put("&pa", action); }

    public ProductAction setTransactionId(String transactionId) {
        if (transactionId != null) params.put("&ti", transactionId);
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        if (affiliation != null) params.put("&ta", affiliation);
        return this;
    }
}
