/*
 * Opens the Student Zone for a child of parent 9876543210, then each card's screen. Each check
 * confirms the screen shows that child's data from the test server and nothing of the other child.
 * zone writes the preferences a finished login leaves and builds the zone for one row of the child
 * list. card builds on zone: it waits until the menu flags have made the card visible, taps it and
 * builds the started screen. Several tests wrap their steps in withData so the server answers with
 * altered data.json text. These cover reused RecyclerView rows, attendance calendar colours,
 * Volley thread counts and PDFs the server lacks.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.pelsator.thecambridge.activitys.AttendanceActivity;
import com.pelsator.thecambridge.activitys.ComplaintsList;
import com.pelsator.thecambridge.activitys.FullProfileActivity;
import com.pelsator.thecambridge.activitys.HomeWorkActivity;
import com.pelsator.thecambridge.activitys.PDFnotesforstudent;
import com.pelsator.thecambridge.activitys.StudentZoneActivity;
import com.pelsator.thecambridge.activitys.TimeTableActivity;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Student Zone and the screens of its cards, for a parent (9876543210) of two
 * children: Aarav (row 0, std 5 A) and Diya (row 1, std 8 B).
 */
public class StudentZoneTest extends ServerTest {

    /** The logged-in parent's child at that row of the children list, as StudentSelectionActivity opens it. */
    static StudentZoneActivity zone(int pos) {
        Context app = RuntimeEnvironment.getApplication();
        // Both "MyPrefmobile" and "MyPref" are filled as a login would leave them. apply is enough
        // here, because it updates the in-memory values that the activity built next reads.
        app.getSharedPreferences("MyPrefmobile", 0).edit().putString("key_namemobile", "9876543210").apply();
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("key_name", true).putString("MOBILE", "9876543210").apply();
        // pos is the child's row in the selection list: 0 is Aarav, 1 is Diya.
        final StudentZoneActivity zone = Robolectric.buildActivity(StudentZoneActivity.class,
                new Intent(app, StudentZoneActivity.class).putExtra("pos", pos)).setup().get();
        // The child's name is filled only once the profile answer is handled, so cards and texts
        // are read after it.
        waitUntil("the child's profile", () -> ((TextView) zone.findViewById(R.id.studentname)).getText().length() > 0);
        return zone;
    }

    /** Taps a card of the child's Student Zone and builds the screen it starts. */
    static <T extends Activity> T card(int pos, int card, Class<T> screen) {
        final StudentZoneActivity zone = zone(pos);
        // The cards' visibility follows the menu flags the server sends, so the tap waits until
        // this card is shown.
        waitUntil("the card shown by the menu flags", () -> zone.findViewById(card).isShown());
        zone.findViewById(card).performClick();
        return started(zone, screen);
    }

    static String day(int daysAgo, String pattern) {
        // Calendar.add rolls over months and years, so daysAgo 1 on the 1st of a month gives the
        // last day of the previous month. For example, day(0, "MMM - yyyy") is the current month's
        // title as the attendance screen shows it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void theZoneShowsTheChildAndOnlyTheFlaggedCards() throws Exception {
        // The Fees and Timetable flags change from "1" to "0". Exactly those two cards must be
        // gone, while the nine listed below stay visible.
        withData(() -> {
            final StudentZoneActivity zone = zone(1);
            // Waiting on a card that stays visible marks the flags as applied before the hidden
            // ones are checked.
            waitUntil("the menu flags", () -> zone.findViewById(R.id.card_fullprofile).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, zone.findViewById(R.id.card_fees).getVisibility());
            assertEquals(View.GONE, zone.findViewById(R.id.card_time_tatble).getVisibility());
            for (int shown : new int[]{R.id.card_fullprofile, R.id.card_homework, R.id.card_attendance, R.id.card_result,
                    R.id.card_leaverequest, R.id.card_feedback, R.id.card_notes, R.id.card_complaints, R.id.card_resultfasa}) {
                assertEquals(View.VISIBLE, zone.findViewById(shown).getVisibility());
            }
            String shown = screenText(zone);
            assertTrue(shown, shown.contains("Diya Patel") && shown.contains("1187"));
            assertFalse(shown.contains("Aarav Patel"));
            // The zone stores the shown child's id under "id": 102 for Diya, where Aarav is 101
            // (see homework).
            assertEquals("102", zone.getSharedPreferences("MyPref", 0).getString("id", ""));
        }, "\"Fees\": \"1\"", "\"Fees\": \"0\"", "\"Timetable\": \"1\"", "\"Timetable\": \"0\"");
    }

