/*
 * A plain stand-in for the Firebase Instance ID library's FirebaseInstanceId, not that library:
 * only the members the app calls. The token is a random id made once per process on the device.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String TOKEN = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the library, which gives null until a token exists, this always gives a token.
     */
    public String getToken() {
        return TOKEN;
    }
}
