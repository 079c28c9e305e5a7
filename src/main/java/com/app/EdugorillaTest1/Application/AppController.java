/*
 * Sets up process-wide services once when the app process starts and exposes them through static
 * fields and synchronized getters. onCreate wires up Facebook event logging, a silent notification
 * channel, Google Analytics, the Prefs and Paper stores, Flyy, a connectivity receiver, default
 * fonts and MoEngage. It then reads the "appStats" preferences to report either a first install or
 * an update. The static context and logger are assigned in onCreate, so logFacebookEvent can only
 * be used after the Application has been created. The analytics tracker and MoEngage instance are
 * built on demand when they are still missing.
 */
package com.app.EdugorillaTest1.Application;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.app.EdugorillaTest1.Adapter.NotificationCenterAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomNonMoEngagePushReceivedListener;
import com.app.EdugorillaTest1.Helpers.InternetConnection;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.addon.inbox.InboxManager;
import com.moengage.core.MoEngage;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.model.AppStatus;
import com.moengage.firebase.MoEFireBaseHelper;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import velnenix.com.flyy.Flyy;

public class AppController extends Application {

    /**
     * Public so other code can post to the channel that createNotificationChannel registers under
     * this id.
     */
    public static final String CHANNEL_ID = "eg_sticky_notification";
    /**
     * Assigned to this Application in onCreate and read by the static logFacebookEvent, so it is
     * null before onCreate runs.
     */
    public static Context context;
    private static GoogleAnalytics sAnalytics;
    /**
     * Built on the first call to getDefaultTracker and reused on every later call.
     */
    private static Tracker sTracker;
    private static AppEventsLogger logger;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Filled by intializeMoEngage during onCreate; getMoEngageInstance rebuilds it if it is still
     * null.
     */
    private MoEngage moEngage = null;

    public void onCreate() {
        super.onCreate();
        // Created first because logFacebookEvent, which the first-install branch below calls, logs
        // through this field.
        logger = AppEventsLogger.newLogger(this);

        // Create the NotificationChannel
        createNotificationChannel();

        String language = Locale.getDefault().getLanguage();
        context = AppController.this;
        sAnalytics = GoogleAnalytics.getInstance(this);

        AppEventsLogger.activateApp(this);

        // Must be built before the Prefs.getInt call below, which reads the app's default
        // preferences in private mode.
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        // Launch counter that defaults to -1 when absent, so the first launch stores 0, the second
        // stores 1, and so on.
        int count = Prefs.getInt("countRemind", -1);
        count++;
        Prefs.putInt("countRemind", count);
        // Placed after context is assigned, because Paper is initialised with that field.
        Paper.init(context);

        Flyy.setPackageName("com.edugorilla.defnavytrade");
        Flyy.init(getApplicationContext(), "YOUR_FLYY_PARTNER_ID", Flyy.PRODUCTION, "#b4251f", "#7A0E07");

        // Registered on the Application, so Wi-Fi state and connectivity broadcasts reach it for
        // as long as the process lives.
        InternetConnection mInternetBReceiver = new InternetConnection();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_STATE_CHANGED_ACTION);
        filter.addAction(CONNECTIVITY_ACTION);
        registerReceiver(mInternetBReceiver, filter);

        // Every inflated view gets Roboto Regular unless its fontPath attribute names another
        // font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/roboto_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Must run before the MoEHelper calls below, which report the install or update status to
        // MoEngage.
        intializeMoEngage();


        // Holds the first-install flag and the last version code seen, which decide whether this
        // launch counts as an install, an update or neither.
        final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("appStats", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        //Track first open
        if (sharedPreferences.getBoolean("first_install", true)) {
            //Capture MoEngage Install Event
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);

            // Clearing the flag sends every later launch to the else branch.
            editor.putBoolean("first_install", false);
            editor.putInt("last_app_version_code", 234); // current app version code
            editor.apply();

            // Called after context is set, because the method reads the app name and package from
            // it.
            logFacebookEvent(new Bundle(), "first_open");

            HashMap<String, Object> test = new HashMap<>();
            test.put("firstOpenDate", new Date());
            test.put("app_name", getString(R.string.app_name));
            test.put("app_package", getPackageName());
            TriggerCustomEvents.triggerFlyyEvent("first_open", test);
        } else {
            // A missing value reads as 0, which differs from 234, so it is reported as an update
            // and then overwritten.
            int versionCode = sharedPreferences.getInt("last_app_version_code", 0);
            if (versionCode != 234) {
                //Capture MoEngage Update Event
                MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);

                editor.putInt("last_app_version_code", 234); // current app version code
                editor.apply();
            }
        }
    }

    /**
     * Synchronized so that concurrent first callers share one tracker. Depends on sAnalytics from
     * onCreate, so a call made before onCreate throws NullPointerException.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
            sTracker.enableExceptionReporting(true);
            sTracker.enableAdvertisingIdCollection(true);
        }
        return sTracker;
    }

    /**
     * Notification channels exist only from Android O (API 26), so nothing is registered on older
     * versions. The channel keeps default importance but has its sound cleared, so notifications
     * posted to it make no sound.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /// Create the NotificationChannel
            String name = "Sticky notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setSound(null, null);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Synchronized so that a null instance is rebuilt only once when callers race.
     */
    public synchronized MoEngage getMoEngageInstance() {
        if (moEngage == null) {
            intializeMoEngage();
        }
        return moEngage;
    }

    /**
     * Builds the MoEngage config from the app id string and the two notification icons. It then
     * sets the inbox adapter, initialises the SDK and adds a listener for pushes not sent by
     * MoEngage. Each call creates a new instance and adds one more listener.
     */
    private void intializeMoEngage() {
        MoEngage.Builder builder = new MoEngage.Builder(
                this,
                getString(R.string.moEngage_APP_ID)
        )
                .configureNotificationMetaData(
                        new NotificationConfig(
                                R.drawable.gorilla_white,
                                R.drawable.gorilla_red
                        )
                );
        moEngage = builder.build();
        //Initialize MoEngage inbox
        InboxManager.getInstance().setInboxAdapter(new NotificationCenterAdapter());
        //Initialise MoEngage SDK
        MoEngage.initialise(moEngage);

        //add custom notification received listener
        MoEFireBaseHelper.getInstance().addEventListener(new CustomNonMoEngagePushReceivedListener(getApplicationContext()));
    }

    /**
     * Adds platform, app name, package and the current date text to the caller's bundle, changing
     * that bundle, then logs it under eventName. Needs onCreate to have run, since both context
     * and logger are set there.
     */
    public static void logFacebookEvent(Bundle params, String eventName) {
        params.putString("Platform", "android");
        params.putString("AppName", context.getString(R.string.app_name));
        params.putString("AppPackage", context.getPackageName());
        params.putString("Date", new Date().toString());

        logger.logEvent(eventName, params);
    }
}
