package com.moengage.addon.inbox.internal

import android.content.Context
import com.moengage.addon.inbox.internal.repository.InboxRepository
import com.moengage.addon.inbox.internal.repository.local.LocalRepositoryImpl

/**
 * The Sole purpose of this object is to act as a knowledge pool of how objects are created or
 * injected.
 */
internal object Injection {

    /**
     * One repository per process, built from the context passed on the first call. Contexts passed
     * later are ignored.
     */
    private var repository: InboxRepository? = null

    /**
     * Inbox Repository is the central most repository for handling all the data operations. Use
     * this repository to perform required operations.
     */
    fun getRepository(context: Context): InboxRepository {
        // The outer check skips the lock after creation. The inner check stops concurrent callers
        // from each building a repository.
        if (repository == null) {
            synchronized(Injection::class.java) {
                if (repository == null) {
                    repository = InboxRepository(LocalRepositoryImpl(context))
                }
            }
        }
        return repository!!
    }

}
