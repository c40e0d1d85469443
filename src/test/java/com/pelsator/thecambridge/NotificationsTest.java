/*
 * Checks how push messages reach the home screen, through Robolectric. push hands the app's
 * messaging service a message whose data carries a message text and a type. bell opens the popup
 * from the home menu and lays it out so that its list has rows. row and opened build on these two
 * helpers to tap an entry and read the screen it starts. The tests read static state that persists
 * between them: MainStartActivity.modelaArray, MainStartActivity.db, ImagesActivity.NOTIFICATION
 * and Glob.isFromNotyfication. The server that the tests inherit runs for the whole class, so a
 * token stored by one test stays there for the rest.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.HomeMenuTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsator.thecambridge.activitys.AttendanceActivity;
import com.pelsator.thecambridge.activitys.EventCalendarActivity;
import com.pelsator.thecambridge.activitys.HomeWorkActivity;
import com.pelsator.thecambridge.activitys.ImagesActivity;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.PDFnotesforstudent;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages stored by the app's push service, counted on the bell, listed, opened, cleared; the token registered. */
public class NotificationsTest extends ServerTest {

    /**
     * Each call creates a new service instance and passes it one RemoteMessage. That message
     * carries two data entries, "message" and "type", and "app" is given to the builder as its
     * destination.
     */
    static void push(String message, String type) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").addData("message", message).addData("type", type).build());
    }

    /** Taps the bell and returns its popup's content, laid out. */
    static View bell(MainStartActivity home) {
        // performIdentifierAction runs the same handler that a tap on the bell item runs. The menu
        // itself is taken from HomeMenuTest.
        menu(home).performIdentifierAction(R.id.notification_menu, 0);
        // getLatestPopupWindow returns the popup the application showed most recently, so the
        // assertion fails if the tap showed none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Robolectric never lays out popup content, so it is measured here at most 1080x1920 and
        // then laid out. Without this the RecyclerView creates no view holders, and row would
        // throw on a null holder.
        content.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /**
     * Only a laid-out row has a holder, so a position past the shown rows ends in a
     * NullPointerException.
     */
    static View row(View popup, int position) {
        return ((RecyclerView) popup.findViewById(R.id.notyRecycle)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Delivers a message, taps it in the bell's popup and returns the screen it starts. */
    static Intent opened(MainStartActivity home, String type) {
        // The test relies on row 0 being the message pushed just before it. A tapped message is
        // removed, which the first test checks.
        push("Open me", type);
        row(bell(home), 0).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue and returns null if
        // nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aPushMessageIsCountedListedOpenedAndRemoved() {
        MainStartActivity home = home();
        push("New photos of the Annual Day", "Image");
        // One push gives one entry in the list behind the bell.
        assertEquals(1, MainStartActivity.modelaArray.size());

        View popup = bell(home);
        assertEquals("New photos of the Annual Day", ((TextView) row(popup, 0).findViewById(R.id.txt_message)).getText().toString());
        row(popup, 0).performClick();
        assertEquals(ImagesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening from the bell leaves ImagesActivity.NOTIFICATION set. The same tap empties both
        // the stored rows and the list, taking the count from 1 to 0.
        assertTrue(ImagesActivity.NOTIFICATION);
        assertTrue(MainStartActivity.db.getAllContacts().isEmpty());
        assertEquals(0, MainStartActivity.modelaArray.size());

        // The screen is built without the tap's intent. Its back behaviour therefore comes from
        // the static flag alone.
        ImagesActivity albums = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        albums.onBackPressed();
        // While the flag is set, back starts the home screen and also clears the flag.
        assertEquals(MainStartActivity.class.getName(), shadowOf(albums).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ImagesActivity.NOTIFICATION);
    }

    @Test
    public void clearAllEmptiesTheBell() {
        MainStartActivity home = home();
        push("Holiday tomorrow", "Holiday");
        push("Results are out", "Notice");
        // Two pushes of different types are kept as two entries.
        assertEquals(2, MainStartActivity.modelaArray.size());
        bell(home).findViewById(R.id.clearAll).performClick();
        // Clear all also dismisses the popup, besides emptying the stored rows and the list.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(MainStartActivity.db.getAllContacts().isEmpty());
        assertEquals(0, MainStartActivity.modelaArray.size());
    }

    @Test
    public void commaTypedMessagesOpenTheirScreensWithTheirExtras() {
        MainStartActivity home = home();
        // The type is split at commas. For "Homeworknew,05-01-2024,101" the third field, 101,
        // becomes the studnet_id extra.
        Intent homework = opened(home, "Homeworknew,05-01-2024,101");
        assertEquals(HomeWorkActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("101", homework.getStringExtra("studnet_id"));

        // For "Absent,101,A,5" the fields after the name become studnet_id 101, div A and stdid 5,
        // in that order.
        Intent absent = opened(home, "Absent,101,A,5");
        assertEquals(AttendanceActivity.class.getName(), absent.getComponent().getClassName());
        assertEquals("101", absent.getStringExtra("studnet_id"));
        assertEquals("A", absent.getStringExtra("div"));
        assertEquals("5", absent.getStringExtra("stdid"));

        // For "Notes,5,A" the fields become StandardID 5 and Division A.
        Intent notes = opened(home, "Notes,5,A");
        assertEquals(PDFnotesforstudent.class.getName(), notes.getComponent().getClassName());
        assertEquals("5", notes.getStringExtra("StandardID"));
        assertEquals("A", notes.getStringExtra("Division"));
    }

    @Test
    public void aPushMessageIsPostedAsANotificationThatOpensItsScreen() {
        // The home screen is started only for its side effects; the activity it returns is not
        // used.
        home();
        Glob.isFromNotyfication = false; // as a tap in the bell leaves it
        push("Sports Day on Friday", "Event");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message must create a channel with the id "default" and post on it.
        assertNotNull(manager.getNotificationChannel("default"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("default", posted.get(0).getChannelId());
        assertEquals("Sports Day on Friday", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent reads the intent wrapped by the PendingIntent without sending it.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(EventCalendarActivity.class.getName(), open.getComponent().getClassName());
        // Building the screen with that intent copies a launch from the notification, and back
        // then leads to the home screen.
        EventCalendarActivity events = Robolectric.buildActivity(EventCalendarActivity.class, open).setup().get();
        events.onBackPressed();
        assertEquals(MainStartActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsRegistered() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new");
        // Registration reaches the server asynchronously, so the test polls until the GcmToken
        // table holds exactly one row.
        waitUntil("the token stored", () -> SchoolServer.rows("GcmToken").size() == 1);
        // The stored Gcm value must equal the instance's current token, not the "new" string
        // passed to onNewToken.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SchoolServer.rows("GcmToken").get(0).get("Gcm"));
    }
}
