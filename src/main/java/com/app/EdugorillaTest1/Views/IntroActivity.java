/*
 * Runs the entry screen that signed-out users see. It rotates quotations while platform statistics
 * load, then shows animated counters, and in single-app mode it shows a grid of exam topic names.
 * The login and signup buttons open their screens and pass along the social keys and any deep-link
 * extras. Social keys fetched from the server decide which Facebook and Google buttons appear. A
 * social sign-in goes from the provider callback through a form post to the backend, then to a
 * profile-card fetch that fills in analytics user attributes and opens the dashboard with the same
 * extras.
 */
package com.app.EdugorillaTest1.Views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.App_Content;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Data_Object.Quotation;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.NumtoEngConvert;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.L3Obj;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.Flyy;

import timber.log.Timber;

/**
 * Holds its state in fields that the asynchronous Retrofit and SDK callbacks update after onCreate
 * returns. Those callbacks run on the main thread, so they touch views directly.
 */
public class IntroActivity extends EdugorillaAppCompatActivity{

    @BindView(R.id.btn_login)
    Button login;

    @BindView(R.id.btn_signup)
    Button signup;

    @BindView(R.id.content_box)
    CardView linearLayout;

    @BindView(R.id.logo1)
    ImageView head1;

    @BindView(R.id.tst_avail)
    TextView tst_avail;

    @BindView(R.id.tst_takn)
    TextView tst_tkn;

    @BindView(R.id.std)
    TextView std;

    @BindView(R.id.loader)
    MKLoader loader;

    @BindView(R.id.rec4)
    RecyclerView content;

    @BindView(R.id.login_facebook)
    ImageButton login_facebook;

    @BindView(R.id.login_google)
    ImageButton login_google;

    @BindView(R.id.ll_content_social_login)
    LinearLayout ll_content_social_login;

    @BindView(R.id.tv_quotation)
    TextView tv_quotation;

    @BindView(R.id.ll_quote)
    LinearLayout ll_quote;

    @BindView(R.id.ll_exam_counter)
    LinearLayout ll_exam_counter;

    @BindView(R.id.exam_covered)
    TextView exm_cvr;






    /**
     * Root passed to TransitionManager so the exam grid fades in when it is revealed.
     */
    private ViewGroup tranistion_container;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The four counters below keep the last statistics received. If a later stats request fails,
     * they are the fallback defaults when reading the cache, and they are 0 until a success sets
     * them.
     */
    private int Test_avail;
    private int Test_taken;
    private int Students;
    private Context context;
    private Data data;
    private ArrayList<String> content_data;
    private Quotation quotation;
    private Handler quotation_handler;
    private Thread thread;
    private int Exam_Covered;
     /**
      * Created in setUpSocialLogin; onActivityResult hands it every result whose request code is
      * not RC_SIGN_IN.
      */
     CallbackManager callbackManager;
    /**
     * Shared by the Google and Facebook flows: each one creates a new dialog here, and the dialog
     * is dismissed in the matching result callback or in onDestroy.
     */
    private ProgressDialog social_progress;
    /**
     * Request code for the Google sign-in intent, checked in onActivityResult to route the result
     * away from the Facebook callback manager.
     */
    private final int RC_SIGN_IN = 7;



    /**
     * Set to "facebook" or "google" just before loginFromSocial, whose callback reads it for the
     * event source.
     */
    String social_login_source="";

    /**
     * Filled only when the server returns at least one non-empty key, then forwarded to the login
     * and signup screens.
     */
    String fb_key="";
    String google_key="";
    private LoginManager loginManager;
    private GoogleApiClient mGoogleApiClient;
      /**
       * These three deep-link values come from the launching intent and are passed unchanged to
       * the login, signup and dashboard screens.
       */
      Boolean to_be_show=false;
      String activity_data="";
      String fire_base_exam_data="";
    Tracker mTracker=null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // Clears the first-launch flag as soon as this screen opens.
        Prefs.putBoolean("is_first_launch",false);
        // Both social buttons start hidden, and setUpSocialLogin reveals only those whose key the
        // server supplies.
        login_facebook.setVisibility(View.GONE);
        login_google.setVisibility(View.GONE);
        getSocialSigningKeys();
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Intro Activity");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Facebook analytics starts only if an app id was stored earlier under
        // "AnalyticsEssentials"; any SDK exception is logged so the screen still loads.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
        String fb_app_id = sharedpreferences.getString("fb_app_id", null);
        if (fb_app_id != null) {
            try {
                FacebookSdk.setApplicationId(fb_app_id);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                String introActivity = "Intro Activity";
                logger.logEvent(introActivity);
            }
            catch(Exception ex){
                            Timber.e("Error in facebook analytics : %s",ex.toString());
            }
        }

