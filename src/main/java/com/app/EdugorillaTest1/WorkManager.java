/*
 * Background job for androidx WorkManager that posts a long toast on the main thread each time it
 * runs and then reports success.
 */
package com.app.EdugorillaTest1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkManager extends Worker {

    Context context;
    public WorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // doWork runs on a background thread, so the toast is posted to the main looper, since
        // Toast needs a thread with a Looper.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,"I m Work Manager",Toast.LENGTH_LONG).show());


        // Success is returned right after posting, without waiting for the toast to show.
        return ListenableWorker.Result.success();
    }


}
