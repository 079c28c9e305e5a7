// Stand-in for the MoEngage SDK's MoEUtils (not the real SDK): the two helpers the inbox add-on uses.
package com.moengage.core.internal.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class MoEUtils {
    public static boolean isEmptyString(String s) { return s == null || s.trim().isEmpty(); }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) return map;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
