/*
 * Lets the user pick the app language from four fixed entries, then moves on either to settings or
 * to the slider screen. A click on an entry stores its number under "lang_default" and remembers
 * its code and number. The adapter's select callback sets a flag and, when it is true, calls
 * nextActivity at once; the continue button repeats the same checks by hand. Both paths go on only
 * when the flag is set and "lang_default" differs from the -23 sentinel. They then apply the
 * locale, start the next screen and finish this one.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.LanguageAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LanguageModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageActivity extends AppCompatActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_continue)
    Button continuee;
    private ArrayList<LanguageModal> list;
    private LanguageAdapter adapter;
    private Context context;
    private String lang;
    private Boolean flag = false;
    private boolean fromSettings = false;
    private Data data;
    private int lang_num;

    Tracker mTracker = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // The cast requires the application class to be AppController; the tracker then records
        // one screen view per creation.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Language Change");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        context = this;
        ButterKnife.bind(this);
        // Opened from settings, the flow later restarts SettingsActivity instead of going on to
        // the slider.
        fromSettings = getIntent().getBooleanExtra("from_settings", false);
        list = new ArrayList<>();
        // The "data" extra is never read here, only passed on to the next screen, and may be null
        // if the caller sent none.
        data = (Data) getIntent().getSerializableExtra("data");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new LanguageAdapter(context, list, modal -> {
            // The number is stored as soon as an entry is clicked, before continue is pressed, so
            // the later sentinel check passes once any entry was clicked.
            Prefs.putInt("lang_default", modal.getLang_num());
            lang = modal.getLang_code();
            lang_num = modal.getLang_num();

        }, new LanguageAdapter.OnSelectListener() {
            @Override
            public void onSelect(Boolean b) {
                // The flag stays false until the adapter reports a selection, and both navigation
                // paths check it.
                flag = b;
                if (flag) {
                    nextActivity();
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        continuee.setOnClickListener(v -> {
            if (flag) {
                // -23 is the default returned when "lang_default" was never stored. Example: on a
                // first run with nothing clicked, getInt returns -23 and the default-language
                // toast is shown.
                if (Prefs.getInt("lang_default", -23) != -23) {
                    Prefs.putBoolean("is_lang_default_set", true);
                    if (fromSettings) {
                        Prefs.putInt("lang_default", lang_num);
                        LocaleHelper.setLocale(context, LocaleHelper.getLangCode(lang_num));
                        LocaleHelper.onAttach(context, lang);
                        // NEW_TASK with CLEAR_TASK discards the existing activity stack, so
                        // settings starts fresh under the newly set locale.
                        startActivity(new Intent(context, SettingsActivity.class)
                                .putExtra("data", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        LocaleHelper.onAttach(context, lang);
                        startActivity(new Intent(context, SliderActivity.class)
                                .putExtra("data", data));
                    }
                    // Finishing keeps the back button from returning to this picker after
                    // navigation.
                    finish();
                } else {
                    Toast.makeText(context, getString(R.string.default_language), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, getString(R.string.text_not_lang), Toast.LENGTH_SHORT).show();
            }
        });

        getData();

    }

    /**
     * Follows the same checks as the continue button, but also sends a "selected_language" event
     * to Facebook and the two custom-event helpers. Outside settings it starts SliderActivity
     * without the "data" extra.
     */
    public void nextActivity() {
        if (flag) {
            // The map stays empty and is passed as is to both custom-event calls.
            HashMap<String, Object> map = new HashMap<>();
            if (Prefs.getInt("lang_default", -23) != -23) {
                Prefs.putBoolean("is_lang_default_set", true);
                if (fromSettings) {
                    Prefs.putInt("lang_default", lang_num);
                    LocaleHelper.setLocale(context, LocaleHelper.getLangCode(lang_num));
                    LocaleHelper.onAttach(context, lang);
                    startActivity(new Intent(context, SettingsActivity.class)
                            .putExtra("data", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    LocaleHelper.onAttach(context, lang);
                    startActivity(new Intent(context, SliderActivity.class));
                }
                Bundle params = new Bundle();
                // The code is derived from the stored number, not from the lang field. Example:
                // lang_num 3 is looked up through LocaleHelper.getLangCode.
                params.putString("selected_language", LocaleHelper.getLangCode(lang_num));
                AppController.logFacebookEvent(params, "app_language_select");
                TriggerCustomEvents.updateRefA2(context, null, map);
                TriggerCustomEvents.triggerMoengageEvent(context, "app_language_select", map);
                finish();
            } else {
                Toast.makeText(context, getString(R.string.default_language), Toast.LENGTH_SHORT).show();
                Bundle params = new Bundle();
                params.putString("selected_language", LocaleHelper.getLangCode(lang_num));
                AppController.logFacebookEvent(params, "app_language_select");
                TriggerCustomEvents.updateRefA2(context, null, map);
                TriggerCustomEvents.triggerMoengageEvent(context, "app_language_select", map);
            }
        } else {
            Toast.makeText(context, getString(R.string.text_not_lang), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Get the list of available languages  and set them in respective language Modal
     */
    private void getData() {
        // Each entry pairs a number, a display name and a locale code: 1 "en", 2 "hi", 3 "kn", 4
        // "gu". The number is what gets stored in "lang_default".
        LanguageModal modal = new LanguageModal();
        modal.setLang_num(1);
        modal.setLang_name("English");
        modal.setLang_code("en");
        list.add(modal);
        LanguageModal modal_hi = new LanguageModal();
        modal_hi.setLang_num(2);
        modal_hi.setLang_name("हिंदी");
        modal_hi.setLang_code("hi");
        list.add(modal_hi);
        LanguageModal modal_kn = new LanguageModal();
        modal_kn.setLang_num(3);
        modal_kn.setLang_name("ಕನ್ನಡ");
        modal_kn.setLang_code("kn");
        list.add(modal_kn);
        LanguageModal modal_gu = new LanguageModal();
        modal_gu.setLang_num(4);
        modal_gu.setLang_name("ગુજરાતી");
        modal_gu.setLang_code("gu");
        list.add(modal_gu);
        // The adapter was built before these entries were added, so it is told to refresh once all
        // four are in the list.
        adapter.notifyDataSetChanged();
    }

}
