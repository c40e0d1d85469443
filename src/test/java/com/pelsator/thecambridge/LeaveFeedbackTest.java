/*
 * Submits and lists leave requests and feedback through the Student Zone cards, checking both the
 * screens and the rows the test server stored. The leave screen's two tabs are fragments found by
 * class. waitForTab waits until the screen shows text and the chosen tab holds the expected
 * string. Submissions are judged by the server's Leave and Feedback row counts taken before and
 * after, so a refused submit shows as an unchanged count. pickToday drives a date picker both to
 * check its lower bound and to fill a date field.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.ResultsTest.row;
import static com.pelsator.thecambridge.ResultsTest.textOf;
import static com.pelsator.thecambridge.StudentZoneTest.card;
import static com.pelsator.thecambridge.StudentZoneTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.thecambridge.activitys.FeedBackActivity;
import com.pelsator.thecambridge.activitys.LeaveRequestActivity;
import com.pelsator.thecambridge.fragments.FragmentNewLeaveReq;
import com.pelsator.thecambridge.fragments.FragmentOldLeaveReq;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

/**
 * Leave requests and feedback from Aarav's (row 0) Student Zone cards.
 */
public class LeaveFeedbackTest extends ServerTest {

    /** The leave screen as the card opens it. */
    static LeaveRequestActivity leaveScreen() {
        return card(0, R.id.img_leaverpt, LeaveRequestActivity.class);
    }

    /** The view of a tab of the leave screen. */
    static View tab(LeaveRequestActivity screen, Class<? extends Fragment> tab) {
        // Both tabs are in the fragment manager at once; the first fragment of the class wins, and
        // a missing tab fails with its name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    static void waitForTab(final LeaveRequestActivity screen, final Class<? extends Fragment> tab, final String text) {
        waitUntil(text + " on " + tab.getSimpleName(),
                () -> !screenText(screen).isEmpty() && textOf(tab(screen, tab)).contains(text));
    }

    static RecyclerView newRequests(LeaveRequestActivity screen) {
        return (RecyclerView) tab(screen, FragmentNewLeaveReq.class).findViewById(R.id.recycleleavereq);
    }

    static int leaveRows() {
        // Counting the rows the server stored is how the tests tell whether a submit reached it.
        return SchoolServer.rows("Leave").size();
    }

