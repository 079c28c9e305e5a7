// Stand-in for the MoEngage SDK's NotificationConfig (not the real SDK): the notification icons, not kept.
package com.moengage.core.config;

public class NotificationConfig {
    public NotificationConfig(int smallIcon, int largeIcon) { }
}
