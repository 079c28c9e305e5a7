// The MoEngage inbox add-on's callback: receives the stored inbox messages on the main thread (FetchMessagesTask).
package com.moengage.addon.inbox.listener

import com.moengage.addon.inbox.model.InboxMessage

interface OnMessagesAvailableListener {
    /**
     * messages is non-null; a Kotlin implementation rejects a null passed from Java.
     */
    fun onMessagesAvailable(messages: List<InboxMessage>)
}
