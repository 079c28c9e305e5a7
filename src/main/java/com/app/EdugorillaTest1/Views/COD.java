/*
 * Prefills the name and mobile from stored preferences, checks the form when the order button is
 * tapped, and posts the order as a JSON body to the COD endpoint. While the request runs, the
 * loader replaces the button, and both outcomes swap them back. Success shows a ResponseDialog
 * with the server's message. A status-false reply toasts that message, and a network failure
 * toasts a fixed one.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.ResponseDialog;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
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
 * Cash on delivery: the delivery details of a package order ("pack_id", "coupon_code"), sent as an offline-mode order.
 */
public class COD extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_pincode)
    EditText et_pincode;
    @BindView(R.id.btn_place_order)
    Button btn_place_order;
    @BindView(R.id.MKLoader)
    MKLoader mkLoader;

    private Context context;
    private int pack_id;
    private String coupon_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cod);
        ButterKnife.bind(this);
        context = this;
        // pack_id is 0 when the extra is absent, and coupon_code may be null; placeOrder sends a
        // null coupon as an empty string.
        pack_id = getIntent().getIntExtra("pack_id", 0);
        coupon_code = getIntent().getStringExtra("coupon_code");
        et_name.setText(Prefs.getString("full_name", ""));
        et_mobile.setText(Prefs.getString("mobile", ""));
        close.setOnClickListener(v -> finish());
        btn_place_order.setOnClickListener(v -> {
            // Checks stop at the first rule that fails, in order: name, then mobile, then address
            // and pincode.
            if (et_name.getText().toString().trim().isEmpty()) {
                Toast.makeText(context, getString(R.string.text_missing_name), Toast.LENGTH_SHORT).show();
            } else if (et_mobile.getText().toString().trim().length() < 10) {
                Toast.makeText(context, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
            } else if (et_address.getText().toString().trim().isEmpty() || et_pincode.getText().toString().trim().isEmpty()) {
                Toast.makeText(context, getString(R.string.enter_delivery_address), Toast.LENGTH_SHORT).show();
            } else {
                placeOrder();
            }
        });
    }

    private void placeOrder() {
        mkLoader.setVisibility(View.VISIBLE);
        // Hiding the button during the request keeps a second tap from sending a duplicate order
        // until a reply or failure arrives.
        btn_place_order.setVisibility(View.INVISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // Values are trimmed the same way they were validated, so what passed the checks is
            // what gets sent.
            jsonObject.put("pack_id", pack_id);
            jsonObject.put("coupon_code", coupon_code == null ? "" : coupon_code);
            jsonObject.put("name", et_name.getText().toString().trim());
            jsonObject.put("phone", et_mobile.getText().toString().trim());
            jsonObject.put("address", et_address.getText().toString().trim());
            jsonObject.put("pincode", et_pincode.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).COD(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);
                btn_place_order.setVisibility(View.VISIBLE);
                Timber.d("cod: %s", response.body());
                // An empty or unreadable body gives a status-false envelope and falls through to
                // the toast.
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    // The server's message is shown with the success animation asset, and this
                    // screen stays open behind it.
                    new ResponseDialog(context, responseModal.getMsg(), "success.json").ResDialog();
                } else {
                    Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                btn_place_order.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
