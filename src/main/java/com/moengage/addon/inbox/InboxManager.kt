package com.moengage.addon.inbox

/**
 * Holds the adapter the app installs for its inbox screen (AppController: setInboxAdapter).
 */
class InboxManager private constructor() {

    companion object {
        private val instance = InboxManager()

        @JvmStatic
        fun getInstance(): InboxManager = instance
    }

    private var inboxAdapter: InboxAdapter? = null

    fun setInboxAdapter(adapter: InboxAdapter) {
        inboxAdapter = adapter
    }

    fun getInboxAdapter(): InboxAdapter? = inboxAdapter
}
