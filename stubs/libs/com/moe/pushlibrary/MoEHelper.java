// Stand-in for the MoEngage SDK's MoEHelper (not the real SDK): records the user attributes and the tracked
// events in memory instead of sending them to MoEngage.
package com.moe.pushlibrary;

import android.content.Context;
import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoEHelper {
    private static final MoEHelper instance = new MoEHelper();
    private final Map<String, Object> userAttributes = new HashMap<>();
    private final List<String> trackedEvents = new ArrayList<>();

    /**
     * The context is ignored in this stub, so every call returns the one instance built when the
     * class loads; the real SDK uses the context to store and send the data.
     */
    public static MoEHelper getInstance(Context context) { return instance; }

    public synchronized void trackEvent(String eventName, Properties properties) {
        trackedEvents.add(eventName + (properties == null ? "" : " " + properties.getAttributes()));
    }

    public synchronized void setAppStatus(AppStatus status) { trackedEvents.add(String.valueOf(status)); }

    public synchronized void logoutUser() { userAttributes.clear(); }

    public void setUniqueId(String uniqueId) { record("USER_ATTRIBUTE_UNIQUE_ID", uniqueId); }
    public void setUniqueId(int uniqueId) { record("USER_ATTRIBUTE_UNIQUE_ID", uniqueId); }
    public void setUniqueId(long uniqueId) { record("USER_ATTRIBUTE_UNIQUE_ID", uniqueId); }
    public void setFirstName(String value) { record("USER_ATTRIBUTE_USER_FIRST_NAME", value); }
    public void setLastName(String value) { record("USER_ATTRIBUTE_USER_LAST_NAME", value); }
    public void setFullName(String value) { record("USER_ATTRIBUTE_USER_NAME", value); }
    public void setNumber(String value) { record("USER_ATTRIBUTE_USER_MOBILE", value); }
    public void setEmail(String value) { record("USER_ATTRIBUTE_USER_EMAIL", value); }

    public void setUserAttribute(String name, String value) { record(name, value); }

    public synchronized void setUserAttribute(Map<String, Object> attributes) {
        if (attributes != null) userAttributes.putAll(attributes);
    }

    private synchronized void record(String name, Object value) {
        if (name != null) userAttributes.put(name, value);
    }
}
