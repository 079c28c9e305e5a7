/*
 * A WorkManager job that reposts the paused-test reminder only while ExamPauseHelper still returns
 * a test for the given id; otherwise it ends quietly. Both notification buttons are service
 * PendingIntents that pass the same examData on. "Remind me later" also forwards the preDuration
 * value under the key "duration". Every path returns success, so WorkManager never retries this
 * job.
 */
package com.app.EdugorillaTest1;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Services.NotificationService;
import com.app.EdugorillaTest1.Services.TestEngineService;

/*
 The reminder of a paused test (scheduled by WorkManagerHelper with "examData" {name, id} and "preDuration" hours):
 shows notification 121, whose "Resume" opens the test again (TestEngineService) and "Remind me later" schedules
 the same reminder again (NotificationService).
*/
public class Labour extends Worker {

    public Labour(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String[] examData = getInputData().getStringArray("examData");
        String duration = getInputData().getString("preDuration");
        // Index 0 is the title and index 1 the id, so an array with fewer than two entries can be
        // neither shown nor looked up.
        if (examData == null || examData.length < 2 || new ExamPauseHelper().getExam(examData[1]) == null) {
            return Result.success(); // the test was resumed or removed meanwhile
        }

        Intent resume = new Intent(context, TestEngineService.class).putExtra("examData", examData);
        // With FLAG_UPDATE_CURRENT, a later reminder replaces the extras of an existing
        // PendingIntent for the same service and request code rather than leaving stale ones.
        PendingIntent resumeIntent = PendingIntent.getService(context, 0, resume, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent later = new Intent(context, NotificationService.class).putExtra("examData", examData).putExtra("duration", duration);
        PendingIntent laterIntent = PendingIntent.getService(context, 1, later, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later, a notification is shown only if a channel with this id exists.
        // Tapping the body and pressing Resume fire the same intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppController.CHANNEL_ID)
                .setSmallIcon(R.drawable.gorilla_white)
                .setContentTitle(examData[0])
                .setContentText("Your test is paused. Resume it where you left it.")
                .setContentIntent(resumeIntent)
                .setAutoCancel(true)
                .addAction(0, "Resume", resumeIntent)
                .addAction(0, "Remind me later", laterIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so a new reminder replaces one still on screen instead of stacking
        // beside it.
        manager.notify(121, builder.build());
        return Result.success();
    }
}
