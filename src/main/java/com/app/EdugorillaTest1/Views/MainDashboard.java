/*
 * Runs the app's main dashboard screen: a navigation drawer with profile, share, settings and
 * other shortcuts, plus a bottom tab bar over a non-swipeable pager holding home, tests, quiz and
 * package fragments. Startup is chained: onCreate asks CommonMethods to refresh the exam-detail
 * model, whose callback fetches the app feature status, saves contact details and availability
 * flags, and only then builds the tabs and pager. Extras named tab, set from several entry paths,
 * are consumed by checkIntentExtraForTabSwitchingAndSwitch once the tab layout exists. While the
 * screen is resumed, a single-thread scheduler polls the unread inbox count every second, and each
 * resume fetches the profile card to fill the drawer header or log the user out.
 */
package com.app.EdugorillaTest1.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.PlayStoreRatingDialog;
import com.app.EdugorillaTest1.CustomViews.ContactUsBottomSheet;
import com.app.EdugorillaTest1.CustomViews.CustomNotificationCenter;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.HomeFragment;
import com.app.EdugorillaTest1.Fragments.MainQuizEngine;
import com.app.EdugorillaTest1.Fragments.MyPackages;
import com.app.EdugorillaTest1.Fragments.MyTestFragment;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.JavaScriptInterface;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.ContactDetails;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.moengage.addon.inbox.MoEInboxHelper;
import com.moengage.core.Properties;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.Flyy;

import timber.log.Timber;

