package com.moengage.addon.inbox.internal.repository.local

import com.moengage.addon.inbox.model.InboxMessage

/**
 * Repository to interact with the local storage.
 */
interface LocalRepository {

    /**
     * Retrieves unclicked message count.
     */
    fun getUnClickedMessageCount(): Int

    /**
     * Retrieves the list of [InboxMessage]. Returns empty list if no message data is present.
     *
     */
    fun fetchAllMessages(): List<InboxMessage>

    /**
     * Deletes the [InboxMessage] from the local storage.
     *
     */
    fun deleteMessage(message: InboxMessage)

    /**
     * Marks the message clicked. Returns the rows updated, which is 0 when none matched or the
     * update failed.
     */
    fun markMessageClicked(message: InboxMessage): Int
}
