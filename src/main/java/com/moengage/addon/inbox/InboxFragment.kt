package com.moengage.addon.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The MoEngage inbox add-on's screen (placed in the app's activity_custom_notification_center layout): lists the
 * stored inbox messages with the adapter the app installed (InboxManager.setInboxAdapter), fetched again each
 * time it is shown.
 */
class InboxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // May be null when no adapter is installed; the list then stays empty.
        list.adapter = InboxManager.getInstance().getInboxAdapter()
        return list
    }

    override fun onDestroyView() {
        (view as? RecyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Without an installed adapter nothing is fetched.
        val adapter = InboxManager.getInstance().getInboxAdapter() ?: return
        MoEInboxHelper.getInstance().fetchAllMessagesAsync(requireContext(), adapter)
    }
}
