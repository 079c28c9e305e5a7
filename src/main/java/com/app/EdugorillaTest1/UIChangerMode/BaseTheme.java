package com.app.EdugorillaTest1.UIChangerMode;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;

/*
 Base activity of screens open without login (test lists, payment choice): applies the app language.
*/
public class BaseTheme extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
