package com.moengage.addon.inbox

import android.content.Context
import com.moe.pushlibrary.MoEHelper
import com.moengage.addon.inbox.internal.FetchMessagesTask
import com.moengage.addon.inbox.internal.Injection
import com.moengage.addon.inbox.internal.MODULE_TAG
import com.moengage.addon.inbox.internal.SOURCE_ATTRIBUTE_NAME
import com.moengage.addon.inbox.internal.SOURCE_ATTRIBUTE_VALUE
import com.moengage.addon.inbox.listener.OnMessagesAvailableListener
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.core.Properties
import com.moengage.core.internal.executor.Task
import com.moengage.core.internal.executor.TaskManager
import com.moengage.core.internal.logger.Logger

/**
 * Singleton; instances are obtained only through getInstance().
 */
class MoEInboxHelper private constructor() {

    companion object {

        private var instance: MoEInboxHelper? = null

        /**
         * Static method to access the singleton instance of MoEInboxHelper.
         */
        @JvmStatic
        fun getInstance(): MoEInboxHelper {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // racing callers from each creating one.
            if (instance == null) {
                synchronized(MoEInboxHelper::class.java) {
                    if (instance == null) {
                        instance = MoEInboxHelper()
                    }
                }
            }
            return instance!!
        }
    }

    private val tag = MODULE_TAG + "MoEInboxHelper"

    /**
     * Marks the supplied message as clicked, and tracks the notification clicked event with the
     * campaign id and source:inbox attributes.
     * @param context : application [Context]
     */
    fun trackMessageClicked(context: Context, inboxMessage: InboxMessage) {
        try {
            Logger.v("$tag markMessageClicked() : $inboxMessage")
            //if message is invalid abort operation
            if (inboxMessage.id == -1L) {
                return
            }
            // The work runs through TaskManager, so this returns before the row is updated. The
            // catch below covers only queueing, not failures inside execute().
            TaskManager.getInstance().execute(object : Task {
                override fun execute() {
                    // The row is marked clicked before the event is tracked, so a failed
                    // trackEvent still leaves it clicked.
                    Injection.getRepository(context).markMessageClicked(inboxMessage)
                    val properties = Properties().apply {
                        addAttribute("gcm_campaign_id", inboxMessage.campaignId)
                        addAttribute(SOURCE_ATTRIBUTE_NAME, SOURCE_ATTRIBUTE_VALUE)
                    }
                    // The event carries the campaign id and source=inbox, so clicks from the inbox
                    // can be told apart.
                    MoEHelper.getInstance(context).trackEvent("NOTIFICATION_CLICKED_MOE", properties)
                }
            })
        } catch (e: Exception) {
            Logger.e("$tag markMessageClicked() : ", e)
        }
    }

    /**
     * Deletes the message through TaskManager. Messages with id -1 are ignored.
     */
    fun deleteMessage(context: Context, inboxMessage: InboxMessage) {
        try {
            Logger.v("$tag deleteMessage() : $inboxMessage")
            //if message is invalid abort operation
            if (inboxMessage.id == -1L) {
                return
            }
            TaskManager.getInstance().execute(object : Task {
                override fun execute() {
                    Injection.getRepository(context).deleteMessage(inboxMessage)
                }
            })
        } catch (e: Exception) {
            Logger.e("$tag deleteMessage() : ", e)
        }
    }

    /**
     * Retrieves all the [InboxMessage] present in the storage, sorted by generation time in
     * descending order, and passes them to the listener on the main thread.
     * @param context : application [Context]
     * @param listener : receives the list of [InboxMessage].
     */
    fun fetchAllMessagesAsync(context: Context, listener: OnMessagesAvailableListener) {
        try {
            // The listener is called on the main thread by FetchMessagesTask. If the fetch fails,
            // it is never called.
            TaskManager.getInstance().addTaskToQueue(FetchMessagesTask(context, listener))
        } catch (e: Exception) {
            Logger.e("$tag getAllMessages() : ", e)
        }
    }

    /**
     * Queries storage on the calling thread. Any failure gives an empty list.
     */
    fun fetchAllMessages(context: Context): List<InboxMessage> {
        try {
            return Injection.getRepository(context).fetchAllMessages()
        } catch (e: Exception) {
            Logger.e("$tag fetchAllMessages() : ", e)
        }
        return emptyList()
    }

    /**
     * Retrieves the number of unclicked messages present in the storage.
     * @param context : application [Context]
     */
    fun getUnClickedMessagesCount(context: Context): Int {
        try {
            Logger.v("$tag getUnreadMessageCount() : ")
            // A failure returns 0, the same as having no unclicked messages.
            return Injection.getRepository(context).getUnClickedMessageCount()
        } catch (e: Exception) {
            Logger.e("$tag getUnreadMessageCount() : ", e)
        }
        return 0
    }

    fun hasCouponCode(inboxMessage: InboxMessage): Boolean {
        try {
            // Checks only that the key exists; its value may still be empty.
            return inboxMessage.payload.has("gcm_coupon_code")
        } catch (e: Exception) {
            Logger.e("$tag hasCouponCode() : ", e)
        }
        return false
    }

    fun getCouponCode(inboxMessage: InboxMessage): String {
        try {
            // Returns "" when the key is missing.
            return inboxMessage.payload.optString("gcm_coupon_code", "")
        } catch (e: Exception) {
            Logger.e("$tag getCouponCode() : ", e)
        }
        return ""
    }

}
