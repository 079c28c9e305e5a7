// Stand-in for the MoEngage SDK's internal executor Task (not the real SDK): a unit of work for TaskManager.
package com.moengage.core.internal.executor;

public interface Task {
    void execute();
}
