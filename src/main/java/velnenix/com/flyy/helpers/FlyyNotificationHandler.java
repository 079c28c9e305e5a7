/*
 * Turns a push message's data map into user-facing output in one static call. It first parses the
 * fields, falling back to defaults. When a reward was won and the popup JSON parses, it shows a
 * toast, a scratch popup or a plain popup. If both title and message are non-empty, it may post a
 * tray notification, which is reposted with a big image loaded through Glide. It may also open an
 * in-app dialog activity, and it then reports the notification as received. The reward popup does
 * not depend on that title and message check.
 */
package velnenix.com.flyy.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import velnenix.com.flyy.Flyy;
import velnenix.com.flyy.views.FlyyDeeplinkHandlerActivity;
import velnenix.com.flyy.views.FlyyDialogActivity;

/**
 * Handles a Flyy push notification payload: shows the reward popup or toast,
 * the tray notification and the in-app notification, and reports receipt.
 */
public class FlyyNotificationHandler {
    /**
     * Handles the given push message. A custom intent and small icon may be passed;
     * when null, defaults are used.
     */
    public static void handleNotification(final Context context,
                                          final RemoteMessage remoteMessage,
                                          Intent intent,
                                          Integer smallIcon){

        // Both ids stay 0 when their keys are absent or mapped to null.
        int flyyNotificationId = 0;
        int flyyOfferId = 0;

        String title = "";
        String message = "";
        String bigImage = "";
        String deeplink = "";
        final Boolean showTray;
        Boolean showInapp;
        String refNum = null;
        boolean rewardWon;
        JSONObject rewardPopupData = null;

            /*Extract data from Flyy payload*/
        final Map<String, String> data = remoteMessage.getData();

        // parseInt throws NumberFormatException on a non-numeric id, and that exception propagates
        // out of this method.
        if (data.containsKey("notification_id") && data.get("notification_id")!=null){
            flyyNotificationId = Integer.parseInt(data.get("notification_id"));
        }
        if (data.containsKey("campaign_id")&& data.get("campaign_id")!=null){
            flyyOfferId = Integer.parseInt(data.get("campaign_id"));
        }
        // A key present with a null value sets the field to null, which the later non-empty title
        // and message check covers.
        if (data.containsKey("title")){
            title = data.get("title");
        }
        if (data.containsKey("message")){
            message = data.get("message");
        }
        if (data.containsKey("big_image")){
            bigImage = data.get("big_image");
        }
        if (data.containsKey("deeplink")){
            deeplink = data.get("deeplink");
        }
        // Defaults are tray shown, in-app hidden and reward not won; only a case-insensitive
        // "true" parses as true.
        if (data.containsKey("show_tray")){
            showTray = Boolean.parseBoolean(data.get("show_tray"));
        }else{
            showTray = true;
        }
        if (data.containsKey("show_inapp")){
            showInapp = Boolean.parseBoolean(data.get("show_inapp"));
        } else {
            showInapp = false;
        }

        if (data.containsKey("ref_num")){
            refNum = data.get("ref_num");
        }
        if (data.containsKey("reward_won")){
            rewardWon = Boolean.parseBoolean(data.get("reward_won"));
        }else{
            rewardWon = false;
        }
        // Malformed popup JSON is only logged, so rewardPopupData stays null and no popup is
        // shown.
        if (data.containsKey("reward_popup_data") && data.get("reward_popup_data") != null) {
            try {
                rewardPopupData = new JSONObject(data.get("reward_popup_data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /*Prepare Dialog data*/
        if (rewardPopupData != null) {
            try {
                // Missing popup fields stay null here so that, when a reward is won, the
                // notification's own title, message and deeplink can fill them.
                String dialogTitle = rewardPopupData.has("title") ? rewardPopupData.getString("title"): null;
                String dialogMessage = rewardPopupData.has("message") ? rewardPopupData.getString("message") : null;
                String dialogButtonText = rewardPopupData.has("button_text") ? rewardPopupData.getString("button_text") : null;
                String dialogDeeplink = rewardPopupData.has("deeplink") ? rewardPopupData.getString("deeplink") : null;
                // optInt gives 0 when the duration is not a number.
                int rewardToastDuration = rewardPopupData.has("toast_duration") ? rewardPopupData.optInt("toast_duration") : 0;
                // Each flag is false when its key is absent; a present value that is not a boolean
                // throws JSONException, which skips the whole popup.
                boolean showConfetti = rewardPopupData.has("show_confetti");
                if(showConfetti){
                    showConfetti = rewardPopupData.getBoolean("show_confetti");
                }
                boolean isScratchable = rewardPopupData.has("is_scratchable");
                if(isScratchable){
                    isScratchable = rewardPopupData.getBoolean("is_scratchable");
                }
                boolean showToast = rewardPopupData.has("show_toast");
                if(showToast){
                    showToast = rewardPopupData.getBoolean("show_toast");
                }

                // Unless reward_won is true, the popup data is parsed but nothing is shown.
                if (rewardWon) {
                    if (dialogTitle == null) {
                        dialogTitle = title;
                    }
                    if (dialogMessage == null) {
                        dialogMessage = message;
                    }
                    if (dialogDeeplink == null) {
                        dialogDeeplink = deeplink;
                    }
                    if (dialogButtonText == null) {
                        dialogButtonText = "Scratch Now";
                    }

                    // A toast takes precedence over both popups; the scratch popup gets the
                    // reference number instead of a deeplink and button text.
                    if (showToast) {
                        Flyy.showToastAlert(context, dialogTitle, dialogButtonText, dialogDeeplink, rewardToastDuration);
                    } else {
                        if (isScratchable) {
                            /*Show Pop-up with Scratch card*/
                            Flyy.showRewardWonScratchPopup(context, dialogTitle, dialogMessage, showConfetti, refNum);
                        } else {
                            /*Show just a simple popup*/
                            Flyy.showRewardWonPopup(context, dialogTitle, dialogMessage, dialogDeeplink, dialogButtonText, showConfetti);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The tray notification, the in-app dialog and the receipt report all require a non-empty
        // title and message.
        if (title!=null && title.length()>0 && message!=null && message.length()>0){
            /*Prepare Notification and trigger it*/
            if(showTray){
                // A caller-supplied intent is reused and gets the offer id and deeplink extras but
                // not the notification id; only the default handler intent carries that id.
                Intent notifyIntent = intent;
                if (notifyIntent == null) {
                    notifyIntent = new Intent(context, FlyyDeeplinkHandlerActivity.class);
                    notifyIntent.putExtra("flyy_notification_id", flyyNotificationId);
                }

                notifyIntent.putExtra("flyy_offer_id", flyyOfferId);
                notifyIntent.putExtra("flyy_deeplink", deeplink);
                // CLEAR_TASK together with NEW_TASK makes the target start in a fresh task.
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A random request code keeps each notification's PendingIntent distinct, so
                // earlier notifications keep their own extras.
                PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                        notifyIntent, 0);

                Integer actualSmallIcon = smallIcon;
                if(smallIcon == null) {
                    // When no icon is given, the app's icon from FlyyUtility is used.
                    actualSmallIcon = FlyyUtility.getAppIcon(context);
                }

                NotificationCompat.Builder builder;

                // The app package from FlyyUtility serves as the notification channel id.
                builder = new NotificationCompat.Builder(context, FlyyUtility.getAppPackage(context));
                builder.setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setSmallIcon(actualSmallIcon)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(notifyPendingIntent)
                        .setAutoCancel(true);

                // The current time in milliseconds is cast to int. The same id is reused for the
                // image repost, so that post replaces this notification instead of adding a second
                // one.
                final int notificationId = (int)new Date().getTime();
                final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // Show the default notification first; the big image, if any, is applied once loaded
                notificationManager.notify(notificationId, builder.build());
                /*Load push notification image background of notification if available*/
                if(bigImage != null && bigImage.length()>0){
                    /*Load Image using Glide and prepare it to show notification*/
                    /*Load image in handler for main looper to show up in Glide*/
                    final String bigImageUrl = bigImage;
                    // The Glide load is started on the main thread through this handler, whatever
                    // thread calls this method.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // If the image never loads, the text-only notification posted above
                            // stays as it is.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(bigImageUrl)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // bigLargeIcon(null) drops the large icon from the
                                            // expanded view, where the big picture already shows
                                            // the same bitmap.
                                            builder.setLargeIcon(resource)
                                                    .setStyle(new NotificationCompat.BigPictureStyle()
                                                            .bigPicture(resource)
                                                            .bigLargeIcon(null));

                                            // Re-post the same notification with the updated data
                                            notificationManager.notify(notificationId, builder.build());
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        }
                    });
                }
            }
            /*Prepare FlyyInAppNotification Popup and trigger it*/
            if (showInapp) {
                // Open Dialog
                Intent intentFlyyDialog = new Intent(context, FlyyDialogActivity.class);
                // NEW_TASK lets the activity start from a context that is not an activity.
                intentFlyyDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFlyyDialog.putExtra("flyy_notification_id", flyyNotificationId);
                intentFlyyDialog.putExtra("flyy_notification_title", title);
                intentFlyyDialog.putExtra("flyy_notification_message", message);
                intentFlyyDialog.putExtra("flyy_notification_big_image", bigImage);
                intentFlyyDialog.putExtra("flyy_notification_deeplink", deeplink);
                intentFlyyDialog.putExtra("flyy_offer_id", flyyOfferId);
                context.startActivity(intentFlyyDialog);
            }

            /*Report notification receipt to the backend*/
            Flyy.sendNotificationDataToBackend(flyyNotificationId, flyyOfferId, "received", "");
        }
    }
}
