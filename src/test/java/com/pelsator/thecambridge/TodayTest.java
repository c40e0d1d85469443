package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.NoticesTest.downloadsAndOpens;
import static com.pelsator.thecambridge.NoticesTest.next;
import static com.pelsator.thecambridge.NoticesTest.opened;
import static com.pelsator.thecambridge.NoticesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.thecambridge.activitys.TodayNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job T1: the Today screen from its tile. */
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
        for (String otherDay : new String[]{"Annual Sports Day", "Library Week", "Holiday List", "Write ten lines"}) {
            assertFalse(otherDay, shown.contains(otherDay));
        }

        row(today, R.id.rv_student_home_work, 0).findViewById(R.id.iv_images).performClick();
        ImageZoomActivityInHomeWork zoom = next(today, ImageZoomActivityInHomeWork.class);
        assertEquals("http://school.example/Schools/school.example/Homework_Image/homework-maths.png",
                zoom.getIntent().getStringExtra("image"));

        downloadsAndOpens(today, row(today, R.id.rv_pdf_notice, 0), "SchoolManagment", "exam-timetable.pdf");
        row(today, R.id.rv_student_notes, 1).findViewById(R.id.layout_dowonlod_pdf).performClick();
        assertEquals("http://school.example/Schools/school.example/S_Notice/notes-std8b.pdf",
                opened(today, Intent.ACTION_VIEW).getDataString());
    }
}
