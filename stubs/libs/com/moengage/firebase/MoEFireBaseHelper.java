// Stand-in for the MoEngage firebase module's MoEFireBaseHelper (not the real SDK): nothing receives pushes here,
// so the listeners the app registers are not kept.
package com.moengage.firebase;

import com.moengage.firebase.listener.FirebaseEventListener;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();

    public static MoEFireBaseHelper getInstance() { return instance; }

    public void addEventListener(FirebaseEventListener listener) { }
}
