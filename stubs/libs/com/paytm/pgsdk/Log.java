// Stand-in for the Paytm PG SDK's Log (com.paytm.pgsdk, not served; not the real SDK): writes to android.util.Log.
package com.paytm.pgsdk;

public class Log {
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