        TransitionManager.beginDelayedTransition(ll_exam_counter);
        quotation  =new Quotation();
        quotation_handler = new Handler() ;
        // Shows a quotation at once so the area is not blank before the rotation thread's first
        // tick.
        tv_quotation.setText(quotation.getQuotation());


        // The extras are read only when activity_data is present; otherwise the defaults false and
        // "" stay. firebase_exam_data is read as-is, so it is null when that extra is missing.
        if(getIntent().getExtras()!=null&&getIntent().getStringExtra("activity_data")!=null){

            to_be_show=getIntent().getBooleanExtra("to_be_show",false);
            activity_data=getIntent().getStringExtra("activity_data");
            fire_base_exam_data=getIntent().getStringExtra("firebase_exam_data");

        }


            // Rotates the quotation every 3 seconds until interrupted
            thread =  new Thread() {
                @Override
                public void run() {
                    try {
                        // The loop checks the interrupt flag, and the interrupt sent in onDestroy
                        // usually arrives during sleep. That raises InterruptedException, which
                        // ends run quietly.
                        while (!thread.isInterrupted()) {
                            // Views may only change on the main thread, so each new quotation is
                            // posted there from this worker thread.
                            runOnUiThread(() -> tv_quotation.setText(quotation.getQuotation()));
                            Thread.sleep(3000);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };

        thread.start();



        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned further down in onCreate, but a click can only happen after
                // onCreate returns, so it is set by then.
                Intent intent=new Intent(context,LoginActivity.class);
                intent.putExtra("fb",fb_key);
                intent.putExtra("google",google_key);
                intent.putExtra("to_be_show",to_be_show);
                intent.putExtra("activity_data",activity_data);
                intent.putExtra("firebase_exam_data",fire_base_exam_data);
                startActivity(intent);
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same five extras as the login button so both screens can offer social
                // login and keep the deep link.
                Intent intent=new Intent(context, SignUpActivity.class);
                intent.putExtra("fb",fb_key);
                intent.putExtra("google",google_key);
                intent.putExtra("to_be_show",to_be_show);
                intent.putExtra("activity_data",activity_data);
                intent.putExtra("firebase_exam_data",fire_base_exam_data);
                startActivity(intent);
            }
        });



        tranistion_container=(ViewGroup)findViewById(R.id.ll_container2);

        // Must come before exam_data, which passes context to isSingleApp. Callbacks from the
        // earlier async calls run later and also rely on it.
        context=this;

        // The stats request is delayed 6 seconds so the rotating quotation shows first. A
        // successful response then replaces the quote panel with the counters.
        new Handler().postDelayed((Runnable) () -> TestData(), 6000);

