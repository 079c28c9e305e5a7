/*
 * Schedules a one-time background job that runs the Labour worker after a delay in hours, handing
 * it the exam strings and the delay as input data, and cancels such jobs by tag.
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.app.EdugorillaTest1.Labour;

import java.util.concurrent.TimeUnit;

public class WorkManagerHelper {
    Context context;

    public void WorkInit(String duration, String[] examName) {
        Data data = new Data.Builder()
                .putStringArray("examData", examName)
                .putString("preDuration", duration)
                .build();
        // The examName array needs at least two entries, because examName[1] becomes the tag. The
        // duration must parse as a whole number: "3" delays the run by 3 hours, while "1.5" throws
        // NumberFormatException before anything is enqueued.
        OneTimeWorkRequest workReq = new OneTimeWorkRequest.Builder(Labour.class)
                .addTag(examName[1])
                .setInitialDelay(Integer.parseInt(duration), TimeUnit.HOURS)
                .setInputData(data).build();

        WorkManager.getInstance().enqueue(workReq);
    }

    /**
     * Cancels every job carrying this tag, so it reaches jobs whose examName[1] equalled examId
     * when scheduled.
     */
    public void deleteSchedule(String examId) {
        WorkManager.getInstance().cancelAllWorkByTag(examId);
    }
}