    /** Opens a date field's picker, checks that it offers no day before today, and keeps today. */
    static void pickToday(View field) {
        field.performClick();
        // Idling runs the work the click posted, so the picker dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // The result is today at midnight, but the milliseconds are kept, so the one-second margin
        // covers them: at 10:15:30.700, today becomes 00:00:00.700, and a minimum of 00:00:00.000
        // still passes.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        assertTrue(picker.getDatePicker().getMinDate() >= today.getTimeInMillis() - 1000);
        // The positive button keeps the preselected date, which is today.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaveRequestRefusedThenSentAndListed() {
        LeaveRequestActivity leave = leaveScreen();
        View form = tab(leave, FragmentNewLeaveReq.class);
        waitForTab(leave, FragmentNewLeaveReq.class, "Fever");
        // Taking the count before any submit lets the checks below tell an unsent request from a
        // sent one.
        int before = leaveRows();

        EditText reason = (EditText) form.findViewById(R.id.txtleave);
        form.findViewById(R.id.btn_submit).performClick();
        // An empty reason is refused on the form with this error.
        assertEquals("Enter Feedback", String.valueOf(reason.getError()));
        reason.setText("Cousin's wedding");
        form.findViewById(R.id.btn_submit).performClick();
        // The pause gives a request time to reach the server, so an unchanged count means none was
        // sent.
        idleFor(300);
        assertEquals("no dates, nothing sent", before, leaveRows());

        pickToday(form.findViewById(R.id.fromdate));
        pickToday(form.findViewById(R.id.todate));
        // The field shows the date without leading zeros, while the stored row uses dd-MM-yyyy: a
        // fifth day of a third month shows as 5-3 but is stored as 05-03.
        assertEquals(day(0, "d-M-yyyy"), ((TextView) form.findViewById(R.id.fromdate)).getText().toString());
        form.findViewById(R.id.btn_submit).performClick();
        // The screen finishes after a successful submit, and waiting for both means the row is
        // read only after that.
        waitUntil("the request stored", () -> leaveRows() == before + 1 && leave.isFinishing());
        Map<String, Object> row = SchoolServer.rows("Leave").get(before);
        assertEquals("101", row.get("Stud_Id"));
        assertEquals("9876543210", row.get("Mobileno"));
        assertEquals(day(0, "dd-MM-yyyy"), row.get("F_Date"));
        assertEquals(day(0, "dd-MM-yyyy"), row.get("T_Date"));
        // A new request is stored with Aprove 0; the cancel test expects 3 after cancelling.
        assertEquals("0", row.get("Aprove"));
        assertEquals("Your Leave Request Sumited Successfully..", ShadowToast.getTextOfLatestToast());
        // the list fetched again after the submit holds each past request once
        waitForTab(leave, FragmentNewLeaveReq.class, "Cousin's wedding");
        ((TabLayout) leave.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitForTab(leave, FragmentOldLeaveReq.class, "Family function");
        // split gives two pieces when the reason occurs once with text after it, and more when the
        // list shows it twice.
        assertEquals(2, textOf(tab(leave, FragmentOldLeaveReq.class)).split("Family function").length);
        // Every leave submit and list URL the server saw must have used https.
        for (String url : SchoolServer.served()) {
            if (url.matches(".*/(LeaveRequest_Form|GetLeave_Result)\\?.*")) assertTrue(url, url.startsWith("https://"));
        }

        LeaveRequestActivity again = started(leave, LeaveRequestActivity.class);
        waitForTab(again, FragmentNewLeaveReq.class, "Cousin's wedding");
        // the next form has no dates until they are picked again
        ((EditText) tab(again, FragmentNewLeaveReq.class).findViewById(R.id.txtleave)).setText("Dentist");
        tab(again, FragmentNewLeaveReq.class).findViewById(R.id.btn_submit).performClick();
        idleFor(300);
        // The count is still one above the start, so the second request, sent without dates, was
        // not stored.
        assertEquals("no dates, nothing sent", before + 1, leaveRows());
    }

    @Test
    public void leaveRequestsByTabAndCancelled() throws IOException {
        // leaves that end in another year than today: a past one on 31 December, a coming one on 1 January
        withData(() -> {
            LeaveRequestActivity leave = leaveScreen();
            waitForTab(leave, FragmentNewLeaveReq.class, "Fever");
            // Past leaves stay off the new tab and current ones off the old tab, even when the end
            // date falls in another year.
            assertFalse(textOf(tab(leave, FragmentNewLeaveReq.class)).contains("Family function"));
            ((TabLayout) leave.findViewById(R.id.tab_layout)).getTabAt(1).select();
            waitForTab(leave, FragmentOldLeaveReq.class, "Family function");
            assertTrue(textOf(tab(leave, FragmentOldLeaveReq.class)).contains("Approved"));
            assertFalse(textOf(tab(leave, FragmentOldLeaveReq.class)).contains("Fever"));

            View fever = row(leave, newRequests(leave), "Fever");
            assertTrue(textOf(fever).contains("Pending"));
            // a cancel that cannot reach the server is told, and the button is there to try again
            String port = String.valueOf(SchoolServer.start());
            SchoolServer.stop();
            System.setProperty("http.proxyHost", "127.0.0.1"); // the closed port: refused at once
            System.setProperty("http.proxyPort", port);
            // The cancel is confirmed in the material dialog; the wait then expects the button to
            // be enabled again along with the connection toast.
            fever.findViewById(R.id.btnstud_cancel).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            waitUntil("the failure told", () -> fever.findViewById(R.id.btnstud_cancel).isEnabled()
                    && "Please Check Your internet connection...!".equals(ShadowToast.getTextOfLatestToast()));
            SchoolServer.start();
            fever.findViewById(R.id.btnstud_cancel).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // The second stored leave row must change to Aprove 3, and the screen finishes after
            // the cancel.
            waitUntil("the request cancelled", () -> "3".equals(SchoolServer.rows("Leave").get(1).get("Aprove"))
                    && leave.isFinishing());

            LeaveRequestActivity again = started(leave, LeaveRequestActivity.class);
            waitForTab(again, FragmentNewLeaveReq.class, "Fever");
            // The reopened list must show the cancelled state in place of Pending.
            String shown = textOf(row(again, newRequests(again), "Fever"));
            assertTrue(shown, shown.contains("Cancelled") && !shown.contains("Pending"));
        }, "\"T_Date\": \"{today-20:dd-MM-yyyy}\"", "\"T_Date\": \"31-12-{today-400:yyyy}\"",
                "\"T_Date\": \"{today+3:dd-MM-yyyy}\"", "\"T_Date\": \"01-01-{today+400:yyyy}\"");
    }

    @Test
    public void feedback() {
        FeedBackActivity form = card(0, R.id.img_feedback, FeedBackActivity.class);
        EditText text = (EditText) form.findViewById(R.id.txtfeedback);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Feedback", String.valueOf(text.getError()));
        // After a pause, the empty submit has still stored nothing.
        idleFor(300);
        assertTrue(SchoolServer.rows("Feedback").isEmpty());

        text.setText("Please start a chess club.");
        form.findViewById(R.id.btn_submit).performClick();
        // The form clears its text after a stored submit, which the wait uses as a second sign of
        // completion.
        waitUntil("the feedback stored", () -> SchoolServer.rows("Feedback").size() == 1 && text.length() == 0);
        Map<String, Object> row = SchoolServer.rows("Feedback").get(0);
        assertEquals("Please start a chess club.", row.get("Feedback"));
        // The student fields sent with the text are those of Aarav, the student on card row 0, not
        // anything typed into the form.
        assertEquals("101", row.get("Stud_Id"));
        assertEquals("Aarav Patel", row.get("Name"));
        assertEquals("5", row.get("std"));
        assertEquals("A", row.get("Div"));
        assertEquals("9876543210", row.get("Mobileno"));
        assertEquals("Your Feedback Submitted Successfully..", ShadowToast.getTextOfLatestToast());
    }
}
