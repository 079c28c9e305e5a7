package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Launcher: a logged-in user goes to the dashboard, a first start to the language choice, anyone else to the
 * intro (single-exam app) or the log-in screen.
 */
public class SplashActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (Prefs.getBoolean("is_logged_in", false) && Prefs.getString("user_id", null) != null) {
            next = MainDashboard.class;
        } else if (!Prefs.getBoolean("is_lang_default_set", false)) {
            next = LanguageActivity.class;
        } else if (CommonMethods.isSingleApp(this)) {
            next = IntroActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
