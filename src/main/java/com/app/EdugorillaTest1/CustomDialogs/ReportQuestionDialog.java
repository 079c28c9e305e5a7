/*
 * Shows a dialog where the user picks a report reason from a string-array resource and writes a
 * comment about one question, then posts the report to the server as JSON. show builds the dialog
 * and checks both inputs. On submit it turns the chosen reason into a 1-based key and calls
 * reportQuestion. reportQuestion hides the submit button behind a loader, builds the request body,
 * logs analytics events and enqueues the call. The dialog closes only when the server's response
 * reports success; otherwise the button comes back so the user can try again.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ReportQuestionDialog {
    private Context context;
    /**
     * Test name and origin go into the device-info block appended to the report comment, and the
     * test name also goes into the analytics map.
     */
    private String test_name;
    private String origin;

    public ReportQuestionDialog(Context context, String origin, String test_name) {
        LocaleHelper.onAttach(context);
        this.context = context;
        this.origin = origin;
        this.test_name = test_name;
    }

    /**
     * qid, test_id, sec_id, sec_name and qno are sent unchanged in the report; is_scholarship only
     * feeds analytics, and lang feeds analytics and the device-info text.
     */
    public void show(final String qid, final int test_id, final String sec_id, final String sec_name, final int qno, final boolean is_scholarship, final String lang) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.report_question_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the current window attributes and changes only width and height, so the dialog
        // spans the screen width while its other window settings stay as they were.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        EditText et_mobile = dialog.findViewById(R.id.et_mobile);
        MKLoader MKLoader = dialog.findViewById(R.id.MKLoader);
        BetterSpinner better_spinner = dialog.findViewById(R.id.better_spinner);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> Dialogs.dismissDialog(dialog));

        // The order of this list defines the report key: the first entry becomes key 1, the second
        // key 2, and so on.
        final List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.report_array));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, list);
        btn_submit.setOnClickListener(view -> {
            int index;
            // Each check stops the submit with a toast, so nothing is sent until a reason is
            // chosen and the et_mobile field, which holds the comment text here, is non-empty.
            if (better_spinner.getText().toString().isEmpty()) {
                Toast.makeText(context,"Please select an Option.", Toast.LENGTH_SHORT).show();
            }
            else if(et_mobile.getText().toString().isEmpty()) {
                Toast.makeText(context,"Please tell us about your problem in comment.", Toast.LENGTH_SHORT).show();
            }
            else {
                 // Scans for the selected text; the key is its 1-based position, so the third
                 // entry gives 3. With duplicate entries the last match wins, and text not in the
                 // list leaves -1.
                 index =-1;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).equals(better_spinner.getText().toString())){
                        index = i+1;
                    }
                }
                // Hands off to a new instance built from the same context, origin and test name.
                // The loader, button and dialog are passed along so the network callback can
                // restore or close them.
                new ReportQuestionDialog(context, origin, test_name).reportQuestion(qid, test_id, String.valueOf(index), et_mobile.getText().toString(), sec_id, sec_name, is_scholarship, qno, MKLoader, btn_submit, dialog, lang);

            }
        });

        better_spinner.setAdapter(arrayAdapter);
        Dialogs.showDialogWithExceptionHandling(dialog);
    }


    private void reportQuestion(String qid, int test_id, String report_key, String comment, String sec_id, String sec_name, final boolean is_scholarship, int qno, final MKLoader MKLoader, final Button btn_submit, final Dialog dialog, String lang) {
        // Hiding the button behind the loader stops a second tap from sending a duplicate report
        // while the call is running.
        MKLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();

        // The raw comment is wrapped in HTML with a brand label and followed by device info, so
        // the server receives a formatted body.
        String body = "  <b> Brand Name : </b> Examplify <br> <b> <u> USER COMMENT </u> </b> <br>  <p> " + comment + " </p>  <br> " + Utils.getDeviceInfo(origin, lang, test_name);

        // The JSON puts and the analytics calls share one try block. If any of them throws, a
        // network-failure toast is shown, yet the request below is still sent with whatever params
        // were filled in by then.
        try {
            params.put("comment",body);
            params.put("qid", qid);
            params.put("report_key", report_key);
            params.put("sec_id", sec_id);
            params.put("test_id", test_id);
            params.put("q_no", qno);
            params.put("sec_name",sec_name);

            Bundle evt_params = new Bundle();
            evt_params.putString("qid",qid);
            evt_params.putString("sec_id",sec_id);
            evt_params.putInt("test_id",test_id);
            evt_params.putInt("q_no",qno);
            evt_params.putString("sec_name",sec_name);
            evt_params.putString("lang",lang);
            AppController.logFacebookEvent(evt_params, "report_question");

            // A single map is passed through the updateRef calls in turn, so they must all run
            // before triggerMoengageEvent sends it as one event.
            HashMap<String, Object> map = new HashMap<>();
            TriggerCustomEvents.updateRefA2(context,null,map);
            TriggerCustomEvents.updateRefF(context,map);
            TriggerCustomEvents.updateRefG(test_id, test_name, is_scholarship, map);
            TriggerCustomEvents.updateRefD(CommonMethods.getExamName(context),CommonMethods.getExamId(context),map);
            TriggerCustomEvents.updateRefL(sec_name, sec_id, qid, lang, map);
            TriggerCustomEvents.triggerMoengageEvent(context, "report_question", map);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }

        Timber.d("params: %s", params.toString());
        // The JSON text is sent as a raw application/json request body.
        Call<String> responseCall = apiService.ReportQuestion(RequestBody.create(MediaType.parse("application/json"), params.toString()));
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response success:   %s", response.body());

                // Parses the body into the app's response model. Its status decides the outcome:
                // success closes the dialog with a toast, anything else shows the server's message
                // and leaves the dialog open.
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                // The loader and button are restored before the status check, so a failed report
                // leaves the button ready for another try.
                MKLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);

                if(response1.getStatus()){
                    Dialogs.dismissDialog(dialog);
                    Toast.makeText(context,context.getString(R.string.q_r_s), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, response1.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure keeps the dialog open with the comment intact and brings the
                // submit button back for a retry.
                Timber.d("response error: %s", t.getLocalizedMessage());
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                MKLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });

    }


}
