/*
 * Robolectric tests of the app's start and account screens: app start-up and splash routing, the
 * offline toast, language choice, slider, intro, the log-in gate, a session the server ends, and
 * log-out from the drawer. Each test opens a screen with open(), finds a shown view by its exact
 * text with find(), presses it with click(), and then checks the intents that started() takes from
 * the activity, along with values in Prefs and SharedPreferences. Both open() and click() call the
 * inherited settle(), so work a screen starts has run before anything is asserted.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Views.IntroActivity;
import com.app.EdugorillaTest1.Views.LanguageActivity;
import com.app.EdugorillaTest1.Views.LoginActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.SignUpActivity;
import com.app.EdugorillaTest1.Views.SliderActivity;
import com.app.EdugorillaTest1.Views.SplashActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Start, language, slider, intro, session guard, log-out. Sign-up/log-in: SignUpLoginTest. */
public class StartAndAccountTest extends AppTest {

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through resume and makes its window visible, so views can
        // report isShown(), which find() needs; a null intent is allowed.
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        // Idles the main looper after settle() so tasks posted while settling also run before the
        // activity is returned.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The shown view whose text is text, or null. */
    static View find(View v, String text) {
        // A TextView matches only if its text is exactly equal and it is shown, so a hidden view
        // with the same label is skipped.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        // Depth-first search in child order, so the first shown match wins when several views
        // carry the same text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void click(View v) {
        // Fails at once on null, for example when find() saw no such text. It then climbs to the
        // nearest ancestor with a click listener, so a label inside a list row reaches the row's
        // handler; if no ancestor has one, the top View is clicked.
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Lets the work started by the click finish before the caller asserts.
        settle();
    }