/**
 * Views annotated with BindView are null until ButterKnife.bind runs in onCreate, so no listener
 * or API callback may touch them before that point.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.tv_logout)
    TextView logout;
    @BindView(R.id.header_background)
    ImageView header_background;
    @BindView(R.id.tv_rate)
    TextView rate_us;
    /**
     * Static copy of the last fetched profile name, written by setViewLogin and readable from
     * other classes without a reference to this activity; it keeps its previous value, or null,
     * until a profile response parses.
     */
    public static String profile_user_name;
    @BindView(R.id.tv_promo_code)
    TextView tv_promo_code;
    @BindView(R.id.tv_settings)
    TextView tv_settings;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_my_profile)
    TextView tv_my_profile;
    @BindView(R.id.tv_enquiry)
    TextView tv_enquiry;
    @BindView(R.id.drawer_icon)
    ImageView drawer_icon;
    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_image)
    CircleImageView profile_image;
    @BindView(R.id.tv_attemted_test)
    TextView tv_attemted_test;
    @BindView(R.id.tv_flyy_offers)
    TextView tv_flyy_offers;
    private ImageView imageView_menubar;
    private Toolbar toolbar;
    /**
     * Set by the first back press on the home tab and cleared by a handler 2000 ms later; a second
     * press while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Context context;
    private ActionBarDrawerToggle toggle;
    @BindView(R.id.tl_bottom_nav)
    TabLayout tl_bottom_nav;
    /**
     * Last parsed profile card; null until a setViewLogin request succeeds, and passed to
     * EditProfile as it is.
     */
    public ProfileCardModal profileCardModal;
    public Data data;
    /**
     * Scheduler for the once-per-second unread count poll; onResume and setTablayout shut the old
     * one down and replace it, and onPause and onDestroy shut it down.
     */
    private ScheduledExecutorService service;
    /**
     * Filled from the launching intent only when it carries an activity_data extra; to_be_show
     * together with a non-empty fire_base_exam_data makes onCreate show the notification popup.
     */
    Boolean to_be_show = false;
    String activity_data = "";
    String fire_base_exam_data = "";
    public LinearLayout ll_home;
    public LinearLayout ll_my_quiz;
    public LinearLayout ll_my_tset;
    public LinearLayout ll_my_package;
    /**
     * keydata holds the analytics action built in parseFirebasejson; result holds the URL-decoded
     * popup HTML passed to the dialog.
     */
    String result, keydata;
    private DashBoardAdapter dashBoardAdapter;

    private View view_Selected;
    private TextView tv_home, tv_mytest, tv_quiz, tv_mypack;
    @BindView(R.id.vp_dashbord)
    NonSwipeableViewPager vp_dashbord;
    private SharedPreferences sharedPreferences;
    private Boolean traverseFlag;
    private String heading;
    private Tracker mTracker = null;

    /**
     * Static profile image URL, overwritten only when the profile response has a non-null image,
     * so a response without an image keeps the earlier value.
     */
    public static String image_url;

    @BindView(R.id.unread_notification)
    TextView unread_notification;


    @BindView(R.id.imageView3)
    ImageView imageView3;

    /**
     * Set to the tab count when the pager is built and decremented by
     * callBackFromFragmentOnAttach; the pending tab extra is applied once it falls below 1, so
     * with four tabs the fourth call triggers the switch.
     */
    private int countOfFragmentsToAttach = 0;

    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;

    /**
     * Passed to CommonMethods in onCreate to be updated for the current exam before the
     * feature-status request runs.
     */
    public L2ExamDetails l2_exam_details = new L2ExamDetails();
    /**
     * These flags start false and only the feature-status response ever sets them, and only to
     * true; quiz_availability decides whether the quiz tab stays visible.
     */
    public Boolean about_exam_availability = false;
    public Boolean quiz_availability = false;

    public Boolean daily_news_and_current_affairs_availability = false;

    /**
     * Binds views, sends the screen view to the analytics tracker, starts the exam-detail and
     * feature-status chain, wires every drawer item, and finally handles notification payload
     * extras. The tab layout is not ready when this method returns; tab selection from extras
     * waits until callBackFromFragmentOnAttach runs enough times.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        context = MainDashboard.this;
        ButterKnife.bind(this);
        sendToPopularExamsIfExamIdNotSet();

        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Main Dashboard");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        imageView_menubar = findViewById(R.id.menu_bar);
        imageView_menubar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDrawerVisible is also true while the drawer is only partly open, so a tap
                // during a slide closes it instead of opening it.
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        // Starts the async chain that ends in setTablayout; the tabs and pager stay empty until
        // the feature-status response arrives and parses.
        setBottomNavigationIconsAndGetL2ExamDetails();
        // Only non-white-label builds get the default drawer icon, header image and background
        // colour; white-label builds keep what the layout provides.
        if (!CommonMethods.isWhiteLabelApp(context)) {
            drawer_icon.setImageResource(R.drawable.drawer_icon);
            header_background.setImageResource(R.drawable.nav_header_image);
            nav_view.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_background));
        }

        // Hides the promo code entry for one specific package name only.
        if (context.getPackageName().equals("com.app.testseries.speed16")) {
            tv_promo_code.setVisibility(View.GONE);
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        drawer.setDrawerElevation(0);
        sharedPreferences = getSharedPreferences("ShowCase", Context.MODE_PRIVATE);
        traverseFlag = sharedPreferences.getBoolean("MainDasboard-traverse", true);

        // Reads the payload extras only when activity_data is present; otherwise the fields keep
        // their defaults of false and empty strings.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("activity_data") != null) {
            to_be_show = getIntent().getBooleanExtra("to_be_show", false);
            activity_data = getIntent().getStringExtra("activity_data");
            fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
        }

        // Maps show_bought_packages to tab "4", which checkIntentExtraForTabSwitchingAndSwitch
        // turns into index 3, the packages tab.
        if (getIntent().getBooleanExtra("show_bought_packages", false)) {
            getIntent().putExtra("tab", "4"); // the tabs exist only once the features are loaded
        }

        // White-label builds hide the notification bell entirely; other builds open the
        // notification center on tap.
        if (CommonMethods.isWhiteLabelApp(context)) {
            rl_notification.setVisibility(View.GONE);
        } else {
            rl_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainDashboard.this, CustomNotificationCenter.class));
                }
            });
        }

        // The toggle is used only for its drawer callbacks; its indicator is disabled below, and
        // the menu bar image opens the drawer instead.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerSlide(View drawerView, float slideOffset) {
                // the code below is responsible for the content sliding mechanism.
                int moveFactor = (int) (findViewById(R.id.main_header_rl).getWidth() * slideOffset);
                findViewById(R.id.main_container).setX(moveFactor);
                // Scaling down animation.
                float mScalefactor = 1 - (1 - 0.9f) * slideOffset;
                findViewById(R.id.main_container).setScaleX(mScalefactor);
                findViewById(R.id.main_container).setScaleY(mScalefactor);
                super.onDrawerSlide(drawerView, slideOffset);
            }

        };
        toggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toggle with the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();
        // Captured once in onCreate, so a locale change while this activity lives does not change
        // which share text is chosen below.
        String lang = Locale.getDefault().getDisplayName();
        // Builds a plain-text share intent with a store link for this package and opens a chooser;
        // the message and a lang attribute are picked from the locale display name, with the
        // English text for any name not matched.
        tv_share.setOnClickListener(view -> {
            LocaleHelper.onAttach(context);
            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.try_this));
            Properties properties = new Properties();
            Bundle bundle = new Bundle();
            String message;

            if (lang.equals("हिन्दी")) {
                properties.addAttribute("lang", "hi");
                bundle.putString("lang", "hi");
                message = "अपने " + getString(R.string.app_name) + " स्कोर को बेहतर बनाने के लिए, EduGorilla " + getString(R.string.app_name) + " ऐप डाउनलोड करें। हम आपको " + getString(R.string.app_name) + " के लिए आपकी तैयारी में सहायता करने हेतु " + getString(R.string.app_name) + " मॉक टेस्ट, अनुभागीय परीक्षण और पिछले वर्षों के प्रश्नपत्र का प्रदान करते हैं।\n  https://play.google.com/store/apps/details?id=" + appPackageName;
            } else if (lang.equals("ಕನ್ನಡ")) {
                properties.addAttribute("lang", "kn");
                bundle.putString("lang", "kn");
                message = "ನಿಮ್ಮ  ಸ್ಕೋರ್ ಸುಧಾರಿಸಲು ,EduGorilla \n" + getString(R.string.app_name) + "ಅಪ್ಲಿಕೇಶನ್ ಡೌನ್\u200cಲೋಡ್ ಮಾಡಿಕೊಡಿ ನಾವು ನಿಮಗೆ ಸಮರ್ಧಿಯನ್ನು ಒದಗಿಸುತ್ತವೆ" + getString(R.string.app_name) + "ನಿಮ್ಮ  ತಯಾರಿಕೆಯಲ್ಲಿ ನಿಮಗೆ ಸಹಾಯ ಮಾಡಲು ಅಣಕು ಪರೀಕ್ಷೆಗಳು ," + getString(R.string.app_name) + " ವಿಭಾಗಯ ಪರೀಕ್ಷೆಗಳು ಮತ್ತುಹಿಂದಿನ ವರ್ಶದ ಪತ್ರಿಕೆಗಳು.\n  https://play.google.com/store/apps/details?id=" + appPackageName;
            } else {
                properties.addAttribute("lang", "en");
                bundle.putString("lang", "en");
                message = "To improve your" + getString(R.string.app_name) + " score, download the EduGorilla" + getString(R.string.app_name) + " App.\n We provide you with a plethora of " + getString(R.string.app_name) + " mock tests, sectional tests and previous year papers to aid you in your preparation for " + getString(R.string.app_name) + "\n  https://play.google.com/store/apps/details?id=" + appPackageName;
            }


            // The share events are logged with the same lang value before the chooser opens, so
            // they fire even if the user then cancels the chooser.
            AppController.logFacebookEvent(bundle, "share_app");

            HashMap<String, Object> refEventMap = new HashMap<>();

            // refEventMap is passed to updateRefA2 and then to the event trigger, so anything the
            // first call puts into the map goes out with the share_app event.
            TriggerCustomEvents.updateRefA2(MainDashboard.this, null, refEventMap);
            TriggerCustomEvents.triggerMoengageEvent(MainDashboard.this, "share_app", refEventMap);

            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_via_text));
            startActivity(shareIntent);

        });

        // Opens the contact bottom sheet and closes the drawer behind it.
        tv_contact_us.setOnClickListener(view -> {
            new ContactUsBottomSheet().show(getSupportFragmentManager(), "Contact Us");
            closeDrawer();
        });

        // Stores this build's BASE_URL string in Prefs under base_url on every launch of the
        // dashboard.
        Prefs.putString("base_url", getString(R.string.BASE_URL));
        // Shows the value from CommonMethods.getExamName in the header's exam_name view.
        String username = CommonMethods.getExamName(this);
        TextView textView = findViewById(R.id.exam_name);
        textView.setText(username);

        LinearLayout linearLayout = findViewById(R.id.open_coi_activity);
        linearLayout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), CoiView.class)));

        // Logout asks for confirmation first; button1 only dismisses, while button3 dismisses and
        // calls initiateLogoutProcess.
        logout.setOnClickListener(view -> {
            final CustomAlertDialog customDialog = new CustomAlertDialog(context);
            customDialog.setBody(getString(R.string.text_do_u_really_want_logout));
            customDialog.setButton1(getString(R.string.text_no), view1 -> {
                customDialog.dismiss();
            });
            customDialog.setButton3(getString(R.string.text_logout), view1 -> {
                customDialog.dismiss();
                initiateLogoutProcess();
            });
            customDialog.show();
        });
        rate_us.setOnClickListener(view -> {
            closeDrawer();
            new PlayStoreRatingDialog(context).show("");
        });

        // finish() removes the dashboard after settings starts, so back from settings does not
        // return to this instance.
        tv_settings.setOnClickListener(view -> {
            startActivity(new Intent(context, SettingsActivity.class));
            closeDrawer();
            finish();
        });

        tv_promo_code.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivationKeyActivity.class).putExtra("show", true));
            closeDrawer();
        });

        // Passes the last fetched profileCardModal, which is null if no profile response has
        // parsed yet.
        tv_my_profile.setOnClickListener(view -> {
            Intent intent = new Intent(context, EditProfile.class);
            intent.putExtra("profile_card", profileCardModal);
            startActivity(intent);
            closeDrawer();
        });

        // White-label builds hide both the enquiry and rewards entries; the rewards click listener
        // is still attached below, but a gone view cannot be tapped.
        if (CommonMethods.isWhiteLabelApp(context)) {
            tv_enquiry.setVisibility(View.GONE);
            tv_flyy_offers.setVisibility(View.GONE);
        } else {
            tv_enquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, LeadsActivity.class));
                }
            });
        }

        tv_attemted_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, Attmpted_test_activty.class));
                closeDrawer();
            }
        });

        tv_flyy_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flyy.navigateToRewardsActivity(context);
            }
        });

        // Firebase analytics
        if ((getIntent().getExtras() != null) && (getIntent().getStringExtra("extra_data") != null)) {
            if (Prefs.getBoolean("is_logged_in", false)) {
                parseFirebasejson(getIntent().getStringExtra("extra_data"));
            } else {
                Intent intent = new Intent(context, IntroActivity.class);
                intent.putExtra("to_be_show", true);
                intent.putExtra("firebase_exam_data", getIntent().getStringExtra("extra_data"));
                intent.putExtra("activity_data", "none");
                startActivity(intent);
                finish();
            }
        } else {
            // When started instead with to_be_show and a non-empty firebase_exam_data extra, that
            // payload drives the same parse and popup.
            if (to_be_show && !fire_base_exam_data.equalsIgnoreCase("")) {
                parseFirebasejson(fire_base_exam_data);
            }
        }

    }

    /**
     * Restarts the unread count poll, refreshes the profile card and turns attemptTest or
     * attemptQuiz extras into tab extras. If both are set, the later assignment wins and tab "3"
     * is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on the scheduler thread once per second and hops to the UI thread because the
            // count is written into a view.
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int count_read = MoEInboxHelper.getInstance().getUnClickedMessagesCount(context);
                                unread_notification.setText(String.valueOf(count_read));
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Shuts down any earlier scheduler first, so repeated resumes leave only one poll
            // running; the first run starts with no delay.
            if (service != null) service.shutdownNow();
            service = Executors.newSingleThreadScheduledExecutor();
            service.scheduleAtFixedRate(runnable, 0, 1, TimeUnit.SECONDS);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        drawer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Called on every resume, so the profile data and drawer header refresh each time the
        // screen returns to the foreground.
        setViewLogin();
        mTracker.setScreenName("Main Dashboard");

        // Tab values are 1-based: "2" becomes index 1, the tests tab, and "3" becomes index 2, the
        // quiz tab. These extras take effect only when checkIntentExtraForTabSwitchingAndSwitch
        // next runs.
        if (getIntent().getBooleanExtra("attemptTest", false)) {
            getIntent().putExtra("tab", "2"); // the tabs exist only once the features are loaded
        }
        if (getIntent().getBooleanExtra("attemptQuiz", false)) {
            getIntent().putExtra("tab", "3");
        }


    }

    /**
     * Back on any tab other than the first returns to the first tab instead of leaving. On the
     * first tab, the first press shows a toast and opens a 2000 ms window; a second press inside
     * it runs the default handling, sends the user to the launcher home screen and finishes.
     */
    @Override
    public void onBackPressed() {
        if (tl_bottom_nav.getSelectedTabPosition() != 0) {
            tl_bottom_nav.selectTab(tl_bottom_nav.getTabAt(0));
        } else {

            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, context.getString(R.string.tap_back_message), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }

    }

    // close drawer if open
    private void closeDrawer() {
        // isDrawerOpen is true only when the drawer has settled fully open, so a drawer that is
        // still sliding is left as it is.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    // get profile information
    public void setViewLogin() {
        // Requires both the logged-in flag and a stored user_id; if either is missing, the user is
        // logged out without any request.
        if (Prefs.getBoolean("is_logged_in", false) && Prefs.getString("user_id", null) != null) {
            ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            api.getProfileCard().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Gson gson = new Gson();
                    com.app.EdugorillaTest1.Modals.Response resp = ApiClient.getResponseModal(response.body());
                    // Any exception while reading the result or filling the header, such as
                    // missing result data or data that does not map to ProfileCardModal, is
                    // treated as the account being signed in elsewhere: the user is logged out and
                    // shown a toast.
                    try {
                        Timber.d("response profile card:  %s", response.body());
                        profileCardModal = gson.fromJson(resp.getResult().getData(), ProfileCardModal.class);
                        // Caches name, email and phone in Prefs so other screens can read them
                        // without another request.
                        Prefs.putString("full_name", profileCardModal.getName());
                        Prefs.putString("email", profileCardModal.getEmail());
                        Prefs.putString("mobile", profileCardModal.getPhoneNo());
                        if (profileCardModal.getProfileImage() != null) {
                            image_url = profileCardModal.getProfileImage();
                        }
                        profile_user_name = profileCardModal.getName();
                        Utils.LoadImage(context, profile_image, profileCardModal.getProfileImage());
                        user_name.setText(profileCardModal.getName());
                    } catch (Exception e) {
                        initiateLogoutProcess();
                        Toast.makeText(context, getString(R.string.logged_in_somewhere_else), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure is only logged; the header keeps what it showed before and
                    // no logout happens.
                    Timber.e("Error profilecard: %s", t.getLocalizedMessage());
                }
            });
        } else {
            initiateLogoutProcess();
        }
    }

    /**
     * Asks the Play Core update manager for update info and starts the full-screen immediate
     * update flow with request code 1212, but only when an update is available and the immediate
     * type is allowed. Failures of the info task are only printed, and a flexible update is never
     * started.
     */
    public void inAppUpdateController() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnFailureListener(Throwable::printStackTrace);

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                // The current activity making the update request.
                                MainDashboard.this,
                                1212);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("*****In Result %s", data);
    }

    /**
     * Parses the payload twice, first for the analytics action and then for the popup HTML. The
     * action is the ga_analytics_code value plus _Open, e.g. "abc" gives "abc_Open"; if the string
     * is not JSON or lacks that key, NotificationOpen is sent instead.
     */
    private void parseFirebasejson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            keydata = jsonObject.getString("ga_analytics_code") + "_Open";
        } catch (Exception e) {
            keydata = "NotificationOpen";
        }
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        // Sends one Action event with the chosen action, labelled with the package name.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(keydata)
                .setLabel(getPackageName()).build());
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The popup HTML arrives URL-encoded, and UTF-8 decoding turns e.g. %3Cb%3E into <b>
            // before rendering. A missing updated_test_popup_html key jumps to the outer catch, so
            // no dialog is shown.
            String updatedstr = jsonObject.getString("updated_test_popup_html");
            try {
                result = URLDecoder.decode(updatedstr, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            showPackageDetailDialog(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the HTML in a WebView inside an AlertDialog with a transparent window background.
     * JavaScript is on and a JavaScriptInterface bound to this activity is exposed to page scripts
     * as JSInterface; the close image dismisses the dialog.
     */
    private void showPackageDetailDialog(String details) {
        View view = LayoutInflater.from(MainDashboard.this).inflate(R.layout.fire_base_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(MainDashboard.this).create();
        dialog.setView(view);
        WebView html_text = view.findViewById(R.id.html_text);
        ImageView cancel_dailog_btn = view.findViewById(R.id.cancel_dailog_btn);
        html_text.getSettings().setDefaultTextEncodingName("utf-8");
        html_text.getSettings().setJavaScriptEnabled(true);
        html_text.setWebChromeClient(new WebChromeClient());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        html_text.getSettings().setAllowFileAccess(true);
        html_text.getSettings().setAllowFileAccessFromFileURLs(true);
        // With a null base URL the page loads with an about:blank base, so relative links in the
        // HTML have nothing to resolve against.
        html_text.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        html_text.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        html_text.getSettings().setJavaScriptEnabled(true);
        html_text.addJavascriptInterface(jsi, "JSInterface");
        dialog.show();
        cancel_dailog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        try {
            service.shutdownNow();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mTracker.setScreenName(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (service != null) service.shutdownNow();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mTracker.setScreenName(null);

        SharedPreferences sharedPreferences = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("notification_value", false);
        edit.apply();
    }

    /**
     * Each call decrements the counter set by setTablayout, and the pending tab extra is applied
     * once it drops below 1. Calls made before setTablayout runs take the counter below zero,
     * which also passes the check.
     */
    public void callBackFromFragmentOnAttach() {
        countOfFragmentsToAttach--;
        if (countOfFragmentsToAttach < 1) {
            checkIntentExtraForTabSwitchingAndSwitch();
        }
    }

    /**
     * Reads the 1-based tab extra, e.g. "4" becomes index 3; without a tab extra it only logs the
     * main_dashboard event. The extra is removed only after a successful selection, so an
     * out-of-range value stays on the intent, and a non-numeric one throws inside the try and is
     * only printed.
     */
    public void checkIntentExtraForTabSwitchingAndSwitch() {
        try {
            if (getIntent().getExtras() == null || getIntent().getStringExtra("tab") == null) {
                AppController.logFacebookEvent(new Bundle(), "main_dashboard");
            } else {
                int tabNumber = Integer.parseInt(getIntent().getStringExtra("tab"));
                tabNumber--;
                // The non-short-circuit & evaluates both comparisons, but on two booleans the
                // result is the same as with &&.
                boolean isIndexInRange = (tabNumber >= 0) & (tabNumber < tl_bottom_nav.getTabCount());
                if (isIndexInRange) {
                    tl_bottom_nav.selectTab(tl_bottom_nav.getTabAt(tabNumber));
                    getIntent().removeExtra("tab"); // kept until the tabs are set up
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the feature status for the current exam id. On a true status with data, it saves the
     * result re-serialised through ContactDetails into the contact_details preferences, sets the
     * availability flags and builds the tabs.
     */
    public void setBottomNavigationIconsAndSetContactDetails() {
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        api.getAppFeatureStatus(String.valueOf(CommonMethods.getExamId(context))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    com.app.EdugorillaTest1.Modals.Response resp = ApiClient.getResponseModal(response.body());
                    if (resp.getStatus()) {
                        final String jsnresponse = resp.getResult().getData();
                        if (jsnresponse != null) {
                            JSONObject resultObject = new JSONObject(jsnresponse);
                            Gson gson = new Gson();
                            // The round trip through ContactDetails and back to JSON keeps only
                            // the fields that model maps, so the stored string can hold less than
                            // the response.
                            ContactDetails details = gson.fromJson(String.valueOf(resultObject), ContactDetails.class);
                            Gson gsonClone = new Gson();
                            String jsonString = gsonClone.toJson(details);
                            SharedPreferences sharedPreferences = MainDashboard.this.getApplicationContext().getSharedPreferences("contact_details", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("contact_details_value", jsonString);
                            edit.apply();
                            // News availability needs both ft_show_news_and_current_affairs and
                            // active_current_affairs to be true. getBoolean throws when a key is
                            // missing or not boolean, which skips setTablayout even though the
                            // contact details are already saved.
                            if (resultObject.getBoolean("ft_show_news_and_current_affairs")) {
                                if (resultObject.getBoolean("active_current_affairs")) {
                                    daily_news_and_current_affairs_availability = true;
                                }
                            }
                            if (resultObject.getBoolean("ft_show_quizes")) {
                                quiz_availability = true;
                            }
                            if (resultObject.getBoolean("ft_allow_l2_single")) {
                                about_exam_availability = true;
                            }
                            // Tabs are built only on this path; a false status, null data, a
                            // failed request or any parse error leaves the dashboard without tabs.
                            setTablayout();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds the four-page adapter in the fixed order home, tests, quiz, packages, binds it to the
     * tab bar, then replaces each tab's default view with a section of one inflated custom layout.
     * Tab positions 0 to 3 map to those fragments everywhere else in this class.
     */
    private void setTablayout() {
        dashBoardAdapter = new DashBoardAdapter(getSupportFragmentManager());
        dashBoardAdapter.addFragment(new HomeFragment(), "ONE");
        dashBoardAdapter.addFragment(new MyTestFragment(), "Two");
        dashBoardAdapter.addFragment(new MainQuizEngine(), "Three");
        dashBoardAdapter.addFragment(new MyPackages(), "Four");

        vp_dashbord.setAdapter(dashBoardAdapter);
        tl_bottom_nav.setupWithViewPager(vp_dashbord);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_bottom_nav, null, false);
        ViewGroup rel_root = view.findViewById(R.id.rl_root);
        // Each beginDelayedTransition call animates the next layout change of the view group it is
        // given.
        TransitionManager.beginDelayedTransition(rel_root);

        // Get the notification count
        try {

            // Starts the same once-per-second unread poll as onResume, replacing any scheduler
            // that is running.
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int count_read = MoEInboxHelper.getInstance().getUnClickedMessagesCount(context);
                                unread_notification.setText(String.valueOf(count_read));
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (service != null) service.shutdownNow();
            service = Executors.newSingleThreadScheduledExecutor();
            service.scheduleAtFixedRate(runnable, 0, 1, TimeUnit.SECONDS);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        ll_home = view.findViewById(R.id.home);
        tv_home = view.findViewById(R.id.tv_home);
        tv_mytest = view.findViewById(R.id.tv_mytest);
        tv_quiz = view.findViewById(R.id.tv_quiz);
        tv_mypack = view.findViewById(R.id.tv_mypack);

        // Update In App Update
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inAppUpdateController();
            }
        }, 1000);

        TransitionManager.beginDelayedTransition(ll_home, new TransitionSet().addTransition(new ChangeBounds()));
        ll_my_tset = view.findViewById(R.id.my_test);
        TransitionManager.beginDelayedTransition(ll_my_tset, new TransitionSet().addTransition(new ChangeBounds()));
        ll_my_quiz = view.findViewById(R.id.my_quiz);
        TransitionManager.beginDelayedTransition(ll_my_quiz, new TransitionSet().addTransition(new ChangeBounds()));
        ll_my_package = view.findViewById(R.id.my_package);
        TransitionManager.beginDelayedTransition(ll_my_package, new TransitionSet().addTransition(new ChangeBounds()));


        // getTabAt returns null for an index past the tab count, and requireNonNull turns that
        // into an immediate exception.
        Objects.requireNonNull(tl_bottom_nav.getTabAt(0)).setCustomView(ll_home);
        Objects.requireNonNull(tl_bottom_nav.getTabAt(1)).setCustomView(ll_my_tset);
        Objects.requireNonNull(tl_bottom_nav.getTabAt(2)).setCustomView(ll_my_quiz);
        Objects.requireNonNull(tl_bottom_nav.getTabAt(3)).setCustomView(ll_my_package);

        // Hiding only the tab's view keeps it in the tab layout, so the tab count stays at four
        // and a tab extra of "3" still selects index 2.
        if (!quiz_availability) {
            Objects.requireNonNull(tl_bottom_nav.getTabAt(2)).view.setVisibility(View.GONE);
        }

        tabBehaviourClick();
        // Four pages exist, so a limit of 4 keeps all of them alive and switching tabs does not
        // recreate their fragments.
        vp_dashbord.setOffscreenPageLimit(4);
        // Set after the adapter and listeners are in place; the tab extra is applied once
        // callBackFromFragmentOnAttach has run this many times.
        countOfFragmentsToAttach = tl_bottom_nav.getTabCount();
        TransitionManager.beginDelayedTransition(vp_dashbord);
        TransitionManager.beginDelayedTransition(tl_bottom_nav);

    }


    /**
     * Adds two listeners. The tab listener switches each custom tab view between its selected icon
     * with red text and its other icon with gray text and logs a tab event; the pager listener
     * calls reload on the fragment of the newly selected page.
     */
    private void tabBehaviourClick() {
        tl_bottom_nav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch looks up its icon and label inside that tab's own custom view,
                // because each of the four positions uses different view ids.
                view_Selected = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView imageView = view_Selected.findViewById(R.id.ic_home);
                    TextView tv_home = view_Selected.findViewById(R.id.tv_home);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.home));
                    tv_home.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    Bundle bundle = new Bundle();
                    AppController.logFacebookEvent(bundle, "main_dashboard");
                } else if (tab.getPosition() == 1) {
                    ImageView imageView = view_Selected.findViewById(R.id.ic_assessment);
                    TextView tv_mytest = view_Selected.findViewById(R.id.tv_mytest);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.tests));
                    tv_mytest.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    Bundle params = new Bundle();
                    params.putString("action", "tab click");
                    AppController.logFacebookEvent(params, "my_tests");
                } else if (tab.getPosition() == 2) {
                    ImageView imageView = view_Selected.findViewById(R.id.ic_my_quiz);
                    TextView tv_quiz = view_Selected.findViewById(R.id.tv_quiz);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.quiz));
                    tv_quiz.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    Bundle params = new Bundle();
                    params.putString("action", "tab click");
                    AppController.logFacebookEvent(params, "quiz");
                } else if (tab.getPosition() == 3) {
                    ImageView imageView = view_Selected.findViewById(R.id.ic_my_package);
                    TextView tv_mypack = view_Selected.findViewById(R.id.tv_mypack);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.my_packages));
                    tv_mypack.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    Bundle params = new Bundle();
                    params.putString("action", "tab click");
                    AppController.logFacebookEvent(params, "my_packages");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView imageView = view.findViewById(R.id.ic_home);
                    TextView tv_home = view.findViewById(R.id.tv_home);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_1));
                    tv_home.setTextColor(getResources().getColor(R.color.light_gray));
                } else if (tab.getPosition() == 1) {
                    ImageView imageView = view.findViewById(R.id.ic_assessment);
                    TextView tv_mytest = view.findViewById(R.id.tv_mytest);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.tests_1));
                    tv_mytest.setTextColor(getResources().getColor(R.color.light_gray));
                } else if (tab.getPosition() == 2) {
                    ImageView imageView = view.findViewById(R.id.ic_my_quiz);
                    TextView tv_quiz = view.findViewById(R.id.tv_quiz);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.quiz_1));
                    tv_quiz.setTextColor(getResources().getColor(R.color.light_gray));
                } else if (tab.getPosition() == 3) {
                    ImageView imageView = view.findViewById(R.id.ic_my_package);
                    TextView tv_mypack = view.findViewById(R.id.tv_mypack);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.my_packages_1));
                    MainDashboard.this.tv_mypack.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }

            // Reselecting the current tab does nothing; pages reload only through onPageSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        vp_dashbord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    try {
                        MyTestFragment fragment = (MyTestFragment) dashBoardAdapter.getItem(i);
                        fragment.reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (i == 0) {
                    HomeFragment fragment = (HomeFragment) dashBoardAdapter.getItem(i);
                    fragment.reload();
                }
                if (i == 2) {
                    MainQuizEngine fragment = (MainQuizEngine) dashBoardAdapter.getItem(i);
                    fragment.reload();
                }
                if (i == 3) {
                    MyPackages fragment = (MyPackages) dashBoardAdapter.getItem(i);
                    fragment.reload();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Starts the startup chain: CommonMethods is given the current exam id, l2_exam_details and a
     * callback that requests the feature status and so leads to setTablayout.
     */
    private void setBottomNavigationIconsAndGetL2ExamDetails() {
        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(context), l2_exam_details, new Runnable() {
            @Override
            public void run() {
                setBottomNavigationIconsAndSetContactDetails();
            }
        });
    }
}
