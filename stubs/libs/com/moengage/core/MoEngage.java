// Stand-in for the MoEngage Android SDK (moe-android-sdk core): not the real SDK. Builds and keeps the
// configuration the app gives it; nothing is sent anywhere.
package com.moengage.core;

import android.app.Application;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {
    private static MoEngage initialised;
    final Application application;
    final String appId;
    final NotificationConfig notificationConfig;

    private MoEngage(Builder builder) {
        application = builder.application;
        appId = builder.appId;
        notificationConfig = builder.notificationConfig;
    }

    public static void initialise(MoEngage moEngage) { initialised = moEngage; }

    public static class Builder {
        private final Application application;
        private final String appId;
        private NotificationConfig notificationConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public MoEngage build() { return new MoEngage(this); }
    }
}
