/*
 * Displays messages from the MoEngage inbox add-on in a RecyclerView and handles taps on them.
 * onBindViewHolder reads each message from the base adapter's getMessages(), fills its title, body
 * and time, and dims messages already clicked. A tap goes to openMessage. That method reports the
 * click to MoEInboxHelper and then launches the first navigation action of the message, if it has
 * one.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;
import com.moengage.addon.inbox.InboxAdapter;
import com.moengage.addon.inbox.MoEInboxHelper;
import com.moengage.addon.inbox.model.Action;
import com.moengage.addon.inbox.model.InboxMessage;
import com.moengage.addon.inbox.model.NavigationAction;
import com.moengage.addon.inbox.model.NavigationType;

import timber.log.Timber;

/**
 * Rows of the MoEngage notification inbox (installed in AppController): title, text and time of each message.
 * A tap marks the message clicked and opens its link or screen, if it has one.
 */
public class NotificationCenterAdapter extends InboxAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_center_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        InboxMessage message = getMessages().get(position);
        holder.title.setText(message.getContent().getTitle());
        holder.body.setText(message.getContent().getBody());
        holder.time.setText(message.getGenerationTime());
        // Clicked messages are drawn at 60% opacity, others fully opaque.
        holder.itemView.setAlpha(message.isClicked() ? 0.6f : 1f);
        holder.itemView.setOnClickListener(v -> openMessage(v.getContext(), message));
    }

    private void openMessage(Context context, InboxMessage message) {
        // The click is tracked before any navigation, so it is recorded even when the message has
        // no action or the launch fails.
        MoEInboxHelper.getInstance().trackMessageClicked(context, message);
        for (Action action : message.getActions()) {
            if (action instanceof NavigationAction) {
                String target = ((NavigationAction) action).getUrlOrScreen();
                try {
                    // A SCREEN_NAME target is used as an activity class name within the context's
                    // package; any other type is opened as a URI with ACTION_VIEW.
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work when the view's context is not
                    // an activity.
                    context.startActivity((((NavigationAction) action).getNavigationType() == NavigationType.SCREEN_NAME
                            ? new Intent().setClassName(context, target) : new Intent(Intent.ACTION_VIEW, Uri.parse(target)))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    // A failed launch, such as an unknown class or no app for the URI, is only
                    // logged.
                    Timber.e(e, "cannot open %s", ((NavigationAction) action).getUrlOrScreen());
                }
                // Only the first NavigationAction is used; any later actions are ignored.
                return;
            }
        }
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView body;
        TextView time;

        NotificationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_notification_title);
            body = itemView.findViewById(R.id.tv_notification_body);
            time = itemView.findViewById(R.id.tv_notification_time);
        }
    }
}
