/*
 * Lets a user redeem an activation key for a package in a chain of server calls. When the
 * launching intent carries the boolean extra "show", a key dialog opens. A ten-character key is
 * posted as a coupon, and the reply gives a URL from which the packages the key can unlock are
 * fetched and listed. Picking a package stores its id and name. The activate button then asks for
 * confirmation, starts a payment with the coupon and posts a success form to the returned callback
 * URL. The fields pack_id, title and coupon_code carry state between these asynchronous steps, and
 * activation is refused until all three are set.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.BuyPackageParentAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageParentModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ActivationKeyActivity extends EdugorillaAppCompatActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.activate_this_package)
    Button activate_this_package;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.activation_key_layout)
    LinearLayout parent_layout;
    @BindView(R.id.title_page)
    TextView title_page;

    /**
     * Kept as a field so the network callback in applyActivationCode can dismiss the dialog once
     * the key is accepted.
     */
    private Dialog ActivationKeyDialog;
    /**
     * Both views live inside the key dialog and stay null until showCouponDialog runs; the second
     * one shows server error text, not an input.
     */
    EditText et_activation_key;
    TextView et_activation_key_layout;
    /**
     * Set by the package-list selection callback in poplulateView.
     */
    String pack_id;
    /**
     * title comes from the selected package; coupon_code is set only after the server accepts the
     * key.
     */
    String title,coupon_code;
    private Context context;
    Tracker mTracker;

    /**
     * Sent as gateway_type in the unlockCoupon request body.
     */
    private String payment_gateway = "payu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_key);
        // Records a screen view on the application's analytics tracker before anything else is
        // shown.
        mTracker = ((AppController)getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activation Key");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        Properties properties = new Properties();
        properties.addAttribute("app_name",getString(R.string.app_name));
        properties.addAttribute("app_package",getPackageName());
        // Empty parameter bundle: the open event carries no extra data.
        Bundle parameter = new Bundle();

        AppController.logFacebookEvent(parameter,"open_activation_key");

        MoEHelper.getInstance(getApplicationContext()).trackEvent("open_activation_key", properties);
        // Binding must come before any bound view is touched; title_page and progressBar are used
        // just below.
        ButterKnife.bind(this);

        // Must be assigned before showCouponDialog, which builds its Dialog from this context.
        context = this;

        // Without the extra, no dialog opens and no request is made, so the list stays empty and
        // activation is never enabled.
        if(getIntent().getBooleanExtra("show",false)){
            showCouponDialog();
            title_page.setText(getResources().getString(R.string.please_select_a_package_to_unlock));
            progressBar.setVisibility(View.INVISIBLE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activate_this_package.setOnClickListener(view -> {
            // All three values must be present: the coupon comes from a successful key check and
            // the id and title come from tapping a package.
            if(pack_id != null && coupon_code != null && title != null)
                showConfirmationDialog(title,coupon_code,pack_id);
            else
                Toast.makeText(context,getString(R.string.select_a_package_first),Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Builds and shows a modal dialog for entering the key, wiring the length check and the submit
     * request.
     */
    private void showCouponDialog(){
        // custom dialog
        ActivationKeyDialog = new Dialog(context);
        ActivationKeyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivationKeyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ActivationKeyDialog.setContentView(R.layout.activation_key_dialog);
        // The dialog cannot be dismissed by back or by an outside touch, so its close icon is the
        // only way out, and that also finishes the activity.
        ActivationKeyDialog.setCancelable(false);
        ActivationKeyDialog.setCanceledOnTouchOutside(false);

        final Button submit = ActivationKeyDialog.findViewById(R.id.btn_submit);
        et_activation_key = ActivationKeyDialog.findViewById(R.id.et_activation_key);
        ImageView iv_close = ActivationKeyDialog.findViewById(R.id.iv_close);
        MKLoader MKLoader = ActivationKeyDialog.findViewById(R.id.MKLoader);
        et_activation_key_layout = ActivationKeyDialog.findViewById(R.id.activation_key_error);
        iv_close.setOnClickListener(view -> {
            Dialogs.dismissDialog(ActivationKeyDialog);
            finish();
        });

        submit.setClickable(false);

        et_activation_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a length of exactly 10 enables submit; for example, typing a ninth or
                // eleventh character switches to the disabled look.
                if(charSequence.length() == 10) {
                    submit.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_button_design));
                    submit.setTextColor(getApplication().getResources().getColor(R.color.html_white));
                    submit.setClickable(true);
                } else {
                    submit.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_button_disable));
                    submit.setTextColor(getApplication().getResources().getColor(R.color.disable_text_color));
                    submit.setClickable(false);
                    // Editing away from 10 characters also clears any earlier server error
                    // message.
                    et_activation_key_layout.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        submit.setOnClickListener(view -> {
            // Only an empty field is skipped here; the length rule is applied through the button's
            // look and clickable state.
            if(!et_activation_key.getText().toString().isEmpty()) {
                applyActivationCode(et_activation_key.getText().toString(),MKLoader,submit);
            }
        });

        ActivationKeyDialog.show();
    }

    /**
     * Posts the key as {"coupon": key} and hides the button behind the loader until either
     * callback restores them, so it cannot be pressed twice mid-request.
     */
    private void applyActivationCode(String activation_code, MKLoader mkLoader, Button btn_apply) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.INVISIBLE);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject JO = new JSONObject();
        try {
            JO.put("coupon",activation_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<String> call = apiService.ApplyPackageCouponCode(
                RequestBody.create(MediaType.parse("application/json"),
                        JO.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s",response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                // On rejection the server message appears under the field and the dialog stays
                // open for another try.
                if(!responseModal.getStatus()){
                    et_activation_key_layout.setText(responseModal.getMsg());

                    Properties properties = new Properties();
                    properties.addAttribute("msg", responseModal.getMsg());
                    properties.addAttribute("app_name",getString(R.string.app_name));
                    properties.addAttribute("app_package",getPackageName());
                    Bundle parameter = new Bundle();
                    parameter.putString("msg", responseModal.getMsg());
                    AppController.logFacebookEvent(parameter,"failed_activation_key");
                    MoEHelper.getInstance(getApplicationContext()).trackEvent("failed_activation_key", properties);
                }
                else {
                    try {
                        Dialogs.dismissDialog(ActivationKeyDialog);
                        // The accepted key is remembered so that unlockCoupon can send it as
                        // coupon_code.
                        coupon_code = activation_code;
                        // The result data of this response is used as the URL of the package list.
                        getPackagesToBuy(responseModal.getResult().getData());
                        parent_layout.setVisibility(View.VISIBLE);

                        Properties properties = new Properties();
                        properties.addAttribute("app_name",getString(R.string.app_name));
                        properties.addAttribute("app_package",getPackageName());
                        Bundle parameter = new Bundle();
                        AppController.logFacebookEvent(parameter,"correct_activation_key");
                        MoEHelper.getInstance(getApplicationContext()).trackEvent("correct_activation_key", properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s",t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the package list from the given URL, turns the nested JSON arrays into parent and
     * child models and hands them to poplulateView.
     */
    private void getPackagesToBuy(String data_url) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        Call<String> call = apiService.makeGetRequest(data_url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s",response.body());
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    // Expected shape per entry: [name, id, [[childName, [subChild, ...]], ...]],
                    // e.g. [["Bank",7,[["Mock",["T1","T2"]]]]] gives one parent "Bank" with id 7
                    // and one child "Mock" holding two sub-children.
                    JSONArray jsonArray = new JSONArray(response.body());
                    ArrayList<BuyPackageParentModal> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BuyPackageParentModal temp_model = new BuyPackageParentModal();
                        JSONArray A = jsonArray.getJSONArray(i);
                        temp_model.setName(A.getString(0));
                        temp_model.setId(A.getInt(1));
                        //children
                        ArrayList<BuyPackageChildModal> child = new ArrayList<>();
                        for (int j = 0; j < A.getJSONArray(2).length(); j++) {
                            BuyPackageChildModal new_model1 = new BuyPackageChildModal();
                            JSONArray B = A.getJSONArray(2).getJSONArray(j);
                            new_model1.setName(B.getString(0));
                            //subChild
                            ArrayList<String> subChild = new ArrayList<>();
                            for (int k = 0 ; k < B.getJSONArray(1).length() ;k++){
                                subChild.add(B.getJSONArray(1).getString(k));
                            }
                            new_model1.setSubChild(subChild);
                            child.add(new_model1);
                        }
                        temp_model.setBuyPackageChildModalArrayList(child);
                        list.add(temp_model);
                    }
                    poplulateView(list);
                } catch (Exception e) {
                    // Any parse or type error in the body lands here and shows the generic network
                    // message rather than a parse error.
                    Utils.showSnackBarLong(progressBar,getString(R.string.network_fail_message_one));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s",t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shows the packages and records which one the user taps.
     */
    private void poplulateView(ArrayList<BuyPackageParentModal> bought_packages) {
        BuyPackageParentAdapter allPackages = new BuyPackageParentAdapter(context, bought_packages, position -> {
            // The callback argument is a parent model despite its name; its int id is turned into
            // the string sent as pack_id.
            pack_id = String.valueOf(position.getId());
            title = position.getName();
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(allPackages);
    }

    /**
     * Asks the user to confirm the package named in the title; only the unlock button goes on to
     * unlockCoupon.
     */
    private void showConfirmationDialog(String title , String couponCode , String packId){
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.text_messge1)+"\n \""+title+"\" "+context.getResources().getString(R.string.text_messge2));

        dialog.setButton1(context.getResources().getString(R.string.text_no), view -> dialog.dismiss());

        dialog.setButton3(context.getResources().getString(R.string.text_unlock), view -> {
            unlockCoupon(couponCode,packId,title);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Starts a payment for the chosen package with the accepted coupon, behind a non-cancelable
     * progress dialog that both callbacks dismiss.
     */
    private void unlockCoupon(String couponCode, String packId, String packName) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.text_unlocking_package));
        progressDialog.show();

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject JO = new JSONObject();
        try {
            // Request body keys: coupon_code, pack_id and gateway_type.
            JO.put("coupon_code",couponCode);
            JO.put("pack_id",packId);
            JO.put("gateway_type",payment_gateway);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiService.StartPayment(
                RequestBody.create(MediaType.parse("application/json"),
                        JO.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s",response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                progressDialog.dismiss();
                if(responseModal.getStatus()){
                    JSONObject payment_params = null;
                    try {
                        // On success the result data is itself a JSON string that must hold surl,
                        // amount and txnid.
                        payment_params = new JSONObject(responseModal.getResult().getData());
                        //finally call finalize with payment params
                        finalizeSuccessFlow(payment_params.getString("surl"),payment_params.getString("amount"),payment_params.getString("txnid"));

                        Properties properties = new Properties();
                        properties.addAttribute("amount", payment_params.getString("amount"));
                        properties.addAttribute("package_id", packId);
                        properties.addAttribute("package_name", packName);
                        properties.addAttribute("app_name",getString(R.string.app_name));
                        properties.addAttribute("app_package",getPackageName());

                        Bundle parameter = new Bundle();
                        parameter.putString("amount", payment_params.getString("amount"));
                        parameter.putString("package_id", packId);
                        parameter.putString("package_name", packName);
                        AppController.logFacebookEvent(parameter,"success_activation_key");
                        MoEHelper.getInstance(getApplicationContext()).trackEvent("success_activation_key", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showSuccessDialog();
                }else{
                    // A refused unlock shows the server message in a snackbar anchored on the
                    // progress bar.
                    Utils.showSnackBarLong(progressBar,responseModal.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.e("Error : %s",t.getLocalizedMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Offers to open the dashboard on its bought-packages view.
     */
    private void showSuccessDialog(){
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(getString(R.string.bought_packages_success));

        dialog.setButton3(getString(R.string.text_show_me_packages), view -> {
            // Clearing the task and starting a new one leaves the dashboard as the only screen, so
            // back cannot return to this flow.
            context.startActivity(new Intent(context, MainDashboard.class)
                    .putExtra("show_bought_packages",true)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
            dialog.dismiss();
            ((Activity)context).finish();
        });

        dialog.show();
    }

    /**
     * Confirms the payment by posting a form to the callback URL the unlock call returned, behind
     * a non-cancelable progress dialog.
     */
    private void finalizeSuccessFlow(String surl,String amount,String txnid) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.verifying));
        progressDialog.show();

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // TreeMap orders the form fields by key: amount, status, txnid.
        Map<String,String> params = new TreeMap<>();
        params.put("txnid",txnid);
        // Status is always sent as "success"; only txnid and amount vary.
        params.put("status","success");
        params.put("amount",amount);

        // surl is used as the full request URL, not a path on the client's base URL.
        Call<String> call = apiService.makePostRequestForm(surl,params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s",response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                progressDialog.dismiss();
                if(responseModal.getStatus()){
                    showSuccessDialog();
                }else{
                    Utils.showSnackBarLong(progressBar,responseModal.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.e("Error : %s",t.getLocalizedMessage());
                progressDialog.dismiss();
            }
        });
    }
}
