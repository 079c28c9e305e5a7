package com.app.EdugorillaTest1.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/*
 Keeps the app language (stored in the default SharedPreferences, the file Prefs uses) and applies it to a Context:
 activities wrap their base context with onAttach(newBase) in attachBaseContext.
*/
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    // Applies the stored language (or the device language when none is stored yet)
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    // Applies the given language and stores it
    public static Context onAttach(Context context, String language) {
        return setLocale(context, language);
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    // Language code of the app's language numbers (Prefs "lang_default"): 1 English, 2 Hindi, 3 Kannada, 4 Gujarati
    public static String getLangCode(int langNum) {
        switch (langNum) {
            case 2:
                return "hi";
            case 3:
                return "kn";
            case 4:
                return "gu";
            default:
                return "en";
        }
    }

    public static Context setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        }
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // updates the resources in place too, for callers that keep their own context
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
