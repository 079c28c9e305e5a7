/*
 * Shows the web page named by the "url" extra, titled with the "title" extra, in a WebView with
 * JavaScript on. myWebClient keeps link clicks inside the same WebView, shows the progress bar
 * when a link is followed and hides it when a page finishes. The back key steps back through the
 * WebView history before leaving the activity, and the close icon finishes it.
 */
package com.app.EdugorillaTest1.Views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.R;

public class AppWebView extends EdugorillaAppCompatActivity {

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

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // The client is set before loadUrl, so links followed from the first page stay in this
        // WebView.
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);

        if (title != null)
            page_title.setText(title);
        // Without a url extra the WebView stays blank.
        if (url != null)
            webView.loadUrl(url);

        close.setOnClickListener(v -> finish());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // check if the webview can go back and if desired
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // go back in the webview
            webView.goBack();
            return true; // this disables system back
        }

        // else proceed normally
        return super.onKeyDown(keyCode, event);
    }


    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The progress bar appears only for links followed inside a page, not for the first
            // load from onCreate, because loadUrl does not pass through this method.
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            // Returning true tells WebView this call has already handled the navigation through
            // loadUrl.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

    }
}
