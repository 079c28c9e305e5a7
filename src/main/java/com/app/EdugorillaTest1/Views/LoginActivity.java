/*
 * Runs the login screen: it signs a user in with email and password, or with a Facebook or Google
 * token, then loads the user's profile card and opens the next screen. onCreate picks the
 * background or logo layout for the app flavour and reads the intent extras. It then uses the
 * social keys passed in, or fetches them from the server, before wiring the social buttons.
 * Password login goes TestLoginA → store the auth header in Prefs → getProfileCard, which pushes
 * the profile to Flyy and MoEHelper and starts either the activity named in the "nextActivity"
 * extra or a default screen, clearing the task. Social login goes from the Facebook callback or
 * the Google result in onActivityResult → loginFromFacebook or loginFromGoogle → loginFromSocial →
 * the same header storing and getProfileCard. The forgot-password dialog sends an OTP request and
 * hands over to VerificationActivity; fb_key, google_key, social_login_source and
 * VERIFICATION_MODE are fields shared across these callbacks.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.pixplicity.easyprefs.library.Prefs;
import com.tuyenmonkey.mkloader.MKLoader;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.Flyy;
import velnenix.com.flyy.helpers.OnFlyyTaskComplete;

import timber.log.Timber;

/**
 * Every network call here uses Retrofit enqueue, and on Android those callbacks arrive on the main
 * thread, so they change views directly without posting.
 */
public class LoginActivity extends EdugorillaAppCompatActivity {

    /**
     * onCreate shows at most one of the two background layouts: the single-app one or the main-app
     * one. White-label apps leave both in their layout-defined visibility.
     */
    @BindView(R.id.single_app_background_layout_login)
    RelativeLayout single_app_background_layout_login;
    @BindView(R.id.main_app_background_layout_login)
    RelativeLayout main_app_background_layout_login;
    @BindView(R.id.root_container_login)
    RelativeLayout root_container_login;
    /**
     * The sign-up row and the social container are hidden in onCreate for one specific package
     * name.
     */
    @BindView(R.id.ll_signup)
    LinearLayout ll_signup;

