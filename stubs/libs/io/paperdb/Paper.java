// Stand-in for Paper (io.paperdb, not served; not the real library). The app only calls init, which here
// prepares Paper's storage folder in the app's files.
package io.paperdb;

import android.content.Context;
import java.io.File;

public class Paper {
    public static void init(Context context) {
        new File(context.getFilesDir(), "io.paperdb").mkdirs();
    }
}
