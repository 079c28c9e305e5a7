package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/*
 Bridge "JSInterface" of the HTML popups sent with push messages (MainDashboard's package detail dialog):
 the page can open a link (app deep links reach DeepLinkingActivity) or show a short message.
*/
public class JavaScriptInterface {

    private final Activity activity;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * JavaScript calls arrive off the UI thread, so both methods post their work to the activity's
     * UI thread.
     */
    @JavascriptInterface
    public void openUrl(String url) {
        activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    @JavascriptInterface
    public void showToast(String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
