/*
 * Runs an account-creation screen. onCreate builds the consent text, shows extra form sections
 * chosen by package name and sets up the social buttons. The sign-up button checks the form and
 * then either posts it straight away (signUpViaApi) or starts a one-time-code flow (sendOtp, then
 * showOtpPopUp). On success both form paths reach TestLoginA, which logs in with the typed
 * credentials and then calls getProfileCard to store the profile and open the next screen; Google
 * and Facebook results go through loginFromSocial to the same getProfileCard. The callbacks share
 * signUpModal, social_progress, the social keys and the loader and button visibility, so
 * signUpModal must be built before the code dialog or the success handlers read it.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.NothingSelectedSpinnerAdapter;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.SignUpModal;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.pixplicity.easyprefs.library.Prefs;
import com.tuyenmonkey.mkloader.MKLoader;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.Flyy;
import velnenix.com.flyy.helpers.OnFlyyTaskComplete;

import timber.log.Timber;

public class SignUpActivity extends EdugorillaAppCompatActivity {
    /**
     * Read from the launching intent's "data" extra and handed on unchanged to the next screen in
     * getProfileCard; it may be null when that extra is absent.
     */
    Data data = null;
    @BindView(R.id.et_email)
    EditText email;

    private AlertDialog permission_alert;
    @BindView(R.id.et_full_name)
    EditText name;
    @BindView(R.id.et_mobile)
    EditText mobile;
    @BindView(R.id.et_password)
    EditText password;

    /**
     * The mobile field's text watcher compares each new value with this number, and a match marks
     * the number as verified.
     */
    private String truecaller_number = "";

    @BindView(R.id.tv_terms_and_privacy)
    TextView tv_terms_and_privacy;

    @BindView(R.id.main_app_background_layout_signup)
    RelativeLayout main_app_background_layout_signup;

    @BindView(R.id.single_app_background_layout_signup)
    RelativeLayout single_app_background_layout_signup;

    /**
     * Kept in step with the mobile field by its text watcher. It is true only while the field text
     * equals truecaller_number.
     */
    private boolean mobile_verified;
    @BindView(R.id.btn_password)
    Button sign_up;
    /**
     * Request code that signIn passes to startActivityForResult. onActivityResult sends results
     * carrying this code to the Google handling and every other code to the Facebook callback
     * manager.
     */
    private final int RC_SIGN_IN = 7;
    /**
     * Built by the sign-up click handler. showOtpPopUp and signUpViaApi's success branch later
     * read its email and phone, so it must be assigned before those run.
     */
    private SignUpModal signUpModal;
    /**
     * Created in setUpSocialLogin only when a Google client id is known. signIn needs it to build
     * the sign-in intent.
     */
    GoogleApiClient mGoogleApiClient;
    @BindView(R.id.terms_and_conditions_container)
    LinearLayout terms_and_conditions_container;
    @BindView(R.id.link_to_login)
    LinearLayout link_to_login;
    @BindView(R.id.root_container_signup)
    RelativeLayout root_container_signup;
    @BindView(R.id.white_label_logo_signup)
    ImageView white_label_logo_signup;
    /**
     * Created on every setUpSocialLogin call. onActivityResult forwards every result that is not a
     * Google sign-in to it, and it passes Facebook results on to the registered callback.
     */
    CallbackManager callbackManager;
    @BindView(R.id.checkbox_user_agreement)
    CheckBox check_box_user_agreement;
    private LoginManager loginManager;
    /**
     * One progress dialog shared by the Facebook button, Google signIn and code verification. Each
     * of those assigns a fresh dialog here, and their callbacks dismiss whichever dialog is
     * current at that moment.
     */
    private ProgressDialog social_progress;
    private Context context;
    @BindView(R.id.MKLoader)
    MKLoader mkLoader;
    @BindView(R.id.login_facebook)
    ImageButton login_facebook;
    @BindView(R.id.login_google)
    ImageButton login_google;
    @BindView(R.id.ll_content_social_login)
    LinearLayout ll_content_social_login;

    private Dialog truecallerDialog;
    /**
     * These keys come either from the "fb" and "google" intent extras or from
     * getSocialSigningKeys. The link to the login screen forwards them.
     */
    String fb_key = "";
    String google_key = "";
    /**
     * The deep-link values below are copied from the intent only when "activity_data" is present.
     * getProfileCard passes all three on unchanged.
     */
    Boolean to_be_show = false;
    String activity_data = "";
    String fire_base_exam_data = "";
    Tracker mTracker = null;

    /**
     * Set to the provider name right before loginFromSocial, so that its callback can label the
     * analytics it sends with the source.
     */
    String social_login_source = "";

    @BindView(R.id.signup_extra_fields)
    LinearLayout signup_extra_fields;
    @BindView(R.id.date_picker_layout)
    LinearLayout date_picker_layout;
    @BindView(R.id.et_dob_signup)
    TextView et_dob_signup;
    @BindView(R.id.et_father_name_signup)
    TextInputEditText et_father_name_signup;
    @BindView(R.id.et_coaching_name_signup)
    TextInputEditText et_coaching_name_signup;
    @BindView(R.id.class_name_spinner)
    Spinner class_name_spinner;

    @BindView(R.id.signup_extra_fields_school_college_name)
    LinearLayout signup_extra_fields_school_college_name;

    @BindView(R.id.spinner_school_college_name)
    Spinner spinner_school_college_name;
    /**
     * Stays null while the placeholder at position 0 is selected. Validation requires a value
     * whenever the extra fields section is visible.
     */
    private String class_of_students = null;
    /**
     * Stays null until an entry other than position 0 is picked. Unlike the class spinner, going
     * back to position 0 does not clear a value already chosen.
     */
    private String school_college_name = null;
    private ProfileCardModal profileCardModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        context = this;
        ButterKnife.bind(this);

        // Stores false under the first-launch key as soon as this screen is created.
        Prefs.putBoolean("is_first_launch", false);

        // Reports a screen view to the analytics tracker under the sign-up screen name. onPause
        // and onResume later clear and restore that name.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Sign-up");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Non-white-label builds link both the terms and the privacy policy and choose between two
        // background layouts. White-label builds link only the privacy policy and set the email
        // hint, the keyboard mode and the logo or layout.
        if (!CommonMethods.isWhiteLabelApp(context)) {
            String tnp = getString(R.string.by_signing_up_you_agree_our_terms_and_privacy_policy);
            String terms = getString(R.string.terms_and_conditions);
            String privacy = getString(R.string.privacy_policy);
            SpannableString ss = new SpannableString(tnp);

            // Each link span is placed by finding its phrase inside the full sentence. For
            // example, with a sentence "By signing up you agree to Terms and Privacy" and the
            // phrase "Terms", the start is 27 and the end is 27 + 5 = 32. Each translated sentence
            // must therefore contain its phrases spelled exactly as the separate strings, or
            // indexOf returns -1.
            int iStartTerms = tnp.indexOf(terms);
            int iEndTerms = iStartTerms + terms.length();

            int iStartPrivacy = tnp.indexOf(privacy);
            int iEndPrivacy = iStartPrivacy + privacy.length();

            ClickableSpan cs1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent terms_condition_intent = new Intent(context, AppWebView.class);
                    terms_condition_intent.putExtra("title", getString(R.string.terms_and_conditions));
                    terms_condition_intent.putExtra("url", "https://learning-portal.example/terms-and-conditions/");
                    startActivity(terms_condition_intent);
                }
            };
            ClickableSpan cs2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent privacy_policy_intent = new Intent(context, AppWebView.class);
                    privacy_policy_intent.putExtra("title", getString(R.string.privacy_policy));
                    privacy_policy_intent.putExtra("url", "https://learning-portal.example/privacy-policy-2/");
                    startActivity(privacy_policy_intent);
                }
            };

            // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing over text inserted at its edges.
            ss.setSpan(cs1, iStartTerms, iEndTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(cs2, iStartPrivacy, iEndPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_terms_and_privacy.setText(ss);
            // LinkMovementMethod sends taps on the ClickableSpans to their onClick. Without it the
            // phrases would render but do nothing when tapped.
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);

            // Only one of the two background layouts is made visible, depending on whether the
            // build is a single-app one.
            if (CommonMethods.isSingleApp(context)) {
                single_app_background_layout_signup.setVisibility(View.VISIBLE);
            } else {
                main_app_background_layout_signup.setVisibility(View.VISIBLE);
            }
        } else {
            String tnp = getString(R.string.terms_and_privacy_policy_whitelabel);
            String privacy = getString(R.string.privacy_policy);
            SpannableString ss = new SpannableString(tnp);

            int iStartPrivacy = tnp.indexOf(privacy);
            int iEndPrivacy = iStartPrivacy + privacy.length();

            ClickableSpan cs2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent privacy_policy_intent = new Intent(context, AppWebView.class);
                    privacy_policy_intent.putExtra("title", getString(R.string.privacy_policy));
                    // The white-label privacy page is built from the BASE_URL resource plus a
                    // fixed static path, so it follows whichever server that build points at.
                    privacy_policy_intent.putExtra("url", getResources().getString(R.string.BASE_URL) + "/static/media/android-wl-privacy-policy.html");
                    startActivity(privacy_policy_intent);
                }
            };

            ss.setSpan(cs2, iStartPrivacy, iEndPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_terms_and_privacy.setText(ss);
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);

            // In white-label builds the window pans instead of resizing when the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            email.setHint(getResources().getString(R.string.email_whitelable));

            // Two specific packages show the rectangular logo. Every other white-label build
            // instead centres the root container; the LayoutParams type used here requires that
            // container's parent to be a FrameLayout.
            if (context.getPackageName().equals("com.app.testseries.mocktest247") || context.getPackageName().equals("com.app.testseries.englishtutoriallab")) {
                white_label_logo_signup.setVisibility(View.VISIBLE);
                white_label_logo_signup.setImageResource(R.drawable.logo_rect);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                root_container_signup.setLayoutParams(params);
            }
        }

        data = (Data) getIntent().getSerializableExtra("data");
        // to_be_show and the two strings are read only when "activity_data" exists, so without it
        // they keep their defaults of false and empty.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("activity_data") != null) {
                to_be_show = getIntent().getBooleanExtra("to_be_show", false);
                activity_data = getIntent().getStringExtra("activity_data");
                fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
            }
        }

        // If neither social key arrived as an extra, the keys are fetched from the server.
        // Otherwise the extras are passed straight to setUpSocialLogin. Any exception during this
        // setup is printed and onCreate carries on.
        try {
            fb_key = getIntent().getStringExtra("fb");
            google_key = getIntent().getStringExtra("google");
            if (fb_key == null && google_key == null) {
                getSocialSigningKeys();
            } else {
                setUpSocialLogin(getIntent().getStringExtra("fb"), getIntent().getStringExtra("google"));
            }
        } catch (Exception e) {
            System.out.print(e);
        }
        Utils.appInstalledOrNot("com.truecaller", context);

        // Only this package shows the birth date, class, coaching and father-name fields. The date
        // picker opens on today's date, read here by formatting the current time and parsing the
        // text back into numbers.
        if (context.getPackageName().equals("com.app.testseries.mymaxacademy")) {
            signup_extra_fields.setVisibility(View.VISIBLE);
            int year, month, day;
            year = Integer.parseInt((String) DateFormat.format("yyyy", Calendar.getInstance().getTime()));
            // DatePickerDialog expects a zero-based month
            month = Integer.parseInt((String) DateFormat.format("MM", Calendar.getInstance().getTime())) - 1;
            day = Integer.parseInt((String) DateFormat.format("dd", Calendar.getInstance().getTime()));

            // Tapping the layout opens a picker. onDateSet writes the chosen day as yyyy-MM-dd
            // into the birth date text, which validation only checks for being non-empty and which
            // is sent as "dob".
            date_picker_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            final Calendar c1 = Calendar.getInstance();

                            // Locale.US keeps the formatted date in ASCII digits whatever the
                            // device locale is.
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            c1.set(Calendar.YEAR, year);
                            c1.set(Calendar.MONTH, month);
                            c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            et_dob_signup.setText(format1.format(c1.getTime()));
                        }
                    }, year, month, day);

                    datePickerDialog.getDatePicker().setMinDate(1970);
                    // The upper bound is the current time, so a future birth date cannot be
                    // picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            // Fills the class spinner from the class_spinner_name array resource. Its first entry
            // acts as the "nothing chosen" placeholder.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.class_spinner_name, android.R.layout.simple_list_item_1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            class_name_spinner.setAdapter(adapter);
            class_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Any real entry stores its label. Position 0 clears the choice, so validation
                    // fails again, and greys the shown label.
                    if (pos != 0)
                        class_of_students = class_name_spinner.getSelectedItem().toString();
                    else {
                        class_of_students = null;
                        ((TextView) view).setTextColor(Color.GRAY);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Only this package shows an institute spinner. It is wrapped in
        // NothingSelectedSpinnerAdapter so that position 0 is a "nothing selected" row built from
        // spinner_row_nothing_selected.
        if (context.getPackageName().equals("com.app.testseries.campuscredentials")) {
            signup_extra_fields_school_college_name.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.school_college_name, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_school_college_name.setAdapter(adapter);
            // This wrapped adapter replaces the plain one set on the line above. The plain adapter
            // is still the source of the entries.
            spinner_school_college_name.setAdapter(new NothingSelectedSpinnerAdapter(
                    adapter, R.layout.spinner_row_nothing_selected, this));
            spinner_school_college_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Position 0, the placeholder row, is ignored, so school_college_name stays
                    // null until a real institute is chosen.
                    if (pos != 0) {
                        school_college_name = spinner_school_college_name.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        // The checks run in a fixed order and stop at the first failure with a toast. For example,
        // a mobile "123" passes the empty check but fails the length check of at least 4, and a
        // password "abc12" fails the minimum of 6. The extra-field checks apply only when their
        // section was made visible in onCreate.
        sign_up.setOnClickListener(view -> {
            if (name.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.text_missing_name), Toast.LENGTH_SHORT).show();
            } else if (mobile.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.text_mobile_missing), Toast.LENGTH_SHORT).show();
            } else if (mobile.getText().toString().length() < 4) {
                Toast.makeText(this, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
            } else if (email.getText().toString().length() > 0 && !isValidEmail(email.getText().toString())) {
                Toast.makeText(this, getString(R.string.text_email_not_valid), Toast.LENGTH_SHORT).show();
            } else if (CommonMethods.isWhiteLabelApp(context) && email.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.emailisempty), Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.text_password_missing), Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().length() < 6) {
                Toast.makeText(this, getString(R.string.too_short), Toast.LENGTH_SHORT).show();
            } else if (et_dob_signup.getText().toString().isEmpty() && signup_extra_fields.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, context.getString(R.string.missing_dob), Toast.LENGTH_SHORT).show();
            } else if ((class_of_students == null) && signup_extra_fields.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, context.getString(R.string.missing_class), Toast.LENGTH_SHORT).show();
            } else if (et_coaching_name_signup.getText().toString().isEmpty() && signup_extra_fields.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, context.getString(R.string.missing_coaching), Toast.LENGTH_SHORT).show();
            } else if (et_father_name_signup.getText().toString().isEmpty() && signup_extra_fields.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, context.getString(R.string.missing_father_name), Toast.LENGTH_SHORT).show();
            } else if(school_college_name == null && signup_extra_fields_school_college_name.getVisibility() == View.VISIBLE){
                Toast.makeText(this, "Institute name is missing", Toast.LENGTH_SHORT).show();
            }
            else if (!check_box_user_agreement.isChecked()) {
                // This toast uses the application object, captured in onCreate, as its context.
                Toast.makeText(application, getString(R.string.terms_conditions_not_accepted), Toast.LENGTH_SHORT).show();
            } else {
                // The one password field is sent both as the password and as its confirmation.
                signUpModal = new SignUpModal();
                // custom_fields is always attached, even with no keys in it. Keys are added only
                // for the sections that are visible, so the server gets class, coaching, dob and
                // father_name only from the package that shows them.
                JsonObject custom_fields = new JsonObject();
                signUpModal.setFull_name(name.getText().toString());
                signUpModal.setEmail(email.getText().toString());
                signUpModal.setPhone(mobile.getText().toString());
                signUpModal.setPassword(password.getText().toString());
                signUpModal.setConf_pass(password.getText().toString());

                if (signup_extra_fields.getVisibility() == View.VISIBLE) {
                    // class_of_students is non-null here because the validation above required it
                    // while this section is visible.
                    custom_fields.addProperty("class_name", class_of_students);
                    custom_fields.addProperty("coaching_name", et_coaching_name_signup.getText().toString());
                    custom_fields.addProperty("dob", et_dob_signup.getText().toString());
                    custom_fields.addProperty("father_name", et_father_name_signup.getText().toString());
                }
                if(signup_extra_fields_school_college_name.getVisibility() == View.VISIBLE){
                    custom_fields.addProperty("school_college_name", school_college_name);
                }
                signUpModal.setCustomFields(custom_fields);

                // Shows the loader and hides and disables the button, which blocks a second
                // submission while a request is in flight. The failure callbacks make the button
                // visible and enabled again.
                mkLoader.setVisibility(View.VISIBLE);
                sign_up.setVisibility(View.INVISIBLE);
                sign_up.setEnabled(false);

                Utils.hideSoftKeyboard(context);

                // Routing: non-white-label builds and one named package post the sign-up directly.
                // A second named package verifies by a mobile code. Every other white-label build
                // verifies by an email code.
                if (CommonMethods.isWhiteLabelApp(context)) {
                    if (context.getPackageName().equalsIgnoreCase("com.app.testseries.mymaxacademy")) {
                        sendOtp(signUpModal, false);
                    } else if (context.getPackageName().equalsIgnoreCase("com.app.testseries.news4youtest")) {
                        signUpViaApi(signUpModal);
                    } else {
                        sendOtp(signUpModal, true);
                    }
                } else {
                    signUpViaApi(signUpModal);
                }
            }
        });

        // Passes the social keys on under the same extra names this screen reads in onCreate, then
        // closes this screen. REORDER_TO_FRONT brings an existing login activity in the task to
        // the front instead of creating another.
        link_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent login = new Intent(context, LoginActivity.class);
                login.putExtra("fb", fb_key);
                login.putExtra("google", google_key);
                login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(login);
                finish();
                finish();
            }
        });

        // Only onTextChanged acts. It compares the whole new text with truecaller_number: a match
        // sets mobile_verified and shows a green tick at the field's end, and any other text
        // clears both.
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Timber.d("MOBILE ON TEXT CHANGED:--%s%s--", charSequence, truecaller_number);
                if (!charSequence.equals("") && charSequence.toString().equals(truecaller_number)) {
                    mobile_verified = true;
                    mobile.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.green_tick), null);
                } else {
                    mobile_verified = false;
                    mobile.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sends the form as multipart data to the email-code or the mobile-code endpoint. On success
     * the X-Device-Signup-Auth response header holds a token that showOtpPopUp must send back with
     * the code. On a rejected request the server message is shown and the button restored.
     */
    private void sendOtp(SignUpModal modal, Boolean send_verification_code_on_email) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("full_name", modal.getFull_name())
                .addFormDataPart("phone", modal.getPhone())
                .addFormDataPart("email", modal.getEmail())
                .addFormDataPart("password", modal.getPassword())
                .addFormDataPart("custom_fields", modal.getCustomFields().toString())
                .build();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = null;

        if (send_verification_code_on_email) {
            call = apiInterface.sendEmailOtp(requestBody);
        } else {
            call = apiInterface.sendMobileOtp(requestBody);
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response res = ApiClient.getResponseModal(response.body());
                // The token is read before the status check and passed unchanged to the dialog,
                // which sends it back as a request header when verifying.
                String token = response.headers().get("X-Device-Signup-Auth");
                // On success the loader hides but the sign-up button stays hidden and disabled.
                // The dialog's close icon is what brings it back.
                if (res.getStatus()) {
                    showOtpPopUp(token, send_verification_code_on_email);
                    mkLoader.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(SignUpActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                    mkLoader.setVisibility(View.INVISIBLE);
                    sign_up.setVisibility(View.VISIBLE);
                    sign_up.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure restores the button without showing any message.
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            }
        });
    }

    /**
     * Shows a code-entry dialog that cannot be cancelled. Verifying posts the code, plus the email
     * in email mode, to the matching endpoint with the signup token as a header. An accepted code
     * continues into TestLoginA and from there into getProfileCard.
     */
    private void showOtpPopUp(String token, Boolean send_verification_code_on_email) {
        final Dialog otp_dialog_box = new Dialog(context);
        otp_dialog_box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, the back key and outside taps do not close it.
        // The close icon is the only way out, and it also re-enables the sign-up button.
        otp_dialog_box.setCancelable(false);
        otp_dialog_box.setContentView(R.layout.check_otp_dialog_design);
        TextView mobile_otp_verification_msg = otp_dialog_box.findViewById(R.id.text_mobile_otp_verification);
        Button btn_mobile_otp_verify = otp_dialog_box.findViewById(R.id.btn_verify);
        ImageView iv_close_otp_dailog_box = otp_dialog_box.findViewById(R.id.iv_close);
        final EditText otp_login = otp_dialog_box.findViewById(R.id.et_otp);

        otp_dialog_box.show();

        iv_close_otp_dailog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp_dialog_box.dismiss();
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            }
        });

        // The prompt names where the code was sent: the email in email mode, otherwise the phone,
        // both taken from signUpModal.
        if (send_verification_code_on_email) {
            mobile_otp_verification_msg.setText(getString(R.string.enter_otp_text) + "\n" + signUpModal.getEmail());
        } else {
            mobile_otp_verification_msg.setText(getString(R.string.enter_otp_text) + "\n" + signUpModal.getPhone());
        }

        btn_mobile_otp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = otp_login.getText().toString();
                // Codes shorter than 6 characters are rejected locally. Longer input is sent
                // exactly as typed.
                if (otp.length() < 6) {
                    Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                } else {
                    // Stored in the shared social_progress field, so the callbacks below dismiss
                    // this same dialog.
                    social_progress = new ProgressDialog(context);
                    social_progress.setMessage(getResources().getString(R.string.verifying_otp));
                    social_progress.setCancelable(false);
                    social_progress.show();

                    Map<String, String> header = new HashMap<>();
                    header.put("X-Device-Signup-Auth", token);
                    ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
                    Call<String> call = null;

                    if (send_verification_code_on_email) {
                        call = apiInterface.verifyOtp(header, new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("email", signUpModal.getEmail())
                                .addFormDataPart("otp", otp)
                                .build());
                    } else {
                        // Mobile mode sends only the code. The account is identified by the token
                        // header alone.
                        call = apiInterface.verifyMobileOtp(header, new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("otp", otp)
                                .build());
                    }

                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            com.app.EdugorillaTest1.Modals.Response res = null;
                            res = ApiClient.getResponseModal(response.body());
                            if (res.getStatus()) {
                                Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                                // Logs in with the typed email and password. If the email is
                                // blank, TestLoginA uses the mobile number as the username, for
                                // example in the mobile-code flow.
                                TestLoginA(email.getText().toString().trim(), password.getText().toString().trim());
                                otp_dialog_box.dismiss();
                                social_progress.dismiss();
                            } else {
                                social_progress.dismiss();
                                // On a rejected code the input is cleared and the dialog stays
                                // open so the user can type it again.
                                otp_login.getText().clear();
                                Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            social_progress.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (truecallerDialog != null) {
            truecallerDialog.dismiss();
        }

        super.onDestroy();
        // Together with onPause and onResume, this keeps the tracker's screen name set only while
        // this screen is in the foreground.
        mTracker.setScreenName(null);
    }

    @Override
    protected void onPause() {
        mTracker.setScreenName(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Sign-up");
    }

    /**
     * Posts signUpModal as JSON. Every HTTP response first sends an analytics event, then restores
     * the button, then branches on the parsed status. Success stores the phone, logs in through
     * TestLoginA and registers the user with Flyy and the event helpers. Failure shows the server
     * message and records failure events. A transport failure restores the button and records a
     * failure event.
     */
    private void signUpViaApi(SignUpModal signUpModal) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        // Gson serializes the modal's fields as they are, including the custom fields and the
        // repeated password.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(signUpModal));
        Timber.d("singup data: %s", signUpModal.getEmail());
        Call<String> call = apiInterface.SignUp(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This event goes out for every HTTP response, before the status is known, so it
                // counts attempts that reached the server rather than accounts created.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("EdugorillaSignUp")
                        .setLabel(getPackageName())
                        .build());

                //facebook login analytics
                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                // The Facebook app event is logged only when an app id has been stored in the
                // AnalyticsEssentials preferences. Any SDK exception is logged and does not stop
                // the rest of the handler.
                String fb_app_id = sharedPref.getString("fb_app_id", null);
                if (fb_app_id != null) {
                    try {
                        FacebookSdk.setApplicationId(fb_app_id);
                        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                        AppEventsLogger logger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                        logger.logEvent("EdugorillaSignUp");
                    } catch (Exception e) {
                        Timber.e("Error in facebook analytics : %s", e.toString());
                    }
                }

                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                Timber.d("SignUp Response: %s", response.body());
                sign_up.setEnabled(true);
                com.app.EdugorillaTest1.Modals.Response res = ApiClient.getResponseModal(response.body());

                // Both branches tag their events with the same fixed login source value.
                HashMap<String, Object> customData = new HashMap<>();
                customData.put("login_source", "edugorilla");

                if (res.getStatus()) {
                    Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    // The phone is stored before the login call starts.
                    Prefs.putString("mobile", signUpModal.getPhone());
                    response.headers().get("X-Device-Signup-Auth");
                    TestLoginA(email.getText().toString().trim(), password.getText().toString().trim());

                    // The eg_ux_id response header is the new user's id. Flyy registers it, and
                    // once that completes, adds the user to the segment named after this package.
                    String user_id = response.headers().get("eg_ux_id");

                    Bundle fb_bundle = new Bundle();
                    fb_bundle.putString("type", "success");
                    fb_bundle.putString("source", "edugorilla");
                    AppController.logFacebookEvent(fb_bundle, "signup");

                    Flyy.setNewUser(user_id, new OnFlyyTaskComplete() {
                        @Override
                        public void onComplete() {
                            Flyy.addUserToSegment(null, context.getPackageName());
                        }
                    });

                    // The same three event calls run in both branches. They differ only in the
                    // error text, null on success, that updateRefA2 receives.
                    TriggerCustomEvents.updateRefA2(context, null, customData);
                    TriggerCustomEvents.triggerMoengageEvent(context, "signup", customData);
                    TriggerCustomEvents.triggerFlyyEvent("signup", customData);
                } else {
                    Utils.showSnackBarLong(sign_up, res.getMsg());
                    Bundle fb_bundle = new Bundle();
                    fb_bundle.putString("type", "fail");
                    fb_bundle.putString("error", res.getMsg());
                    fb_bundle.putString("source", "edugorilla");
                    AppController.logFacebookEvent(fb_bundle, "signup");

                    TriggerCustomEvents.updateRefA2(context, res.getMsg(), customData);
                    TriggerCustomEvents.triggerMoengageEvent(context, "signup", customData);
                    TriggerCustomEvents.triggerFlyyEvent("signup", customData);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
                Timber.e("response error: %s", t.getLocalizedMessage());
                // Builds MoEngage properties including the app name and package. This branch is
                // the only one in this method that tracks directly through MoEHelper.
                Properties user_error_properties = new Properties();
                user_error_properties.addAttribute("type", "fail");
                user_error_properties.addAttribute("error", t.getLocalizedMessage());
                user_error_properties.addAttribute("source", "edugorilla");

                user_error_properties.addAttribute("app_name", getString(R.string.app_name));
                user_error_properties.addAttribute("app_package", getPackageName());

                Bundle fb_bundle = new Bundle();
                fb_bundle.putString("type", "fail");
                fb_bundle.putString("error", t.getLocalizedMessage());
                fb_bundle.putString("source", "edugorilla");
                AppController.logFacebookEvent(fb_bundle, "signup");

                MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", user_error_properties);
            }
        });
    }

    /**
     * Opens VerificationActivity in its sign-up mode, passing the phone, the signup token and the
     * typed email and password as extras.
     */
    private void openVerificationActivity(String mobile, String otpToken) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("X-Device-Signup-Auth", otpToken);
        intent.putExtra("username", email.getText().toString());
        intent.putExtra("password", password.getText().toString());
        intent.putExtra("mode", VerificationActivity.MODE_SIGNUP);
        context.startActivity(intent);
    }

    /**
     * Builds a dialog from its layout with a transparent window background. copyFrom keeps the
     * window's other attributes while width becomes full screen and height wraps the content.
     */
    private void showTruecallerDialog() {
        truecallerDialog = new Dialog(context);
        truecallerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        truecallerDialog.setContentView(R.layout.truecaller_dialog_design);
        truecallerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(truecallerDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        truecallerDialog.getWindow().setAttributes(lp);

        Button btn_use_truecaller = truecallerDialog.findViewById(R.id.btn_truecaller);
        Button btn_dismiss = truecallerDialog.findViewById(R.id.btn_dismiss);

        // Only the dismiss button gets a listener in this method.
        btn_dismiss.setOnClickListener(view -> truecallerDialog.dismiss());
        truecallerDialog.show();
    }

    /**
     * Fetches the social client ids. A data string of "{}" leaves the screen unchanged. Otherwise
     * each id is read if its key exists, and if either is non-empty the container is shown, the
     * fields are stored and setUpSocialLogin runs; for example {"fb_app_id":"X"} gives fb "X" and
     * google "", so only the Facebook button appears. A parse error or network failure hides the
     * container.
     */
    private void getSocialSigningKeys() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        retrofit2.Call<String> call = apiInterface.getSocial();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    Timber.d("**social %s", response.body());
                    com.app.EdugorillaTest1.Modals.Response res;
                    res = ApiClient.getResponseModal(response.body());
                    String data = res.getResult().getData();
                    if (!data.equals("{}")) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String fb_app_id = "";
                            if (jsonObject.has("fb_app_id")) {
                                // Going through get().toString() turns a numeric id into text as
                                // well as a string one.
                                fb_app_id = jsonObject.get("fb_app_id").toString();
                            }
                            String google_app_id = "";
                            if (jsonObject.has("google_client_id")) {
                                google_app_id = jsonObject.get("google_client_id").toString();
                            }
                            if (!google_app_id.equals("") || !fb_app_id.equals("")) {
                                ll_content_social_login.setVisibility(View.VISIBLE);
                                fb_key = fb_app_id;
                                google_key = google_app_id;
                                setUpSocialLogin(fb_app_id, google_app_id);
                            }
                        } catch (JSONException e) {
                            ll_content_social_login.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up whichever providers have a non-empty key and always registers the Facebook login
     * callback. The Google id gets the fixed domain suffix, for example "123" becomes
     * "123.apps.googleusercontent.com". The parameters shadow the fields of the same names, so
     * only the local value gains the suffix.
     */
    private void setUpSocialLogin(String fb_key, String google_key) {
        Timber.d("social ids facebood:  %s \n Google: %s", fb_key, google_key);

        if (!google_key.equals("")) {
            google_key = google_key + ".apps.googleusercontent.com";
            // Asks Google sign-in for the email and an ID token issued for the suffixed client id.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(google_key)
                    .build();

            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            login_google.setVisibility(View.VISIBLE);
        }

        if (!fb_key.equals("")) {
            // Sets the Facebook SDK's application id at runtime before showing the button.
            FacebookSdk.setApplicationId(fb_key);
            login_facebook.setVisibility(View.VISIBLE);
        }

        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        if (social_progress != null) {
                            social_progress.dismiss();
                        }
                        final String id_token = loginResult.getAccessToken().getToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    Timber.i("LoginActivity %s ", response.toString());
                                    Bundle bFacebookData = getFacebookData(object);
                                    loginFromFacebook(bFacebookData, id_token);
                                });
                        Bundle parameters = new Bundle();
                        // Limits the Graph response to these fields. getFacebookData reads only
                        // these keys.
                        parameters.putString("fields", "id, first_name, last_name, email,"
                                + "gender, birthday, location");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if (social_progress != null) {
                            social_progress.dismiss();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (social_progress != null) {
                            social_progress.dismiss();
                        }
                        System.out.println("onError");
                        exception.printStackTrace();
                    }
                });

        // Shows a progress dialog, then requests the email read permission. The result returns
        // through onActivityResult and callbackManager to the callback registered above.
        login_facebook.setOnClickListener(v -> {
            social_progress = new ProgressDialog(context);
            social_progress.setMessage(getString(R.string.getting_data_test));
            social_progress.show();
            loginManager.logInWithReadPermissions(this, Arrays.asList("email"));

        });
        login_google.setOnClickListener(view -> signIn());
    }

    /**
     * Copies the user id, a profile picture URL built from that id at a fixed 200 by 150 size, and
     * whichever optional fields exist into a Bundle. For location it stores the nested "name". Any
     * exception, such as a missing id or a location without a name, is logged and null is
     * returned.
     */
    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String fbUserID = object.getString("id");
            URL profile_pic = new URL(
                    "https://graph.facebook.com/" + fbUserID + "/picture?width=200&height=150");
            Timber.i("profile_pic %s", profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", fbUserID);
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
            if (object.has("location")) {
                JSONObject location = object.getJSONObject("location");
                String locationName = location.getString("name");
                bundle.putString("location", locationName);
            }

            return bundle;
        } catch (Exception e) {
            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());
        }

        return null;
    }

    private void loginFromFacebook(Bundle bundle, String id_token) {
        // TreeMap keeps the form fields in key order when they are sent.
        Map<String, String> app_params = new TreeMap<>();

        try {
            app_params.put("from", "fb");
            // If getFacebookData returned null, reading the bundle throws here. The catch below
            // then shows the social-login error toast.
            app_params.put("id", bundle.getString("idFacebook"));
            // The name joins first and last with a single space, so "First" and "Last" give "First
            // Last".
            app_params.put("name", bundle.getString("first_name") + " " + bundle.getString("last_name"));
            app_params.put("email", bundle.getString("email"));
            app_params.put("idToken", id_token);
            app_params.put("imgURL", bundle.getString("profile_pic"));
            // An email is required: without one an error dialog is shown and no request is made.
            if (bundle.getString("email") != null) {
                social_login_source = "facebook";
                loginFromSocial(app_params);
            } else {
                Dialogs dialogs = new Dialogs(context);
                dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message));
            }

            Timber.d("JSON OBJECT : %s ", app_params.keySet());
            Timber.d("JSON OBJECT : %s ", app_params.keySet());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then starts the Google sign-in intent.
     * onActivityResult dismisses the dialog when a result with RC_SIGN_IN arrives.
     */
    private void signIn() {
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Posts the provider form to the combined login-or-signup endpoint. When the status is true it
     * sends analytics, treats any "type" other than "login" as a new account and anything else as
     * a returning login for Flyy and the events, stores login state if the cookie header is
     * present, and fetches the profile. When the status is false it only closes the dialog.
     */
    private void loginFromSocial(Map<String, String> map) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.loggin_in));
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        retrofit2.Call<String> call = apiInterface.makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                Timber.d("Response login social: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response res;
                dialog.dismiss();
                Timber.d("Social Login response:   %s", response.body());
                res = ApiClient.getResponseModal(response.body());
                try {
                    // The data is parsed before the status is checked, so data that is not a JSON
                    // object goes straight to the catch.
                    JSONObject data = new JSONObject(res.getResult().getData());
                    if (res.getStatus()) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("SocialLogin")
                                .setLabel(getPackageName())
                                .build());

                        //facebook login analytics
                        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                        String fb_app_id = sharedPref.getString("fb_app_id", null);
                        if (fb_app_id != null) {
                            try {
                                FacebookSdk.setApplicationId(fb_app_id);
                                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                                AppEventsLogger logger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                                logger.logEvent("SoicalLogin");
                            } catch (Exception e) {
                                Timber.e("Error in facebook analytics : %s", e.toString());
                            }
                        }

                        // The eg_ux_id header is used as the user id, both for Flyy and for the
                        // stored user_id.
                        String token = response.headers().get("eg_ux_id");

                        HashMap<String, Object> customData = new HashMap<>();
                        customData.put("login_source", social_login_source);
                        TriggerCustomEvents.updateRefA2(context, null, customData);

                        Bundle fb_bundle = new Bundle();
                        fb_bundle.putString("type", "success");
                        fb_bundle.putString("source", social_login_source);

                        // The server's "type" decides the path: "login" means an existing account
                        // and calls Flyy.setUser with login events, while any other value calls
                        // Flyy.setNewUser with sign-up events.
                        if (!data.get("type").toString().equals("login")) {
                            Flyy.setNewUser(token, new OnFlyyTaskComplete() {
                                @Override
                                public void onComplete() {
                                    Flyy.addUserToSegment(null, context.getPackageName());
                                }
                            });
                            AppController.logFacebookEvent(fb_bundle, "signup");
                            TriggerCustomEvents.triggerMoengageEvent(context, "signup", customData);
                            TriggerCustomEvents.triggerFlyyEvent("signup", customData);
                        } else {
                            Flyy.setUser(token, new OnFlyyTaskComplete() {
                                @Override
                                public void onComplete() {
                                    Flyy.addUserToSegment(null, context.getPackageName());
                                }
                            });
                            AppController.logFacebookEvent(fb_bundle, "login");
                            TriggerCustomEvents.triggerMoengageEvent(context, "login", customData);
                            TriggerCustomEvents.triggerFlyyEvent("login", customData);
                        }

                        String cooke_value = response.headers().get("X-Device-Logged-In-Auth");
                        Timber.d("cookies %s", cooke_value != null);
                        // Login state is saved only when the cookie header is present.
                        // getProfileCard runs either way.
                        if (cooke_value != null) {
                            Prefs.putString("cookie", cooke_value);
                            Prefs.putBoolean("is_logged_in", true);
                            Prefs.putString("user_id", token);
                        }

                        getProfileCard();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {

                // context is this activity, so this check always passes. The dialog is dismissed
                // only while the activity is not finishing and the dialog is still showing.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RC_SIGN_IN results go to the Google handler after closing the dialog that signIn opened.
        // Every other code goes to the Facebook callback manager, which handles its own request
        // codes.
        if (requestCode == RC_SIGN_IN) {
            social_progress.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult: %s", result.isSuccess());
        // A successful result continues with the account in loginFromGoogle. Otherwise the status
        // is logged and an alert with a single OK button is shown.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            loginFromGoogle(acct);
        } else {
            {
                Timber.d("Google response: %s  %s", result.getStatus().getStatusMessage(), result.getStatus().getStatusCode());
                final CustomAlertDialog custom_alert_dialog = new CustomAlertDialog(context);
                custom_alert_dialog.setBody(getString(R.string.google_signin_is_not_available_now));
                custom_alert_dialog.setButton3(getString(R.string.text_ok), view -> custom_alert_dialog.dismiss());
                custom_alert_dialog.show();
            }
        }
    }

    /**
     * Builds the same form keys as the Facebook path from the Google account. A missing photo
     * becomes an empty string, and the source is set before loginFromSocial so its events are
     * labelled "google".
     */
    private void loginFromGoogle(GoogleSignInAccount acct) {
        Map<String, String> app_params = new TreeMap<>();

        try {
            app_params.put("from", "google");
            app_params.put("id", acct.getId());
            app_params.put("name", acct.getDisplayName());
            app_params.put("email", acct.getEmail());
            app_params.put("idToken", acct.getIdToken());
            app_params.put("imgURL", acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "");
            social_login_source = "google";
            loginFromSocial(app_params);
            Timber.d("JSON OBJECT : %s ", app_params.keySet());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Fetches the profile and parses it into ProfileCardModal, stores name, email and mobile in
     * preferences, and pushes the identity to Flyy and MoEngage. It then opens the next screen in
     * a cleared task. Any exception along the way restores the button and shows a network error
     * toast.
     */
    public void getProfileCard() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false)
                .create(ApiInterface.class);
        retrofit2.Call<String> call =
                apiInterface.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {

                Gson gson = new Gson();
                com.app.EdugorillaTest1.Modals.Response res;
                res = ApiClient.getResponseModal(response.body());

                try {
                    Timber.d("response profile card: " + response.body());
                    profileCardModal = gson.fromJson(res.getResult().getData(), ProfileCardModal.class);
                    Prefs.putString("full_name", profileCardModal.getName());
                    Prefs.putString("email", profileCardModal.getEmail());
                    Prefs.putString("mobile", profileCardModal.getPhoneNo());
                    String full_name = profileCardModal.getName();
                    Flyy.setUsername(full_name);
                    // Splitting with a limit of 2 puts everything after the first space into the
                    // last name: "A B C" gives first "A" and last "B C", while "A" alone leaves
                    // last empty.
                    String[] names = full_name.split(" ", 2);
                    String firstName = "";
                    String lastName = "";
                    if (names.length == 1) {
                        firstName = names[0];
                    } else {
                        firstName = names[0];
                        lastName = names[1];
                    }

                    Context applicationContext = getApplicationContext();
                    MoEHelper.getInstance(applicationContext).setUniqueId((profileCardModal.getUserId()));
                    MoEHelper.getInstance(applicationContext).setFullName(full_name);
                    MoEHelper.getInstance(applicationContext).setLastName(lastName);
                    MoEHelper.getInstance(applicationContext).setFirstName(firstName);
                    MoEHelper.getInstance(applicationContext).setNumber(profileCardModal.getPhoneNo());
                    MoEHelper.getInstance(applicationContext).setEmail(profileCardModal.getEmail());
                    MoEHelper.getInstance(applicationContext).setUserAttribute("address", profileCardModal.getAddress());
                    // Joins the course ids with commas and then drops the trailing comma, so
                    // ["4","9"] becomes "4,9," and then "4,9". An empty list stays "".
                    StringBuilder courseIds = new StringBuilder("");
                    for (String id : profileCardModal.getCoi()) {
                        courseIds.append(id);
                        courseIds.append(",");
                    }
                    String course_ids = courseIds.toString();
                    if (course_ids.length() > 0)
                        course_ids = course_ids.substring(0, course_ids.length() - 1);
                    MoEHelper.getInstance(applicationContext).setUserAttribute("coi", course_ids);
                    Intent i;
                    // Single-app builds, and builds where an exam name is already stored, go to
                    // the dashboard. Otherwise the exam picker opens.
                    if (CommonMethods.isSingleApp(context) || !CommonMethods.getExamName(context).isEmpty()){
                         i = new Intent(context, MainDashboard.class);
                    } else {
                        i = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                    }

                    i.putExtra("result", 1);
                    i.putExtra("profile_card", profileCardModal);
                    i.putExtra("data", data);
                    i.putExtra("to_be_show", to_be_show);
                    i.putExtra("activity_data", activity_data);
                    i.putExtra("firebase_exam_data", fire_base_exam_data);
                    // NEW_TASK with CLEAR_TASK removes this sign-up screen and everything below
                    // it, so Back from the next screen does not return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), context.getString(R.string.welcome_text) + " " + profileCardModal.getName(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    mkLoader.setVisibility(View.INVISIBLE);
                    sign_up.setVisibility(View.VISIBLE);
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {

                // On a transport failure the button is made visible again and the loader hidden
                // after a generic toast.
                Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                sign_up.setVisibility(View.VISIBLE);

                Timber.e("Error profilecard: " + t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Posts a JSON login with the given credentials. A data value of "0" means wrong credentials
     * and shows a toast. A value of "1" stores the cookie, the logged-in flag and the user id when
     * the cookie header is present. getProfileCard then runs after any parsed response.
     */
    public void TestLoginA(String username, String password) {
        mkLoader.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false)
                .create(ApiInterface.class);

        LoginParameter parameter = new LoginParameter();
        parameter.setUsername(username.isEmpty() ? mobile.getText().toString().trim() : username); // e-mail left empty: the mobile number
        parameter.setPassword(password);

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(parameter));

        retrofit2.Call<String> call = apiInterface.Login(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);
                com.app.EdugorillaTest1.Modals.Response res;
                Timber.d("Response success:   %s", response.body());
                res = ApiClient.getResponseModal(response.body());

                // The data string is parsed to an integer for each comparison. Values other than 0
                // or 1 take neither branch.
                if (Integer.valueOf(res.getResult().getData()) == 0)
                    Toast.makeText(context, context.getString(R.string.wrong_user_name_password), Toast.LENGTH_SHORT).show();
                else if (Integer.valueOf(res.getResult().getData()) == 1) {
                    String cooke_value = response.headers().get("X-Device-Logged-In-Auth");
                    Timber.d("cookies %s", cooke_value != null);
                    String user_id = response.headers().get("eg_ux_id");
                    if (cooke_value != null) {
                        Prefs.putString("cookie", cooke_value);
                        Prefs.putBoolean("is_logged_in", true);
                        Prefs.putString("user_id", user_id);
                    }
                    // Logs whether a non-empty cookie is now stored in preferences.
                    Timber.d("cookies %s", !Prefs.getString("cookie", "").isEmpty());
                }


                // This call does not depend on the login result above, so the profile request runs
                // even after a "0" response.
                getProfileCard();


            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

}
