package com.app.EdugorillaTest1.Views;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;

/*
 Main Base activity(compat) to be implemented in all activities which is accessed by user without login.
*/
public class EdugorillaAppCompatActivity extends AppCompatActivity {

    /**
     * Applies the app's locale to this activity's resources, like the logged-in base activity
     * does.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
