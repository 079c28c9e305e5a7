/*
 * Tests the app's entry points other than its launcher. A Firebase message is handed straight to
 * MyAndroidFirebaseMsgService, and rows are written to the MoEngage inbox content provider and
 * read back by CustomNotificationCenter. Browsable VIEW intents go to DeepLinkingActivity, and
 * Flyy records events from the dashboard. The static helpers are shared by the tests. waitFor
 * polls while idling the main looper, for work that finishes on other threads. follow resolves and
 * runs a link and returns the intent it started, and assertOpens compares that intent's target
 * class. Every test calls loginAsNewUser first.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.CustomViews.CustomNotificationCenter;
import com.app.EdugorillaTest1.Services.MyAndroidFirebaseMsgService;
import com.app.EdugorillaTest1.Views.Attmpted_test_activty;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.CurrentaffairActivity;
import com.app.EdugorillaTest1.Views.DailyNewsActivity;
import com.app.EdugorillaTest1.Views.DeepLinkingActivity;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.MyProfile;
import com.app.EdugorillaTest1.Views.QuizActivity;
import com.app.EdugorillaTest1.Views.ResultActivity;
import com.app.EdugorillaTest1.Views.ShowPlans;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.core.internal.storage.database.contract.InboxMessageContract;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import velnenix.com.flyy.Flyy;

/** Push notifications, the notification centre, deep links and Flyy rewards. */
public class NotificationsAndLinksTest extends AppTest {

    static final Application app() { return RuntimeEnvironment.getApplication(); }

    /** Idles the main looper until the condition holds (work done on background threads posts back to it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of a 10 ms sleep plus a looper idle, roughly three seconds. The
        // condition is tested before each sleep, so a condition that already holds costs nothing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check after the loop makes a timeout fail with "timed out" instead of passing
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    static MainDashboard dashboard(Intent intent) {
        // setup() runs the lifecycle up to resume, and settle then runs what it posted, so callers
        // get a dashboard that has finished loading.
        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, intent).setup().get();
        settle();
        return d;
    }

    @Test
    public void pushMessageShowsNotificationThatOpensDashboardPopup() throws Exception {
        loginAsNewUser();
        // The button calls JSInterface.close, and the test later checks that an interface of that
        // name is registered on the popup's WebView.
        String html = "<h2>New mock test for SSC CGL</h2><button onclick=\"JSInterface.close()\">Later</button>";
        // The HTML travels URL-encoded inside extra_data's JSON. The popup must load exactly the
        // decoded original, which is compared below.
        String extra = new JSONObject().put("ga_analytics_code", "ssc_new_test")
                .put("updated_test_popup_html", URLEncoder.encode(html, "UTF-8")).toString();
        // onMessageReceived is called directly on a service built by Robolectric, with the data
        // keys a Firebase message would carry.
        Robolectric.setupService(MyAndroidFirebaseMsgService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "New mock test").addData("body", "Attempt it today").addData("click_action", ".MainDashboard")
                .addData("extra_data", extra).build());

        // get(0) takes the first notification posted and throws IndexOutOfBoundsException if none
        // was.
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("New mock test", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Attempt it today", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // Resolving through the package manager checks the manifest, so an implicit
        // ".MainDashboard" click action still has to land on MainDashboard.
        assertEquals(MainDashboard.class.getName(), app().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // setClass makes the copy explicit for buildActivity while keeping the notification's
        // extras, which carry the popup.
        dashboard(new Intent(open).setClass(app(), MainDashboard.class));
        WebView popup = ShadowDialog.getLatestDialog().findViewById(R.id.html_text);
        assertEquals(html, shadowOf(popup).getLastLoadDataWithBaseURL().data);
        assertNotNull(shadowOf(popup).getJavascriptInterface("JSInterface"));

        // logged out: the dashboard hands the message on and finishes in onCreate, and it closes cleanly
        Prefs.putBoolean("is_logged_in", false);
        // Only create() runs, so isFinishing is read right after onCreate.
        ActivityController<MainDashboard> closed = Robolectric.buildActivity(MainDashboard.class, new Intent(open).setClass(app(), MainDashboard.class)).create();
        assertTrue(closed.get().isFinishing());
        closed.destroy();
    }

    /**
     * Builds one inbox row. A link starting with "http" goes under gcm_webUrl and any other link
     * under gcm_activityName. The campaign id "c" plus the time keeps the two rows distinct.
     * msgttl is one day (86400000 ms) after gtime, for example 1_700_000_000_000 gives
     * 1_700_086_400_000.
     */
    static void storeInboxMessage(String title, String text, long time, String type, String link) throws Exception {
        JSONObject msg = new JSONObject().put("gcm_title", title).put("gcm_alert", text).put("gcm_campaign_id", "c" + time)
                .put("gcm_notificationType", type).put(link.startsWith("http") ? "gcm_webUrl" : "gcm_activityName", link);
        ContentValues row = new ContentValues();
        row.put("gtime", time);
        row.put("msg", msg.toString());
        row.put("msgttl", time + 86400000L);
        row.put("msg_tag", "general");
        // The insert goes through the ContentResolver at the URI that MoEngage's contract gives
        // for this application.
        app().getContentResolver().insert(InboxMessageContract.InboxMessageEntity.getContentUri(app()), row);
    }

