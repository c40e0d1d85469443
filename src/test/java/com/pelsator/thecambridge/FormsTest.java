/*
 * Tests the parents inquiry, admission inquiry and career forms by typing into their fields and
 * tapping submit. Each test first leaves one required field empty, checks its error text and waits
 * briefly to confirm SchoolServer's table got no row. It then fills the field and checks the
 * single stored row's columns, the success dialog's text, and that every call to the form's web
 * method used https. The career test also covers leaving the screen after cancelling the wait
 * dialog.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.AdmissionInquary;
import com.pelsator.thecambridge.activitys.Career;
import com.pelsator.thecambridge.activitys.ParentsInquary;
import com.pelsator.thecambridge.server.SchoolServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The parents inquiry, admission inquiry and career forms: each refuses an empty required field
 * without sending anything, then stores the filled form on the server and shows the success dialog.
 */
public class FormsTest extends ServerTest {

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Taps submit with one required field left empty: its error shows and the table stays empty. */
    static void submitRefused(Activity form, int emptyField, String error, String table) {
        form.findViewById(R.id.tv_submit).performClick();
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // value rather than a NullPointerException.
        assertEquals(error, String.valueOf(((EditText) form.findViewById(emptyField)).getError()));
        // Gives a request that should not have been sent time to reach the server before the table
        // is checked.
        idleFor(300);
        assertTrue(SchoolServer.rows(table).isEmpty());
    }

    /** Taps submit and waits for the server's row and the success dialog. */
    static Map<String, Object> submitStored(Activity form, final String table, String message) {
        form.findViewById(R.id.tv_submit).performClick();
        // The latest dialog can still be the wait dialog, which has no tv_msg, so the loop waits
        // for both the stored row and the answer dialog.
        waitUntil("the form stored and answered", () -> SchoolServer.rows(table).size() == 1
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The table name doubles as the web method name in these forms.
        sentOverTls(table);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Row 0 is the only row, since the wait required exactly one.
        return SchoolServer.rows(table).get(0);
    }

    /** The form's call was served over TLS, and no cleartext call carried its data. */
    static void sentOverTls(String method) {
        int secure = 0;
        for (String url : SchoolServer.served()) {
            // The trailing "?" keeps another method whose name begins the same way, such as
            // "CareerDetail" for "Career", from matching.
            if (url.contains("/WebServiceAndroid.asmx/" + method + "?")) {
                assertTrue(url, url.startsWith("https://"));
                secure++;
            }
        }
        // At least one matching call must exist, so an unsent form cannot pass vacuously.
        assertTrue(secure > 0);
    }

    @Test
    public void parentsInquiry() {
        ParentsInquary form = fromDrawer(R.id.ParentsInquary, ParentsInquary.class);
        type(form, R.id.et_fullname, "Meena Shah");
        type(form, R.id.et_mobile_no, "9876543210");
        // Name and mobile are filled, so only the empty email can be what is refused.
        submitRefused(form, R.id.et_email, "Enter Email", "ParentsInquiry");

        type(form, R.id.et_email, "meena@mail.example");
        type(form, R.id.et_subject, "School bus");
        type(form, R.id.et_message, "Is there a bus from Satellite?");
        // Expected text is compared exactly as the app spells it.
        Map<String, Object> row = submitStored(form, "ParentsInquiry", "Your Enquiry submited successfully");
        assertEquals("Meena Shah", row.get("Name"));
        assertEquals("meena@mail.example", row.get("Email"));
        assertEquals("9876543210", row.get("Mobile"));
        assertEquals("School bus", row.get("Subject"));
        assertEquals("Is there a bus from Satellite?", row.get("Message"));
    }

    @Test
    public void admissionInquiry() {
        AdmissionInquary form = fromTile(R.id.iv_admintin_inc, AdmissionInquary.class);
        type(form, R.id.et_student_name, "Kavya Patel");
        type(form, R.id.et_standard, "Std 3");
        submitRefused(form, R.id.et_parent_name, "Enter Parent Name", "AdmissionInquiry");

        type(form, R.id.et_parent_name, "Ramesh Patel");
        type(form, R.id.et_mobile_no, "9898012345");
        type(form, R.id.et_email, "ramesh@mail.example");
        type(form, R.id.et_message, "Are seats left for June?");
        Map<String, Object> row = submitStored(form, "AdmissionInquiry", "Your Admission Inquiry submited successfully");
        assertEquals("Kavya Patel", row.get("StudentName"));
        assertEquals("Ramesh Patel", row.get("ParentName"));
        assertEquals("Std 3", row.get("Standard"));
        assertEquals("9898012345", row.get("Mobile"));
        assertEquals("ramesh@mail.example", row.get("Email"));
        assertEquals("Are seats left for June?", row.get("Message"));
    }

    @Test
    public void career() {
        Career form = fromDrawer(R.id.Career, Career.class);
        type(form, R.id.et_fullname, "Neha Trivedi");
        type(form, R.id.et_education, "M.Sc., B.Ed.");
        submitRefused(form, R.id.et_exp, "Enter Experience", "Career");

        type(form, R.id.et_exp, "4 years");
        type(form, R.id.email, "neha@mail.example");
        type(form, R.id.et_mobile_no, "9825098250");
        type(form, R.id.et_postion, "Science teacher");
        Map<String, Object> row = submitStored(form, "Career", "Your Inquary submited successfully");
        assertEquals("Neha Trivedi", row.get("Name"));
        assertEquals("M.Sc., B.Ed.", row.get("Education"));
        assertEquals("4 years", row.get("Experience"));
        assertEquals("neha@mail.example", row.get("Email"));
        assertEquals("9825098250", row.get("Mobile"));
        // No field for this column is typed, and it is stored as an empty string.
        assertEquals("", row.get("phone"));
        assertEquals("Science teacher", row.get("Position"));

        // The user cancels the wait and leaves before the answer lands: no success dialog on the closed screen.
        Career left = Robolectric.buildActivity(Career.class, form.getIntent()).setup().get();
        // The same digits go into every field only to pass the empty-field checks; this second row
        // is counted, not read.
        for (int field : new int[]{R.id.et_fullname, R.id.et_education, R.id.et_exp, R.id.email, R.id.et_mobile_no, R.id.et_postion}) {
            type(left, field, "9825098250");
        }
        left.findViewById(R.id.tv_submit).performClick();
        // Cancels the wait dialog and leaves before the server answers.
        ShadowDialog.getLatestDialog().cancel();
        left.onBackPressed();
        // The request still reaches the server after the screen is closed.
        waitUntil("the second form stored", () -> SchoolServer.rows("Career").size() == 2);
        idleFor(300);
        assertTrue(left.isFinishing());
        // The latest dialog is still the cancelled wait dialog, which has no tv_msg, so no success
        // dialog was shown on the closed screen.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg));
    }
}
