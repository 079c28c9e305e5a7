/*
 * IntentService that, for each intent, passes the "duration" string and "examData" string array to
 * ExamPauseHelper.Scheduler. It then removes this app's notification with id 121, but only after
 * Scheduler returns.
 */
package com.app.EdugorillaTest1.Services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;

public class NotificationService extends IntentService {

    public NotificationService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ExamPauseHelper examPauseHelper = new ExamPauseHelper();
        examPauseHelper.Scheduler(intent.getStringExtra("duration"), intent.getStringArrayExtra("examData"));

        //Manually Cancel Notification
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(121);
    }
}
