package com.app.EdugorillaTest1.Views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;

/**
 * The selected exam's page (its "exam_detail_url", from the home screen's "About exam").
 */
public class AboutExamActivity extends EdugorillaAppCompatActivity {

    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressBar7)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web_view);
        ButterKnife.bind(this);

        page_title.setText(CommonMethods.getExamName(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("exam_detail_url");
        if (url != null) webView.loadUrl(url);
        close.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
