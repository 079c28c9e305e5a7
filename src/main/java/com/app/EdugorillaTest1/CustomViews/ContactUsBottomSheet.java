/*
 * Bottom sheet offering three ways to reach support: call, message and feedback. setupDialog
 * inflates the layout and binds its rows. It then fills the phone number and email from stored
 * contact details, hiding rows that lack data, and wires the clicks. A call is placed only when
 * the current time falls inside working hours fetched from the server, and only with the phone
 * permission, which Dexter requests when it is missing. Messaging opens a chat link if a given app
 * package is installed, or SMS otherwise; feedback opens an in-app dialog, or an email composer
 * for white-label apps.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.FeedbackDialog;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.ContactDetails;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@SuppressLint("NonConstantResourceId")
public class ContactUsBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.tv_phone)
    LinearLayout tv_phone;
    @BindView(R.id.tv_message_us)
    LinearLayout tv_message_us;
    @BindView(R.id.tv_feedback)
    LinearLayout tv_feedback;
    /**
     * Set only from stored contact details; when none are stored it stays null and the rows that
     * use it are hidden.
     */
    private String contact_number;
    private String contact_email;
    private Intent senderIntent;
    /**
     * These three times are parsed from HH:mm strings alone, so all fall on the same day and
     * compare by time of day only.
     */
    Date time_now;
    Date time_opening;
    Date time_closing;
    /**
     * Created afresh on every call tap in isSupportAvailable, before the request whose callbacks
     * dismiss it.
     */
    ProgressDialog progress_dialog;
    @Override
    public void onAttach(@NonNull Context context) {
        LocaleHelper.onAttach(context);
        super.onAttach(context);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.layout_bottom_sheet, null);
        dialog.setContentView(contentView);
        // Starts a delayed transition on the content, so visibility changes made just after, such
        // as hiding rows, are animated.
        TransitionManager.beginDelayedTransition((ViewGroup) contentView);
        // Binding must come before setContactDetailsFromSharedPref, which hides the bound rows.
        ButterKnife.bind(this,contentView);
        setContactDetailsFromSharedPref();
        tv_message_us.setOnClickListener(view -> {
            // The sheet is dismissed after the chat or SMS intent has been started.
            sendMessage();
            dialog.dismiss();
        });

        tv_phone.setOnClickListener(view -> isSupportAvailable());

        tv_feedback.setOnClickListener(view -> {
            if(!CommonMethods.isWhiteLabelApp(getContext())) {
                new FeedbackDialog(getContext()).show("Feedback", true);
            }
            else{
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ contact_email)));
            }
        });

    }

    private void isSupportAvailable(){
        // Formats the current time as HH:mm with a fixed locale, so it parses with the same format
        // as the server's open and close times.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", new Locale("en", "IN"));
        String current_time = dateFormat.format(Calendar.getInstance().getTime());

        progress_dialog = new ProgressDialog(requireContext());
        progress_dialog.setMessage("Please wait...");
        progress_dialog.setCancelable(false);

        progress_dialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        // Stored language code, default 1. Values 3 and 4 become 9 and 8 before being sent; every
        // other value passes through unchanged.
        int lang_default = Prefs.getInt("lang_default",1);
        if(lang_default == 3){
            lang_default = 9;
        }
        if(lang_default == 4){
            lang_default = 8;
        }
        Call<String> call = apiInterface.getWorkingHours(lang_default);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!response.isSuccessful()){
                    dismissProgressDialog();
                    return;
                }

                try {
                    // Expects result.data to hold time_open, time_close and msg. A missing key
                    // throws JSONException, which the outer catch handles by closing the spinner
                    // without placing a call.
                    JSONObject jsonObject = new JSONObject(response.body()).getJSONObject("result").getJSONObject("data");
                    String time_open = (String) jsonObject.get("time_open");
                    String time_close = (String) jsonObject.get("time_close");
                    String item = (String) jsonObject.get("msg");

                    try {
                        time_now = dateFormat.parse(current_time);
                        time_opening = dateFormat.parse(time_open);
                        time_closing = dateFormat.parse(time_close);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Both bounds are exclusive: with open 09:00 and close 18:00, both 09:00 and
                    // 18:00 count as closed, while 09:01 to 17:59 allow a call.
                    if (time_now.after(time_opening) && time_now.before(time_closing)) {
                        dismissProgressDialog();
                        // The stored number gets a +91 prefix. ACTION_CALL dials directly, which
                        // is why CALL_PHONE is needed.
                        senderIntent = new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:+91"+contact_number));
                        if(Utils.checkPermissions(Manifest.permission.CALL_PHONE,getContext())){
                            startActivity(senderIntent);
                        }
                        else {
                            // Without the permission, Dexter asks for it. The call starts only
                            // when the permission is granted, a denial shows a toast, and a
                            // rationale prompt goes straight on to the request.
                            Dexter.withActivity(getActivity())
                                    .withPermission(Manifest.permission.CALL_PHONE)
                                    .withListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                            startActivity(senderIntent);
                                        }

                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                                            Toast.makeText(getContext(), getString(R.string.permission_denied_phone),Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    }).withErrorListener(error -> Timber.d("ooo3** %s",   error.toString()))
                                    .onSameThread()
                                    .check();

                        }
                    } else {
                        // Outside working hours the server's msg is shown and the sheet closes;
                        // the alert is built on requireContext, so it stays up after the sheet is
                        // dismissed.
                        new AlertDialog.Builder(requireContext())
                                .setMessage(item)
                                .setNegativeButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        dismiss();
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    dismissProgressDialog();
                    Timber.d("JSONException: %s" , e.getLocalizedMessage());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissProgressDialog();
                Timber.d("Error state: %s" , t.getLocalizedMessage());
            }
        });
    }

    /**
     * Dismisses only while the dialog is still showing, so calling this more than once is
     * harmless.
     */
    private void dismissProgressDialog(){
        if(progress_dialog.isShowing()) progress_dialog.dismiss();
    }

    private void sendMessage(){
        Intent i;
        // The package check decides between the chat link and a plain SMS intent to the same +91
        // number.
        if (appInstalledOrNot(getContext(),"com.whatsapp")) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "+91" + contact_number + "&text="));
        } else{
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:+91" + contact_number));
        }
        startActivity(i);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and this
     * returns false; a package that is found returns true.
     */
    private boolean appInstalledOrNot(Context con, String uri) {
        PackageManager packageManager = con.getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void setContactDetailsFromSharedPref() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("contact_details", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Gson returns null for the empty default string, so a value that was never saved follows
        // the same path as saved details with blank fields.
        String data = sharedPreferences.getString("contact_details_value", "");
        ContactDetails contactDetails = gson.fromJson(data, ContactDetails.class);
        // A null or empty number hides both the call row and the message row, since each needs it.
        if(contactDetails != null && contactDetails.getContact_no()!=null && !contactDetails.getContact_no().equals("")) {
            contact_number = contactDetails.getContact_no();
        }
        else {
            tv_phone.setVisibility(View.GONE);
            tv_message_us.setVisibility(View.GONE);

        }

        if(contactDetails != null && contactDetails.getContact_email()!=null && !contactDetails.getContact_email().equals("")) {
            contact_email= contactDetails.getContact_email();
        }
        else{
            // A missing email hides the feedback row only for white-label apps, whose feedback
            // goes by email; other apps keep the in-app dialog.
            if(CommonMethods.isWhiteLabelApp(getContext())) {
              tv_feedback.setVisibility(View.GONE);
            }
        }
    }


}
