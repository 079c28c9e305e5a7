/*
 * IntentService that reopens a paused exam. It looks up the saved exam by the second entry of the
 * "examData" array through ExamPauseHelper and copies the saved answers onto its AllTestData. It
 * stores that data with the instruction modal in ResultIPC and starts MainTestEngine with the
 * returned sync code and haveParent false. Any exception on that path starts MainDashboard
 * instead, and either way the notification with id 121 is then cancelled.
 */
package com.app.EdugorillaTest1.Services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Helpers.ResultIPC;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.MainTestEngine;

public class TestEngineService extends IntentService {

    public TestEngineService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ExamPauseHelper examPauseHelper = new ExamPauseHelper();
        boolean flag = false;
        try{
            String[] examData = intent.getStringArrayExtra("examData");

            //Start Test Engine
            Intent i = new Intent(getApplicationContext(), MainTestEngine.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null examData, or one with fewer than two entries, throws here and takes the
            // dashboard path. getExam is called twice with the same key, once for the test data
            // and once for the answers.
            AllTestData alldata = examPauseHelper.getExam(examData[1]).getAllTestData();
            alldata.setAnswers(examPauseHelper.getExam(examData[1]).getAnswers());
            // Only the code returned by setLargeData travels in the Intent; the test data itself
            // stays in ResultIPC.
            i.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(alldata, examPauseHelper.getInstructionModal()));
            i.putExtra("haveParent", flag);
            startActivity(i);

        } catch (Exception e) {

            //Start Dashboard
            Intent i = new Intent(getApplicationContext(), MainDashboard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both Intents set FLAG_ACTIVITY_NEW_TASK, which Android requires when a service
            // rather than an activity starts an activity.
            startActivity(i);

        }

        //Manually Cancel Notification
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(121);
    }
}
