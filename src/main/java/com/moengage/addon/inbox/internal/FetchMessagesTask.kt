/*
 * Reads every stored inbox message through the shared repository inside execute(), then posts the
 * list to the listener on the main looper. The list is read before posting, so the listener gets
 * the rows as they were at that moment; on any exception it logs and returns taskResult without
 * marking success.
 */
package com.moengage.addon.inbox.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.addon.inbox.listener.OnMessagesAvailableListener
import com.moengage.core.internal.executor.SDKTask
import com.moengage.core.internal.executor.TaskResult
import com.moengage.core.internal.logger.Logger

/**
 * Task to fetch all the available messages from the db and pass to Listener.
 */
internal class FetchMessagesTask(context: Context, private val listener: OnMessagesAvailableListener) : SDKTask(context) {

    private val tag = MODULE_TAG + FetchMessagesTask::class.java.simpleName

    override fun execute(): TaskResult {
        try {
            Logger.v("$tag execute() : Executing")
            val messages = Injection.getRepository(context).fetchAllMessages()
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    listener.onMessagesAvailable(messages)
                }
            })
            // Success means the read finished and the post was queued; the listener may not have
            // run yet.
            taskResult.setIsSuccess(true)
            Logger.v("$tag execute() : Completed")
        } catch (e: Exception) {
            Logger.e("$tag execute() : ", e)
        }
        return taskResult
    }

    override fun getTaskTag(): String {
        return TAG_FETCH_MESSAGES
    }

    override fun isSynchronous(): Boolean {
        return false
    }
}
