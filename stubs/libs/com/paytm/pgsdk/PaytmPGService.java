// Stand-in for the Paytm PG SDK's PaytmPGService (not the real SDK): there is no Paytm gateway here, so every
// transaction is reported as cancelled (onTransactionCancel, on the main thread); it never reports success.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.paytm.pgsdk.easypay.manager.PaytmAssist;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() { return new PaytmPGService(); }

    public void initialize(PaytmOrder order, Object certificate) { this.order = order; }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        PaytmAssist.setContext(context);
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Transaction cancelled");
        if (order != null) response.putString("ORDERID", order.params.get("ORDER_ID"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionCancel("Transaction cancelled", response));
    }
}
