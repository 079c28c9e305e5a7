/*
 * Shows a password form in a dialog, checks the input locally and sends it to the server in one of
 * two modes chosen by the constructor's type. Type 1 changes a known password, so the old-password
 * field stays and savePassword posts the old and new values. Any other type submits through
 * savePasswordForget, which posts the new password with the OTP given to show and the stored
 * cookie; type 2 also hides the old-password field. Both requests run asynchronously through
 * Retrofit. A loader replaces the save button until a callback restores it, and the server's data
 * value 0 or 1 picks the message.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChangePasswordDialog {

    private Call<String> call;
    private Context context;
    /**
     * 1 checks and sends the old password. 2 hides it. Any value other than 1 routes a valid
     * submit to the reset request.
     */
    private int type;
    /**
     * The cookie goes only with the reset request, and the credential is added to that request
     * only in email verification mode.
     */
    private String cookie, credential;
    private boolean is_verification_mode_email;
    public ChangePasswordDialog(Context context, int type, String cookie, String credential, boolean is_verification_mode_email) {
        LocaleHelper.onAttach(context);
        this.context = context;
        this.type = type;
        this.cookie = cookie;
        this.credential = credential;
        this.is_verification_mode_email = is_verification_mode_email;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(String otp){
        Dialog ChangePassword_d = new Dialog(context);
        ChangePassword_d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ChangePassword_d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ChangePassword_d.setContentView(R.layout.change_password_dialog_design);

        Button bt = ChangePassword_d.findViewById(R.id.save_password);
        EditText old_password = ChangePassword_d.findViewById(R.id.et_old_password);
        EditText new_password = ChangePassword_d.findViewById(R.id.et_new_password);
        final MKLoader mkLoader = ChangePassword_d.findViewById(R.id.MKLoader);
        EditText new_confirm_password = ChangePassword_d.findViewById(R.id.et_new_confirm_password);
        TextView tv1 = ChangePassword_d.findViewById(R.id.et_old_password_et);


        // Reset mode needs no old password, so its input, label and surrounding layout are all
        // hidden.
        if (type == 2){
            old_password.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            ChangePassword_d.findViewById(R.id.textInputLayout2).setVisibility(View.GONE);
        }

        bt.setOnClickListener(v -> {
            // Checks run in this order and stop at the first failure, so only one toast appears:
            // old password (type 1 only), new password, confirmation, match, then length.
            if (type == 1 && old_password.getText().toString().isEmpty()) {
                Toast.makeText(context, context.getString(R.string.enter_old_Password_), Toast.LENGTH_SHORT).show();
                return;
            }
            if (new_password.getText().toString().isEmpty()){
                Toast.makeText(context, context.getString(R.string.enter_new_passwrd_), Toast.LENGTH_SHORT).show();
                return;
            }
            if (new_confirm_password.getText().toString().isEmpty()){
                Toast.makeText(context, context.getString(R.string.please_confirm_password), Toast.LENGTH_SHORT).show();
                return;
            }
            if(!new_password.getText().toString().equals(new_confirm_password.getText().toString())){
                Toast.makeText(context, context.getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                return;
            }
            // Length is checked after the match, so "abc" typed twice passes the match check and
            // fails here because 3 < 6.
            if (new_password.getText().length() < 6) {
                Toast.makeText(context, context.getString(R.string.password_must_be_6_digits), Toast.LENGTH_SHORT).show();
                return;
            }

            if (type == 1)
                savePassword(ChangePassword_d, old_password.getText().toString(), new_password.getText().toString(),mkLoader,bt);
            else {
                savePasswordForget(ChangePassword_d, new_password.getText().toString(), mkLoader, bt, otp);
            }
        });

        if (context instanceof Activity && !((Activity) context).isFinishing()){
            ChangePassword_d.show();
        }

    }

    /**
     * Makes the button invisible while the request is in flight so it can't be pressed again; both
     * callbacks make it visible again.
     */
    private void savePasswordForget(Dialog changePassword_d, String password, MKLoader mkLoader, Button bt, String otp) {
        mkLoader.setVisibility(View.VISIBLE);
        bt.setVisibility(View.INVISIBLE);
        ApiClient apiClient = ApiClient.getInstance();
        ApiInterface api = apiClient.getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            // Both branches send password, confirm_password and otp with the same new password;
            // email mode also sends the credential under "email".
            if (!is_verification_mode_email){
                params.put("confirm_password", password);
                params.put("password", password);
                params.put("otp", otp);
            } else {
                params.put("confirm_password", password);
                params.put("password", password);
                params.put("otp", otp);
                params.put("email", credential);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody params2 = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // Enqueued rather than executed, so the caller returns at once and the result arrives
        // later in one of the two callbacks.
        api.ChangePasswordForget(cookie, params2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Change Password response: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                bt.setVisibility(View.VISIBLE);
                // data 0 shows the wrong-password message. data 1 shows success, dismisses the
                // dialog and finishes the hosting Activity. Any other number only restores the
                // button.
                if (Integer.valueOf(response1.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(response1.getResult().getData()) == 1){
                    Toast.makeText(context, context.getString(R.string.password_change_success_fully_), Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(changePassword_d);
                    ((Activity) context).finish();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                bt.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the old password and the new one twice, as new_pass and new_conf_pass, without the
     * cookie.
     */
    private void savePassword(Dialog ChangePassword_d, String old_pass, String new_pass, MKLoader mkLoader, Button bt) {
        mkLoader.setVisibility(View.VISIBLE);
        bt.setVisibility(View.INVISIBLE);
        ApiClient apiClient = ApiClient.getInstance();
        ApiInterface api = apiClient.getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            params.put("new_conf_pass", new_pass);
            params.put("old_pass", old_pass);
            params.put("new_pass", new_pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody params2 = RequestBody.create(MediaType.parse("application/json"), params.toString());
        api.ChangePassword(params2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Change Password response: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                bt.setVisibility(View.VISIBLE);
                // Same 0/1 handling as the reset path, but success only closes the dialog and
                // leaves the Activity open.
                if (Integer.valueOf(response1.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(response1.getResult().getData()) == 1){
                    Toast.makeText(context, context.getString(R.string.password_change_success), Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(ChangePassword_d);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                bt.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }
}
