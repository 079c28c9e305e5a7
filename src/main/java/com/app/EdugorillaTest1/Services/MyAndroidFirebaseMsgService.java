/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived picks a
 * path by the "image" entry: a non-empty value makes createNotification download that image and
 * show it as a big picture, and otherwise createNotificationWithoutImage shows text only. Both
 * paths first send a Google Analytics event built by parseFirebasejson from the JSON in
 * "extra_data", then make sure the channel exists. They also set a tap Intent whose action is the
 * package name followed by "click_action", carrying extra_data along. Title and body come from the
 * "title" and "body" data entries.
 */
package com.app.EdugorillaTest1.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;

import org.json.JSONObject;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {

    private static final String TAG = "MyAndroidFCMService";
    /**
     * This id names both the channel created in createNotificationChannel and the one both
     * builders post to, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID";

    /**
     * Holds the event action chosen by parseFirebasejson, the only method that writes or reads it.
     */
    String keydata;

    public MyAndroidFirebaseMsgService() {
    }

    /**
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The null check comes first so toString is never called on a missing entry. An empty
        // image value also takes the text-only path.
        if (null!= remoteMessage.getData().get("image") && !remoteMessage.getData().get("image").toString().equalsIgnoreCase("") ){
            createNotification(remoteMessage.getData().get("body"), remoteMessage );
        }
        else{
            createNotificationWithoutImage(remoteMessage.getData().get("body"), remoteMessage);
        }

    }

    // Builds and shows a notification with the image from the message
    // as a big picture.
    private void createNotification(String msg_body, RemoteMessage remoteMessage) {

        // Stays null when the download fails, and the notification is still built with that null
        // bitmap.
        Bitmap bitmap = null;
        try {
            // A malformed URL throws MalformedURLException, a subclass of IOException, so it lands
            // in the same catch as a failed download.
            URL url = new URL(remoteMessage.getData().get("image"));
            bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch(IOException e) {
            e.printStackTrace();
        }

        try {

            String extraData = remoteMessage.getData().get("extra_data");
            // The analytics hit is sent before the notification is shown. Any failure inside it is
            // caught there, so it does not stop the notification.
            parseFirebasejson(extraData);

            createNotificationChannel();
            // If click_action is ".OPEN", the action becomes the package name plus ".OPEN". A
            // missing entry concatenates the text "null".
            Intent notificationIntent = new Intent(getPackageName() + remoteMessage.getData().get("click_action") );
            notificationIntent.putExtra("extra_data", extraData);
            // If the target activity is already in the task, the activities above it are finished
            // so the tap returns to it.
            notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code is the current time cut to an int, so each notification gets its
            // own PendingIntent and extra_data rather than matching an earlier one. FLAG_ONE_SHOT
            // lets it fire once.
            PendingIntent intent
                    = PendingIntent.getActivity(
                    getApplicationContext(), (int) System.currentTimeMillis(),
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Creating a Builder object for notification.
            NotificationCompat.Builder builder
                    = new NotificationCompat
                    .Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.gorilla_white)
                    .setColor(getResources().getColor(R.color.edugorilla_red))
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(msg_body)
                    .setAutoCancel(true)
                    .setStyle(
                            new NotificationCompat
                                    .BigPictureStyle()
                                    .bigPicture(bitmap))
                    .setSound(uri)
                    .setContentIntent(intent);

            // Creating an object of NotificationManager class to
            // notify the user of events that happen in the background.
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Both notification paths post with id 0, so a new message replaces any notification
            // from this service still on screen.
            notificationManager.notify(0, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds and shows a notification without an image.
    private void createNotificationWithoutImage(String msg_body, RemoteMessage remoteMessage) {

        try {

            String extraData = remoteMessage.getData().get("extra_data");
            parseFirebasejson(extraData);

            createNotificationChannel();
            Intent notificationIntent = new Intent(getPackageName() + remoteMessage.getData().get("click_action") );
            notificationIntent.putExtra("extra_data", extraData);
            notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent intent
                    = PendingIntent.getActivity(
                    getApplicationContext(), (int) System.currentTimeMillis(),
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Creating a Builder object for notification.
            NotificationCompat.Builder builder
                    = new NotificationCompat
                    .Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.gorilla_white)
                    .setColor(getResources().getColor(R.color.edugorilla_red))
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(msg_body)
                    .setAutoCancel(true)
                    .setSound(uri)
                    .setContentIntent(intent);

            // Creating an object of NotificationManager class to
            // notify the user of events that happen in the background.
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            notificationManager.notify(0, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before every notification. Registering an existing id again with the same values does
     * nothing, so repeat calls leave the channel unchanged.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "Channel_desc";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel_name", importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void parseFirebasejson(String extraData) {
        try {
            // If extraData is absent or not a JSON object, this throws and the outer catch skips
            // the analytics event entirely.
            JSONObject jsonObject = new JSONObject(extraData);
            try{
                // getString throws when the key is missing, and the generic "NotificationReceived"
                // action is used instead.
                keydata = jsonObject.getString("ga_analytics_code");
            }
            catch (Exception e){
                keydata="NotificationReceived";
            }

            // The cast assumes the Application is AppController. A failure here is caught by the
            // outer catch and only printed.
            Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Action") //Category
                    .setAction(keydata) //Key
                    .setLabel(getPackageName()) //Package name
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