    @Test
    public void fullProfile() {
        FullProfileActivity profile = card(1, R.id.img_fullprofile, FullProfileActivity.class);
        // Diya (row 1); each text is a field of her profile in the server data, and Aarav's name
        // must not appear.
        waitForText(profile, "Diya Patel", "1187", "Vadodara", "O.B.C", "Sunrise Primary", "3456 7890 1234");
        assertFalse(screenText(profile).contains("Aarav Patel"));
    }

    @Test
    public void homework() {
        HomeWorkActivity homework = card(0, R.id.img_homework, HomeWorkActivity.class);
        // Row 0's child, Aarav, passes id 101 in the studnet_id extra.
        assertEquals("101", homework.getIntent().getStringExtra("studnet_id"));
        waitForText(homework, "Exercise 4.2", "Neat work", "Write ten lines on My School.");
        // Draw the parts of a flower is homework in the data that must not be listed for Aarav.
        assertFalse(screenText(homework).contains("Draw the parts of a flower"));
    }

    @Test
    public void homeworkRowReusedForAnotherRating() throws Exception {
        // A "Rating" "0" in the data becomes "2", so one of Aarav's homeworks shows star_four and
        // the other star_two.
        withData(() -> {
            HomeWorkActivity homework = card(0, R.id.img_homework, HomeWorkActivity.class);
            waitForText(homework, "Exercise 4.2", "Write ten lines on My School.");
            RecyclerView list = (RecyclerView) homework.findViewById(R.id.rv_homework);
            // List order decides which row has four stars. four is that row's position: 0 if row 0
            // shows star_four, otherwise 1.
            int four = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.star_four).isShown() ? 0 : 1;
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(four);
            // 1 - four is the other homework's position. After rebinding, the row must show two
            // stars with star_four gone, so nothing drawn for the first rating lingers.
            list.getAdapter().bindViewHolder(row, 1 - four); // the row scrolled off and reused for the other homework
            assertTrue(row.itemView.findViewById(R.id.star_two).isShown());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.star_four).getVisibility());
        }, "\"Rating\": \"0\"", "\"Rating\": \"2\"");
    }

    @Test
    public void attendanceAndTheMonthArrows() throws Exception {
        final AttendanceActivity attendance = card(0, R.id.img_attendance, AttendanceActivity.class);
        final CompactCalendarView calendar = (CompactCalendarView) attendance.findViewById(R.id.compactcalendar_view);
        // Both colours are waited for, so the calendar holds the attendance events before anything
        // is asserted.
        waitUntil("the month's days", () -> colours(calendar, 2).contains(Color.parseColor("#F44336"))
                && colours(calendar, 1).contains(Color.parseColor("#4CAF50")));
        // Yesterday carries only the green event, with no red one.
        assertFalse(colours(calendar, 1).contains(Color.parseColor("#F44336")));
        waitForText(attendance, "Present");

        // The previous arrow switches the title to last month in "MMM - yyyy" form. The next arrow
        // brings it back to this month.
        attendance.findViewById(R.id.iv_prev_month).performClick();
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("MMM - yyyy", Locale.getDefault()).format(previous.getTime()),
                ((TextView) attendance.findViewById(R.id.txtMonth)).getText().toString());
        attendance.findViewById(R.id.iv_next_mont).performClick();
        assertEquals(day(0, "MMM - yyyy"), ((TextView) attendance.findViewById(R.id.txtMonth)).getText().toString());
        // Waited for after the return to this month.
        waitForText(attendance, "Sports Day heats");

        // The counts before and after opening the screen again must match. A second screen that
        // starts its own request queue would add dispatcher threads that never end.
        int dispatchers = dispatchers();
        Robolectric.buildActivity(AttendanceActivity.class, attendance.getIntent()).setup(); // the screen opened again
        assertEquals(dispatchers, dispatchers());
    }

    /** Volley's network threads alive now: each request queue started adds some that never end. */
    static int dispatchers() {
        int n = 0;
        // getAllStackTraces lists live threads only, so the count includes dispatchers left by
        // earlier screens in this JVM.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof NetworkDispatcher) n++;
        return n;
    }

    @Test
    public void attendanceCardAfterOneOfAnUnknownStatus() throws Exception {
        // Today's status for student 101 changes from P to L, a status the test name calls
        // unknown.
        withData(() -> {
            final AttendanceActivity attendance = card(0, R.id.img_attendance, AttendanceActivity.class);
            final RecyclerView cards = (RecyclerView) attendance.findViewById(R.id.rv_list_attendance);
            // Today's single card, drawn with the changed status, must appear before another day
            // is chosen.
            waitUntil("today's card", () -> !screenText(attendance).isEmpty() && cards.getChildCount() == 1);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            // After the card of the unknown status, yesterday's card must still read Present.
            attendance.onDayClick(yesterday.getTime()); // as the calendar reports a tap on that day
            waitForText(attendance, "Present");
        }, "\"101\", \"Date\": \"{today:dd-MM-yyyy}\", \"Status\": \"P\"", "\"101\", \"Date\": \"{today:dd-MM-yyyy}\", \"Status\": \"L\"");
    }

    static List<Integer> colours(CompactCalendarView calendar, int daysAgo) throws Exception {
        List<Integer> colours = new ArrayList<>();
        // Formatting and then parsing drops the time of day, leaving local midnight of that day to
        // look up the events.
        Date date = new SimpleDateFormat("dd-MM-yyyy").parse(day(daysAgo, "dd-MM-yyyy"));
        for (Event e : calendar.getEvents(date)) colours.add(e.getColor());
        return colours;
    }

    @Test
    public void notes() {
        PDFnotesforstudent notes = card(0, R.id.img_notes, PDFnotesforstudent.class);
        // Aarav is in standard 5, passed as the StandardID extra.
        assertEquals("5", notes.getIntent().getStringExtra("StandardID"));
        waitForText(notes, "Unit test portion", "Craft material list", "Picnic");
        assertFalse(screenText(notes).contains("Science lab rules"));
    }

    @Test
    public void complaints() {
        ComplaintsList complaints = card(0, R.id.img_complaints, ComplaintsList.class);
        // The complaint shows a date four days before today in dd-MM-yyyy form, and Homework not
        // done must not be listed for Aarav.
        waitForText(complaints, "Late arrival", day(4, "dd-MM-yyyy"));
        assertFalse(screenText(complaints).contains("Homework not done"));
    }

    @Test
    public void timetable() {
        // Diya (row 1), std 8 B. Only the class timetable is listed, not the exam or Saturday
        // ones.
        TimeTableActivity timetable = card(1, R.id.img_timetable, TimeTableActivity.class);
        waitForText(timetable, "Class timetable");
        String shown = screenText(timetable);
        assertFalse(shown.contains("Exam timetable") || shown.contains("Saturday activities"));
    }

    @Test
    public void aPdfTheServerLacksClosesTheDialogAndTellsTheUser() throws Exception {
        // The four strings rename both PDFs in data.json to files the server lacks, so each tap
        // below meets a 404.
        withData(() -> {
            PDFnotesforstudent notes = card(0, R.id.img_notes, PDFnotesforstudent.class);
            waitForText(notes, "Unit test portion");
            tapsAMissingPdf(notes, R.id.rv_pdf_notes);
            // The timetable card is opened for Diya (row 1), since timetable-std8b.pdf is her
            // standard's.
            TimeTableActivity timetable = card(1, R.id.img_timetable, TimeTableActivity.class);
            waitForText(timetable, "Class timetable");
            tapsAMissingPdf(timetable, R.id.rv_time_table);
        }, "notes-std5a.pdf", "notes-gone.pdf", "timetable-std8b.pdf", "timetable-gone.pdf");
    }

    /** Taps the list's first row, a PDF the server answers with 404. */
    static void tapsAMissingPdf(Activity screen, int list) {
        // Clearing toasts first stops a toast from the previous tap from ending the wait below
        // early.
        ShadowToast.reset();
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A dialog must show at once on the tap. The wait then needs it closed and the connection
        // toast shown after the 404.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil("the dialog closed and the user told", () -> !ShadowDialog.getLatestDialog().isShowing()
                && "Please Check Your internet connection...!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
