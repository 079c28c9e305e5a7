// Stand-in for the MoEngage SDK's inbox table contract (not the real SDK). The real SDK keeps pushed inbox
// messages in its own content provider; no provider is declared for this Uri, so the inbox queries of
// LocalRepositoryImpl find nothing (the inbox is empty and the unread count is 0).
package com.moengage.core.internal.storage.database.contract;

import android.content.Context;
import android.net.Uri;

public final class InboxMessageContract {
    public static final class InboxMessageEntity {
        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + context.getPackageName() + ".moengage.provider/messages");
        }
    }
}
