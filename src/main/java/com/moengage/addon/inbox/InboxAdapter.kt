package com.moengage.addon.inbox

import androidx.recyclerview.widget.RecyclerView
import com.moengage.addon.inbox.listener.OnMessagesAvailableListener
import com.moengage.addon.inbox.model.InboxMessage

/**
 * Base of the adapter that shows the inbox messages (the app's NotificationCenterAdapter extends it and
 * implements onCreateViewHolder / onBindViewHolder). It is the listener passed to
 * MoEInboxHelper.fetchAllMessagesAsync: the fetched messages replace the list shown.
 */
abstract class InboxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnMessagesAvailableListener {

    protected val messages = ArrayList<InboxMessage>()

    override fun onMessagesAvailable(messages: List<InboxMessage>) {
        this.messages.clear()
        this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size
}
