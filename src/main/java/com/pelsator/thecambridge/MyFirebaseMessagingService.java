package com.pelsator.thecambridge;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsator.thecambridge.Sqlite.DatabaseHandler;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.models.NotificationModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's push-message service: a message (data "message" and "type") is stored with the time it
 * came for the bell's popup, and a new token is sent to the school server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setMessage(remoteMessage.getData().get("message"));
        notificationModel.setType(remoteMessage.getData().get("type"));
        notificationModel.setDateTime(new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date()));
        new DatabaseHandler(this).addContacts(notificationModel);
        // The bell counts only while the home screen exists
        if (MainStartActivity.db != null) {
            MainStartActivity.UpdateDb();
        }
    }

    @Override
    public void onNewToken(String token) {
        MainStartActivity.MakeJsonRequestForGcmKey();
    }
}
