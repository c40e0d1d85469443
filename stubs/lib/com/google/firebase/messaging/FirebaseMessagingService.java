// A plain stand-in for the push library's service base class (firebase-messaging is not served by
// a public registry). It delivers nothing by itself: the two callbacks are called by whoever
// delivers a message or a token (on a phone the push library, here a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
