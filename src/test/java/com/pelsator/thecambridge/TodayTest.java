/*
 * Opens the Today screen from its home tile and checks that a logged-in parent sees only today's
 * items from the test server. It also checks that the screen's rows open images and PDFs. The
 * first test writes the preferences a login and child selection leave before the screen is built.
 * The second runs with altered data.json and uses the static Glob.GetDesNotice and
 * Glob.GetPDFNotice values as signs that the answers arrived. Row lookups, started screens and
 * opened PDFs come from NoticesTest's helpers.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.NoticesTest.downloadsAndOpens;
import static com.pelsator.thecambridge.NoticesTest.next;
import static com.pelsator.thecambridge.NoticesTest.opened;
import static com.pelsator.thecambridge.NoticesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.TodayNewActivity;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The Today screen from its tile. */
public class TodayTest extends ServerTest {

    @Test
    public void aLoggedInParentSeesTodaysRowsOnly() throws Exception {
        // logged in as the login screens leave it: MyPref by the login, CheckStust by the child selection
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putBoolean("key_name", true).putString("MOBILE", "9876543210").commit();
        Common.setPreferenceString(app, "CheckStust", "1");

        TodayNewActivity today = fromTile(R.id.img_todays, TodayNewActivity.class);
        waitForText(today, "Science Exhibition", "Education is not the filling of a pail", "Taurus",
                "Aarav Patel", "Kabir Shah", "Winter Uniform", "Exam Timetable",
                "Exercise 4.2, sums 1 to 10.", "Draw the parts of a flower.", "Unit test portion", "Science lab rules");
        String shown = screenText(today);
        // These titles belong to other days in the data, so none may be on screen.
        for (String otherDay : new String[]{"Annual Sports Day", "Library Week", "Holiday List", "Write ten lines"}) {
            assertFalse(otherDay, shown.contains(otherDay));
        }
        // the parent's mobile number goes over TLS only
        for (String url : SchoolServer.served()) assertFalse(url, url.startsWith("http://") && url.contains("9876543210"));
        // Homework is requested by MobileNumber and the profile by Mobile, both over https.
        assertTrue(SchoolServer.served().contains("https://school.example/webservice/WebServiceAndroid.asmx/Today_Homework?MobileNumber=9876543210"));
        assertTrue(SchoolServer.served().contains("https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=9876543210"));

        row(today, R.id.rv_student_home_work, 0).findViewById(R.id.iv_images).performClick();
        ImageZoomActivityInHomeWork zoom = next(today, ImageZoomActivityInHomeWork.class);
        // The image link is plain http. Only requests carrying the mobile number are held to
        // https.
        assertEquals("http://school.example/Schools/school.example/Homework_Image/homework-maths.png",
                zoom.getIntent().getStringExtra("image"));

        downloadsAndOpens(today, row(today, R.id.rv_pdf_notice, 0), "SchoolManagment", "exam-timetable.pdf");
        // Unlike the notice PDF above, this notes row hands its PDF URL straight to an ACTION_VIEW
        // intent.
        row(today, R.id.rv_student_notes, 1).findViewById(R.id.layout_dowonlod_pdf).performClick();
        assertEquals("http://school.example/Schools/school.example/S_Notice/notes-std8b.pdf",
                opened(today, Intent.ACTION_VIEW).getDataString());
    }

    /** The text in data.json and its replacement that give Aarav (whose birthday is today) his own font. */
    static final String[] AARAV_IN_HIS_FONT = {
            "\"Image\": \"student-101.png\", \"SchoolSectionYearID\": 7, \"LanguageFont\": \"\"",
            "\"Image\": \"student-101.png\", \"SchoolSectionYearID\": 7, \"LanguageFont\": \"NILKANTH\""};

    /** Binds the list's first row again to the second entry, as scrolling reuses rows: it must look like that entry's own row. */
    static void reusedRowLooksLikeItsOwn(Activity screen, int list, int text) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        TextView own = (TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(text);
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(0);
        // own was read from position 1's row before the rebind, so it holds the reference text,
        // typeface and size.
        rows.getAdapter().bindViewHolder(reused, 1);
        TextView name = (TextView) reused.itemView.findViewById(text);
        assertEquals(own.getText(), name.getText());
        assertEquals(own.getTypeface(), name.getTypeface());
        // A delta of 0 demands exactly the same text size.
        assertEquals(own.getTextSize(), name.getTextSize(), 0);
    }

    @Test
    public void aBirthdayInItsFontAndTextNoticesWithoutPdfs() throws Exception {
        // The last pair empties PdfNotice by moving its original list to UnusedPdfNotice, so the
        // PDF answer has no rows.
        withData(() -> {
            // Both static values are emptied first, so the waits below pass only on this run's
            // answers.
            Glob.GetDesNotice = Glob.GetPDFNotice = "";
            MainStartActivity home = home();
            home.findViewById(R.id.img_todays).performClick();
            TodayNewActivity first = started(home, TodayNewActivity.class);
            // Kabir Shah on screen shows the birthday list is filled before its rows are compared.
            waitUntil("the answers", () -> !Glob.GetDesNotice.isEmpty() && !Glob.GetPDFNotice.isEmpty()
                    && screenText(first).contains("Kabir Shah"));
            // The rebound row must look like row 1's own and not keep the NILKANTH font given to
            // Aarav.
            reusedRowLooksLikeItsOwn(first, R.id.rv_brithdaylist, R.id.tv_name);

            // opened again within the minute: the text notices come from the cache, the empty PDF list after them
            Glob.GetPDFNotice = "";
            home.findViewById(R.id.img_todays).performClick();
            // The tap only queues the intent. The minute is written before started(...) builds the
            // screen, which therefore reads it.
            Common.setPreferenceString(home, "todayapimin", "" + Calendar.getInstance().get(Calendar.MINUTE));
            TodayNewActivity today = started(home, TodayNewActivity.class);
            waitUntil("the PDF answer", () -> !Glob.GetPDFNotice.isEmpty());
            // The empty PDF answer must arrive and still leave the text notice Winter Uniform on
            // screen.
            assertTrue(screenText(today).contains("Winter Uniform"));
        }, AARAV_IN_HIS_FONT[0], AARAV_IN_HIS_FONT[1], "\"PdfNotice\": [", "\"PdfNotice\": [], \"UnusedPdfNotice\": [");
    }
}
