package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Launcher: a logged-in user goes to the dashboard, a first start to the language choice, anyone else to the
 * intro (single-exam app) or the log-in screen. The code of each language is kept (SharedPreferences named by its
 * id, key lang_code) for the language badges of the test and quiz lists.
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
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getLanguages().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        getApplicationContext().getSharedPreferences(key, MODE_PRIVATE).edit()
                                .putString("lang_code", jsonObject.getJSONObject(key).getString("lang_code")).apply();
                    }
                } catch (Exception e) {
                    Timber.e("Languages: %s", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Languages: %s", t.getLocalizedMessage());
            }
        });
        startActivity(new Intent(this, next));
        finish();
    }
}