    @BindView(R.id.editText_email)
    EditText email;
    @BindView(R.id.editText_password)
    EditText password;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.btn_login)
    Button login;

    @BindView(R.id.white_label_logo_login)
    ImageView white_label_logo_login;

    /**
     * Loading spinner that replaces the login button while a request runs. Every failure path in
     * TestLoginA and getProfileCard hides it again and shows the button.
     */
    @BindView(R.id.MKLoader)
    MKLoader mkLoader;

    @BindView(R.id.login_facebook)
    ImageButton login_facebook;
    @BindView(R.id.login_google)
    ImageButton login_google;
    /**
     * Container for the social buttons. getSocialSigningKeys makes it visible only when at least
     * one fetched key is non-empty, and hides it when the fetch fails.
     */
    @BindView(R.id.ll_content_social_login)
    LinearLayout ll_content_social_login;

    private Context context;


    /**
     * Request code for the Google sign-in intent. onActivityResult sends results with this code to
     * Google handling and every other code to the Facebook callbackManager.
     */
    private final int RC_SIGN_IN = 7;
    private LoginManager loginManager;

    /**
     * Progress dialog for the social flows, replaced with a new one on each Facebook or Google
     * button press. The Facebook callbacks null-check it before dismissing because it exists only
     * after a button press.
     */
    private ProgressDialog social_progress;

    /**
     * Built only when setUpSocialLogin receives a non-empty Google key; signIn needs it to create
     * the sign-in intent.
     */
    GoogleApiClient mGoogleApiClient;

    /**
     * Created in setUpSocialLogin; onActivityResult forwards non-Google results to it so the
     * Facebook LoginManager callback fires.
     */
    CallbackManager callbackManager;
    /**
     * The keys come from the intent or the server and are forwarded to SignUpActivity.
     * social_login_source is set to "facebook" or "google" before loginFromSocial so its callbacks
     * tag their analytics with the right source.
     */
    String fb_key="",google_key ="",social_login_source = "";

    /**
     * Filled by getProfileCard and passed to the default next screen as "profile_card".
     */
    private ProfileCardModal profileCardModal;
    /**
     * Either "phone" or "email". showForgetPasswordDialog sets it each time the dialog opens;
     * sendOTP reads it to build the request and passes it to VerificationActivity.
     */
    private String VERIFICATION_MODE;
    private Dialog forget_password_dialog,verify_otp_dialog;
    /**
     * Taken from the "data" intent extra and forwarded unchanged to the default next screen; it
     * stays null when the caller did not supply it.
     */
    private Data data;
    /**
     * These three keep their defaults (false, "", "") unless the launching intent carried an
     * "activity_data" extra. They are forwarded only on the default navigation path in
     * getProfileCard.
     */
    Boolean to_be_show = false ;
    String activity_data = "",fire_base_exam_data = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        ButterKnife.bind(this);
        // Records that the app has been launched at least once, so reaching this screen clears the
        // first-launch flag.
        Prefs.putBoolean("is_first_launch",false);

        // Sends a screen-view hit for "Login" to the analytics tracker held by the application
        // object.
        Tracker mTracker = ((AppController) this.getApplication()).getDefaultTracker();
        mTracker.setScreenName("Login");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Three layouts are possible. A non-white-label app shows the single or main background. A
        // white-label app either shows the logo (for two specific packages) or centres the root
        // container.
        if (!CommonMethods.isWhiteLabelApp(context)){
            if (CommonMethods.isSingleApp(context)){
                single_app_background_layout_login.setVisibility(View.VISIBLE);
            }else {
                main_app_background_layout_login.setVisibility(View.VISIBLE);
            }

        }else {
            // With adjust-pan the keyboard shifts the window instead of resizing it, so the
            // centred white-label content is not squeezed.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            if (context.getPackageName().equals("com.app.testseries.mocktest247") || context.getPackageName().equals("com.app.testseries.englishtutoriallab")){
                white_label_logo_login.setVisibility(View.VISIBLE);
                white_label_logo_login.setImageResource(R.drawable.logo_rect);
            }else {
                // Replaces the root container's layout params with full-width, wrap-height,
                // centre-gravity params. This keeps the form centred when no logo sits above it.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                root_container_login.setLayoutParams(layoutParams);
            }

        }

        // getSerializableExtra returns null when the caller passed no "data" extra; that null is
        // then forwarded as is.
        data = (Data) getIntent().getSerializableExtra("data");

        // The flag and the two strings are read together, and only when "activity_data" is
        // present. A caller that sets "to_be_show" alone has it ignored.
        if (getIntent().getExtras() != null){
            if (getIntent().getStringExtra("activity_data")!= null) {
                to_be_show = getIntent().getBooleanExtra("to_be_show",false);
                activity_data = getIntent().getStringExtra("activity_data");
                fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
            }
        }

        try {

            // Social keys are fetched from the server only when both extras are absent; otherwise
            // the passed values are used directly. Any exception here is caught below, so onCreate
            // still finishes wiring the login button.
            fb_key=getIntent().getStringExtra("fb");
            google_key = getIntent().getStringExtra("google");

            if(fb_key == null && google_key == null){
                getSocialSigningKeys();
            }else{
                  setUpSocialLogin(fb_key,google_key);
            }
        } catch (Exception e) {
            System.out.print(e);
        }


        // The click first logs an analytics event. It then checks email and then password, showing
        // one toast for the first empty field. For example, with both fields empty, only the email
        // toast appears. The keyboard is hidden on every path.
        login.setOnClickListener(v -> {
            AppController application = (AppController) getApplication();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Action")
                    .setAction("EdugorillaLogin")
                    .setLabel(getPackageName())
                    .build());

            // Facebook app-event logging uses the app id stored under "fb_app_id" in the
            // "AnalyticsEssentials" preferences. It is skipped when absent, and its exceptions are
            // only logged, so the login request still goes out.
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("AnalyticsEssentials",MODE_PRIVATE);
            String appId = preferences.getString("fb_app_id" , null);

            if (appId!=null){
                try{

                    FacebookSdk.setApplicationId(appId);
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                    AppEventsLogger logger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    logger.logEvent("EdugorillaLogin");

                }catch (Exception e){
                    Timber.e("Error in facebook analytics : %s",e.toString());
                }
            }

            if (email.getText().toString().isEmpty()){
                Toast.makeText(context, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
            }else if (password.getText().toString().isEmpty()){
                Toast.makeText(context, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
            }else {
                // Hiding the button stops repeat taps while the request runs, because an invisible
                // view receives no clicks.
                mkLoader.setVisibility(View.VISIBLE);
                login.setVisibility(View.INVISIBLE);
                TestLoginA(email.getText().toString(),password.getText().toString());
            }
            Utils.hideSoftKeyboard(context);
        });

        if (context.getPackageName().equals("com.app.testseries.vidyaonline")){
            ll_signup.setVisibility(View.GONE);
            ll_content_social_login.setVisibility(View.GONE);
        }
        // Passes the current keys to sign-up. When both were null and the server fetch found keys,
        // these are the fetched values.
        ll_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SignUpActivity.class);
                intent.putExtra("fb",fb_key);
                intent.putExtra("google",google_key);
                startActivity(intent);
            }
        });

        tv_forget_password.setOnClickListener(v -> showForgetPasswordDialog());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the logged-in user's profile and copies name, email and phone into Prefs. It sets
     * identity on Flyy and MoEHelper, then navigates and closes the task. Any exception in
     * parsing, attribute setting or navigation, such as an unknown class name or bad JSON, is
     * caught: the login button comes back and a network-failure toast appears.
     */
    public void getProfileCard(){
        final ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = api.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {

                Gson gson = new Gson();

                // The body is wrapped in the common response model. Its result data is itself a
                // JSON string, which Gson maps onto ProfileCardModal.
                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());

                try {
                    Timber.d("response profile card: "+ response.body());

                    profileCardModal = gson.fromJson(response_modal.getResult().getData(), ProfileCardModal.class);

                    Prefs.putString("full_name", profileCardModal.getName());
                    Prefs.putString("email", profileCardModal.getEmail());
                    Prefs.putString("mobile", profileCardModal.getPhoneNo());

                    String full_Name = profileCardModal.getName();
                    String first_name ;
                    String last_name ;

                    //Flyy work
                    Flyy.setUsername(full_Name);

                    Context current_context = getApplicationContext();
                    // The user id is converted with intValue() before being set as the unique id.
                    MoEHelper.getInstance(current_context).setUniqueId(profileCardModal.getUserId().intValue());

                    MoEHelper.getInstance(current_context).setNumber(profileCardModal.getPhoneNo());

                    // The name is split only at the first space. "first middle last" gives first
                    // "first" and last "middle last", while a one-word name gives last "".
                    String[] arr = full_Name.split(" ", 2); //split full_name base on first occurrence of space

                    //only a first name present
                    if (arr.length == 1){
                        first_name = arr[0];  //first_name
                        last_name = "";
                    }else {
                        first_name = arr[0];  //first_name
                        last_name = arr[1];  //last_name
                    }


                    MoEHelper.getInstance(current_context).setFullName(full_Name);
                    MoEHelper.getInstance(current_context).setLastName(last_name);
                    MoEHelper.getInstance(current_context).setFirstName(first_name);

                    MoEHelper.getInstance(current_context).setEmail(profileCardModal.getEmail());

                    MoEHelper.getInstance(current_context).setUserAttribute("address", profileCardModal.getAddress());

                    // Each interest is appended with a trailing comma. For ["x","y"] this builds
                    // "x,y,", which the substring trims to "x,y". An empty list gives "", and the
                    // length check skips substring(0,-1), which would throw.
                    StringBuilder coi = new StringBuilder("");

                    for (String coiText : profileCardModal.getCoi()) {
                        coi.append(coiText)
                               .append(",");
                    }

                    String coi_text = coi.toString();
                    String mod_coi_text = "";

                    if (coi_text.length() > 0 ){
                        mod_coi_text = coi_text.substring(0, coi_text.length() - 1);
                    }
                    MoEHelper.getInstance(current_context).setUserAttribute("coi", mod_coi_text);

                    // A caller can name the activity to open after login through "nextActivity".
                    // Class.forName throws for a name that does not resolve, and the catch block
                    // handles it.
                    Bundle extras = getIntent().getExtras();

                    if (extras != null && extras.getString("nextActivity") != null){
                        String nextActivity = extras.getString("nextActivity");


                        Intent intent = new Intent(context,Class.forName(nextActivity));


                        // The optional JSON object is copied key by key into intent extras. Only
                        // Integer, String, Boolean and Float values are copied; any other value
                        // type, including nested objects and arrays, is skipped.
                        String nextActivityIntentData = extras.getString("nextActivityIntentData");
                        if (nextActivityIntentData != null){
                            JSONObject dataBundle = new JSONObject(nextActivityIntentData);
                            Iterator<String> iterator = dataBundle.keys();
                            while (iterator.hasNext()){
                                String key = iterator.next();

                                Object object = dataBundle.get(key);

                                if (object instanceof Integer){
                                    intent.putExtra(key,((Integer) object).intValue());
                                }else if (object instanceof String){
                                    intent.putExtra(key,(String)object);
                                }else if (object instanceof Boolean){
                                    intent.putExtra(key,(Boolean) object);
                                }else if (object instanceof Float){
                                    intent.putExtra(key,(Float) object);
                                }

                            }
                        }

                        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, so Back does
                        // not return to the login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        Intent intent = null;
                        // With no explicit target, a multi-exam app whose exam name is still empty
                        // goes to the exam picker; every other case goes to the dashboard.
                        if (!CommonMethods.isSingleApp(context) && CommonMethods.getExamName(context).isEmpty()){
                            intent = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                        }else {
                            intent = new Intent(context, MainDashboard.class);
                        }
                        intent.putExtra("result", 1);
                        intent.putExtra("profile_card",profileCardModal);
                        intent.putExtra("data",data);
                        intent.putExtra("to_be_show",to_be_show);
                        intent.putExtra("activity_data",activity_data);
                        intent.putExtra("firebase_exam_data",fire_base_exam_data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // Closes this activity and the activities below it in the same affinity, which
                    // also clears any screen that launched the login.
                    finishAffinity();

                    // The toast uses the application context because the activity is finishing at
                    // this point.
                    Toast.makeText(getApplicationContext(), context.getString(R.string.welcome_text)+" "+profileCardModal.getName(), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The network-level failure restores the login button and hides the spinner; the
                // user sees only a generic message.
                Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                login.setVisibility(View.VISIBLE);
                Timber.e("Error profilecard: "+t.getLocalizedMessage());

                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Posts the credentials as JSON. The result data is parsed as an integer: 0 means wrong
     * credentials and 1 means success. A response with no result is treated as a connectivity
     * problem. Each outcome reports a "login" event through TriggerCustomEvents, with the
     * password-login source in the attribute map.
     */
    public void TestLoginA(final String username, final String user_password){
        mkLoader.setVisibility(View.VISIBLE);
        login.setVisibility(View.INVISIBLE);

        final ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        LoginParameter send_data = new LoginParameter();
        send_data.setUsername(username);
        send_data.setPassword(user_password);

        Gson gson = new Gson();

        // Only the username goes to the log; the password is left out.
        Timber.d("LOGIN PARAMS: %s", username);
        // Gson turns LoginParameter into the JSON body sent with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(send_data));

        Call<String> call = api.Login(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Timber.d("Response success:   "+ response.body());

                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());

                if (response_modal.getResult()!=null){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("source","edugorilla");

                    // The data string is parsed as a number, so a data of "1" selects the success
                    // case. A value other than 0 or 1 matches no case, and the spinner and button
                    // stay as they are.
                    int result_data = Integer.valueOf(response_modal.getResult().getData());

                    switch (result_data){
                        case 0:
                            bundle1.putString("type","fail");
                            bundle1.putString("error","Wrong Credentials");

                            HashMap<String, Object> attribute = new HashMap<String, Object>();
                            attribute.put("login_source", "edugorilla");
                            TriggerCustomEvents.updateRefA2(context,context.getResources().getString(R.string.wrong_credentials),attribute);
                            TriggerCustomEvents.triggerMoengageEvent(context, "login", attribute);
                            TriggerCustomEvents.triggerFlyyEvent("login", attribute);

                            Toast.makeText(LoginActivity.this, context.getResources().getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                            mkLoader.setVisibility(View.INVISIBLE);
                            login.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            // The auth value comes from the X-Device-Logged-In-Auth header and the
                            // user id from eg_ux_id. Prefs stores the cookie, logged-in flag and
                            // user id only when the auth header is present.
                            String cookies = response.headers().get("X-Device-Logged-In-Auth");
                            String _id = response.headers().get("eg_ux_id");
                            // Registers the user with Flyy. After that completes, the user is
                            // added to a segment named after the app's package.
                            Flyy.setUser(_id, new OnFlyyTaskComplete() {
                                @Override
                                public void onComplete() {
                                    Flyy.addUserToSegment(null,context.getPackageName());
                                }
                            });
                            if(cookies!=null){
                                Prefs.putString("cookie",cookies);
                                Prefs.putBoolean("is_logged_in", true);
                                Prefs.putString("user_id",_id);
                            }

                            // The profile fetch starts at once. The spinner stays up until
                            // getProfileCard either navigates away or restores the button on
                            // failure.
                            getProfileCard();
                            bundle1.putString("type","success");

                            HashMap<String, Object> attribute1 = new HashMap<String, Object>();
                            attribute1.put("login_source", "edugorilla");
                            TriggerCustomEvents.updateRefA2(context,null,attribute1);
                            TriggerCustomEvents.triggerMoengageEvent(context, "login", attribute1);
                            TriggerCustomEvents.triggerFlyyEvent("login", attribute1);
                            break;
                    }
                }else {
                    // No result in the parsed response means the body could not be understood, so
                    // the UI is restored and a no-connection toast is shown.
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, getString(R.string.no_int_connections), Toast.LENGTH_SHORT).show();
                    HashMap<String, Object> attribute2 = new HashMap<String, Object>();
                    attribute2.put("login_source", "edugorilla");
                    TriggerCustomEvents.updateRefA2(context,getString(R.string.no_int_connections),attribute2);
                    TriggerCustomEvents.triggerMoengageEvent(context, "login", attribute2);
                    TriggerCustomEvents.triggerFlyyEvent("login", attribute2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On transport failure the button is restored and the event is logged with the
                // no-connection message, but no toast is shown.
                mkLoader.setVisibility(View.INVISIBLE);
                login.setVisibility(View.VISIBLE);
                HashMap<String, Object> attribute3 = new HashMap<String, Object>();
                attribute3.put("login_source", "edugorilla");
                TriggerCustomEvents.updateRefA2(context,getString(R.string.no_int_connections),attribute3);
                TriggerCustomEvents.triggerMoengageEvent(context, "login", attribute3);
                TriggerCustomEvents.triggerFlyyEvent("login", attribute3);
            }
        });
    }

    /**
     * Builds a new dialog on each call and stores it in a field so sendOTP's callback can dismiss
     * it. A white-label app uses email, except one package that uses phone; non-white-label apps
     * use phone. Only the matching input row is made visible.
     */
    private void showForgetPasswordDialog(){
        forget_password_dialog = new Dialog(context);
        forget_password_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forget_password_dialog.setContentView(R.layout.forget_password_dialog_design);
        forget_password_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btn_submit = forget_password_dialog.findViewById(R.id.btn_submit);
        LinearLayout ll_forget_password_email = forget_password_dialog.findViewById(R.id.ll_forget_password_email);
        LinearLayout ll_forget_password_number = forget_password_dialog.findViewById(R.id.ll_forget_password_number);
        EditText et_email_forget = forget_password_dialog.findViewById(R.id.et_email);
        EditText et_phone_forget = forget_password_dialog.findViewById(R.id.et_phone);
        // This local spinner belongs to the dialog and shadows the screen's field, so sendOTP
        // toggles the dialog's loader, not the login screen's.
        MKLoader mkLoader = forget_password_dialog.findViewById(R.id.MKLoader);
        ImageView iv_close = forget_password_dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(v -> Dialogs.dismissDialog(forget_password_dialog));

        if (CommonMethods.isWhiteLabelApp(context)){
            if (context.getPackageName().equalsIgnoreCase("com.app.testseries.mymaxacademy")){
                ll_forget_password_number.setVisibility(View.VISIBLE);
                VERIFICATION_MODE = "phone";
            }else {
                ll_forget_password_email.setVisibility(View.VISIBLE);
                VERIFICATION_MODE = "email";
            }
        }else {
            VERIFICATION_MODE = "phone";
            ll_forget_password_number.setVisibility(View.VISIBLE);
        }

        // Submit reads only the input for the current mode. An empty value shows a mode-specific
        // toast and sends no request.
        btn_submit.setOnClickListener(v -> {
            if (VERIFICATION_MODE == "phone"){
                if (!et_phone_forget.getText().toString().isEmpty()){
                    sendOTP(et_phone_forget.getText().toString(),btn_submit,mkLoader);
                }else {
                    Toast.makeText(LoginActivity.this, getString(R.string.enter_mobile_first), Toast.LENGTH_SHORT).show();
                }
            }else {
                if (!et_email_forget.getText().toString().isEmpty()){
                    sendOTP(et_email_forget.getText().toString(),btn_submit,mkLoader);
                }else {
                    Toast.makeText(LoginActivity.this, getString(R.string.enter_email_first), Toast.LENGTH_SHORT).show();
                }
            }
            Utils.hideSoftKeyboard(context);
        });

        forget_password_dialog.show();
    }

    /**
     * Sends the forgot-password request with the phone, or in email mode an empty phone plus the
     * email. If building the JSON fails, a toast appears but the request is still sent with
     * whatever the object holds.
     */
    private void sendOTP(String credential_value,Button btn_submit,MKLoader mkLoader){
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        final ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            if (VERIFICATION_MODE == "phone"){
                jsonObject.put("phone",credential_value);
            }else {
                jsonObject.put("phone","");
                jsonObject.put("email",credential_value);
            }
        }catch (Exception e){
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = api.ForgotPassword(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Timber.d("Response success:   "+ response.body());

                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);

                // A true status closes the dialog and opens VerificationActivity in
                // forget-password mode. It passes the credential, the X-Device-Signup-Auth header
                // value and empty username and password. Otherwise the server's message is shown
                // in a snackbar anchored to the login button.
                if (response_modal.getStatus()){
                    Dialogs.dismissDialog(forget_password_dialog);

                    //X-Device-Signup-Auth is passed on to verify the otp
                    String cookie = response.headers().get("X-Device-Signup-Auth");

                    Intent intent1 = new Intent(context, VerificationActivity.class);
                    intent1.putExtra("credential_value",credential_value);
                    intent1.putExtra("X-Device-Signup-Auth",cookie);
                    intent1.putExtra("username","");
                    intent1.putExtra("password","");
                    intent1.putExtra("VERIFICATION_MODE",VERIFICATION_MODE);
                    intent1.putExtra("mode",VerificationActivity.MODE_FORGET_PASSWORD);
                    context.startActivity(intent1);
                }else {
                    Utils.showSnackBarLong(login,response_modal.getMsg());
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("response error: "+ t.getLocalizedMessage());
                Toast.makeText(LoginActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Method to get fb or google login key
     */
    private void getSocialSigningKeys(){
        // The response data is a JSON object that may hold "fb_app_id" and "google_client_id". A
        // missing key becomes "", and a null body does nothing.
        final ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = api.getSocial();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
               if (response.body()!=null){
                   Timber.d("**social %s",response.body());
                   String getData = ApiClient.getResponseModal(response.body()).getResult().getData();
                   // An empty object means no social keys are configured, so the social section is
                   // left as is.
                   if (!getData.equals("{}")){
                       try {
                           JSONObject jsonObject = new JSONObject(getData);
                           String fb_client_id =jsonObject.has("fb_app_id") ? jsonObject.get("fb_app_id").toString() : "";
                           String google_client_id =jsonObject.has("google_client_id") ? jsonObject.get("google_client_id").toString() : "";

                           // Setup runs when at least one key is non-empty. For example, a
                           // Facebook id with no Google id shows only the Facebook button. The
                           // fields are updated so sign-up receives the fetched values.
                           if (!google_client_id.equals("") || !fb_client_id.equals("")){

                               ll_content_social_login.setVisibility(View.VISIBLE);
                               fb_key = fb_client_id;
                               google_key = google_client_id;
                               setUpSocialLogin(fb_client_id,google_client_id);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // If the key request fails, the social section is hidden entirely.
                ll_content_social_login.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Sets up facebook and google sign in with the given keys
     * @param fb_key facebook app id, empty if not available
     * @param google_key google client id prefix, empty if not available
     */
    private void setUpSocialLogin(String fb_key,String google_key){
        // Each provider's button is shown only when its key is non-empty. The Facebook callback
        // and button listeners are wired in every case.
        Timber.d("social ids facebood:  %s \n Google: %s",fb_key,google_key);

        if (!google_key.equals("")){

             // The server supplies only the client id prefix, so the domain suffix is appended. A
             // prefix "abc-123" becomes "abc-123.apps.googleusercontent.com", which is the
             // audience for the requested ID token.
             final String Google_OAUTH_CLIENT_ID =
                                 google_key+".apps.googleusercontent.com";


            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(Google_OAUTH_CLIENT_ID)
                    .build();

            // enableAutoManage ties the client's connection to this activity's lifecycle. The
            // lambda shows an "unavailable" toast when the connection cannot be made.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, result ->
                            Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show())
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            login_google.setVisibility(View.VISIBLE);
        }
        if (!fb_key.equals("")){
            // Sets the Facebook SDK app id before any login attempt, so the LoginManager call uses
            // this app's id.
            FacebookSdk.setApplicationId(fb_key);
            login_facebook.setVisibility(View.VISIBLE);

        }

        //region social login
        //Logging in from facebook

        callbackManager = CallbackManager.Factory.create();
        // Registered on the shared LoginManager instance. Results reach it only through
        // callbackManager.onActivityResult in onActivityResult.
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (social_progress!=null){
                    social_progress.dismiss();
                }
                // The token is captured before the Graph request, so it can be sent to the backend
                // alongside the profile fields.
                String accessToken = loginResult.getAccessToken().getToken();

                // Asks Facebook for the user's own profile. The callback turns the JSON into a
                // Bundle and passes it straight to loginFromFacebook.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (jsonObject, response) -> {
                    Timber.i("LoginActivity %s ",response.toString());
                    Bundle bundle = getFacebookData(jsonObject);
                    loginFromFacebook(bundle,accessToken);
                });

                Bundle parameters = new Bundle();
                // These are the profile fields requested. getFacebookData copies only those
                // present in the reply, apart from "id", which it requires.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                if (social_progress!=null)
                    social_progress.dismiss();
            }

            @Override
            public void onError(FacebookException exception) {
                if (social_progress!=null)
                    social_progress.dismiss();
                exception.printStackTrace();
            }
        });

        // Each tap makes a new progress dialog and asks only for the "email" read permission. The
        // result returns through onActivityResult to the registered callback.
        login_facebook.setOnClickListener(v -> {
            social_progress = new ProgressDialog(context);
            social_progress.setMessage(getString(R.string.getting_data_test));
            social_progress.show();

            loginManager.logInWithReadPermissions(this, Arrays.asList("email"));

        });
        //endregion

        //region google
        login_google.setOnClickListener(v -> signIn());
        //endregion

    }

    /**
     * method to get data from facebook
     * @param object
     * @return Bundle
     */
    private Bundle getFacebookData(JSONObject object) {
        // Any exception, such as a missing "id" or a location without "name", makes this return
        // null instead of a partial bundle.
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");

            // The picture URL is built from the Facebook id with a fixed size of 200 by 150
            // pixels.
            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");
            Timber.i("profile_pic %s",profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());

            bundle.putString("idFacebook", id);

            if (object.has("first_name")) {
                bundle.putString("first_name", object.getString("first_name"));
            }
            if (object.has("last_name")) {
                bundle.putString("last_name", object.getString("last_name"));
            }
            if (object.has("email")) {
                bundle.putString("email", object.getString("email"));
            }
            if (object.has("gender")) {
                bundle.putString("gender", object.getString("gender"));
            }
            if (object.has("birthday")) {
                bundle.putString("birthday", object.getString("birthday"));
            }
            // Location is a nested object; only its "name" is kept.
            if (object.has("location")) {
                JSONObject location = object.getJSONObject("location");
                String locationName = location.getString("name");
                bundle.putString("location", locationName);
            }

            return bundle;
        } catch (Exception e) {

            Timber.d("Error while getting facebook data: %s",e.getLocalizedMessage() );
            return null;
        }

    }

    /**
     * method to Log In from facebook data
     * @param bundle
     * @param accessToken
     */
    private void loginFromFacebook(Bundle bundle,String accessToken) {
        // The request fields are collected in a TreeMap, so they iterate in sorted key order. When
        // getFacebookData returned null, the first bundle read throws and the catch below handles
        // it.
        Map<String, String> jsonObject = new TreeMap<>();

        try {

            jsonObject.put("from", "fb");        // login from facebook always
            jsonObject.put("id", bundle.getString("idFacebook"));
            jsonObject.put("name", bundle.getString("first_name")+" "+bundle.getString("last_name"));
            jsonObject.put("email", bundle.getString("email"));
            jsonObject.put("idToken", accessToken);
            jsonObject.put("imgURL", bundle.getString("profile_pic"));

            // Set before the request so every loginFromSocial callback reports "facebook" as the
            // source.
            social_login_source = "facebook";

            // The backend call is made only when Facebook returned an email. Without one, a
            // failure event is logged and an error dialog is shown instead.
            if (bundle.getString("email")!=null){
                loginFromSocial(jsonObject);

            }else {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","fail");
                bundle1.putString("source","facebook");
                bundle1.putString("error","Email not updated in facebook account");
                AppController.logFacebookEvent(bundle1, "login");

                HashMap<String,Object> update_attribute = new HashMap<String, Object>();
                update_attribute.put("login_source","facebook");
                TriggerCustomEvents.updateRefA2(context,"Email not updated in facebook account",update_attribute);
                TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute);
                TriggerCustomEvents.triggerFlyyEvent("login", update_attribute);

                Dialogs dialogs = new Dialogs(context);
                Dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message));
            }

            Timber.d("JSON OBJECT : %s ", jsonObject.keySet());
        } catch (Exception e) {
            // Any exception while building the request shows a social-login error toast and logs a
            // failure event with the exception message.
            Toast.makeText(LoginActivity.this, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            Bundle bundle2 = new Bundle();
            bundle2.putString("type","fail");
            bundle2.putString("source","facebook");
            bundle2.putString("error",e.getLocalizedMessage());
            AppController.logFacebookEvent(bundle2, "login");

            HashMap<String,Object> update_attribute1 = new HashMap<String, Object>();
            update_attribute1.put("login_source","facebook");
            TriggerCustomEvents.updateRefA2(context,e.getLocalizedMessage(),update_attribute1);
            TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute1);
            TriggerCustomEvents.triggerFlyyEvent("login", update_attribute1);
        }
    }

    /**
     * method to sign in through google
     */
    private void signIn() {
        // The dialog cannot be cancelled. It is dismissed in onActivityResult when the RC_SIGN_IN
        // result returns.
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();

        // The result arrives in onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void loginFromSocial(Map<String, String> jsonObject){

        // The loading dialog cannot be cancelled, so the user waits for the response; finally or
        // onFailure dismisses it.
        ProgressDialog loading = new ProgressDialog(context);
        loading.setMessage(getString(R.string.loggin_in));
        loading.setCancelable(false);
        loading.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        // One form endpoint handles both Facebook and Google; the "from" field in the map tells
        // them apart.
        Call<String> call = apiInterface.makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", jsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // Every response, success or not, first sends a "SocialLogin" analytics hit and,
                // when an app id is stored, a Facebook app event.
                Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();

                mTracker.setScreenName("Login");
                mTracker.enableAdvertisingIdCollection(true);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("SocialLogin")
                        .setLabel(getPackageName())
                        .build());

                SharedPreferences preferences = getApplicationContext().getSharedPreferences("AnalyticsEssentials",MODE_PRIVATE);
                String appId = preferences.getString("fb_app_id" , null);

                if (appId!=null){
                    try{

                        FacebookSdk.setApplicationId(appId);
                        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                        AppEventsLogger logger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                        logger.logEvent("SocialLogin");

                    }catch (Exception e){
                        Timber.e("Error in facebook analytics : %s",e.toString());
                    }
                }

                Timber.d("Response login social: %s",response.body());

                Timber.d("Social Login response:   %s", response.body());
                com.app.EdugorillaTest1.Modals.Response responseForSocialLogin = ApiClient.getResponseModal(response.body());

                try {
                    // The data is parsed before the status check, so malformed data goes to the
                    // catch even when the status is false.
                    JSONObject getData = new JSONObject(responseForSocialLogin.getResult().getData());

                    // A false status falls through with no message; only the finally block runs
                    // and dismisses the loading dialog.
                    if (responseForSocialLogin.getStatus()){
                        String _id = response.headers().get("eg_ux_id");
                        Bundle bundle = new Bundle();
                        bundle.putString("type","success");
                        bundle.putString("source",social_login_source);

                        // The server's "type" tells an existing-user login from a new account. Any
                        // value other than "login" is treated as a sign-up and reported with
                        // "signup" events.
                        String data = getData.get("type").toString();

                        if (data.equals("login")){
                            AppController.logFacebookEvent(bundle, "login");
                            Flyy.setUser(_id, new OnFlyyTaskComplete() {
                                @Override
                                public void onComplete() {
                                    Flyy.addUserToSegment(null,context.getPackageName());
                                }
                            });

                            HashMap<String,Object> update_attribute2 = new HashMap<String, Object>();
                            update_attribute2.put("login_source",social_login_source);
                            TriggerCustomEvents.updateRefA2(context,null,update_attribute2);
                            TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute2);
                            TriggerCustomEvents.triggerFlyyEvent("login", update_attribute2);

                        }else {
                            AppController.logFacebookEvent(bundle, "signup");
                            // New accounts go through setNewUser rather than setUser. Both then
                            // add the user to the package-named segment.
                            Flyy.setNewUser(_id, new OnFlyyTaskComplete() {
                                @Override
                                public void onComplete() {
                                    Flyy.addUserToSegment(null,context.getPackageName());
                                }
                            });

                            HashMap<String,Object> update_attribute3 = new HashMap<String, Object>();
                            update_attribute3.put("login_source",social_login_source);
                            TriggerCustomEvents.updateRefA2(context,null,update_attribute3);
                            TriggerCustomEvents.triggerMoengageEvent(context,"signup",update_attribute3);
                            TriggerCustomEvents.triggerFlyyEvent("signup", update_attribute3);
                        }

                        // As with password login, the cookie, flag and user id are stored only
                        // when the auth header is present. getProfileCard runs either way.
                        String cookies = response.headers().get("X-Device-Logged-In-Auth");
                        if(cookies!=null){
                            Prefs.putString("cookie",cookies);
                            Prefs.putBoolean("is_logged_in", true);
                            Prefs.putString("user_id",_id);
                        }

                        getProfileCard();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();

                    HashMap<String,Object> update_attribute4 = new HashMap<String, Object>();
                    update_attribute4.put("login_source",social_login_source);
                    TriggerCustomEvents.updateRefA2(context,e.getLocalizedMessage(),update_attribute4);
                    TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute4);
                    TriggerCustomEvents.triggerFlyyEvent("login", update_attribute4);
                }finally {
                    // Dismisses only while the activity is alive and the dialog is showing, so no
                    // dismiss is attempted on a window that is going away.
                    if (context instanceof Activity && !((Activity)context).isFinishing()
                            && loading != null && loading.isShowing())
                        loading.dismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On transport failure the dialog is closed and the error message appears in a
                // snackbar with a retry hint.
                loading.dismiss();
                Utils.showSnackBarLong(login,t.getLocalizedMessage() +" Please try again!");
                Timber.e("Social Login Error %s",t.getLocalizedMessage());

                HashMap<String,Object> update_attribute = new HashMap<String, Object>();
                update_attribute.put("login_source",social_login_source);
                TriggerCustomEvents.updateRefA2(context,t.getLocalizedMessage(),update_attribute);
                TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute);
                TriggerCustomEvents.triggerFlyyEvent("login", update_attribute);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Closes the non-cancellable dialog opened by signIn before the result is processed.
            social_progress.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }else {
            // Facebook results are forwarded so the LoginManager callback registered in
            // setUpSocialLogin can fire.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A successful result goes straight to loginFromGoogle. A failure shows a dialog only for one
     * specific status code; every other failure is just logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult: %s",result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            loginFromGoogle(acct);
        } else {
            Timber.d("Google response: %s  %s",result.getStatus().getStatusMessage(), result.getStatus().getStatusCode());
            // Signed out, show unauthenticated UI.
            if (result.getStatus().getStatusCode() == 10){
                final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                alertDialog.setBody(getString(R.string.google_signin_is_not_available_now));
                alertDialog.setButton3(getString(R.string.text_ok), v -> alertDialog.dismiss());
                alertDialog.show();
            }
        }
    }

    private void loginFromGoogle(GoogleSignInAccount account) {
        // Fields are collected in sorted key order, like the Facebook path. A missing photo URL is
        // sent as "", and the ID token is the one requested through requestIdToken in
        // setUpSocialLogin.
        Map<String, String> jsonObject = new TreeMap<>();

        try {

            jsonObject.put("from", "google");        // login from google always
            jsonObject.put("id", account.getId()); // getId
            jsonObject.put("name", account.getDisplayName());
            jsonObject.put("email", account.getEmail());
            jsonObject.put("idToken", account.getIdToken());
            jsonObject.put("imgURL", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");

            // Set before the request so loginFromSocial's callbacks report "google" as the source.
            social_login_source = "google";

            loginFromSocial(jsonObject);

            Timber.d("JSON OBJECT : %s ", jsonObject.keySet());
        } catch (Exception e) {
            // Any exception while building the request asks the user to log in by email instead,
            // and logs a Google failure event.
            Toast.makeText(LoginActivity.this, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            Bundle bundle3 = new Bundle();
            bundle3.putString("type","fail");
            bundle3.putString("source","google");
            bundle3.putString("error",e.getLocalizedMessage());
            AppController.logFacebookEvent(bundle3, "login");

            HashMap<String,Object> update_attribute5 = new HashMap<String, Object>();
            update_attribute5.put("login_source","google");
            TriggerCustomEvents.updateRefA2(context,e.getLocalizedMessage(),update_attribute5);
            TriggerCustomEvents.triggerMoengageEvent(context,"login",update_attribute5);
            TriggerCustomEvents.triggerFlyyEvent("login", update_attribute5);
        }
    }
}
