// Stand-in for the MoEngage SDK's internal SDKTask (not the real SDK): a task with a context and a result.
package com.moengage.core.internal.executor;

import android.content.Context;

public abstract class SDKTask {
    protected Context context;
    protected TaskResult taskResult;

    public SDKTask(Context context) {
        this.context = context;
        this.taskResult = new TaskResult();
    }

    public abstract TaskResult execute();
    public abstract String getTaskTag();
    public abstract boolean isSynchronous();
}
