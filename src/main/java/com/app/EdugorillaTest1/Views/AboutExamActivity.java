package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import com.app.EdugorillaTest1.Helpers.CommonMethods;

/**
 * The selected exam's page (its "exam_detail_url", from the home screen's "About exam"), shown by AppWebView.
 */
public class AboutExamActivity extends AppWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("exam_detail_url"))
                .putExtra("title", CommonMethods.getExamName(this));
        super.onCreate(savedInstanceState);
    }
}
