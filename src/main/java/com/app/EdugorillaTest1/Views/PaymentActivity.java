package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.R;

/**
 * PayU checkout screen. The PayU gateway is not rebuilt here: the payment ends as cancelled (RESULT_CANCELED),
 * so nothing is paid.
 */
public class PaymentActivity extends EdugorillaAppCompatActivity {

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.sorry_your_payment_was_failed_please_contact_support), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
