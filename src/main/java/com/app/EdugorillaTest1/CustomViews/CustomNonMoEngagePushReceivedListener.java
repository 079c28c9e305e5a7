/*
 * Receives push messages that MoEngage does not handle and posts them as local notifications. The
 * message data supplies title, body, click_action and extra_data. Tapping the notification starts
 * the activity whose intent action is the package name followed by click_action, and passes
 * extra_data along. onTokenAvailable only logs the token.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.EdugorillaTest1.R;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.listener.FirebaseEventListener;

import java.util.Map;

import timber.log.Timber;

/*
 Push messages that are not MoEngage's reach the app here: they are shown as the app's own push notifications are
 (Services/MyAndroidFirebaseMsgService): title and body, opening the action getPackageName()+click_action with the
 message's extra_data (which MainDashboard reads).
*/
public class CustomNonMoEngagePushReceivedListener extends FirebaseEventListener {

    private static final String CHANNEL_ID = "CHANNEL_ID";
    private final Context context;

    public CustomNonMoEngagePushReceivedListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onTokenAvailable(String token) {
        Timber.d("push token: %s", token);
    }

    @Override
    public void onNonMoEngageMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is required on Android 8.0 and later, where a notification without a
            // registered channel is not shown. Creating a channel that already exists leaves it
            // unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Channel_name", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The action is built from two parts: package p and click_action ".RESULT" give the action
        // "p.RESULT".
        Intent intent = new Intent(context.getPackageName() + data.get("click_action"));
        intent.putExtra("extra_data", data.get("extra_data"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code comes from the clock, which keeps this PendingIntent apart from those
        // of earlier notifications. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.gorilla_white)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id 0 means each new message replaces the notification of the previous one.
        manager.notify(0, builder.build());
    }
}
