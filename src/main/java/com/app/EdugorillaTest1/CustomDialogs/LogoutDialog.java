/*
 * Asks the user to confirm logout and, on confirmation, clears the stored login state and logs the
 * user out of the push library. It then stops the test progress service, turns the notification
 * preference off, logs a log_out analytics event and restarts the app at the intro screen.
 * logoutDialog must run first, because it stores the context that the logout steps use.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Services.TestProgressNotificationService;
import com.app.EdugorillaTest1.Views.IntroActivity;
import com.moe.pushlibrary.MoEHelper;
import com.pixplicity.easyprefs.library.Prefs;

public class LogoutDialog {
 Context context;
    public LogoutDialog() {
    }

    public void logoutDialog(final Context context) {
        LocaleHelper.onAttach(context);

        this.context = context;

        final CustomAlertDialog customAlertDialog=new CustomAlertDialog(context);
        customAlertDialog.setBody(context.getString(R.string.text_do_u_really_want_logout));
        customAlertDialog.setButton1(context.getString(R.string.text_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customAlertDialog.dismiss();
            }
        });
        // The dialog is dismissed before logging out, so it is closed before the activity stack is
        // replaced.
        customAlertDialog.setButton3(context.getString(R.string.text_logout),view -> {
            customAlertDialog.dismiss();
                initiateLogoutProcess();
            });
        customAlertDialog.show();

    }

    private void initiateLogoutProcess() {
        Prefs.putString("cookie", "");
        Prefs.putBoolean("is_logged_in", false);
        MoEHelper.getInstance(context.getApplicationContext()).logoutUser();
        context.stopService(new Intent(context, TestProgressNotificationService.class));
        context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit().putBoolean("notification_value", false).apply();
        Bundle bundle = new Bundle();
        bundle.putString("cookie","cookie");
        bundle.putBoolean("is_logged_in",false);
        AppController.logFacebookEvent(bundle,"log_out");
        // NEW_TASK combined with CLEAR_TASK drops every existing activity in the task, so Back
        // cannot return to logged-in screens.
        context.startActivity(new Intent(context, IntroActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
