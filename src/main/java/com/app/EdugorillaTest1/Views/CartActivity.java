package com.app.EdugorillaTest1.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.BookPreviewDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.Modals.PaymentRequestModal;
import com.app.EdugorillaTest1.Modals.TestModals.CartItemModal;
import com.app.EdugorillaTest1.PurchaseData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.SharedPreferences;
import com.app.EdugorillaTest1.TestseriesDescriptionDialog;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.moe.pushlibrary.MoEHelper;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.squareup.picasso.Picasso;
import com.tuyenmonkey.mkloader.MKLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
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

/**
 * Implements both the Razorpay result listener (onPaymentSuccess, onPaymentError) and the Play
 * Billing purchases listener (onPurchasesUpdated), so results from those SDKs come back to this
 * instance rather than through onActivityResult.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, PurchasesUpdatedListener {


    /**
     * Phone-entry dialog created by OpenPhoneUpdateDialog; sendPhone dismisses it once the server
     * accepts the number.
     */
    AlertDialog dialog;
    /**
     * Save button of the phone dialog, kept as a field so sendPhone's callback can anchor its
     * error snackbar to it.
     */
    Button save_mobile;
    String url = "";
    private static final String TAG = "CartActivity";
    @BindView(R.id.et_promocode)
    EditText et_promocode;

    @BindView(R.id.btn_apply)
    Button btn_apply;

    @BindView(R.id.title_page)
    TextView page_title;

    @BindView(R.id.btn_payU)
    Button btn_payU;

    @BindView(R.id.price_strike)
    TextView price_strike;

    @BindView(R.id.coupon_status)
    TextView coupon_status;

    @BindView(R.id.price_final)
    TextView price_final;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_validity_day)
    TextView tv_validity_day;

    @BindView(R.id.ll_coupon_discount)
    LinearLayout ll_coupon_discount;

    @BindView(R.id.tv_coupon_discount)
    TextView tv_coupon_discount;

    /**
     * Coupon handed in by the launching intent; when non-empty, populateView submits it
     * automatically once the cart id is known.
     */
    String coupon = "";

    /**
     * Sum of the current prices of every cart item. getCouponCode lowers it by the accepted
     * discount and the Remove button adds the discount back, so at any moment it is the amount the
     * user would pay.
     */
    int total_current_price = 0;
    /**
     * Original total minus current total, set once in populateView; the coupon code adds
     * coupon_discount to it only inside the saving message, never to the field itself.
     */
    int total_offer_discount = 0;
    /**
     * Discount from the last successful coupon reply. Remove restores total_current_price by
     * adding this back, so it must stay equal to the amount that was subtracted.
     */
    int coupon_discount = 0;

    @BindView(R.id.thumbnail_test_series)
    ImageView thumbnail_test_series;

    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;

    @BindView(R.id.tv_offer_discount)
    TextView tv_offer_discount;

    @BindView(R.id.tv_total_amount_payable)
    TextView tv_total_amount_payable;

    @BindView(R.id.tv_saving_msg)
    TextView tv_saving_msg;

    @BindView(R.id.main_container)
    LinearLayout main_container;

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.MKLoader_apply)
    MKLoader mkLoader_apply;

    @BindView(R.id.btn_cod)
    Button btn_cod;

    @BindView(R.id.btn_payTm)
    Button btn_payTm;

    @BindView(R.id.btn_razorPay)
    Button btn_razorPay;

    @BindView(R.id.ll_paytm)
    LinearLayout ll_paytm;

    @BindView(R.id.ll_cod)
    LinearLayout ll_cod;

    @BindView(R.id.ll_promo_code)
    LinearLayout ll_promo_code;

    @BindView(R.id.tv_have_coupon_code)
    TextView tv_have_coupon_code;

    @BindView(R.id.iv_close)
    ImageView close;

    @BindView(R.id.ll_razor_pay)
    LinearLayout ll_razor_pay;

    @BindView(R.id.ll_payU)
    LinearLayout ll_payU;

    @BindView(R.id.ll_unlock_package)
    LinearLayout ll_unlock_package;

    @BindView(R.id.package_layout_view)
    LinearLayout ts_layout_view;

    @BindView(R.id.thumbnail_book)
    ImageView thumbnail_book;

    @BindView(R.id.tv_session)
    TextView tv_session;

    @BindView(R.id.tv_actual_price_title)
    TextView tv_actual_price_title;

    @BindView(R.id.tv_book_title)
    TextView book_title;

    @BindView(R.id.book_price_final)
    TextView book_price_final;

    @BindView(R.id.tv_pi_price_strike)
    TextView pi_price_strike;

    @BindView(R.id.book_price_strike)
    TextView book_price_strike;

    @BindView(R.id.pi_price_final)
    TextView pi_price_final;

    /**
     * Google Analytics product built in populateView and reused by the checkout and purchase hits.
     * Coupon apply and remove update its price and coupon code so later hits carry the amount
     * actually paid. It is null until the cart loads.
     */
    Product persistentProductView = null;
    /**
     * Test-series title from the cart reply (package_ts index 0), sent in Facebook and MoEngage
     * bundles and reused to build the pi pack title.
     */
    String ts_pack_name = "";

    @BindView(R.id.book_layout_view)
    LinearLayout book_layout_view;

    @BindView(R.id.pi_layout_view)
    LinearLayout pi_layout_View;

    @BindView(R.id.ll_for_promo_visibility)
    LinearLayout ll_for_promo_visibility;

    @BindView(R.id.ll_other_payment_visibility)
    LinearLayout ll_other_payment_visibility;

    @BindView(R.id.ll_offer_discount)
    LinearLayout ll_offer_discount;

    @BindView(R.id.ll_google_in_app)
    LinearLayout ll_google_in_app;

    /**
     * Cart filled by getCardItem; populateView, the Apply button, the description thumbnail and
     * the MoEngage helpers all read it, so they can only work after the cart request has
     * succeeded.
     */
    CartItemModal cartItemModal;
    private TestseriesDescriptionDialog ts_description_dialog_box;


    /**
     * Gateway codes sent to the server as gateway_type and compared in initiatePayment's reply
     * handler to choose which SDK to start.
     */
    public static String GATEWAY_RAZORPAY = "razor";

    public static String GATEWAY_PAYU = "payu";
    public static String GATEWAY_GOOGLE_IN_APP = "googl";

    public static String GATEWAY_PAYTM = "paytm";
    public static String GATEWAY_COD = "cod";
    /**
     * Fixed gateway written only by the two-argument initiatePayment overload; the button handlers
     * pass the GATEWAY_ constants instead.
     */
    private final String payment_gateway = "payu";
    private Context context;
    private String gateway_type;
    String mobile_no;
    private SharedPreferences sharedPreferences;
    /**
     * Gateway of the last started payment, recorded in initiatePayment after the SDK starter
     * returns and copied into the completion and failure analytics.
     */
    String persistentPaymentGateway = "";
    /**
     * Ids of the three possible cart items. Each stays null when its extra is missing, and being a
     * nullable Integer lets initiatePayment and getCardItem leave that item out of the request.
     */
    private Integer ts_pack_id = null,book_id=null,pi_pack_id=null;
    /**
     * Coupon the server accepted, set only when getCouponCode succeeds and cleared to an empty
     * string by Remove; it stays null when no coupon was ever applied, and initiatePayment sends
     * that as an empty string.
     */
    private String coupon_code;
    /**
     * Razorpay order id from the latest startPaymentByRazorPay call.
     */
    private String order_iddd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        context = this;
        sharedPreferences = SharedPreferences.getsharedPrefInstance(this);
        // Both requests start before the intent extras are read because neither depends on the
        // cart ids; the visibility reply may arrive before or after the cart reply, and each only
        // touches its own views.
        hitApiToCheckInAppVisibility();
        setupBillingClient();
        // Each id extra is a decimal string; a missing extra leaves the field null so that item is
        // excluded from the cart request.
        if (getIntent().getStringExtra("ts_pack_id") != null) {
            ts_pack_id = Integer.parseInt(getIntent().getStringExtra("ts_pack_id"));
        }

        if (getIntent().getStringExtra("book_id") != null) {
            book_id = Integer.parseInt(getIntent().getStringExtra("book_id"));
        }

        if (getIntent().getStringExtra("pi_pack_id") != null) {
            pi_pack_id = Integer.parseInt(getIntent().getStringExtra("pi_pack_id"));
        }

        // A non-empty pack_id overrides whatever ts_pack_id was set above; a value that fails to
        // parse shows a toast and keeps the earlier id.
        if (getIntent().getStringExtra("pack_id") != null && !getIntent().getStringExtra("pack_id").equalsIgnoreCase("")) {
            try {
                ts_pack_id = Integer.parseInt(getIntent().getStringExtra("pack_id"));
            } catch (Exception e) {
                Toast.makeText(context, "please enter a valid value ", Toast.LENGTH_SHORT).show();
            }
        }
        // An incoming coupon is written into the promo field and the promo row is opened;
        // populateView later submits the field text, not this variable.
        if (getIntent().getStringExtra("coupon") != null && !getIntent().getStringExtra("coupon").equalsIgnoreCase("")) {
            coupon = getIntent().getStringExtra("coupon");
            et_promocode.setText(coupon);
            ll_promo_code.setVisibility(View.VISIBLE);
        }

        // The screen name is the pack id, e.g. Package 42; persistScreenName keeps it so onResume
        // and the ecommerce hits can restore the same name.
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Package " + ts_pack_id);
        persistScreenName = ("Package " + ts_pack_id);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Loads the cart asynchronously; populateView runs from its callback, so totals, the Apply
        // listener and the analytics product are not ready when onCreate returns.
        getCardItem(book_id,pi_pack_id,ts_pack_id);
        page_title.setText(getString(R.string.confirm_purchase));
        btn_razorPay.setTypeface(btn_razorPay.getTypeface(), Typeface.BOLD);
        btn_payTm.setTypeface(btn_payTm.getTypeface(), Typeface.BOLD);
        btn_payU.setTypeface(btn_payU.getTypeface(), Typeface.BOLD);
        btn_cod.setTypeface(btn_cod.getTypeface(), Typeface.BOLD);
        close.setOnClickListener(v -> finish());
        tv_title.setText(getString(R.string.cart_itema));

        // Without a stored mobile number the user must enter one first; the dialog is not
        // cancelable and Back from it closes this screen.
        mobile_no = Prefs.getString("mobile", "");
        if (mobile_no.equalsIgnoreCase("")) {
            OpenPhoneUpdateDialog(url);
        }

        // Shown only when a coupon brings the payable amount to zero; it unlocks through
        // unlockPackage instead of a gateway, and it unboxes ts_pack_id, so this path expects a
        // test-series pack id.
        ll_unlock_package.setOnClickListener(v -> {
            gateway_type = GATEWAY_RAZORPAY;
            unlockPackage(ts_pack_id, coupon_code, gateway_type);
        });
        // Each lambda reads the coupon_code field at tap time, so the coupon applied at that
        // moment is the one sent with the order.
        btn_payU.setOnClickListener(v -> {
            gateway_type = GATEWAY_PAYU;
            initiatePayment(ts_pack_id,book_id,pi_pack_id, coupon_code, gateway_type);
        });

        ll_google_in_app.setOnClickListener(v -> {
            gateway_type = GATEWAY_GOOGLE_IN_APP;
            initiatePayment(ts_pack_id,book_id,pi_pack_id, coupon_code, gateway_type);
        });
        btn_razorPay.setOnClickListener(v -> {
            gateway_type = GATEWAY_RAZORPAY;
            initiatePayment(ts_pack_id,book_id,pi_pack_id, coupon_code, gateway_type);
        });
        btn_payTm.setOnClickListener(v -> {
            gateway_type = GATEWAY_PAYTM;
            initiatePayment(ts_pack_id,book_id,pi_pack_id, coupon_code, gateway_type);
        });
        btn_cod.setOnClickListener(v -> {
            gateway_type = GATEWAY_COD;
            // Cash on delivery opens the COD screen with the current coupon and pack id instead of
            // creating an order here.
            startActivity(new Intent(context, COD.class).putExtra("coupon_code", coupon_code).putExtra("pack_id", ts_pack_id));
        });

        // Toggles the promo-code row between shown and hidden on each tap.
        tv_have_coupon_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_promo_code.getVisibility() == View.GONE) {
                    ll_promo_code.setVisibility(View.VISIBLE);
                } else {
                    ll_promo_code.setVisibility(View.GONE);
                }
            }
        });

        // The PayU row shows only for application ids containing shortnotes; other builds show the
        // Razorpay row. populateView can still reveal Paytm or Razorpay from the cart's gateway
        // flags.
        ll_cod.setVisibility(View.GONE);
        if(getPackageName().contains("shortnotes"))
        {
            ll_payU.setVisibility(View.VISIBLE);
        }else {
            ll_payU.setVisibility(View.GONE);
            ll_razor_pay.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(v -> finish());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PaymentStartActivity").setLabel(getPackageName()).build());

    }

    /**
     * Runs the zero-price purchase: posts the pack id and coupon to /payment with gateway razor,
     * and on a true status passes the returned data string to callApiForConfirmation; a false
     * status toasts the server message and leaves the cart in place.
     */
    private void unlockPackage(int ts_pack_id, String coupon_code, String s) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("pack_id", ts_pack_id);
            paramObject.put("coupon_code", coupon_code);
            paramObject.put("gateway_type", "razor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramObject.toString());
        Call<String> call = apiInterface.makePostRequest("/payment", body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response  : %s", response.body());
                // The progress dialog is closed first so it disappears on both outcomes; an
                // exception while dismissing is only printed so the reply is still handled.
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                Timber.d("Response  : %s", response1.getResult());
                if (response1.getStatus()) {
                    callApiForConfirmation(response1.getResult().getData());
                } else {
                    Toast.makeText(com.app.EdugorillaTest1.Views.CartActivity.this, "Response : " + response1.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Confirms a zero-price unlock by sending the transaction id from the /payment reply together
     * with an amount of 0 and a status of success as multipart parts, then shows the success
     * dialog or a failure dialog that closes the cart.
     */
    private void callApiForConfirmation(String data) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // If data is not JSON or lacks txnid, the exception is printed and an empty transaction id
        // is sent.
        String txnid = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            txnid = jsonObject.get("txnid").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<String> call = apiInterface.unlockPackage(
                RequestBody.create(MediaType.parse("multipart/form-data"), txnid),
                RequestBody.create(MediaType.parse("multipart/form-data"), "0"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "success")
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                if (response1.getStatus()) {
                    // Hiding the cart before the dialog leaves only the success dialog visible
                    // behind its transparent window.
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog();
                } else {
                    paymentFailedDialog(response1.getMsg(), true);

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });

    }

    /**
     * Asks the server whether Play in-app billing is enabled and switches the layout: enabled
     * shows only the Google button and hides the other gateways and the coupon entry, disabled
     * shows the other gateways and the promo entry. The blocking dialog is closed in finally so it
     * goes away even when parsing throws.
     */
    private void hitApiToCheckInAppVisibility() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).makeGetRequest("/api/v1/android/in_app_billing_status").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                    if (response1.getStatus()) {
                        // The flag is a substring test on the data string, so any data containing
                        // true selects in-app billing.
                        if (response1.getResult().getData().contains("true")) {
                            ll_google_in_app.setVisibility(View.VISIBLE);
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_for_promo_visibility.setVisibility(View.GONE);
                            // The coupon discount row is hidden in both branches; only a
                            // successful coupon reply reveals it.
                            ll_coupon_discount.setVisibility(View.GONE);

                        } else {
                            ll_google_in_app.setVisibility(View.GONE);
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_for_promo_visibility.setVisibility(View.VISIBLE);
                            ll_coupon_discount.setVisibility(View.GONE);

                        }

                    } else {
                        Toast.makeText(com.app.EdugorillaTest1.Views.CartActivity.this, "Response : " + response1.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();

                } finally {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Play Billing connection used to query SKUs, launch the purchase flow and consume purchases;
     * it is ended after a consume once no recorded open purchases remain.
     */
    BillingClient billingClient;

    /**
     * Connects to Play Billing with pending purchases enabled and this activity as the purchases
     * listener. Setup results are only logged, so startPaymentByGoogleInApp checks isReady before
     * every purchase.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    Log.d(TAG, "onBillingSetupFinished:  connected with in_app billing");
                } else {
                    Log.d(TAG, "onBillingSetupFinished:  something wrong");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: billing disconnected");
            }
        });
    }

    /**
     * Warning dialog shown when the test-series entry of the cart reply has a true flag at index
     * 6; its only button dismisses it.
     */
    private void showAlertMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_warning)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.warning_message))
                .setNegativeButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Converts a validity in days to whole months, testing multiples of 30 before multiples of
     * 365: 180 gives 6, 360 gives 12, 365 fails the first test and gives 365*12/365 = 12, 730
     * gives 24. Other values such as 100 return 0, and 0 days returns 0 because 0 is a multiple of
     * 30.
     */
    private int calculateMonthFromDays(int days) {
        int month = 0;
        try {
            if (days % 30 == 0) {
                month = days / 30;
            } else if (days % 365 == 0) {
                month = (days * 12) / 365;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Spreads a total over the months from calculateMonthFromDays, rounding to the nearest whole
     * number in float: 1000 over 180 days is 1000/6 = 166.67, returned as 167. When the days do
     * not map to whole months the result is 0 instead of a division by zero.
     */
    private int calculateMonthlyCost(int days, int totalCost) {
        int month = calculateMonthFromDays(days);
        if (month == 0)
            return 0;
        else {
            int monthlyCost = Math.round((float) totalCost / month);
            return monthlyCost;
        }
    }

    /**
     * Fills the screen from the parsed cart, derives the totals the coupon and payment code depend
     * on, sends add-to-cart analytics and wires the Apply and description handlers. It runs once
     * per successful cart load, which is also when an intent coupon is submitted.
     */
    private void populateView(CartItemModal ci) {


        // Gateway rows are only ever turned on here; a false cart flag cannot hide a row that
        // onCreate already showed.
        if (ci.isPaytm()) {
            ll_paytm.setVisibility(View.VISIBLE);
        }
        if (ci.isRazorpay()) {
            ll_razor_pay.setVisibility(View.VISIBLE);
        }
        tv_title.setText(ci.getTitle());
        // The month count chooses singular or plural labels; 0 months, from an irregular day
        // count, uses the plural label.
        int month = calculateMonthFromDays(ci.getDays());
        if (month == 1) {
            tv_validity_day.setText(String.valueOf(calculateMonthFromDays(ci.getDays())) + " " + getString(R.string.month));
            tv_actual_price_title.setText(" (" + String.valueOf(month) + " " + getString(R.string.month) + ")");
        } else {
            tv_validity_day.setText(String.valueOf(calculateMonthFromDays(ci.getDays())) + " " + getString(R.string.month_plural));
            tv_actual_price_title.setText(" (" + String.valueOf(month) + " " + getString(R.string.month_plural) + ")");
        }
        // Monthly prices cover only the test-series part: a current price of 600 over 180 days
        // shows 100 per month, and the original price is struck through the same way.
        int monthlyPriceWithoutOffer = calculateMonthlyCost(ci.getDays(), ci.getTsOriginalPrice());
        int monthlyPriceWithOffer = calculateMonthlyCost(ci.getDays(), ci.getTsCurrentPrice());

        price_strike.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        book_price_strike.setPaintFlags(book_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_price_strike.setPaintFlags(pi_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_final.setText(getString(R.string.rupee_symbol) + String.valueOf(monthlyPriceWithOffer) + " " + getString(R.string.month_small));
        price_strike.setText(getString(R.string.rupee_symbol) + String.valueOf(monthlyPriceWithoutOffer) + " " + getString(R.string.month_small));
        // Worked example: test series 1000 original and 600 current plus book 500 and 400 gives
        // actual_total_price 1500, total_current_price 1000 and total_offer_discount 500, shown as
        // - 500 and in the saving message.
        int actual_total_price = ci.getOriginalBookPrice() + ci.getOriginalPiPrice() + ci.getTsOriginalPrice();
        tv_actual_price.setText(getString(R.string.rupee_symbol) + String.valueOf(actual_total_price));
        total_current_price = ci.getCurrentPiPrice() + ci.getCurrentBookPrice() + ci.getTsCurrentPrice();
        // offer price
        total_offer_discount = actual_total_price - total_current_price;
        tv_offer_discount.setText("- " + getString(R.string.rupee_symbol) + String.valueOf(total_offer_discount));

        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
        tv_total_amount_payable.setText(getResources().getString(R.string.rupee_symbol) + String.valueOf(total_current_price));

        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + getString(R.string.rupee_symbol) + String.valueOf(total_offer_discount) + " " + getString(R.string.with_this_purchase));


        // ts_pack_price starts as the test-series current price only; the coupon handlers later
        // overwrite it with the whole cart total.
        ts_pack_price = ci.getTsCurrentPrice();

        // book work
        book_title.setText(ci.getBookTitle());
        book_price_final.setText(getString(R.string.rupee_symbol) + String.valueOf(ci.getCurrentBookPrice()));
        book_price_strike.setText(getString(R.string.rupee_symbol) + String.valueOf(ci.getOriginalBookPrice()));

        // PI pack

        pi_price_final.setText(getString(R.string.rupee_symbol) + String.valueOf(ci.getCurrentPiPrice()));
        pi_price_strike.setText(getString(R.string.rupee_symbol) + String.valueOf(ci.getOriginalPiPrice()));
        // The session count shows only when the cart has a pi pack; 1 reads Session and larger
        // counts read Sessions.
        if (ci.getTotalPiSessions() != null) {
            String sessions;
            if (ci.getTotalPiSessions() > 1) {
                sessions = "Sessions";
            } else {
                sessions = "Session";
            }
            tv_session.setText(ci.getTotalPiSessions() + " " + sessions);
        }
        /*
         * Setting the persistent texts for analytics
         */
        persistProductId = Integer.toString(ci.getId());

        // The ecommerce product uses the test-series id, title and current price, with the day
        // count as variant and a quantity of 1.
        persistentProductView = new Product()
                .setId(Integer.toString(ci.getId()))
                .setName(ci.getTitle())
                .setCategory(getString(R.string.exam_name))
                .setBrand("EG_Test series")
                .setPrice(ci.getTsCurrentPrice())
                .setVariant(Integer.toString(ci.getDays()))
                .setQuantity(1);
        // analytics call
        ProductAction action = new ProductAction("detail");
        // Two screen-view hits are sent with the same product, one with a detail action and one
        // with an add action, both tagged with INR through the &cu field.
        ProductAction action2 = new ProductAction("add");
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(persistentProductView)
                .setProductAction(action);

        HitBuilders.ScreenViewBuilder screenViewBuilder2 = new HitBuilders.ScreenViewBuilder()
                .addProduct(persistentProductView)
                .setProductAction(action2);
        Tracker tracker = ((AppController) getApplication()).getDefaultTracker();
        tracker.setScreenName(persistScreenName);
        tracker.set("&cu", "INR");
        tracker.send(screenViewBuilder.build());
        Tracker tracker2 = ((AppController) getApplication()).getDefaultTracker();
        tracker2.setScreenName(persistScreenName);
        tracker2.set("&cu", "INR");
        tracker2.send(screenViewBuilder2.build());

        // Facebook analytics for add to cart
        String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
        // Facebook logging runs only when an app id was stored under AnalyticsEssentials; its
        // errors are logged so the checkout screen still finishes loading.
        if (fb_app_id != null) {
            try {
                FacebookSdk.setApplicationId(fb_app_id);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                Bundle params = new Bundle();
                AppEventsLogger logger;
                logger = AppEventsLogger.newLogger(this.getApplication()
                        .getApplicationContext());
                params.putString("fb_currency", "INR");
                params.putString("fb_content_type", "product");
                params.putString("fb_content", "[{\"id\": \"" + persistProductId
                        + "\", \"quantity\": 1}]");

                params.putString("fb_content_id", persistProductId);
                logger.logEvent(
                        "fb_mobile_add_to_cart",
                        ts_pack_price,
                        params
                );
            } catch (Exception e) {
                Timber.e("Error in facebook analytics : %s", e.toString());
            }
        }

        // Facebook event through AppController
        getApplicationContext();
        // App-level add_to_cart bundle with the pack id, name, price and validity in days.
        Bundle params = new Bundle();
        params.putString("package_id", persistProductId);
        params.putString("package_name", ts_pack_name);
        params.putFloat("amount", ts_pack_price);
        params.putInt("validity_in_days", ts_pack_validity);
        AppController.logFacebookEvent(params, "add_to_cart");

        // Exam details load asynchronously; the MoEngage add-to-cart event fires from the callback
        // because it reads fields of l2_exam_details that are empty until then.
        l2_exam_details = new L2ExamDetails();
        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(context), l2_exam_details, new Runnable() {
            @Override
            public void run() {
                triggerMoengageEventAddToCart();
            }
        });

        // analytics ends here

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as state: Remove means a coupon is active. Removing adds
                // coupon_discount back, e.g. 800 + 200 = 1000, restores the product price, hides
                // the discount row, clears and reenables the field and brings back the regular
                // gateways in place of the unlock button.
                if (btn_apply.getText().toString().equalsIgnoreCase(getResources().getString(R.string.remove))) {
                    coupon_status.setVisibility(View.GONE);
                    coupon_code = "";
                    total_current_price = total_current_price + coupon_discount;
                    persistentProductView.setCouponCode("");
                    persistentProductView.setPrice(total_current_price);
                    ts_pack_price = total_current_price;
                    ll_coupon_discount.setVisibility(View.GONE);
                    tv_coupon_discount.setText("");
                    tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                    tv_total_amount_payable.setText(getString(R.string.rupee_symbol) + String.valueOf(total_current_price));

                    tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + getString(R.string.rupee_symbol) + total_offer_discount + " " + getString(R.string.with_this_purchase));
                    btn_apply.setText(R.string.apply);
                    et_promocode.setEnabled(true);
                    et_promocode.setText("");
                    ll_other_payment_visibility.setVisibility(View.VISIBLE);
                    ll_unlock_package.setVisibility(View.GONE);

                } else if (!et_promocode.getText().toString().isEmpty()) {
                    // A non-empty field is trimmed and sent with the test-series id from the cart.
                    getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
                } else {
                    Toast.makeText(context, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
                }
            }
        });

        main_container.setVisibility(View.VISIBLE);
        ll_cod.setVisibility(View.GONE);

        // Submits the intent coupon once the cart id is known; the field text was set in onCreate.
        if (!coupon.equalsIgnoreCase("")) {
            getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
        }

        // The test-series url holds description JSON; an empty or missing value shows the
        // network-failure toast instead of opening the dialog.
        thumbnail_test_series.setOnClickListener(v -> {
            if(cartItemModal.getUrl()==null || cartItemModal.getUrl().equalsIgnoreCase("")){
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                showDescription(cartItemModal.getUrl());
            }catch (Exception e){
                e.printStackTrace();
            }
        });

    }

    /**
     * Checks a coupon with the server and, on success, subtracts the returned discount from
     * total_current_price and updates the price labels, the analytics product and the gateway
     * rows. While the request runs the Apply button is swapped for a loader so it cannot be tapped
     * twice.
     */
    private void getCouponCode(String coupon_code, int id) {

        progressBar.setVisibility(View.VISIBLE);
        mkLoader_apply.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JsonObject paramObject = new JsonObject();
        Call<String> call = null;
        try {
            // White-label builds send the coupon with the single pack id as a string; other builds
            // send the coupon with all three cart ids, so a coupon can be checked against the book
            // and pi pack as well.
            if (CommonMethods.isWhiteLabelApp(context)) {
                paramObject.addProperty("coupon", coupon_code);
                paramObject.addProperty("pack_id", String.valueOf(id));
                call = apiInterface.ApplyCouponCodeWhiteLabel(RequestBody.create(MediaType.parse("application/json"), paramObject.toString()));
            } else {
                paramObject.addProperty("coupon", coupon_code);
                paramObject.addProperty("ts_package_id", ts_pack_id);
                paramObject.addProperty("book_id", book_id);
                paramObject.addProperty("pi_package_id", pi_pack_id);
                call = apiInterface.ApplyCouponCode(RequestBody.create(MediaType.parse("application/json"), paramObject.toString()));
            }

        } catch (JsonIOException e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s", response.body());
                progressBar.setVisibility(View.GONE);
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
                // A rejected coupon leaves every total untouched and shows the server message in a
                // snackbar.
                if (!response1.getStatus()) {
                    Utils.showSnackBarLong(progressBar, response1.getMsg());
                    coupon_status.setVisibility(View.GONE);


                } else {
                    try {
                        // The discount is read by parsing the raw body again at
                        // result.data.discount, not through the response model.
                        JSONObject jsonObj = new JSONObject(String.valueOf(response.body()));
                        JSONObject newResult = jsonObj.getJSONObject("result");
                        JSONObject newdata = newResult.getJSONObject("data");
                        coupon_discount = newdata.getInt("discount");
                        // Example: total 1000 and discount 200 give new_price 800; the saving
                        // message then shows the offer discount plus 200.
                        int new_price = total_current_price - coupon_discount;

                        ll_coupon_discount.setVisibility(View.VISIBLE);
                        tv_coupon_discount.setText("- " + getString(R.string.rupee_symbol) + String.valueOf(coupon_discount));

                        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                        tv_total_amount_payable.setText(getResources().getString(R.string.rupee_symbol) + String.valueOf(new_price));

                        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + getString(R.string.rupee_symbol) + String.valueOf(total_offer_discount + coupon_discount) + " " + getString(R.string.with_this_purchase));

                        coupon_status.setVisibility(View.VISIBLE);
                        coupon_status.setText(getString(R.string.coupon_code_applied));
                        et_promocode.setEnabled(false);
                        // The code is stored in the field only after the server accepts it, so the
                        // payment buttons send an accepted code or none.
                        CartActivity.this.coupon_code = coupon_code;
                        btn_apply.setText(R.string.remove);
                        btn_apply.setAllCaps(false);
                        ll_promo_code.setVisibility(View.VISIBLE);

                        persistentProductView.setPrice(new_price);
                        ts_pack_price = new_price;
                        total_current_price = new_price;

                        // A discount that reaches zero swaps the gateway rows for the unlock
                        // button, which completes the order through unlockPackage.
                        if (new_price == 0) {
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_unlock_package.setVisibility(View.VISIBLE);
                        } else {
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_unlock_package.setVisibility(View.GONE);
                        }
                        persistentProductView.setCouponCode(coupon_code);

                    } catch (Exception e) {
                        // A malformed success reply leaves totals unchanged; the loader and Apply
                        // button were already restored above.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);


            }
        });


    }


    /**
     * Opens MultiplePaymentActivity with the pack id as a string and the coupon, turning a null
     * coupon into an empty string.
     */
    private void initiatePayment(int ts_pack_id, String coupon_code) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.starting_payment));

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("pack_id", String.valueOf(ts_pack_id));
            paramObject.put("gateway_type", payment_gateway);
            if (coupon_code != null)
                paramObject.put("coupon_code", coupon_code);
            else
                paramObject.put("coupon_code", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent detailsIntent = new Intent(context, MultiplePaymentActivity.class);
        detailsIntent.putExtra("pack_id",String.valueOf(ts_pack_id));

        if (coupon_code != null)
            detailsIntent.putExtra("coupon_code",coupon_code);
        else
            detailsIntent.putExtra("coupon_code","");
        startActivity(detailsIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the non-cancelable success dialog and sends purchase analytics to Google Analytics,
     * Facebook and MoEngage. Its button opens the dashboard on the bought-packages view in a new
     * task.
     */
    private void paymentSuccessDialog() {
        Dialog custom_dialog = new Dialog(context);
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(false);
        custom_dialog.setContentView((R.layout.dialog_payment_success));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(custom_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        custom_dialog.getWindow().setAttributes(layoutParams);

        Button go_to_exam = (Button) custom_dialog.findViewById(R.id.btn_action);
        go_to_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CartActivity.this.context, MainDashboard.class);
                intent.putExtra("show_bought_packages", true);
                // NEW_TASK with CLEAR_TASK removes every existing activity, so Back from the
                // dashboard cannot return to the paid cart.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                custom_dialog.dismiss();
                startActivity(intent);
                finish();
            }
        });

        try {
            Dialogs.showDialogWithExceptionHandling(custom_dialog);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PaymentSuccess").setLabel(context.getPackageName()).build());

            // analytics

            ProductAction productAction;
            // persistOrderId comes from whichever finalize method ran; on the zero-price unlock
            // path it stays empty.
            productAction = new ProductAction("purchase")
                    .setTransactionId(persistOrderId)
                    .setTransactionAffiliation("Android App");
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(persistentProductView)
                    .setProductAction(productAction);
            Tracker tracker = ((AppController) getApplication()).getDefaultTracker();
            tracker.setScreenName(persistScreenName);
            tracker.set("&cu", "INR");
            tracker.send(screenViewBuilder.build());
            String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
            if (fb_app_id != null) {
                try {
                    FacebookSdk.setApplicationId(fb_app_id);
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                    Bundle params = new Bundle();
                    AppEventsLogger logger;
                    logger = AppEventsLogger.newLogger(this.getApplication()
                            .getApplicationContext());
                    params.putString("fb_currency", "INR");
                    params.putString("fb_content_type", "product");
                    params.putString("fb_content_id", persistProductId);
                    // The purchase value is ts_pack_price, which after a coupon holds the
                    // discounted cart total.
                    logger.logPurchase(BigDecimal.valueOf(ts_pack_price), Currency.getInstance("INR"),
                            params);
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }

            // Facebook event through AppController
            getApplicationContext();
            Bundle params = new Bundle();
            params.putString("package_id", persistProductId);
            params.putString("package_name", ts_pack_name);
            params.putFloat("amount", ts_pack_price);
            params.putString("payment_gateway", persistentPaymentGateway);
            params.putInt("ValidityInDays", ts_pack_validity);
            AppController.logFacebookEvent(params, "payment_complete");
            // A null failure reason marks the MoEngage event as a completed payment.
            triggerEventsForPaymentComplete(null);

        } catch (Exception e) {

            Timber.e("err_analytics : %s", e.toString());
        }

    }

    /**
     * Success dialog for Play purchases; it reuses the pending layout, switching its title, icon
     * and message to success, and its button only closes this screen. Its analytics match
     * paymentSuccessDialog except that the app-level bundle has no validity field.
     */
    private void paymentSuccessDialogForInApp() {
        Dialog custom_dialog = new Dialog(context);
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(false);
        custom_dialog.setContentView((R.layout.dialog_payment_pending));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(custom_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        custom_dialog.getWindow().setAttributes(layoutParams);

        Button go_to_exam = (Button) custom_dialog.findViewById(R.id.btn_action);
        ImageView iv_success = (ImageView) custom_dialog.findViewById(R.id.iv_success);
        ImageView iv_failed = (ImageView) custom_dialog.findViewById(R.id.iv_pending);
        TextView title = (TextView) custom_dialog.findViewById(R.id.tv_payment_title);
        title.setText(R.string.payment_success);
        // Hiding iv_pending and showing iv_success turns the pending layout into a success view.
        iv_success.setVisibility(View.VISIBLE);
        iv_failed.setVisibility(View.GONE);
        TextView message = (TextView) custom_dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.congratulations_you_payment_was_successfull_you_now_continue_your_preparation));
        go_to_exam.setOnClickListener(view -> {
            custom_dialog.dismiss();
            CartActivity.this.finish();
        });
        Dialogs.showDialogWithExceptionHandling(custom_dialog);
        try {

            mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PaymentSuccess").setLabel(context.getPackageName()).build());

            // analytics

            ProductAction productAction;
            productAction = new ProductAction("purchase")
                    .setTransactionId(persistOrderId)
                    .setTransactionAffiliation("Android App");
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(persistentProductView)
                    .setProductAction(productAction);
            Tracker tracker = ((AppController) getApplication()).getDefaultTracker();
            tracker.setScreenName(persistScreenName);
            tracker.set("&cu", "INR");
            tracker.send(screenViewBuilder.build());
            String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
            if (fb_app_id != null) {
                try {
                    FacebookSdk.setApplicationId(fb_app_id);
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                    Bundle params = new Bundle();
                    AppEventsLogger logger;
                    logger = AppEventsLogger.newLogger(this.getApplication()
                            .getApplicationContext());
                    params.putString("fb_currency", "INR");
                    params.putString("fb_content_type", "product");
                    params.putString("fb_content_id", persistProductId);
                    logger.logPurchase(BigDecimal.valueOf(ts_pack_price), Currency.getInstance("INR"),
                            params);
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }

            // Facebook event through AppController
            getApplicationContext();
            Bundle params = new Bundle();
            params.putString("package_id", persistProductId);
            params.putString("package_name", ts_pack_name);
            params.putFloat("amount", ts_pack_price);
            params.putString("payment_gateway", persistentPaymentGateway);
            AppController.logFacebookEvent(params, "payment_complete");
            triggerEventsForPaymentComplete(null);

        } catch (Exception e) {
            Timber.e("err_analytics : %s", e.toString());
        }

    }

    /**
     * Shows the failure dialog with the given message above a standard contact-support line and
     * logs failure events with the message as the reason. finish decides whether dismissing it
     * also closes the cart, so recoverable errors leave the user here to try again.
     */
    private void paymentFailedDialog(String message, boolean finish) {
        Dialog custom_dialog = new Dialog(context);
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(false);
        custom_dialog.setContentView((R.layout.dialog_payment_failed));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(custom_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        custom_dialog.getWindow().setAttributes(layoutParams);

        Button go_to_exam = (Button) custom_dialog.findViewById(R.id.btn_action);


        TextView title = (TextView) custom_dialog.findViewById(R.id.title);
        TextView messageTV = (TextView) custom_dialog.findViewById(R.id.message);
        // An empty message, as from onPaymentError, leaves a blank first line above the support
        // text.
        messageTV.setText((message + "\n" + context.getString(R.string.sorry_your_payment_was_failed_please_contact_support)));
        go_to_exam.setOnClickListener(v -> {
            custom_dialog.dismiss();
            if (finish)
                finish();
        });
        Dialogs.showDialogWithExceptionHandling(custom_dialog);

        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PaymentFailed").setLabel(context.getPackageName()).build());
        // Facebook event through AppController
        Bundle params = new Bundle();
        params.putString("package_id", persistProductId);
        params.putString("package_name", ts_pack_name);
        params.putFloat("amount", ts_pack_price);
        params.putString("payment_gateway", persistentPaymentGateway);
        AppController.logFacebookEvent(params, "payment_failure");

        triggerEventsForPaymentComplete(message);
    }

    /**
     * Shown when a Play purchase is pending or when the same product is already recorded as open;
     * dismissing it closes the cart.
     */
    private void paymentPendingDialog() {
        Dialog custom_dialog = new Dialog(context);
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(false);
        custom_dialog.setContentView((R.layout.dialog_payment_pending));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(custom_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        custom_dialog.getWindow().setAttributes(layoutParams);

        Button go_to_exam = (Button) custom_dialog.findViewById(R.id.btn_action);
        ImageView iv_success = (ImageView) custom_dialog.findViewById(R.id.iv_success);
        ImageView iv_failed = (ImageView) custom_dialog.findViewById(R.id.iv_pending);
        TextView title = (TextView) custom_dialog.findViewById(R.id.tv_payment_title);
        title.setText(R.string.payment_pending);
        iv_success.setVisibility(View.GONE);
        iv_failed.setVisibility(View.VISIBLE);


        TextView messageTV = (TextView) custom_dialog.findViewById(R.id.message);
        messageTV.setText((context.getString(R.string.sorry_your_payment_pending)));
        go_to_exam.setOnClickListener(view -> {
            custom_dialog.dismiss();
            finish();
        });
        Dialogs.showDialogWithExceptionHandling(custom_dialog);
    }

    /**
     * Creates an order on the server for the chosen gateway and the cart items present, then
     * starts that gateway with the returned data. Only non-null ids are sent, and a null coupon
     * goes as an empty string. A false status or a parse error ends silently after the progress
     * dialog closes, leaving the buttons usable.
     */
    private void initiatePayment(Integer ts_pack_id,Integer bookId,Integer pi_pack_id, String coupon_code, String gateway_type_param) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.starting_payment));
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject paramObject = new JSONObject();
        try {
            if (ts_pack_id != null)
                paramObject.put("pack_id", String.valueOf(ts_pack_id));
            if (bookId != null)
                paramObject.put("book_id", String.valueOf(bookId));
            // pi_package_id goes as a number, while pack_id and book_id go as strings.
            if (pi_pack_id != null)
                paramObject.put("pi_package_id", pi_pack_id);
            paramObject.put("gateway_type", gateway_type_param);
            if (coupon_code != null)
                paramObject.put("coupon_code",coupon_code);
            else
                paramObject.put("coupon_code","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d("Request params:   %s", paramObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramObject.toString());
        Call<String> call = apiInterface.StartPayment(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                Timber.d("Response success:   %s", response.body());
                if (response1.getStatus()) {
                    JSONObject payment_data;
                    try {
                        payment_data = new JSONObject(response1.getResult().getData());
                        // PurchaseData supplies the product id used to detect a repeat Play
                        // purchase.
                        PurchaseData purchaseData = new Gson().fromJson(payment_data.toString(), PurchaseData.class);
                        boolean isNewPurchase = true;


                        if (gateway_type_param.equals(GATEWAY_RAZORPAY)) {
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByRazorPay(payment_data);
                        } else if (gateway_type_param.equals(GATEWAY_GOOGLE_IN_APP)) {
                            // A product already in the stored list means an earlier purchase of it
                            // is still open, so the pending dialog replaces a second billing flow.
                            // A new product is saved before the flow starts, so onPurchasesUpdated
                            // can map its SKU back to the server order id.
                            if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                                for (PurchaseData data : sharedPreferences.getPurchaseData()) {
                                    if (purchaseData.getProduct_id().equalsIgnoreCase(data.getProduct_id())) {
                                        isNewPurchase = false;
                                        break;
                                    }
                                }
                                if (isNewPurchase) {
                                    sharedPreferences.addPurchaseData(payment_data.toString());
                                    eCommerceMarketingAnalyticsPaymentInitiation();
                                    startPaymentByGoogleInApp(payment_data);
                                } else {
                                    paymentPendingDialog();
                                }
                            } else {
                                sharedPreferences.addPurchaseData(payment_data.toString());
                                eCommerceMarketingAnalyticsPaymentInitiation();
                                startPaymentByGoogleInApp(payment_data);
                            }
                        } else if (gateway_type_param.equals(GATEWAY_PAYU)) {
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPayu(payment_data);
                        } else if (gateway_type_param.equals(GATEWAY_PAYTM)) {
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPaytm(payment_data);
                        }
                        // Reached only when the starter did not throw; the gateway is recorded
                        // before the initiation events so they carry it.
                        persistentPaymentGateway = gateway_type_param;
                        Bundle params = new Bundle();
                        params.putString("package_id", persistProductId);
                        params.putString("package_name", ts_pack_name);
                        params.putFloat("amount", ts_pack_price);
                        params.putString("payment_gateway", persistentPaymentGateway);
                        AppController.logFacebookEvent(params, "payment_initiation");


                        // MoE event
                        HashMap<String, Object> properties = new HashMap<>();
                        // MoEngage properties come from the shared helpers, then gateway and
                        // coupon are added; l2_exam_details and cartItemModal must already be
                        // loaded.
                        TriggerCustomEvents.updateRefA3(context, l2_exam_details.getSelectedStudents(),l2_exam_details.getExamRating(),null,properties);
                        // Validity is sent only when the cart's day count is non-zero, otherwise
                        // null.
                        TriggerCustomEvents.updateRefB(CommonMethods.getExamId(context), CommonMethods.getExamName(context),
                                ts_pack_id, cartItemModal.getDays() !=0 ? ts_pack_validity:null, ts_pack_name,
                                pi_pack_id,cartItemModal.getTotalPiSessions(),
                                cartItemModal.getPiTitle(),bookId, cartItemModal.getBookTitle()
                                ,total_current_price,cartItemModal.getFinalPackageName(),properties,false);
                        TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(),l2_exam_details.getL0Id(),properties);

                        properties.put("payment_gateway",persistentPaymentGateway);
                        properties.put("coupon_code",coupon_code);
                        TriggerCustomEvents.triggerMoengageEvent(CartActivity.this.context,"payment_initiate",properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.d("response error: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the checkout-stage hits: a PaymentInitiation event, a checkout product action with the
     * shared product, and a Facebook initiated-checkout event for ts_pack_price when an app id is
     * stored. Errors are logged so the payment start goes on.
     */
    private void eCommerceMarketingAnalyticsPaymentInitiation() {
        try {
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PaymentInitiation").setLabel(context.getPackageName()).build());
            // analytics call
            ProductAction productAction;
            productAction = new ProductAction("checkout");
            HitBuilders.ScreenViewBuilder screenViewBuilder_checkout = new HitBuilders.ScreenViewBuilder()
                    .addProduct(persistentProductView)
                    .setProductAction(productAction);
            Tracker tracker2 = ((AppController) getApplication()).getDefaultTracker();
            tracker2.setScreenName(persistScreenName);
            tracker2.set("&cu", "INR");
            tracker2.send(screenViewBuilder_checkout.build());

            //fb analytics checkout
            String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
            if (fb_app_id != null) {
                try {
                    FacebookSdk.setApplicationId(fb_app_id);
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                    Bundle params = new Bundle();
                    AppEventsLogger logger;
                    logger = AppEventsLogger.newLogger(this.getApplication()
                            .getApplicationContext());
                    params.putString("fb_currency", "INR");
                    params.putString("fb_content_type", "product");
                    params.putString("fb_content", "[{\"id\": \"" + persistProductId
                            + "\", \"quantity\": 1}]");
                    params.putString("fb_content_id", persistProductId);
                    logger.logEvent(
                            "fb_mobile_initiated_checkout",
                            ts_pack_price,
                            params
                    );
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }
        } catch (Exception e) {

            Timber.e("err_analytics : %s", e.toString());
        }
    }

    /**
     * Looks up the server's product_id as an in-app SKU and launches the billing flow for it.
     * productIdForCancel records the id so onPurchasesUpdated can drop the stored record if the
     * user cancels. If the client is not connected the call only logs, and the stored record
     * stays.
     */
    private void startPaymentByGoogleInApp(JSONObject payment_data) {
        if (billingClient.isReady()) {
            List<String> skuList = new ArrayList<>();
            try {
                skuList.add(payment_data.getString("product_id"));
                productIdForCancel = payment_data.getString("product_id");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // include in app
                                    startPaymentByGoogleInAppSecondCall(skuDetailsList);
                                } else {
                                    // A failed or null SKU query shows a toast; the stored
                                    // purchase record is kept.
                                    Log.d(TAG, "onSkuDetailsResponse: can't query product");
                                    Toast.makeText(com.app.EdugorillaTest1.Views.CartActivity.this, "Can not query product ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "startPaymentByGoogleInApp: billing client not ready");
        }
    }

    /**
     * Launches the billing flow with the first SKU returned; an empty list does nothing. The
     * outcome arrives later in onPurchasesUpdated.
     */
    private void startPaymentByGoogleInAppSecondCall(List<SkuDetails> skuDetailsList) {
        if (!skuDetailsList.isEmpty()) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
        }

    }

    /**
     * Play Billing result handler. Cancellation, or any result without purchases, removes the
     * stored record for productIdForCancel so the product can be bought again; otherwise the first
     * purchase's SKU is matched against stored records to find the server order id for finalizing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        List<PurchaseData> purchase_details = sharedPreferences.getPurchaseData();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Payment declined", Toast.LENGTH_SHORT).show();

            for (PurchaseData data : purchase_details
            ) {
                // The break right after remove stops the for-each before its iterator advances
                // over the changed list, which a standard list iterator would reject with
                // ConcurrentModificationException.
                if (productIdForCancel.equalsIgnoreCase(data.getProduct_id())) {
                    purchase_details.remove(data);
                    sharedPreferences.setPurchaseData(purchase_details);
                    break;
                }
            }
        } else {
            if (purchases != null) {
                Log.d(TAG, "onPurchasesUpdated: Purchase item: " + purchases.size());
                for (PurchaseData data : purchase_details
                ) {
                    // Only the first purchase is examined; a purchase with no matching stored
                    // record is not finalized here.
                    if (purchases.get(0).getSku().equalsIgnoreCase(data.getProduct_id())) {
                        handleInAppBillingPurchase(purchases.get(0), data.getOrder_id());
                        break;
                    }
                }

            } else {
                Log.d(TAG, "onPurchasesUpdated: Not available for purchase");
                for (PurchaseData data : purchase_details
                ) {
                    if (productIdForCancel.equalsIgnoreCase(data.getProduct_id())) {
                        purchase_details.remove(data);
                        sharedPreferences.setPurchaseData(purchase_details);
                        break;
                    }
                }
            }
        }


    }

    /**
     * A purchased item is reported to the server and consumed at once, without waiting for the
     * server reply, so the same product can be bought again; a pending one shows the pending
     * dialog and stays in the stored list.
     */
    private void handleInAppBillingPurchase(Purchase purchase, String order_id) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            finalizePaymentGoogleInApp(purchase.getOrderId(), order_id, purchase.getPurchaseToken(), purchase.getSku());

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The connection is ended only when no stored purchases remain, whether or
                        // not the consume succeeded, because another open purchase may still need
                        // the client.
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            billingClient.endConnection();
                        }
                        // Handle the success of the consume operation.
                        Log.d(TAG, "onConsumeResponse: Successful Consume");

                    } else {
                        Log.d(TAG, "onConsumeResponse: Something wrong with Consume");
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            billingClient.endConnection();
                        }
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // The purchase was started but is still pending; tell the user.
            paymentPendingDialog();
            Log.d(TAG, "handleInAppBillingPurchase: Purchase Pending");
        }
    }

    /**
     * Copies the PayU fields from the server data into a PaymentRequestModal; a missing key throws
     * JSONException, which initiatePayment catches, skipping the initiation analytics.
     */
    private void startPaymentByPayu(JSONObject paymentData) throws JSONException {
        PaymentRequestModal data = new PaymentRequestModal();
        data.setPhone(paymentData.getString("phone"));
        data.setService_provider(paymentData.getString("service_provider"));
        data.setPayu_gateway_url(paymentData.getString("PAYU_GATEWAY_URL"));
        data.setAmount(paymentData.getDouble("amount"));
        data.setEmail(paymentData.getString("email"));
        data.setProduct_info(paymentData.getString("productinfo"));
        data.setSurl(paymentData.getString("surl"));
        data.setFirstname(paymentData.getString("firstname"));
        data.setHash(paymentData.getString("hash"));
        data.setKey(paymentData.getString("key"));
        data.setFurl(paymentData.getString("furl"));
        data.setTxnid(paymentData.getString("txnid"));

    }

    /**
     * Starts a production Paytm transaction with the order parameters returned by the server,
     * including its checksum, and routes each callback either to finalizePaymentPaytm or to a
     * failure dialog.
     */
    private void startPaymentByPaytm(JSONObject paymentData) throws JSONException {
        PaytmPGService Service = PaytmPGService.getProductionService();
        // parameters for the PaytmOrder, as returned by the server
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", paymentData.getString("MID"));
        paramMap.put("ORDER_ID", paymentData.getString("ORDER_ID"));
        paramMap.put("CUST_ID", paymentData.getString("CUST_ID"));
        paramMap.put("MOBILE_NO", paymentData.getString("MOBILE_NO"));
        paramMap.put("EMAIL", paymentData.getString("EMAIL"));
        paramMap.put("MERC_UNQ_REF", paymentData.getString("MERC_UNQ_REF"));
        paramMap.put("CHANNEL_ID", paymentData.getString("CHANNEL_ID"));
        paramMap.put("TXN_AMOUNT", paymentData.getString("TXN_AMOUNT"));
        paramMap.put("WEBSITE", paymentData.getString("WEBSITE"));
        paramMap.put("INDUSTRY_TYPE_ID", paymentData.getString("INDUSTRY_TYPE_ID"));
        paramMap.put("CALLBACK_URL", paymentData.getString("CALLBACK_URL"));
        paramMap.put("CHECKSUMHASH", paymentData.getString("CHECKSUMHASH"));

        PaytmOrder Order = new PaytmOrder(paramMap);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    /*Call Backs*/

                    public void someUIErrorOccurred(String inErrorMessage) {
                        paymentFailedDialog(getString(R.string.msg3), false);

                        Timber.e("Error ui: %s", inErrorMessage);
                    }

                    public void onTransactionResponse(Bundle inResponse) {
                        Timber.d("onTransactionResponse: %s", inResponse.toString());
                        // Only TXN_SUCCESS is finalized on the server with the returned MID,
                        // ORDERID and checksum; any other status shows the gateway's RESPMSG and
                        // closes the cart on dismissal.
                        if (inResponse.getString("STATUS", "").equals("TXN_SUCCESS")) {
                            String mid = inResponse.getString("MID", "");
                            String order_id = inResponse.getString("ORDERID", "");
                            String check_sum = inResponse.getString("CHECKSUMHASH", "");
                            finalizePaymentPaytm(mid, order_id, check_sum);
                        } else {
                            paymentFailedDialog(inResponse.getString("RESPMSG", ""), true);
                        }
                    }

                    public void networkNotAvailable() {

                        // Network, UI, page-load and cancel errors keep the cart open so the user
                        // can retry, while an authentication failure hides the cart and closes it.
                        paymentFailedDialog(getString(R.string.msg1), false);
                        Timber.e("Error: %s", "network");
                    }

                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Timber.e("Error auth: %s", inErrorMessage);
                        paymentFailedDialog(getString(R.string.msg2), true);
                        main_container.setVisibility(View.GONE);
                    }

                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        paymentFailedDialog(getString(R.string.msg3), false);
                        Timber.e("Error web: %s", inErrorMessage);

                    }

                    public void onBackPressedCancelTransaction() {
                        Timber.e("Error cancel: %s", "cancel");
                        paymentFailedDialog(getString(R.string.msg4), false);
                    }

                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Timber.e("Error: %s", String.valueOf(inErrorMessage));
                        paymentFailedDialog(getString(R.string.msg4), false);
                    }
                });
    }

    /**
     * Opens Razorpay Checkout with the key, amount, order id, notes and prefill from the server;
     * the outcome returns through onPaymentSuccess or onPaymentError.
     */
    private void startPaymentByRazorPay(JSONObject payment_details) throws JSONException {
        Checkout checkout = new Checkout();
        checkout.setKeyID(payment_details.getString("key"));
        // The logo is set for every application id except three listed ones.
        if (!getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.clienta") &&
                !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.clientb") &&
                !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.clientc"))
            /*
             * Set your logo here
             */
            checkout.setImage(R.drawable.logo_sqr2);

        /*
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        JSONObject options = new JSONObject();
        options.put("name", payment_details.getString("name"));

        // amount is passed as the integer the server sent, without conversion.
        options.put("amount", payment_details.getInt("amount"));
        options.put("description", payment_details.getString("description"));
        options.put("order_id", payment_details.getString("order_id"));
        order_iddd = payment_details.getString("order_id");
        options.put("notes", payment_details.getJSONObject("notes"));
        JSONObject prefill = new JSONObject();
        // Prefill reads the server's prefil object, mapping its phone to Razorpay's contact field.
        prefill.put("contact", payment_details.getJSONObject("prefil").getString("phone"));
        prefill.put("name", payment_details.getJSONObject("prefil").getString("name"));
        prefill.put("email", payment_details.getJSONObject("prefil").getString("email"));
        options.put("prefill", prefill);
        options.put("currency", "INR");
        Timber.d("DATA: %s", options.toString());
        checkout.open(this, options);
    }

    /**
     * Reports a completed Play purchase with the server order id, SKU, purchase token and Play
     * order id. On either reply the matching stored record is removed by order id; success shows
     * the in-app success dialog, failure the closing failure dialog. A network failure only logs
     * and keeps the record.
     */
    private void finalizePaymentGoogleInApp(String gateway_order_id, String our_order_id, String purchaseToken, String product_id) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // Set before the request so the purchase analytics carry the server order id.
            persistOrderId = our_order_id;
            object.put("order_id", our_order_id);
            object.put("product_id", product_id);
            object.put("token", purchaseToken);
            object.put("gateway_order_id", gateway_order_id);
            params.put("gateway_type", GATEWAY_GOOGLE_IN_APP);
            params.put("data", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());

        Call<String> call = apiInterface.makePostRequest(
                "/payment/gateways/googleInApp",
                body);
        Timber.d("PARAMS %s", params.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response  : %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());

                List<PurchaseData> purchase_details = sharedPreferences.getPurchaseData();

                if (response1.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();
                    paymentSuccessDialogForInApp();
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                        for (PurchaseData data : purchase_details
                        ) {
                            if (our_order_id.equalsIgnoreCase(data.getOrder_id())) {
                                purchase_details.remove(data);
                                sharedPreferences.setPurchaseData(purchase_details);
                                break;
                            }
                        }
                    }
                } else {
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                        for (PurchaseData data : purchase_details
                        ) {
                            if (our_order_id.equalsIgnoreCase(data.getOrder_id())) {
                                purchase_details.remove(data);
                                sharedPreferences.setPurchaseData(purchase_details);
                                break;
                            }
                        }
                    }
                    paymentFailedDialog(response1.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends Razorpay's order id, payment id and signature to the server, which decides the
     * outcome; a network failure only logs and leaves the cart open.
     */
    private void finalizePaymentRazorPay(String order_id, String payment_id, String signature) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loggin_in));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("payment_id", payment_id);
            object.put("order_id", order_id);
            persistOrderId = order_id;
            object.put("signature", signature);
            params.put("gateway_type", "razor");
            params.put("data", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Call<String> call = apiInterface.makePostRequest(
                "/payment/gateways/razor",
                body);
        Timber.d("PARAMS %s", params.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                if (response1.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog();
                } else {
                    paymentFailedDialog(response1.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts the Paytm MID, order id and checksum as a form; the TreeMap keeps the fields in key
     * order.
     */
    private void finalizePaymentPaytm(String MID, String ORDER_ID, String CHECKSUMHASH) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loggin_in));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        Map<String, String> params = new TreeMap<>();
        params.put("MID", MID);
        params.put("ORDERID", ORDER_ID);
        persistOrderId = ORDER_ID;
        params.put("CHECKSUMHASH", CHECKSUMHASH);

        Call<String> call = apiInterface.makePostRequestForm(
                "/payment/gateways/paytm",
                params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response login social: %s", response.body());
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                if (response1.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog();
                } else {
                    paymentFailedDialog(response1.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }
        });
    }

    // razor pay payment listener callbacks
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Timber.d("PAYMENT DATA : %s %s %s", paymentData.getOrderId(), paymentData.getSignature(), paymentData.getData().toString());
        // The payment only counts once the server confirms order id, payment id and signature in
        // finalizePaymentRazorPay.
        finalizePaymentRazorPay(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature());
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Any Razorpay error shows the failure dialog with no message and keeps the cart open; the
        // error code is only logged.
        paymentFailedDialog("", false);
        Timber.e("PAYMENT ERROR: %s", s);
    }

    /**
     * Asks for a mobile number before checkout. Save stays disabled until the trimmed input has at
     * least 4 characters, the click checks that length again, and sendPhone stores the number once
     * the server accepts it.
     */
    public void OpenPhoneUpdateDialog(String url) {
        View dialogView = this.getLayoutInflater().inflate(R.layout.phone_no_verification_layout_dialog, null);
        EditText etUsername = (EditText) dialogView.findViewById(R.id.et_mobile);
        save_mobile = (Button) dialogView.findViewById(R.id.save_mobile);
        save_mobile.setEnabled(false);
        etUsername.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                save_mobile.setEnabled(etUsername.getText().toString().trim().length() >= 4);
            }
        });
        save_mobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phone = etUsername.getText().toString().trim();
                if (phone.trim().length() < 4) {
                    Utils.showSnackBarLong(save_mobile, "Invalid Mobile No");
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(CartActivity.this.context);
                    progressDialog.setMessage(CartActivity.this.getString(R.string.verifying));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    CartActivity.this.sendPhone(phone, url, progressDialog);
                }
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Key code 4 with action 1 is a completed Back press (KEYCODE_BACK,
                        // ACTION_UP); it cancels the dialog and closes the cart, since the dialog
                        // itself is not cancelable. Other keys pass through.
                        if (keyCode != 4 || event.getAction() != 1 || event.isCanceled()) {
                            return false;
                        }
                        dialog.cancel();
                        CartActivity.this.finish();
                        return true;
                    }
                });
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        this.dialog = alertDialogBuilder.create();
        this.dialog.show();
        // 80 is Gravity.BOTTOM, which docks the dialog at the bottom of the screen.
        this.dialog.getWindow().setGravity(80);
    }

    /**
     * Posts the number as phone_no; on success it is saved under the mobile preference so onCreate
     * skips the dialog next time, and the dialog closes. A rejection keeps the dialog open with
     * the server message.
     */
    private void sendPhone(String phone, String url, ProgressDialog progressDialog) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject params = new JSONObject();
        try {
            params.put("phone_no", phone);
        } catch (Exception e) {
            Toast.makeText(this.context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        apiInterface.sendPhoneToVerify(RequestBody.create(MediaType.parse("application/json"), params.toString())).enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.d("Response success:   " + ((String) response.body()));
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                if (response1.getStatus()) {
                    Prefs.putString("mobile", phone);
                    response.headers().get("X-Device-Signup-Auth");
                    Toast.makeText(CartActivity.this, CartActivity.this.getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    if (CartActivity.this.dialog != null && CartActivity.this.dialog.isShowing()) {
                        CartActivity.this.dialog.dismiss();
                    }
                } else {
                    Utils.showSnackBarLong(CartActivity.this.save_mobile, response1.getMsg());
                }
            }

            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.d("response error: " + t.getLocalizedMessage());
                Toast.makeText(CartActivity.this, CartActivity.this.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Toast.makeText(CartActivity.this.context, "Fail", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The argument is a JSON string whose descendents object gives TestseriesDescriptionDialog its
     * keys and values; malformed JSON shows a coming-soon toast.
     */
    private void showDescription(String url) {
        try {
            JSONObject all_json = new JSONObject(url);
            JSONObject descendents = new JSONObject(all_json.get("descendents").toString());
            JSONArray names = descendents.names();
            this.ts_description_dialog_box = new TestseriesDescriptionDialog(this.context, names, descendents);
            this.ts_description_dialog_box.setDialog();
            this.ts_description_dialog_box.showDialog();
        } catch (JSONException e) {
            Toast.makeText(this.context, this.getString(R.string.description_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the cart for the given ids, any of which may be null, and builds cartItemModal from
     * positional arrays in the reply before calling populateView. The package_ts, book_details and
     * package_pi sections are optional, but final_package_name and payment_gateway_data are
     * required; a JSONException anywhere stops before populateView, so prices stay unset.
     */
    private void getCardItem(Integer book_id, Integer pi_pack_id, Integer ts_pack_id) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getMultipleCartItem(book_id,pi_pack_id,ts_pack_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.GONE);
                if (!response1.getStatus()) {
                    Utils.showSnackBarLong(progressBar, response1.getMsg());
                } else {
                    try {
                        cartItemModal = new CartItemModal();
                        String data = response1.getResult().getData();
                        JSONObject jObject = new JSONObject(data);
                        cartItemModal.setFinalPackageName(jObject.getString("final_package_name"));
                        // package_ts positions: 0 title, 1 description JSON, 2 current price, 3
                        // original price, 4 validity days, 5 id as a string, 6 warning flag.
                        JSONArray ts=jObject.optJSONArray("package_ts");
                        if(ts != null)
                        {
                            ts_layout_view.setVisibility(View.VISIBLE);
                            ts_pack_name=ts.getString(0);
                            ts_pack_validity=ts.getInt(4);
                            cartItemModal.setTitle(ts.getString(0));
                            cartItemModal.setUrl(ts.getString(1));
                            cartItemModal.setTsCurrentPrice(ts.getInt(2));
                            cartItemModal.setTsOriginalPrice(ts.getInt(3));
                            cartItemModal.setDays(ts.getInt(4));
                            cartItemModal.setId(Integer.valueOf(ts.getString(5)));

                            if (ts.getBoolean(6))
                                showAlertMessage();

                        }
                        // book_details positions: 1 title, 2 current price, 3 image JSON, 4
                        // original price. The thumbnail listener reads book_preview_dialog_box,
                        // which setBookImage creates a few lines later.
                        JSONArray book=jObject.optJSONArray("book_details");

                        if(book != null) {
                            thumbnail_book.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    book_preview_dialog_box.showDialog();
                                }
                            });
                            cartItemModal.setBookTitle(book.getString(1));
                            cartItemModal.setCurrentBookPrice(book.getInt(2));
                            cartItemModal.setOriginalBookPrice(book.getInt(4));
                            book_layout_view.setVisibility(View.VISIBLE);
                            setBookImage(book.getString(3));
                        }
                        JSONArray pi=jObject.optJSONArray("package_pi");

                        if(pi != null) {
                            pi_layout_View.setVisibility(View.VISIBLE);
                            int currentPrice=pi.getInt(2);
                            int originalPrice=0;
                            // The original pi price is derived from the session count: 1 session
                            // adds 300, 3 add 800 and any other count adds 1300, so a current
                            // price of 500 with 3 sessions shows 1300 struck out.
                            Integer session = pi.getInt(1);
                            if(session  == 1)
                                originalPrice = currentPrice + 300;
                            else if (session == 3)
                                originalPrice = currentPrice +800;
                            else
                                originalPrice = currentPrice +1300;

                            cartItemModal.setCurrentPiPrice(currentPrice);
                            cartItemModal.setOriginalPiPrice(originalPrice);
                            cartItemModal.setTotalPiSessions(pi.getInt(1));
                            // The pi title reuses the test-series name, which is empty when the
                            // cart has no test series.
                            cartItemModal.setPiTitle(ts_pack_name+" Mock Interview");
                        }

                        // Both gateway flags are cast straight to Boolean, so each must be present
                        // as a JSON boolean.
                        JSONObject gateway = jObject.getJSONObject("payment_gateway_data");
                        cartItemModal.setRazorpay((Boolean) gateway.get("razorpay"));
                        cartItemModal.setPaytm((Boolean) gateway.get("paytm"));

                        populateView(cartItemModal);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only toasts; the cart stays unloaded.
                Toast.makeText(getApplicationContext(), "nope", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // analytics
    private Tracker mTracker = null;
    /**
     * Screen name restored by onResume after onPause clears it.
     */
    private String persistScreenName = "";
    /**
     * Order id of the latest finalize call, read by the purchase hits.
     */
    private String persistOrderId = "";
    private String persistProductId = "";
    private int ts_pack_validity = 0;
    /**
     * Amount used for Facebook and MoEngage values; starts as the test-series price and becomes
     * the cart total after any coupon change.
     */
    private float ts_pack_price = 0;
    /**
     * Product id of the Play purchase in progress, used to remove its stored record on cancel.
     */
    private String productIdForCancel;
    L2ExamDetails l2_exam_details;


    /*
    For analytics
     */
    @Override
    protected void onPause() {
        // Clearing the name while paused stops hits sent meanwhile from carrying this screen's
        // name; onResume sets it again.
        mTracker.setScreenName(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTracker.setScreenName(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(persistScreenName);
    }

    private BookPreviewDialog book_preview_dialog_box;

    /**
     * Collects the four preview image paths in a fixed order for BookPreviewDialog and loads the
     * minified cover into the thumbnail with Picasso when its path is non-empty. A missing key
     * throws JSONException into getCardItem's handler, which skips populateView.
     */
    private void setBookImage(String data) throws JSONException {
        ArrayList<String> preview_images_array = new ArrayList<>();
        JSONObject book_detail = new JSONObject(data);
        String[] instruction_array = new String[]{"cover_page_image", "second_front_page_image_path",
                "back_page_image_path", "copyright_image_path"};

        for (String key : instruction_array) {
            preview_images_array.add(book_detail.get(key).toString());
        }

        String cover_page_minified_image_path = book_detail.get("cover_page_minified_image_path").toString();
        if (!cover_page_minified_image_path.isEmpty()){
            String url = "https://assets.books-app.example/".concat(cover_page_minified_image_path);
            Picasso.with(context).load(url).into(thumbnail_book);
        }

        book_preview_dialog_box = new BookPreviewDialog(preview_images_array, context);
        book_preview_dialog_box.setDialog();

    }


    /*
       to trigger event add to cart with moengage
     */
    public void triggerMoengageEventAddToCart(){

        // Builds the on_add_to_cart properties from exam details and cart fields; it runs from the
        // exam-details callback, so the coupon is whatever was applied by then.
        HashMap<String,Object> properties = new HashMap<>();
        TriggerCustomEvents.updateRefA3(context, l2_exam_details.getSelectedStudents(),l2_exam_details.getExamRating(),null,properties);
        TriggerCustomEvents.updateRefB(CommonMethods.getExamId(context), CommonMethods.getExamName(context), ts_pack_id,
                cartItemModal.getDays() !=0 ? ts_pack_validity:null, ts_pack_name, pi_pack_id,
                cartItemModal.getTotalPiSessions(), cartItemModal.getPiTitle(),book_id,cartItemModal.getBookTitle(),
                total_current_price,cartItemModal.getFinalPackageName(),properties,false);
        TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(),l2_exam_details.getL0Id(),properties);
        properties.put("coupon_code",coupon_code);
        // Moengage events
        TriggerCustomEvents.triggerMoengageEvent(CartActivity.this.context,"on_add_to_cart",properties);
    }

    public void triggerEventsForPaymentComplete(String failure_reason){

        // The failure reason, null on success, goes into the shared properties; the event name
        // stays payment_complete in both cases.
        HashMap<String,Object> properties = new HashMap<>();
        TriggerCustomEvents.updateRefA3(context, l2_exam_details.getSelectedStudents(),l2_exam_details.getExamRating(),failure_reason,properties);
        TriggerCustomEvents.updateRefB(CommonMethods.getExamId(context), CommonMethods.getExamName(context), ts_pack_id,
                cartItemModal.getDays() !=0 ? ts_pack_validity:null, ts_pack_name, pi_pack_id,
                cartItemModal.getTotalPiSessions(), cartItemModal.getPiTitle(),book_id,cartItemModal.getBookTitle(),
                total_current_price,cartItemModal.getFinalPackageName(),properties,false);
        TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(),l2_exam_details.getL0Id(),properties);

        properties.put("payment_gateway",persistentPaymentGateway);
        properties.put("coupon_code",coupon_code);
        // Moengage payment complete event
        TriggerCustomEvents.triggerMoengageEvent(CartActivity.this.context,"payment_complete",properties);

        // for user attributes
        HashMap<String,Object> userProperties = new HashMap<>();
        // A second map holds user attributes, and the last purchased package name is set on every
        // call, including those from paymentFailedDialog.
        TriggerCustomEvents.updateRefB1(CommonMethods.getExamId(context), CommonMethods.getExamName(context), ts_pack_id,
                cartItemModal.getDays() !=0 ? ts_pack_validity:null, ts_pack_name, pi_pack_id,
                cartItemModal.getTotalPiSessions(), cartItemModal.getPiTitle(),book_id,cartItemModal.getBookTitle(),
                total_current_price,cartItemModal.getFinalPackageName(),userProperties);
        TriggerCustomEvents.setUserAttributesInMoengage(context,userProperties);
        MoEHelper.getInstance(context).setUserAttribute("last_purchased_package_name", cartItemModal.getFinalPackageName());

    }
}
