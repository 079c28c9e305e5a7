/*
 * Lets the user pick a payment method for one package and starts the chosen payment. onCreate
 * reads the pack_id and coupon_code extras, binds the layout's views, and wires one click listener
 * per method card. The PayU, Razorpay and Paytm cards call initiatePayment with their gateway
 * constant, while the COD card opens the COD screen with the same two extras. initiatePayment
 * posts a JSON body to the StartPayment endpoint behind a progress dialog, and for PayU the
 * returned data object is read field by field into a PaymentRequestModal. Two helpers build the
 * success and failure dialogs.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.PaymentRequestModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.UIChangerMode.BaseTheme;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MultiplePaymentActivity extends BaseTheme {

    @BindView(R.id.iv_razor_pay)
    CardView iv_razor_pay;
    @BindView(R.id.iv_payu)
    CardView iv_payu;
    @BindView(R.id.iv_paytm)
    CardView iv_paytm;
    @BindView(R.id.iv_cod)
    CardView iv_cod;
    @BindView(R.id.main_container)
    LinearLayout main_container;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;
    private Context context;

    /**
     * Gateway identifiers: each is sent as gateway_type in the request body and compared again in
     * the response callback to choose how the returned data is handled.
     */
    public static String GATEWAY_COD="cod";
    public static String GATEWAY_PAYU="payu";
    public static String GATEWAY_PAYTM="paytm";
    public static String GATEWAY_RAZORPAY="razor";

    /**
     * Holds the last gateway picked by a click; initiatePayment and its callback work from their
     * own parameter, not this field.
     */
    private String gateway_type;
    private int pack_id;
    private String coupon_code,order_iddd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_payment);
        ButterKnife.bind(this);
        context=this;
        // The pack_id extra must be a decimal string; a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException, so onCreate fails.
        pack_id=Integer.valueOf(getIntent().getStringExtra("pack_id"));
        // May be null; initiatePayment then sends an empty coupon_code.
        coupon_code=getIntent().getStringExtra("coupon_code");


        iv_payu.setOnClickListener(view -> {
            gateway_type=GATEWAY_PAYU;
            initiatePayment(pack_id,coupon_code,gateway_type);
        });

        iv_razor_pay.setOnClickListener(view -> {
            gateway_type=GATEWAY_RAZORPAY;
            initiatePayment(pack_id,coupon_code,gateway_type);
        });

        iv_paytm.setOnClickListener(view -> {
            gateway_type=GATEWAY_PAYTM;
            initiatePayment(pack_id,coupon_code,gateway_type);
        });
        // Cash on delivery makes no StartPayment call here; the COD screen receives the coupon and
        // the pack id, passed on as an int.
        iv_cod.setOnClickListener(view -> {
            gateway_type=GATEWAY_COD;


            Intent intent = new Intent(MultiplePaymentActivity.this,COD.class);
            intent.putExtra("coupon_code",coupon_code);
            intent.putExtra("pack_id",pack_id);
            startActivity(intent);
        });


        main_container.setVisibility(View.VISIBLE);
        // When the package name lacks this substring, only the PayU card stays visible, so
        // initiatePayment can then be reached only with the PayU gateway.
        if (!context.getPackageName().contains("edugorilla")) {
            iv_cod.setVisibility(View.GONE);
            iv_paytm.setVisibility(View.GONE);
            iv_razor_pay.setVisibility(View.GONE);
        }
        close.setOnClickListener(view -> finish());

        page_title.setText(getString(R.string.select_a_payment_method));
        page_title.setTextColor(getResources().getColor(R.color.html_red));

    }

    /**
     * Builds a success dialog that cannot be cancelled; its button is the only way out and leads
     * to the dashboard.
     */
    private void paymentSuccessDialog(){
       final Dialog mDialog=new Dialog(MultiplePaymentActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(R.layout.dialog_payment_success);
        Button btn_action=mDialog.findViewById(R.id.btn_action);
        btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(MultiplePaymentActivity.this,MainDashboard.class);
                mIntent.putExtra("show_bought_packages",true);
                // CLEAR_TASK together with NEW_TASK removes every activity of the task, so the
                // dashboard becomes its only one and Back cannot return to the payment screens.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                // Dismissing before finish() keeps the dialog window from outliving the activity
                // that owns it.
                mDialog.dismiss();
                startActivity(mIntent);
                finish();
            }
        });
        mDialog.show();
    }

    /**
     * Shows the failure text followed by a newline and msg. With shouldCrashActivity true the
     * button also finishes this screen; otherwise the user stays here to pick another method. Back
     * cannot close it because it is not cancelable.
     */
    private void paymemntFailedDialog(String msg, final boolean shouldCrashActivity) {
        final Dialog mDialog=new Dialog(MultiplePaymentActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_payment_failed);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btn_action=mDialog.findViewById(R.id.btn_action);
        TextView title=mDialog.findViewById(R.id.title),message=mDialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.sorry_your_payment_was_failed_please_contact_support)+"\n"+msg);
        btn_action.setOnClickListener(view -> {
            mDialog.dismiss();
            if (shouldCrashActivity){
                finish();
            }
        });
        mDialog.show();
    }

    /**
     * Shows a progress dialog, then posts the request asynchronously; both callbacks dismiss it.
     * Example: pack_id 12, gateway payu and a null coupon give the body
     * {"pack_id":"12","gateway_type":"payu","coupon_code":""}, with pack_id sent as a string.
     */
    private void initiatePayment(int pack_id,String coupon_code,String gateway_type) {
        final ProgressDialog mProgressDialog=new ProgressDialog(context);
        mProgressDialog.setMessage(getString(R.string.starting_payment));
        mProgressDialog.show();
        ApiInterface apiService= ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            params.put("pack_id", String.valueOf(pack_id));
            params.put("gateway_type", gateway_type);
            if (coupon_code != null)
                params.put("coupon_code", coupon_code);
            else
                params.put("coupon_code", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.d("Request params:   %s",params.toString());

        Call<String> call=apiService.StartPayment(RequestBody.create(MediaType.parse("application/json"),params.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mProgressDialog.dismiss();
               com.app.EdugorillaTest1.Modals.Response mappedResponse=ApiClient.getResponseModal(response.body());
                Timber.d("Response success:   %s",response.body());
                // A false status only dismisses the progress dialog; nothing else is shown to the
                // user.
                if (mappedResponse.getStatus()){
                    try {
                        // The result data must be a JSON object string. A parse error, or a
                        // missing field in startPaymentByPayu, lands in the catch below and is
                        // only printed.
                        final JSONObject jsonObject=new JSONObject(mappedResponse.getResult().getData());
                        // Compares against the method parameter captured by this callback, not the
                        // gateway_type field.
                        if (gateway_type.equals(GATEWAY_RAZORPAY)){
                        }else if (gateway_type.equals(GATEWAY_PAYU)){
                            startPaymentByPayu(jsonObject);
                        }else if (gateway_type.equals(GATEWAY_PAYTM)){
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressDialog.dismiss();
                // Network or conversion failures end here with a short toast, and the user can tap
                // a card again.
                Toast.makeText(MultiplePaymentActivity.this,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.d("response error: %s",t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each getter throws JSONException when its key is absent, which stops the rest of the
     * mapping. getDouble also converts numeric strings, so an amount of "499" becomes 499.0.
     */
    private void startPaymentByPayu(JSONObject jsonObject) throws JSONException {
        PaymentRequestModal model=new PaymentRequestModal();

        model.setPhone(jsonObject.getString("phone"));
        model.setService_provider(jsonObject.getString("service_provider"));
        model.setPayu_gateway_url(jsonObject.getString("PAYU_GATEWAY_URL"));
        model.setAmount(jsonObject.getDouble("amount"));
        model.setEmail(jsonObject.getString("email"));
        model.setProduct_info(jsonObject.getString("productinfo"));
        model.setSurl(jsonObject.getString("surl"));
        model.setFirstname(jsonObject.getString("firstname"));
        model.setHash(jsonObject.getString("hash"));
        model.setKey(jsonObject.getString("key"));
        model.setFurl(jsonObject.getString("furl"));
        model.setTxnid(jsonObject.getString("txnid"));
    }

}
