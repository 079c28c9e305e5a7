// Stand-in for the MoEngage SDK's internal TaskResult (not the real SDK): whether a task succeeded.
package com.moengage.core.internal.executor;

public class TaskResult {
    private boolean isSuccess;

    public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
    public boolean isSuccess() { return isSuccess; }
}
