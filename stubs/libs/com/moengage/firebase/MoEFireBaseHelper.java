// Stand-in for the MoEngage firebase module's MoEFireBaseHelper (not the real SDK): keeps the listeners the app
// registers; nothing receives pushes here.
package com.moengage.firebase;

import com.moengage.firebase.listener.FirebaseEventListener;
import java.util.ArrayList;
import java.util.List;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();
    private final List<FirebaseEventListener> listeners = new ArrayList<>();

    public static MoEFireBaseHelper getInstance() { return instance; }

    public void addEventListener(FirebaseEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }
}
