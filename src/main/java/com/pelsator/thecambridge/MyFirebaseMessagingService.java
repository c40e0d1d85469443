package com.pelsator.thecambridge;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsator.thecambridge.Sqlite.DatabaseHandler;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.adapters.NotificationAdapter;
import com.pelsator.thecambridge.models.NotificationModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's push-message service: a message (data "message" and "type") is stored with the time it
 * came for the bell's popup and posted as a notification on channel "default" that opens the screen of
 * its type; a new token is sent to the school server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setMessage(remoteMessage.getData().get("message"));
        notificationModel.setType(remoteMessage.getData().get("type"));
        // A 12-hour clock with an AM/PM marker, formatted in the default locale.
        notificationModel.setDateTime(new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date()));
        // Stored before the count refresh below, so the refresh can include this message.
        new DatabaseHandler(this).addContacts(notificationModel);
        // The bell counts only while the home screen exists
        if (MainStartActivity.db != null) {
            MainStartActivity.UpdateDb();
        }
        // The millisecond time cut to an int is both the notification id and the request code, so
        // each message gets its own notification and PendingIntent instead of replacing the last.
        // Two messages in the same millisecond share one.
        int id = (int) System.currentTimeMillis();
        PendingIntent open = PendingIntent.getActivity(this, id,
                NotificationAdapter.intentFor(this, notificationModel.getType()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(this).notify(id, new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(notificationModel.getMessage())
                .setContentIntent(open)
                .build());
        Glob.isFromNotyfication = true;
    }

    @Override
    public void onNewToken(String token) {
        MainStartActivity.MakeJsonRequestForGcmKey();
    }
}