    /** The next started activity of a that opens cls (skipping others), or fails. */
    static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity consumes the queue in order. Intents for other classes before the
        // match are dropped, a later call sees only later starts, and implicit intents without a
        // component are skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        // Reached once the queue is empty and no start of cls was found.
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    @Test
    public void appStartInitialisesAndLauncherRoutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(AppController.CHANNEL_ID));
        // After the first start the launch counter is 0 and the first-install flag is cleared.
        assertEquals(0, Prefs.getInt("countRemind", -1));
        SharedPreferences stats = app.getSharedPreferences("appStats", 0);
        assertFalse(stats.getBoolean("first_install", true));
        assertEquals(234, stats.getInt("last_app_version_code", 0));
        // a later start of an older version: the launch counter and the version bookkeeping move on
        stats.edit().putInt("last_app_version_code", 200).commit();
        // Calling onCreate again with the stored version set to 200 acts as a later start. The
        // counter goes from 0 to 1, and the stored version is set back to 234.
        app.onCreate();
        assertEquals(1, Prefs.getInt("countRemind", -1));
        assertEquals(234, stats.getInt("last_app_version_code", 0));

        // language chosen, not logged in: the intro of this single-exam app
        Prefs.putBoolean("is_lang_default_set", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must start the intro and finish itself.
        started(splash, IntroActivity.class);
        assertTrue(splash.isFinishing());
        // logged in: the dashboard
        loginAsNewUser();
        // A fresh splash is needed, because the first one has already finished and its queue was
        // consumed.
        started(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainDashboard.class);
    }

    @Test
    public void losingTheNetworkTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored at the end.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A broadcast while online sets the baseline toast count, so only the loss of the network
        // is counted.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        int toasts = ShadowToast.shownToastCount();
        // A null active network is how the shadow reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.network_fail_message_one), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Coming back online adds no toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void choosingALanguageStoresItAndOpensTheSlider() {
        // Choosing a language changes the JVM default locale; the finally block restores it so
        // later tests keep theirs.
        Locale before = Locale.getDefault();
        try {
            LanguageActivity a = open(LanguageActivity.class, null);
            RecyclerView list = a.findViewById(R.id.recyclerview);
            assertEquals(4, list.getAdapter().getItemCount());
            a.findViewById(R.id.btn_continue).performClick(); // nothing chosen yet
            assertEquals(a.getString(R.string.text_not_lang), ShadowToast.getTextOfLatestToast());
            // With no language chosen, the continue button only shows a toast and starts nothing.
            assertEquals(null, shadowOf(a).getNextStartedActivity());

            // Clicking the Hindi row stores 2 as the language, sets the chosen flag, switches both
            // the app and JVM locale to "hi", and opens the slider.
            click(find(list, "हिंदी"));
            assertEquals(2, Prefs.getInt("lang_default", -1));
            assertTrue(Prefs.getBoolean("is_lang_default_set", false));
            assertEquals("hi", LocaleHelper.getLanguage(a));
            assertEquals("hi", Locale.getDefault().getLanguage());
            started(a, SliderActivity.class);
            assertTrue(a.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void sliderPagesThroughAndContinuesToTheIntro() {
        SliderActivity a = open(SliderActivity.class, null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Moves to pages 1 to 3, idling after each move so the pager's current item has settled
        // before it is checked.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }
        click(a.findViewById(R.id.btn_continue));
        started(a, IntroActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void introShowsCountersCategoriesAndItsButtons() {
        IntroActivity a = open(IntroActivity.class, null);
        assertFalse(((TextView) a.findViewById(R.id.tv_quotation)).getText().toString().isEmpty());
        RecyclerView categories = a.findViewById(R.id.rec4);
        assertTrue(a.findViewById(R.id.content_box).isShown());
        assertTrue(categories.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.ll_content_social_login).getVisibility()); // no social keys here

        // Advances the looper clock by six seconds so delayed loading runs; settle() then
        // completes it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        settle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the counters' animation
        // The shown counter must match the count cached in the Test_Data preferences, formatted by
        // Utils.changeFormat.
        SharedPreferences cached = a.getSharedPreferences("Test_Data", 0);
        int tests = cached.getInt("Test_avail", -1);
        assertTrue(tests > 0);
        assertTrue(a.findViewById(R.id.ll_exam_counter).isShown());
        assertEquals(Utils.changeFormat(tests), ((TextView) a.findViewById(R.id.tst_avail)).getText().toString());

        click(a.findViewById(R.id.btn_login));
        // A plain log-in passes an empty "google" extra.
        assertEquals("", started(a, LoginActivity.class).getStringExtra("google"));
        click(a.findViewById(R.id.btn_signup));
        started(a, SignUpActivity.class);
    }

    @Test
    public void loggedInScreenOpenedLoggedOutAsksForLogInAndComesBack() throws Exception {
        // The new user's phone number serves as both username and password.
        String phone = loginAsNewUser();
        // Clearing only the flag makes the stored account look logged out.
        Prefs.putBoolean("is_logged_in", false);
        // The attemptQuiz extra must survive the round trip through log-in.
        Activity gated = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("attemptQuiz", true)).setup().get();
        Intent toLogin = started(gated, LoginActivity.class);
        assertEquals(MainDashboard.class.getName(), toLogin.getStringExtra("nextActivity"));

        // Opening log-in with the gate's intent tells it which screen to return to.
        LoginActivity login = open(LoginActivity.class, toLogin);
        ((TextView) login.findViewById(R.id.editText_email)).setText(phone);
        ((TextView) login.findViewById(R.id.editText_password)).setText(phone);
        click(login.findViewById(R.id.btn_login));
        Intent back = started(login, MainDashboard.class);
        assertTrue(back.getBooleanExtra("attemptQuiz", false));
        assertTrue(Prefs.getBoolean("is_logged_in", false));
    }

    @Test
    public void sessionTheServerNoLongerAcceptsLogsOut() throws Exception {
        String phone = loginAsNewUser(); // then the same user logs in on another device: this session ends
        // Logs the same user in straight to the local server, as another device would; the
        // response is closed at once.
        new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8765/api/v1/auth/login").post(RequestBody.create(
                MediaType.parse("application/json"), "{\"username\":\"" + phone + "\",\"password\":\"" + phone + "\"}")).build()).execute().close();
        MainDashboard a = open(MainDashboard.class, null);
        // Opening the dashboard detects the ended session, shows a toast, clears the login flag
        // and cookie, and sends the user to log-in.
        assertEquals(a.getString(R.string.logged_in_somewhere_else), ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean("is_logged_in", true));
        assertEquals("", Prefs.getString("cookie", null));
        started(a, LoginActivity.class);
    }

    @Test
    public void logOutFromTheDrawerAfterConfirming() throws Exception {
        loginAsNewUser();
        MainDashboard a = open(MainDashboard.class, null);
        // Clears starts made while the dashboard opened, so the null check after "No" sees only
        // what that button did.
        shadowOf(a).clearNextStartedActivities();
        click(a.findViewById(R.id.tv_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_left)); // No
        assertTrue(Prefs.getBoolean("is_logged_in", false));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        click(a.findViewById(R.id.tv_logout));
        confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.text_do_u_really_want_logout),
                ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        // Confirming closes the dialog, clears the session, starts log-in with the dashboard as
        // the next screen, and finishes the dashboard.
        click(confirm.findViewById(R.id.btn_right));
        assertFalse(confirm.isShowing());
        assertFalse(Prefs.getBoolean("is_logged_in", true));
        assertEquals("", Prefs.getString("cookie", null));
        assertEquals(MainDashboard.class.getName(), started(a, LoginActivity.class).getStringExtra("nextActivity"));
        assertTrue(a.isFinishing());
    }
}
