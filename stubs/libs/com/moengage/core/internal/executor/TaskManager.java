// Stand-in for the MoEngage SDK's internal TaskManager (not the real SDK): runs tasks one after another on a
// single background thread.
package com.moengage.core.internal.executor;

import com.moengage.core.internal.logger.Logger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() { return instance; }

    public void execute(Task task) {
        executor.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger.e("TaskManager execute() : ", e);
            }
        });
    }

    public boolean addTaskToQueue(SDKTask task) {
        executor.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger.e("TaskManager " + task.getTaskTag() + " : ", e);
            }
        });
        return true;
    }
}
