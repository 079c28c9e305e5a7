/*
 * Settings screen whose three text rows lead to the language chooser, a password-change dialog and
 * a logout dialog. The close icon and the back key share one path: they start MainDashboard and
 * then finish this screen.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.ChangePasswordDialog;
import com.app.EdugorillaTest1.CustomDialogs.LogoutDialog;
import com.app.EdugorillaTest1.R;

/**
 * Settings (from the dashboard drawer, which closes the dashboard): app language, password, log out.
 * Leaving it goes back to the dashboard.
 */
public class SettingsActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.tv_change_language)
    TextView tv_change_language;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        context = this;

        // Passes on, unchanged, the "data" extra this screen was started with, and adds
        // from_settings so LanguageActivity can tell where it was opened from.
        tv_change_language.setOnClickListener(v -> {
            startActivity(new Intent(context, LanguageActivity.class)
                    .putExtra("from_settings", true)
                    .putExtra("data", getIntent().getSerializableExtra("data")));
        });
        // This is mode 1 with an empty token and credential, while VerificationActivity opens the
        // same dialog in mode 2 with a verified token.
        tv_change_password.setOnClickListener(v -> new ChangePasswordDialog(context, 1, "", "", false).show(""));
        tv_logout.setOnClickListener(v -> new LogoutDialog().logoutDialog(context));
        close.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Starts a new dashboard instead of popping the back stack, so leaving by the key or by the
     * close icon behaves the same.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainDashboard.class));
        finish();
    }
}
