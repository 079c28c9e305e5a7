// Stand-in for the Paytm PG SDK's easypay PaytmAssist (not the real SDK): the context of the last Paytm
// transaction started (application context), or null when none was started.
package com.paytm.pgsdk.easypay.manager;

import android.content.Context;

public class PaytmAssist {
    private static Context context;

    public static void setContext(Context ctx) { context = ctx == null ? null : ctx.getApplicationContext(); }

    public static Context getContext() { return context; }
}
