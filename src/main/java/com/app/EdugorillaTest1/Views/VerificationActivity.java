/*
 * Checks a six-digit code for one of two flows, chosen by the "mode" extra. The number shown is
 * taken from "credential_value" for a reset or from "mobile" for a sign-up. Verify sends the
 * credential and the code, with the signupAuth header, to that flow's endpoint. After a successful
 * reset check, ChangePasswordDialog gets the token, the credential and the code. After a sign-up
 * check, login() posts the intent's username and password and stores the session. A 30-second
 * countdown locks resend, and a successful resend may replace signupAuth, so later checks use the
 * newest token.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.ChangePasswordDialog;
import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.mukesh.OtpView;
import com.pixplicity.easyprefs.library.Prefs;
import com.tuyenmonkey.mkloader.MKLoader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * OTP screen: verifies the code sent for a password reset (then asks the new password) or for a sign-up
 * (then logs the new user in). "X-Device-Signup-Auth" is the server's token of the pending request.
 */
public class VerificationActivity extends EdugorillaAppCompatActivity {

    /**
     * These are the values of the "mode" extra; every branch treats any value other than
     * MODE_FORGET_PASSWORD as sign-up, and a missing extra defaults to MODE_SIGNUP.
     */
    public static final int MODE_SIGNUP = 1;
    public static final int MODE_FORGET_PASSWORD = 2;

    @BindView(R.id.tv_phone)
    TextView mobile;
    @BindView(R.id.et_otp)
    OtpView otp;
    @BindView(R.id.btn_verify)
    Button verify;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.MKLoader)
    MKLoader mkLoader;
    @BindView(R.id.progressbar_resend)
    ProgressBar progressbar_resend;
    @BindView(R.id.autoverify_ll)
    LinearLayout autoverify_ll;
    @BindView(R.id.timer_text)
    TextView timer_text;
    @BindView(R.id.change_num)
    TextView change_mobile;

    private Context context;
    private int mode;
    /**
     * signupAuth starts as the intent's token and may be replaced by resendOtp; username and
     * password are read only by login().
     */
    private String credential, signupAuth, username, password;
    /**
     * This is set only in reset mode, so a sign-up always sends the credential as "phone".
     */
    private boolean is_verification_mode_email;
    /**
     * Kept so onDestroy can cancel it; because resend is disabled until a countdown finishes, a
     * new timer only starts after the previous one has ended.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        context = this;

        mode = getIntent().getIntExtra("mode", MODE_SIGNUP);
        signupAuth = getIntent().getStringExtra("X-Device-Signup-Auth");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        if (mode == MODE_FORGET_PASSWORD) {
            credential = getIntent().getStringExtra("credential_value");
            // It must match "email" exactly; any other value, or a missing extra, means phone
            // verification.
            is_verification_mode_email = "email".equals(getIntent().getStringExtra("VERIFICATION_MODE"));
        } else {
            credential = getIntent().getStringExtra("mobile");
        }
        mobile.setText(credential);

        verify.setOnClickListener(v -> {
            // Null text counts as empty, and spaces are trimmed; only entries shorter than six
            // characters are refused here, e.g. "12345" shows invalid_otp while "123456" goes to
            // verifyOtp.
            String code = otp.getText() == null ? "" : otp.getText().toString().trim();
            if (code.length() < 6) {
                Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            } else {
                verifyOtp(code);
            }
        });
        tv_resend.setOnClickListener(v -> resendOtp());
        change_mobile.setOnClickListener(v -> finish());
        startTimer();
    }

    /**
     * Counts down 30000 ms in 1000 ms ticks and shows whole seconds left (14500 ms shows 14);
     * onFinish hides the row and makes resend clickable again.
     */
    private void startTimer() {
        tv_resend.setEnabled(false);
        autoverify_ll.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer_text.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                autoverify_ll.setVisibility(View.GONE);
                tv_resend.setEnabled(true);
            }
        }.start();
    }

    /**
     * Every request in this file except Login uses this application/json body; Login serializes a
     * LoginParameter with Gson instead.
     */
    private RequestBody json(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Builds the identity part shared by verify and resend: email mode sends "email" plus an empty
     * "phone", and phone mode sends only "phone".
     */
    private JSONObject credentialJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (is_verification_mode_email) {
                jsonObject.put("phone", "");
                jsonObject.put("email", credential);
            } else {
                jsonObject.put("phone", credential);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void verifyOtp(String code) {
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = credentialJson();
        try {
            jsonObject.put("otp", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both verify endpoints get the same body and the current signupAuth header; only the mode
        // picks between them.
        Call<String> call = mode == MODE_FORGET_PASSWORD
                ? api.VerifyOTPForgetPassword(signupAuth, json(jsonObject))
                : api.VerifyOTP(signupAuth, json(jsonObject));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("verify otp: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    if (mode == MODE_FORGET_PASSWORD) {
                        mkLoader.setVisibility(View.INVISIBLE);
                        verify.setVisibility(View.VISIBLE);
                        // In reset mode this screen stays open, so the button is restored before
                        // the dialog takes over with the verified code.
                        new ChangePasswordDialog(context, 2, signupAuth, credential, is_verification_mode_email).show(code);
                    } else {
                        Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                        // The loader keeps spinning here; login()'s callbacks hide it once the
                        // log-in answers.
                        login();
                    }
                } else {
                    mkLoader.setVisibility(View.INVISIBLE);
                    verify.setVisibility(View.VISIBLE);
                    // A rejected code clears the entry, so the user must type all six digits
                    // again.
                    otp.setText("");
                    Toast.makeText(context, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reset mode asks again through ForgotPassword with only the credential and no token; sign-up
     * mode calls ResendOTP with the current token.
     */
    private void resendOtp() {
        progressbar_resend.setVisibility(View.VISIBLE);
        tv_resend.setVisibility(View.INVISIBLE);
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = mode == MODE_FORGET_PASSWORD
                ? api.ForgotPassword(json(credentialJson()))
                : api.ResendOTP(signupAuth, json(credentialJson()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressbar_resend.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    // The token is replaced only when the response carries the header; otherwise
                    // the earlier one is kept.
                    if (response.headers().get("X-Device-Signup-Auth") != null) {
                        signupAuth = response.headers().get("X-Device-Signup-Auth");
                    }
                    // The countdown restarts only on success, while the server's message is shown
                    // in both cases.
                    startTimer();
                }
                Toast.makeText(context, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressbar_resend.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* the account is verified: log in with the sign-up credentials */
    private void login() {
        LoginParameter send_data = new LoginParameter();
        send_data.setUsername(username);
        send_data.setPassword(password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(send_data));
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).Login(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());
                // All three checks must pass: a result is present, its data is "1", and the
                // session header is present; e.g. data "0" sends the user to LoginActivity to log
                // in by hand.
                String cookies = response.headers().get("X-Device-Logged-In-Auth");
                if (response_modal.getResult() != null && "1".equals(response_modal.getResult().getData()) && cookies != null) {
                    Prefs.putString("cookie", cookies);
                    // These are the keys SplashActivity checks; if the eg_ux_id header is absent,
                    // user_id is stored as null and the next launch will not go to the dashboard.
                    Prefs.putBoolean("is_logged_in", true);
                    Prefs.putString("user_id", response.headers().get("eg_ux_id"));
                    // Clearing the task keeps back from returning to this screen or to the sign-up
                    // screens behind it.
                    startActivity(new Intent(context, MainDashboard.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                // This screen closes whichever way the log-in went.
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch this screen's views once it is
        // destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
