/*
 * Shows a prompt with a transparent background that asks the user to rate the app. Its buttons
 * open the app's store listing, open the feedback dialog instead, or close the prompt. It also
 * holds a password-change request that posts the old and new passwords as JSON through the shared
 * API client. That request reports its numeric result with toasts and swaps the button for a
 * loader while the call is in flight.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

public class PlayStoreRatingDialog {
    private Context context;


    public PlayStoreRatingDialog(Context context) {
        LocaleHelper.onAttach(context);
        this.context = context;
    }

    /**
     * Each call builds and shows a fresh Dialog; the instance keeps nothing but the context.
     */
    public void show(String second_level) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.playstore_rating_dialog_design);
        // A transparent window background lets the layout's own shapes show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Button rate = (Button) dialog.findViewById(R.id.tv_rate);

        ImageView buttonDismiss=dialog.findViewById(R.id.buttonDismiss);
        TextView feedback=dialog.findViewById(R.id.feedback);


        buttonDismiss.setOnClickListener(view -> dialog.dismiss());
        // The rating prompt is dismissed before the feedback dialog opens, so only one of them is
        // on screen.
        feedback.setOnClickListener(view -> {
            dialog.dismiss();
            FeedbackDialog feedbackDialog=new FeedbackDialog(context);
            feedbackDialog.show("",false);
        });
        rate.setOnClickListener(view -> {
            final String appPackageName = context.getPackageName();
            try {
                // The market: scheme opens the store app. If no activity handles it, the resulting
                // ActivityNotFoundException falls back to the web listing for the same package id.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * The button is hidden while the request runs so it cannot be sent twice; both callbacks
     * restore it.
     */
    private void savePassword(final Dialog dialog, final String old_pass, final String new_pass, final MKLoader progressBar, final Button button) {
        progressBar.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);


        JSONObject requestData = new JSONObject();
        try {
            // new_conf_pass is filled from new_pass, so the confirmation always equals the new
            // password.
            requestData.put("new_conf_pass", new_pass);
            requestData.put("old_pass", old_pass);
            requestData.put("new_pass", new_pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        apiInterface.ChangePassword(RequestBody.create(MediaType.parse("application/json"), requestData.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Change Password response: %s", response.body());

                com.app.EdugorillaTest1.Modals.Response response_get = ApiClient.getResponseModal(response.body());

                progressBar.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);

                // The result data is parsed as an integer. 0 means the old password was wrong and
                // leaves the dialog open, 1 means success and closes it, and any other number
                // changes nothing beyond restoring the button.
                if (Integer.valueOf(response_get.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(response_get.getResult().getData()) == 1) {
                    Toast.makeText(context, context.getString(R.string.password_change_success), Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(dialog);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the dialog stays open with the button restored, so the
                // request can be sent again.
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }
}
