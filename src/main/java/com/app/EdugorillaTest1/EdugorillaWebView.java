package com.app.EdugorillaTest1;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/*
 The WebView of questions, options and explanations (HTML with MathJax): JavaScript on, no zoom controls.
*/
public class EdugorillaWebView extends WebView {

    public EdugorillaWebView(Context context) {
        super(context);
        init();
    }

    public EdugorillaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(false);
        setVerticalScrollBarEnabled(false);
    }
}
