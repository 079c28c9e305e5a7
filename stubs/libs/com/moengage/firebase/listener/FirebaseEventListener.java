// Stand-in for the MoEngage firebase module's FirebaseEventListener (not the real SDK): callbacks for the push
// token and for FCM messages that are not MoEngage's (the app's CustomNonMoEngagePushReceivedListener extends it).
package com.moengage.firebase.listener;

import com.google.firebase.messaging.RemoteMessage;

public abstract class FirebaseEventListener {
    public void onTokenAvailable(String token) { }
    public void onNonMoEngageMessageReceived(RemoteMessage remoteMessage) { }
}