        // The content card stays hidden until exam_data has names to show. Outside single-app mode
        // it is never revealed.
        linearLayout.setVisibility(View.GONE);
        exam_data();
    }

    /**
     * Shows a non-cancelable wait dialog, then starts Google's sign-in activity. The result
     * arrives in onActivityResult under RC_SIGN_IN. It needs mGoogleApiClient, which exists only
     * after setUpSocialLogin got a Google key; that is also the only case in which the Google
     * button is visible.
     */
    private void signIn() {
        social_progress =new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Asks the server which social providers are configured. Every failure path hides the social
     * login panel: failed call, null body, "{}" data or bad JSON.
     */
    private void getSocialSigningKeys(){

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        Call<String> call = apiInterface.getSocial();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // These locals shadow the fields, so the fields change only when at least one key
                // is non-empty.
                String fb_key="";
                String google_key="";
                if(response.body()!=null) {
                    Timber.d("**social %s",response.body());
                    com.app.EdugorillaTest1.Modals.Response res = ApiClient.getResponseModal(response.body());
                    String key_data=res.getResult().getData();
                    // An empty JSON object means no provider is configured.
                    if(!key_data.equals("{}")) {

                        try {
                            JSONObject social_key = new JSONObject(key_data);
                            if(social_key.has("fb_app_id")) {
                               fb_key = social_key.get("fb_app_id").toString();
                            }
                            if(social_key.has("google_client_id")) {
                              google_key = social_key.get("google_client_id").toString();
                            }

                            // Example: data {"google_client_id":"abc"} gives google_key "abc" and
                            // fb_key "". The panel shows, and setUpSocialLogin then hides only the
                            // Facebook button.
                            if(!google_key.equals("")||!fb_key.equals("")){
                                ll_content_social_login.setVisibility(View.VISIBLE);
                                IntroActivity.this.fb_key=fb_key;
                                IntroActivity.this.google_key=google_key;
                                setUpSocialLogin(fb_key, google_key);
                            }
                            else {
                                ll_content_social_login.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            ll_content_social_login.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }else {
                        ll_content_social_login.setVisibility(View.GONE);
                    }
                }else {
                    ll_content_social_login.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Configures each provider from its key. An empty key hides that provider's button, and a
     * non-empty one builds its client and shows the button. The Facebook callback manager and both
     * click listeners are registered whatever the keys are.
     */
    private void setUpSocialLogin(String fb_key, String google_key) {


        Timber.d("social ids facebood:  %s \n Google: %s",fb_key,google_key);

           // Google login

                                if(google_key.equals(""))
                                {
                                    login_google.setVisibility(View.GONE);
                                }
                                else {

                                    // The server sends only the client id prefix. The suffix
                                    // completes the web client id, and requestIdToken uses it so
                                    // the account carries an ID token for the backend.
                                    String web_client_key=google_key+".apps.googleusercontent.com";
                                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestEmail()
                                            .requestIdToken(web_client_key)
                                            .build();

                                    // enableAutoManage ties the client's connection to this
                                    // activity's lifecycle. A connection failure only shows a
                                    // toast.
                                    mGoogleApiClient = new GoogleApiClient.Builder(this)
                                            .enableAutoManage(this, result -> Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show())
                                            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                                            .build();

                                    login_google.setVisibility(View.VISIBLE);
                                }

                                // Facebook Login
                              if(fb_key.equals(""))
                              {
                                   login_facebook.setVisibility(View.GONE);
                              }else {
                                  // Sets the Facebook app id at runtime from the server value
                                  // rather than relying on a fixed one.
                                  FacebookSdk.setApplicationId(fb_key);
                                  login_facebook.setVisibility(View.VISIBLE);

                              }

                        callbackManager = CallbackManager.Factory.create();
                        loginManager = LoginManager.getInstance();
                        loginManager.registerCallback(callbackManager,
                                new FacebookCallback<LoginResult>() {
                                    @Override
                                    public void onSuccess(LoginResult loginResult) {
                                        if(social_progress!=null) {
                                            social_progress.dismiss();
                                        }
                                        // The token is read here so the later Graph callback can
                                        // send it along with the profile fields.
                                        String access_token = loginResult.getAccessToken().getToken();
                                        GraphRequest request = GraphRequest.newMeRequest(
                                                loginResult.getAccessToken(),
                                                (object, response) -> {
                                                    Timber.i("LoginActivity %s ", response.toString());
                                                    Bundle bFacebookData = null;
                                                    bFacebookData = getFacebookData(object);
                                                    loginFromFacebook(bFacebookData,access_token);
                                                });
                                        Bundle parameters = new Bundle();
                                        // The field names requested here are the keys that
                                        // getFacebookData reads from the returned object.
                                        parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                                        request.setParameters(parameters);
                                        request.executeAsync();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if(social_progress!=null) {
                                            social_progress.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(FacebookException exception) {
                                        if(social_progress!=null) {
                                            social_progress.dismiss();
                                        }
                                        System.out.println("onError");
                                        exception.printStackTrace();
                                    }
                                });

                      // This dialog, unlike Google's, is left cancelable. The success, cancel and
                      // error callbacks above each dismiss it.
                      login_facebook.setOnClickListener(view -> {
                          social_progress =new ProgressDialog(context);
                          social_progress.setMessage(getString(R.string.getting_data_test));
                          social_progress.show();
                          loginManager.logInWithReadPermissions(IntroActivity.this, Arrays.asList("email"));

                      });

                      login_google.setOnClickListener(view -> signIn());
    }

    /**
     * Turns the Graph "me" response into a Bundle. The id is required and also forms the profile
     * picture URL. The other fields are copied only when present, and location is reduced to its
     * nested "name". Any exception gives null, which makes the first getString in
     * loginFromFacebook throw into its failure branch.
     */
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");

            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");
            Timber.i("profile_pic %s", profile_pic);

            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", id);

            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));

            return bundle;
        }
        catch (Exception e){
            Timber.d("Error while getting facebook data: %s",e.getLocalizedMessage());
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The wait dialog from signIn is dismissed before the result is parsed, whether or not
            // sign-in succeeded.
            if(social_progress!=null&&social_progress.isShowing()) {
                social_progress.dismiss();
            }
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * On success the account goes to loginFromGoogle. Among failures, only status code 10 shows a
     * dialog; every other failing code returns with no feedback.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        Timber.d("handleSignInResult: %s",result.isSuccess());

        if (result.isSuccess()) {
            loginFromGoogle(result.getSignInAccount());
        } else {
           if(result.getStatus().getStatusCode()==10){
               CustomAlertDialog dialog=new CustomAlertDialog(context);
               dialog.setBody(getString(R.string.google_signin_is_not_available_now));
               dialog.setButton3(getString(R.string.text_ok),view -> dialog.dismiss());
               dialog.show();
           }
        }
    }

    /**
     * Builds the form for the backend's social endpoint; the TreeMap keeps the fields in key
     * order. A missing email stops the login and records a failure with Facebook events, MoEngage
     * and Flyy, then shows an error dialog. An exception records the same kind of failure with its
     * message and shows a toast.
     */
    private void loginFromFacebook(Bundle bFacebookData, String access_token) {
        Map<String,String> data=new TreeMap<>();
        try {
            data.put("from","fb");
            data.put("id",bFacebookData.getString("idFacebook"));
            // The first and last names are joined with one space, and the Bundle returns null for
            // an absent name.
            data.put("name",bFacebookData.getString("first_name")+" "+bFacebookData.getString("last_name"));
            data.put("email",bFacebookData.getString("email"));
            data.put("idToken",access_token);
            data.put("imgURL",bFacebookData.getString("profile_pic"));
            social_login_source="facebook";
            if(bFacebookData.getString("email")!=null) {
                loginFromSocial(data);
            }
            else {
                HashMap<String,Object> custom_event = new HashMap<>();
                custom_event.put("type","fail");
                custom_event.put("source","facebook");
                custom_event.put("error", "Email not updated in facebook account");
                custom_event.put("app_name",getString(R.string.app_name));
                custom_event.put("app_package",getPackageName());

                Bundle bundle = new Bundle();
                bundle.putString("type","fail");
                bundle.putString("source","facebook");
                bundle.putString("error", "Email not updated in facebook account");

                AppController.logFacebookEvent(bundle,"login");

                TriggerCustomEvents.triggerMoengageEvent(context,"login",custom_event);
                TriggerCustomEvents.triggerFlyyEvent("login",custom_event);

                Dialogs dialogs = new Dialogs(context);
                Dialogs.showErrorDialog(context,getResources().getString(R.string.emalinotfound_error_message));
            }

            Timber.d("JSON OBJECT : %s ", data.toString());

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            HashMap<String,Object> custom_event = new HashMap<>();
            custom_event.put("type","fail");
            custom_event.put("source","facebook");
            custom_event.put("error", e.getLocalizedMessage());
            custom_event.put("app_name",getString(R.string.app_name));
            custom_event.put("app_package",getPackageName());

            Bundle bundle = new Bundle();
            bundle.putString("type","fail");
            bundle.putString("source","facebook");
            bundle.putString("error", e.getLocalizedMessage());

            AppController.logFacebookEvent(bundle,"login");
            TriggerCustomEvents.triggerMoengageEvent(context,"login",custom_event);
            TriggerCustomEvents.triggerFlyyEvent("login",custom_event);
        }

    }

    /**
     * Sends the same form fields as the Facebook flow, with "google" as the source and Google's ID
     * token. Any exception while reading the account shows a toast that suggests email login and
     * records a failure event.
     */
    private void loginFromGoogle(GoogleSignInAccount signInAccount) {

        Map<String,String> data=new TreeMap<>();
        try {
            data.put("from","google");
            data.put("id",signInAccount.getId());
            data.put("name",signInAccount.getDisplayName());
            data.put("email",signInAccount.getEmail());
            data.put("idToken",signInAccount.getIdToken());
            // A missing photo URL is sent as an empty string instead of causing an exception.
            data.put("imgURL",signInAccount.getPhotoUrl() != null ? signInAccount.getPhotoUrl().toString() : "");
            social_login_source="google";
            loginFromSocial(data);
            Timber.d("JSON OBJECT : %s ", data.toString());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
            HashMap<String,Object> custom_event = new HashMap<>();
            custom_event.put("type","fail");
            custom_event.put("source","google");
            custom_event.put("error", e.getLocalizedMessage());
            custom_event.put("app_name",getString(R.string.app_name));
            custom_event.put("app_package",getPackageName());

            Bundle bundle = new Bundle();
            bundle.putString("type","fail");
            bundle.putString("source","google");
            bundle.putString("error", e.getLocalizedMessage());

            AppController.logFacebookEvent(bundle,"login");
            TriggerCustomEvents.triggerMoengageEvent(context,"login",custom_event);
            TriggerCustomEvents.triggerFlyyEvent("login",custom_event);
        }

    }

    /**
     * Posts the provider form to the backend's combined login/signup endpoint. The dialog it shows
     * cannot be cancelled, and both response paths dismiss it before anything else. A false status
     * does nothing more, and an exception while parsing is only printed.
     */
    private void loginFromSocial(Map<String, String> data) {

      ProgressDialog progressDialog= new ProgressDialog(context);
      progressDialog.setMessage(getString(R.string.loggin_in));
      progressDialog.setCancelable(false);
      progressDialog.show();

        ApiClient.getInstance().getClient(false).create(ApiInterface.class).makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1",data).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response login social: %s",response.body());
                Timber.d("Social Login response:   %s", response.body());
                com.app.EdugorillaTest1.Modals.Response responseData =ApiClient.getResponseModal(response.body());
                try {
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // The result data is parsed before the status check, so malformed data ends in
                    // the catch block even for a successful status.
                    JSONObject data = new JSONObject(responseData.getResult().getData());
                   if(responseData.getStatus()) {
                       // The session value and user id come from response headers, not from the
                       // body.
                       String auth = response.headers().get("X-Device-Logged-In-Auth");
                       String user_id = response.headers().get("eg_ux_id");


                       HashMap<String,Object> custom_event = new HashMap<>();
                       custom_event.put("type","success");
                       custom_event.put("source",social_login_source);
                       custom_event.put("app_name",getString(R.string.app_name));
                       custom_event.put("app_package",getPackageName());

                       Bundle bundle = new Bundle();
                       bundle.putString("type","success");
                       bundle.putString("source",social_login_source);


                       // The response type tells the two cases apart: "login" is an existing
                       // account and anything else is a new one. This picks the event name and
                       // whether Flyy gets setUser or setNewUser.
                       if(data.get("type").toString().equals("login")) {
                           AppController.logFacebookEvent(bundle,"login");
                           Flyy.setUser(user_id,IntroActivity.this.context.getPackageName());
                           TriggerCustomEvents.triggerMoengageEvent(context,"login",custom_event);
                          TriggerCustomEvents.triggerFlyyEvent("login",custom_event);
                       }
                       else {
                           AppController.logFacebookEvent(bundle,"signup");
                           Flyy.setNewUser(user_id,IntroActivity.this.context.getPackageName());
                          TriggerCustomEvents.triggerMoengageEvent(context,"signup",custom_event);
                          TriggerCustomEvents.triggerFlyyEvent("signup",custom_event);
                       }
                       Timber.d("cookies %s", auth);
                       // The session cookie and logged-in flag are stored only when the auth
                       // header is present. The profile card request below runs in either case.
                       if (auth != null) {
                           Prefs.putString("cookie", auth);
                           Prefs.putBoolean("is_logged_in", true);
                           Prefs.putString("user_id", user_id);
                       }

                           IntroActivity.this.getProfileCard();


                   }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Utils.showSnackBarLong(login,t.getLocalizedMessage()+" Please try again!");
                Timber.e("Social Login Error %s",t.getLocalizedMessage());
            }
        });
    }


    /**
     * Loads the signed-in user's profile card and copies name, phone, email, address and courses
     * into MoEngage. It then opens the dashboard in a fresh task with the deep-link extras and
     * finishes this screen. Any exception while parsing shows a wrong-credentials toast and keeps
     * the user here; a network failure is only logged.
     */
    public void getProfileCard() {
        ApiInterface apiInterface=ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call=apiInterface.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson = new Gson();
                try {
                    Timber.d("response profile card: %s", response.body());
                    // Both objects are parsed from the same data string: profile is passed to the
                    // dashboard, and the other copy supplies the attributes.
                    ProfileCardModal profile = gson.fromJson(ApiClient.getResponseModal(response.body()).getResult().getData(), ProfileCardModal.class);
                    com.app.EdugorillaTest1.Modals.Response response2=ApiClient.getResponseModal(response.body());
                    ProfileCardModal DetailnCardDetails = gson.fromJson(response2.getResult().getData(), ProfileCardModal.class);
                    String userName = DetailnCardDetails.getName();
                    String[] parts;
                    // Splitting at the first space only, with a limit of 2, keeps compound
                    // surnames whole. "a b c" gives first "a" and last "b c", and "a" alone gives
                    // last "".
                    parts = userName.split(" ", 2);
                    String firstName = "";
                    String lastName = "";
                    if(parts.length==1){
                        firstName=parts[0];
                        lastName="";
                    }else {
                        firstName=parts[0];
                        lastName=parts[1];
                    }

                    Context mContext = getApplicationContext();
                    MoEHelper.getInstance(mContext).setUniqueId(DetailnCardDetails.getUserId());
                    //set Full name attribute of current user.
                    MoEHelper.getInstance(mContext).setFullName(userName);
                    //set First name attribute
                    MoEHelper.getInstance(mContext).setFirstName(firstName);
                    //set Last name attribute
                    MoEHelper.getInstance(mContext).setLastName(lastName);
                    //set user number
                    MoEHelper.getInstance(mContext).setNumber(DetailnCardDetails.getPhoneNo());
                    //set user email
                    MoEHelper.getInstance(mContext).setEmail(DetailnCardDetails.getEmail());
                   //set custom property
                    MoEHelper.getInstance(mContext).setUserAttribute("address",profile.getAddress());

                    String coi = "";
                    // Joins the courses with commas, then trims the trailing comma. ["x","y"]
                    // becomes "x,y," and then "x,y", and an empty list stays "".
                    for(String c: DetailnCardDetails.getCoi()){
                        coi+=c+",";
                    }
                    if(coi.length()>0)coi=coi.substring(0,coi.length()-1);
                    MoEHelper.getInstance(mContext).setUserAttribute("coi",coi);



                    Intent intent = new Intent(context, MainDashboard.class);
                    intent.putExtra("result", 1);
                    intent.putExtra("profile_card", profile);
                    intent.putExtra("to_be_show",to_be_show);
                    intent.putExtra("activity_data",activity_data);
                    intent.putExtra("firebase_exam_data",fire_base_exam_data);
                    // NEW_TASK together with CLEAR_TASK removes this screen and any below it, so
                    // Back cannot return to the intro after login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Logs out of the Facebook SDK session once the backend login has completed,
                    // since the app now relies on its own stored cookie.
                    LoginManager.getInstance().logOut();
                    IntroActivity.this.setResult(Activity.RESULT_OK, intent);
                    IntroActivity.this.finish();
                }catch (Exception e){
                    Toast.makeText(IntroActivity.this, getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
               Timber.e("Error profilecard: %s",t.getLocalizedMessage());
            }
        });
    }


    /**
     * Fetches the platform statistics and parses four integer fields. On success it swaps the
     * quote panel for the counters, animates them and caches the numbers in "Test_Data". On
     * network failure it animates the cached numbers instead, and the quote and counter panel
     * visibility stay as they were.
     */
    private void TestData(){
        ApiInterface apiInterface=ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call =apiInterface.getL0();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response res=ApiClient.getResponseModal(response.body());
                try {
                    if (res.getResult() != null) {
                        JSONObject jsonObject = new JSONObject(res.getResult().getData());
                        Test_avail = Integer.parseInt(jsonObject.get("tests_available").toString());
                        Students = Integer.parseInt(jsonObject.get("users_month").toString());
                        Test_taken=Integer.parseInt(jsonObject.get("questions_attempted").toString());
                        Exam_Covered= Integer.parseInt(jsonObject.get("exams_covered").toString());

                        tst_avail.setText(Integer.toString(Test_avail));
                        tst_tkn.setText(Integer.toString(Test_taken));
                        std.setText(Integer.toString(Students) + "+");
                        exm_cvr.setText(Integer.toString(Exam_Covered));
                        ll_quote.setVisibility(View.GONE);
                        ll_exam_counter.setVisibility(View.VISIBLE);
                        animateTextView(0, Test_avail, tst_avail,false);
                        animateTextView(0, Test_taken, tst_tkn,true);
                        animateTextView(0, Students, std,true);
                        animateTextView(0, Exam_Covered, exm_cvr,false);
                        sharedPreferences=getApplicationContext().getSharedPreferences("Test_Data", Context.MODE_PRIVATE);
                        editor=sharedPreferences.edit();
                        editor.putInt("Test_avail",Test_avail);
                        editor.putInt("Test_taken",Test_taken);
                        editor.putInt("Students",Students);
                        editor.putInt("Exam_Covered",Exam_Covered);
                        // commit writes synchronously, so the cache is saved before the callback
                        // returns.
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                SharedPreferences sharedPreferences= getSharedPreferences("Test_Data",MODE_PRIVATE);
                // Each cached value falls back to the matching field, which is still 0 unless an
                // earlier success in this activity set it.
                int Test=sharedPreferences.getInt("Test_avail",Test_avail);
                int Taken=sharedPreferences.getInt("Test_taken",Test_taken);
                int User=sharedPreferences.getInt("Students",Students);
                int Exam_covered= sharedPreferences.getInt("Exam_Covered",Exam_Covered);
                animateTextView(0,Test,tst_avail,false);
                animateTextView(0,Taken,tst_tkn,true);
                animateTextView(0,User,std,true);
                animateTextView(0,Exam_covered,exm_cvr,false);
            }
        });
    }


    /**
     * Runs a one-second animation from initialValue to finalValue. With flag false, each frame
     * shows the current value through Utils.changeFormat, so the text counts up: for 0 to 1200,
     * the frame at half time shows about 600. With flag true, every frame shows finalValue through
     * NumtoEngConvert, so that text does not count.
     */
    public void animateTextView(int initialValue, int finalValue,final TextView textview,boolean flag ) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!flag) {
                    textview.setText(Utils.changeFormat(Integer.parseInt(animation.getAnimatedValue().toString())));
                }
                if(flag)
                {
                    textview.setText(NumtoEngConvert.convert(finalValue,context));
                }
            }
        });

        valueAnimator.start();

    }

    private void startLoadingPackage(){
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getL0();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson = new Gson();
                com.app.EdugorillaTest1.Modals.Response response2= ApiClient.getResponseModal(response.body());
                Timber.e("hello %s",response2.getResult().getData());
                data=gson.fromJson(response2.getResult().getData(), Data.class);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void exam_data() {

        // The exam grid only appears when the app is in single-app mode; the exam id it requests
        // comes from a string resource parsed as an int.
        if(CommonMethods.isSingleApp(context)) {
            content_data = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> call = apiInterface.getL3((Integer.parseInt(getResources().getString(R.string.Exam_id))));

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    com.app.EdugorillaTest1.Modals.Response res = ApiClient.getResponseModal(response.body());
                    Gson gson = new Gson();
                    if (res.getResult() != null) {
                        L3Obj l3 = gson.fromJson(res.getResult().getData(), L3Obj.class);
                        int len = l3.getL3().size();
                        // Collects only the entry names; App_Content gets nothing else from the L3
                        // response.
                        for (int i = 0; i < len; i++) {
                            content_data.add(l3.getL3().get(i).getName());
                        }
                        // Starting the transition before the visibility changes makes the card
                        // appear animated while the loader is hidden. A failed request leaves the
                        // loader showing.
                        TransitionManager.beginDelayedTransition(tranistion_container);
                        linearLayout.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        // Two-column grid of names.
                        content.setLayoutManager(new GridLayoutManager(IntroActivity.this, 2));
                        content.hasFixedSize();

                        App_Content app_content = new App_Content(content_data, IntroActivity.this);
                        content.setAdapter(app_content);
                    }


                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(thread!=null){
            thread.interrupt();
        }
        if(social_progress!=null&&social_progress.isShowing()){
            social_progress.dismiss();
        }
    }



}
