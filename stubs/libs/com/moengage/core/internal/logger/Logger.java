// Stand-in for the MoEngage SDK's internal Logger (not the real SDK): logs with android.util.Log.
package com.moengage.core.internal.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "MoEngage";

    public static void v(String message) { Log.v(TAG, message); }
    public static void e(String message, Throwable t) { Log.e(TAG, message, t); }
}
