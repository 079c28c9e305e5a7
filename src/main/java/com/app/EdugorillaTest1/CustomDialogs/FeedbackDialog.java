/*
 * Collects a feedback subject and description in a full-width dialog and posts them as JSON to the
 * feedback endpoint through Retrofit. show builds the dialog, fills the subject dropdown from a
 * string array, checks both fields on send, and passes the dialog, loader and button to
 * sendFeedback. sendFeedback hides the button behind the loader while the asynchronous call runs
 * and restores them in both callbacks. On success it replaces the feedback dialog with a thank-you
 * alert. The context, localized in the constructor, supplies every string, toast and alert.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FeedbackDialog {
    private Context context;

    public FeedbackDialog(Context context) {
        LocaleHelper.onAttach(context);
        FeedbackDialog.this.context = context;
    }

    public void show(String message, boolean fromSubject) {

        // Each call builds a new Dialog, and nothing from it is kept on the instance between
        // calls.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feedback_dialog_desing);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height change: MATCH_PARENT
        // spans the screen width, and WRAP_CONTENT fits the content height.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        Button sendFeedback = (Button) dialog.findViewById(R.id.send_feedback);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.close);
        BetterSpinner subjetSpinner = (BetterSpinner) dialog.findViewById(R.id.et_subject);

        EditText etDescription = (EditText) dialog.findViewById(R.id.et_description);
        MKLoader mkLoader = (MKLoader) dialog.findViewById(R.id.MKLoader);

        // Subjects come from a string-array resource, so they follow the active locale.
        String[] feedback_subject = context.getResources().getStringArray(R.array.feedback_subjec_list);
        List<String> subjectList = Arrays.asList(feedback_subject);
        ArrayAdapter<String> subject_list = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, subjectList);

        subjetSpinner.setAdapter(subject_list);

        sendFeedback.setOnClickListener((view) -> {
            // The subject is checked first, so with both fields empty only the subject toast
            // appears and nothing is sent.
            if (subjetSpinner.getText().toString().isEmpty()) {
                Toast.makeText(context, context.getString(R.string.enter_subject), Toast.LENGTH_SHORT).show();
            } else if (etDescription.getText().toString().isEmpty()) {
                Toast.makeText(context, context.getString(R.string.enter_description), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Any exception thrown while starting the request is printed and the dialog
                    // stays open.
                    sendFeedback(dialog, subjetSpinner.getText().toString(), etDescription.getText().toString(), mkLoader, sendFeedback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Closing goes through dismissDialog, so a dialog whose Activity has ended is left alone.
        btnClose.setOnClickListener((view) -> Dialogs.dismissDialog(dialog));

        // A failure to show is logged instead of thrown.
        Dialogs.showDialogWithExceptionHandling(dialog);
    }


    private void sendFeedback(final Dialog dia, String subject, String des, final MKLoader loader, final Button btn) {
        // Making the button INVISIBLE stops it from taking a second tap while the request is
        // pending.
        loader.setVisibility(View.VISIBLE);
        btn.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject mainobj = new JSONObject();
        // The description is sent as HTML: a fixed brand header, the user's text inside a
        // paragraph, then the device details from Utils.getDeviceInfo.
        String description = " <b> Brand Name : </b> EduGorilla <br> <b> <u> USER COMMENT </u> </b> <br> " + " <p> " + des + " </p> " + " <br> " + Utils.getDeviceInfo("FeedBack", "", "");
        try {
            // If put throws, the JSONException is only printed and the object is sent with
            // whatever keys were already added.
            mainobj.put("sub", subject);
            mainobj.put("desc", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Timber.d("DATA POST: %s", mainobj.toString());
        // The JSON string is sent as a raw application/json request body rather than as form
        // fields.
        retrofit2.Call<String> call = apiInterface.SendFeedback(RequestBody.create(MediaType.parse("application/json"), mainobj.toString()));
        // enqueue runs the call asynchronously, and the callbacks restore the UI when it finishes.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                Timber.d("Change Password response: %s", response.body());
                // The loader and button are restored before branching, so either outcome lets the
                // user send again.
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                loader.setVisibility(View.INVISIBLE);
                btn.setVisibility(View.VISIBLE);
                if (responseModal.getStatus()) {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(context.getString(R.string.thank_feedback_message));
                    alertDialog.setButton3(context.getString(R.string.dismiss), view -> alertDialog.dismiss());
                    // The feedback dialog is closed before the thank-you alert opens, so only the
                    // alert remains.
                    dia.dismiss();
                    alertDialog.show();
                } else {
                    // On a false status the result data is parsed as an integer; only 0 shows the
                    // network-failure alert, and any other value leaves the feedback dialog open
                    // with no message.
                    int result = Integer.valueOf(responseModal.getResult().getData());
                    if (result == 0) {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                        alertDialog.setBody(context.getString(R.string.network_fail_message_one));
                        alertDialog.setButton3(context.getString(R.string.dismiss), (view -> alertDialog.dismiss()));
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                // On a transport failure the button comes back and a long toast appears, while the
                // feedback dialog stays open for a retry.
                Timber.d("feedback error: %s", t.getLocalizedMessage());
                loader.setVisibility(View.INVISIBLE);
                btn.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

}
