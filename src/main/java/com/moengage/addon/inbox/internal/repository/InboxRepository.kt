/*
 * Implements LocalRepository by passing each of its four calls, and each return value, straight to
 * the wrapped localRepository. Injection builds it around LocalRepositoryImpl, so that storage
 * class is never reached directly.
 */
package com.moengage.addon.inbox.internal.repository

import com.moengage.addon.inbox.internal.repository.local.LocalRepository
import com.moengage.addon.inbox.model.InboxMessage

/**
 * Central repository for Inbox module.
 */
class InboxRepository(private val localRepository: LocalRepository) : LocalRepository {

    override fun deleteMessage(message: InboxMessage) {
        localRepository.deleteMessage(message)
    }

    override fun fetchAllMessages(): List<InboxMessage> {
        return localRepository.fetchAllMessages()
    }

    override fun getUnClickedMessageCount(): Int {
        return localRepository.getUnClickedMessageCount()
    }

    override fun markMessageClicked(message: InboxMessage): Int {
        return localRepository.markMessageClicked(message)
    }

}
