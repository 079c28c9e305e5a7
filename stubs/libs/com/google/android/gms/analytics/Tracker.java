// Stand-in for Google Analytics' Tracker (not the real SDK): keeps the values set on it and logs each hit
// (merged with those values) with android.util.Log instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> values = new HashMap<>();

    public void enableAdvertisingIdCollection(boolean enabled) { set("&aip", enabled ? "0" : "1"); }
    /**
     * Stores a value only; the real Tracker installs an uncaught-exception handler.
     */
    public void enableExceptionReporting(boolean enable) { set("&exr", enable ? "1" : "0"); }

    public void set(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
    }

    public void setScreenName(String screenName) { set("&cd", screenName); }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        if (params != null) hit.putAll(params);
        Log.v("GoogleAnalytics", "hit " + hit);
    }
}