    @Test
    public void notificationCentreListsStoredMessagesAndOpeningOneMarksItClicked() throws Exception {
        loginAsNewUser();
        storeInboxMessage("Daily news is here", "Read today's news", 1_700_000_000_000L, "gcm_webNotification", "http://localhost/daily_news");
        storeInboxMessage("Welcome", "Start with a free mock test", 1_600_000_000_000L, "normal notification", MainDashboard.class.getName());
        MainDashboard dash = dashboard(null);
        TextView badge = dash.findViewById(R.id.unread_notification);
        // The unread badge is filled asynchronously, so the test waits for "2", one per stored
        // row.
        waitFor(() -> "2".equals(badge.getText().toString()));

        dash.findViewById(R.id.rl_notification).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(CustomNotificationCenter.class.getName(), next.getComponent().getClassName());
        CustomNotificationCenter centre = Robolectric.buildActivity(CustomNotificationCenter.class, next).setup().visible().get();
        // The inbox fragment's root view is cast to RecyclerView. The cast fails if its layout has
        // another root.
        RecyclerView list = (RecyclerView) centre.getSupportFragmentManager().findFragmentById(R.id.inbox_fragment).getView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // getChildAt below reads only children that are laid out, so the list is given a size and
        // laid out first.
        ContentAndProfileTest.laidOut(list, 1000);
        // Child 0 is the message with the larger time, 1_700_000_000_000 against
        // 1_600_000_000_000, so the list shows newest first.
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_notification_title);
        assertEquals("Daily news is here", newest.getText().toString());

        list.getChildAt(0).performClick(); // opens its link (a deep link of the app) and marks it clicked
        Intent link = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost/daily_news", link.getDataString());
        // Marking the row clicked lowers the unread count from 2 to 1, again asynchronously.
        waitFor(() -> "1".equals(badge.getText().toString()));
    }

    /**
     * Builds a browsable VIEW intent and requires the manifest to send it to DeepLinkingActivity.
     * It then runs the activity and requires it to finish, with the URL as the failure message.
     * Returns the intent the activity started, or null if it started none.
     */
    static Intent follow(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeepLinkingActivity.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        DeepLinkingActivity a = Robolectric.buildActivity(DeepLinkingActivity.class, view).setup().get();
        assertTrue(url, a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachDeepLinkFormOpensItsScreen() throws Exception {
        loginAsNewUser();
        // The plain tests link below must carry this stored value, 401, to ShowPlans as its "id".
        app().getSharedPreferences("showplanid", Context.MODE_PRIVATE).edit().putInt("id", 401).commit();
        assertOpens(DailyNewsActivity.class, follow("http://localhost/daily_news"));
        assertOpens(CurrentaffairActivity.class, follow("https://localhost/current_affairs"));
        assertOpens(MainDashboard.class, follow("http://localhost/#dashboard"));
        // The same path with the #quiz fragment goes to the dashboard with tab "3" instead of
        // ShowPlans.
        Intent i = follow("http://localhost/tests/101#quiz");
        assertOpens(MainDashboard.class, i);
        assertEquals("3", i.getStringExtra("tab"));
        i = follow("http://localhost/tests/101");
        assertOpens(ShowPlans.class, i);
        assertEquals(401, i.getIntExtra("id", 0));
        i = follow("http://localhost/quizapp/quiz/7");
        assertOpens(QuizActivity.class, i);
        assertEquals(7, i.getIntExtra("id", 0));
        i = follow("http://localhost/my_report/test/88001");
        assertOpens(ResultActivity.class, i);
        assertEquals(88001, i.getIntExtra("id", 0));
        i = follow("http://localhost/testapp/301");
        assertOpens(InstructionActivity.class, i);
        assertEquals(301, i.getIntExtra("id", 0));
        i = follow("http://localhost/cart/exam_package/401");
        assertOpens(CartActivity.class, i);
        assertEquals("401", i.getStringExtra("pack_id"));
        assertOpens(MyProfile.class, follow("http://localhost/my_profile"));
        // One profile path leads to different targets depending on the fragment: none gives
        // MyProfile, #attempted gives Attmpted_test_activty, and the two below give dashboard tabs
        // "2" and "4".
        assertOpens(Attmpted_test_activty.class, follow("http://localhost/my_profile#attempted"));
        assertEquals("2", follow("http://localhost/my_profile#Free_mock_test").getStringExtra("tab"));
        assertEquals("4", follow("http://localhost/my_profile#TS_Pack_bought").getStringExtra("tab"));
    }

    @Test
    public void deepLinkWithBadIdStillOpensScreenAndSaysSo() throws Exception {
        loginAsNewUser();
        // "latest" is not a number, yet QuizActivity still opens, with a toast and no id extra.
        Intent i = follow("http://localhost/quizapp/quiz/latest");
        assertOpens(QuizActivity.class, i);
        assertEquals("Invalid Test Id", ShadowToast.getTextOfLatestToast());
        assertTrue(!i.hasExtra("id"));
    }

    @Test
    public void flyyGetsHomeEventsAndTheOffersEntry() throws Exception {
        loginAsNewUser();
        MainDashboard dash = dashboard(null);
        // The size before the click is recorded so that only events added by the tap are searched.
        int before = Flyy.getEvents().size();
        dash.findViewById(R.id.click_current_affair).performClick();
        assertOpens(CurrentaffairActivity.class, shadowOf(dash).getNextStartedActivity());
        // An event counts if its text begins with "current_affairs" followed by a space.
        assertTrue(Flyy.getEvents().subList(before, Flyy.getEvents().size()).stream().anyMatch(e -> e.startsWith("current_affairs ")));
        dash.findViewById(R.id.tv_flyy_offers).performClick();
        assertEquals("Rewards are not available", ShadowToast.getTextOfLatestToast());
        // null means the offers tap started no activity; it only showed the toast.
        assertNull(shadowOf(dash).getNextStartedActivity());
    }
}
