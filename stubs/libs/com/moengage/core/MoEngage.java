// Stand-in for the MoEngage Android SDK (moe-android-sdk core): not the real SDK. The configuration the app
// builds is not kept: nothing is sent anywhere.
package com.moengage.core;

import android.app.Application;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {
    private MoEngage() { }

    public static void initialise(MoEngage moEngage) { }

    public static class Builder {
        public Builder(Application application, String appId) { }

        public Builder configureNotificationMetaData(NotificationConfig config) { return this; }

        public MoEngage build() { return new MoEngage(); }
    }
}
