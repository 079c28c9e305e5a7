// Stand-in for Google Analytics' HitBuilders (not the real SDK): the builders build the hit's parameter map
// with the Measurement Protocol keys.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    static class Builder {
        final Map<String, String> params = new HashMap<>();

        Builder(String hitType) { params.put("&t", hitType); }

        void put(String key, String value) { if (value != null) params.put(key, value); }

        public Map<String, String> build() { return new HashMap<>(params); }
    }

    public static class ScreenViewBuilder extends Builder {
        private int products;

        public ScreenViewBuilder() { super("screenview"); }

        public ScreenViewBuilder addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> e : product.params.entrySet()) put("&pr" + products + e.getKey(), e.getValue());
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            params.putAll(action.params);
            return this;
        }
    }

    public static class EventBuilder extends Builder {
        public EventBuilder() { super("event"); }
        public EventBuilder setCategory(String category) { put("&ec", category); return this; }
        public EventBuilder setAction(String action) { put("&ea", action); return this; }
        public EventBuilder setLabel(String label) { put("&el", label); return this; }
    }

    public static class ExceptionBuilder extends Builder {
        public ExceptionBuilder() { super("exception"); }
        public ExceptionBuilder setDescription(String description) { put("&exd", description); return this; }
        public ExceptionBuilder setFatal(boolean fatal) { put("&exf", fatal ? "1" : "0"); return this; }
    }
}
