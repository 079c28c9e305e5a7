// Stand-in for the MoEngage SDK's inbox table contract (not the real SDK): the Uri of the inbox messages kept by
// the stand-in provider (database/MoEProvider, declared in the manifest).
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
