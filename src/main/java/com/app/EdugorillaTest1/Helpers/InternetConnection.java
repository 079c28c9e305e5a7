/*
 * Shows a long toast only when the state changes from connected to disconnected, comparing each
 * broadcast's network state with the one seen last.
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.app.EdugorillaTest1.R;

/*
 Registered by AppController for Wi-Fi and connectivity changes: tells the user when the connection is lost.
*/
public class InternetConnection extends BroadcastReceiver {

    /**
     * Static and initially true: the first broadcast without a network shows the toast, and later
     * offline broadcasts stay silent until the connection returns.
     */
    private static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        if (connected && !now) {
            Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
        }
        connected = now;
    }
}
