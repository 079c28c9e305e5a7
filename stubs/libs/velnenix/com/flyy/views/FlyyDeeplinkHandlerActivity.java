// Stand-in for the Flyy SDK's FlyyDeeplinkHandlerActivity (not the real SDK): opened from a Flyy notification,
// it reports the click, opens the notification's deeplink (extra "flyy_deeplink") if any, and finishes.
package velnenix.com.flyy.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import velnenix.com.flyy.Flyy;
import velnenix.com.flyy.helpers.FlyyUtility;

public class FlyyDeeplinkHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Flyy.sendNotificationDataToBackend(getIntent().getIntExtra("flyy_notification_id", 0),
                getIntent().getIntExtra("flyy_offer_id", 0), "clicked", "");
        String deeplink = getIntent().getStringExtra("flyy_deeplink");
        if (deeplink != null && deeplink.length() > 0) {
            try {
                FlyyUtility.openDeeplink(this, deeplink);
            } catch (ActivityNotFoundException e) {
                FlyyUtility.showToast(this, "No action found!");
            }
        }
        finish();
    }
}
