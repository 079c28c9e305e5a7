// Stand-in for the Flyy rewards SDK (velnenix.com.flyy, not served): not the real SDK. It keeps the primary colour
// and records the events the app sends; the rewards screens and popups are not rebuilt (a Toast stands in).
package velnenix.com.flyy;

import android.content.Context;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import velnenix.com.flyy.helpers.OnFlyyTaskComplete;

public class Flyy {
    public static final int PRODUCTION = 1;

    private static String primaryColor;
    private static final List<String> events = new ArrayList<>();

    public static void setPackageName(String name) { }

    public static void init(Context context, String partner, int env, String color1, String color2) {
        primaryColor = color1;
    }

    public static void setUser(String externalUserId, OnFlyyTaskComplete onComplete) {
        if (onComplete != null) onComplete.onComplete();
    }

    public static void setUser(String externalUserId, String segmentId) { }

    public static void setNewUser(String externalUserId, OnFlyyTaskComplete onComplete) {
        setUser(externalUserId, onComplete);
    }

    public static void setNewUser(String externalUserId, String segmentId) { setUser(externalUserId, segmentId); }

    public static void addUserToSegment(String segmentTitle, String segmentKey) { }

    public static void setUsername(String name) { }

    public static void logout(Context context) { }

    public static void navigateToRewardsActivity(Context context) {
        Toast.makeText(context, "Rewards are not available", Toast.LENGTH_SHORT).show();
    }

    public static synchronized void sendEvent(String eventKey, JSONObject eventData) {
        events.add(eventKey + " " + eventData);
    }

    public static synchronized void sendNotificationDataToBackend(int notificationId, int offerId, String status, String extra) {
        events.add("notification " + notificationId + " " + offerId + " " + status);
    }

    public static void showRewardWonPopup(Context context, String title, String message, String deeplink, String buttonText, boolean showConfetti) {
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }

    public static void showRewardWonScratchPopup(Context context, String title, String message, boolean showConfetti, String refNum) {
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAlert(Context context, String title, String buttonText, String deeplink, int durationSeconds) {
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }

    public static String getPrimaryColor() { return primaryColor; }

    public static synchronized List<String> getEvents() { return new ArrayList<>(events); }
}
