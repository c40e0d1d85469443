/*
 * Drives the Student Zone login against the test school server and checks what each outcome leaves
 * behind. signIn fills in the mobile number, taps sign in and waits until the screen either starts
 * another screen or shows a toast. Each test then reads three things: the "MyPref" preferences
 * (key_name as the logged-in flag, MOBILE as the number), the intents the screens start, and
 * SchoolServer's record of served URLs and data rows. The @Before step runs before any login
 * screen is built, because that screen uses the package signature. 9876543210 logs in directly,
 * 9123456780 goes through the OTP screen, and 9000000000 is refused.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.OTPVerifyActivity;
import com.pelsator.thecambridge.activitys.StudentLoginActivity;
import com.pelsator.thecambridge.activitys.StudentSelectionActivity;
import com.pelsator.thecambridge.activitys.StudentZoneActivity;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Student Zone login: without OTP, with OTP, an unknown number, and the children's profiles it lists. */
public class StudentLoginTest extends ServerTest {

    /** An installed app is signed (the login screen hashes the signature); Robolectric's package is not. */
    @Before
    public void signThePackage() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package starts with no signatures. The mutable package info is edited in
        // place, so later package manager lookups return this four-byte signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
    }

    /** Types the number on the login screen, taps sign in and waits for the server's answer. */
    static void signIn(final StudentLoginActivity login, String mobile) {
        while (shadowOf(login).getNextStartedActivity() != null) ; // the home screen's permission request
        ((EditText) login.findViewById(R.id.mobile_no)).setText(mobile);
        login.findViewById(R.id.signin1).performClick();
        // Either outcome ends the wait: a started screen (OTP or child selection) or a toast.
        // Earlier intents were drained just above, so a non-null peek here is the login's own
        // answer. Peek leaves that intent queued for the test to read next.
        waitUntil("login answer", () -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Reading the file through the application context sees what
     * the login or OTP screen wrote, whichever activity is passed in.
     */
    static SharedPreferences myPref(Activity a) {
        return a.getApplicationContext().getSharedPreferences("MyPref", 0);
    }

    @Test
    public void loginWithoutOtpListsTheChildrenAndTheMenuReadsSignout() {
        StudentLoginActivity login = fromDrawer(R.id.nav_studentzone, StudentLoginActivity.class);
        // This number needs no OTP, so the next started screen is the child selection.
        signIn(login, "9876543210");
        // key_name becomes true only on a completed login; anUnknownNumberIsRefused checks that it
        // stays false.
        assertTrue(myPref(login).getBoolean("key_name", false));
        assertEquals("9876543210", myPref(login).getString("MOBILE", ""));
        StudentSelectionActivity children = started(login, StudentSelectionActivity.class);
        waitForText(children, "Aarav Patel", "Diya Patel");
        // Kabir Shah is the other parent's (9123456780) child, so his absence shows the list
        // follows the signed-in number.
        assertFalse(screenText(children).contains("Kabir Shah"));
        List<String> served = SchoolServer.served(); // the number and the children's profiles go over TLS only
        // Only the prefix up to the '&' is compared, so the login URL must start with Mobile and
        // may carry any later parameters.
        assertTrue(served.toString(), served.stream().anyMatch(u -> u.startsWith("https://school.example/webservice/WebServiceAndroid.asmx/LoginAuthenticate2?Mobile=9876543210&")));
        assertTrue(served.toString(), served.contains("https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=9876543210"));
        // Any plain-http request holding the number fails the test, whichever endpoint it reached.
        assertFalse(served.toString(), served.stream().anyMatch(u -> u.startsWith("http://") && u.contains("9876543210")));
        ((RecyclerView) children.findViewById(R.id.studentRecycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is Diya, the second child. The zone screen receives the tapped adapter position as
        // the "pos" extra.
        Intent zone = shadowOf(children).getNextStartedActivity();
        assertEquals(StudentZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(1, zone.getIntExtra("pos", -1));

        // With the check off, Robolectric does not throw when a started activity resolves to
        // nothing, which the home screen's permission request would otherwise trigger.
        shadowOf(children.getApplication()).checkActivities(false); // the home screen asks for permissions
        MainStartActivity home = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // key_name is still true from the login, so the home toolbar's sign-out item must carry
        // the sign-out title.
        assertEquals(home.getString(R.string.action_signout), toolbar.getMenu().findItem(R.id.action_signout).getTitle().toString());
    }

    @Test
    public void loginWithOtpRefusesAWrongOtpAndTakesTheRightOne() {
        // Entered from the home tile, where the other login tests use the drawer.
        StudentLoginActivity login = fromTile(R.id.imgStudentCorner, StudentLoginActivity.class);
        signIn(login, "9123456780");
        OTPVerifyActivity otp = started(login, OTPVerifyActivity.class);
        // The expected OTP is taken from the Parent row for this number in SchoolServer's data.
        // String.valueOf lets the compare work whether that value is held as a number or as text.
        String sent = String.valueOf(SchoolServer.rows("Parent").stream()
                .filter(r -> "9123456780".equals(r.get("Mobile"))).findFirst().get().get("OTPno"));
        assertEquals(sent, otp.getIntent().getStringExtra("OTP"));
        // No log line may contain both the field name OTPno and its value, so logging the server's
        // OTP answer fails the test.
        for (ShadowLog.LogItem logged : ShadowLog.getLogs()) assertFalse(logged.msg, logged.msg.contains("OTPno") && logged.msg.contains(sent));
        assertTrue(screenText(otp).contains("9123456780"));

        ((EditText) otp.findViewById(R.id.et_otp)).setText("0000");
        otp.findViewById(R.id.tv_verify).performClick();
        // A wrong code gives the otp_wrong toast, starts nothing, and leaves the logged-in flag
        // false.
        assertEquals(otp.getString(R.string.otp_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertFalse(myPref(otp).getBoolean("key_name", false));

        ((EditText) otp.findViewById(R.id.et_otp)).setText(sent);
        otp.findViewById(R.id.tv_verify).performClick();
        // After the right code, the number is stored under MOBILE and also passed to the child
        // selection as the MOBILE extra.
        assertEquals("9123456780", myPref(otp).getString("MOBILE", ""));
        StudentSelectionActivity children = started(otp, StudentSelectionActivity.class);
        assertEquals("9123456780", children.getIntent().getStringExtra("MOBILE"));
        // Kabir Shah is shown and Aarav Patel is not, because the list follows this parent's
        // number.
        waitForText(children, "Kabir Shah");
        assertFalse(screenText(children).contains("Aarav Patel"));
    }

    @Test
    public void aFontStaysWithItsChildAndAProfileAnswerWithoutTheListIsTold() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPref", 0).edit().putString("MOBILE", "9876543210").apply();
        // Both preference files get the parent's number, because the child selection is built
        // directly with no login run.
        app.getSharedPreferences("MyPrefmobile", 0).edit().putString("key_namemobile", "9876543210").apply();
        // withData runs the block with each pair's data.json text replaced. Here Aarav's record
        // (student-101.png) gets the NILKANTH font, while Diya's stays as it is.
        withData(() -> {
            StudentSelectionActivity children = Robolectric.buildActivity(StudentSelectionActivity.class).setup().get();
            waitForText(children, "Aarav Patel", "Diya Patel");
            RecyclerView list = (RecyclerView) children.findViewById(R.id.studentRecycler);
            RecyclerView.ViewHolder aaravsRow = list.findViewHolderForAdapterPosition(0);
            TextView diya = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnStudent);
            ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(aaravsRow, 1); // Aarav's row recycled for Diya
            TextView recycled = (TextView) aaravsRow.itemView.findViewById(R.id.btnStudent);
            assertEquals("Diya Patel", recycled.getText().toString());
            // Diya's own row sets the reference text size and typeface, so the font applied while
            // the row showed Aarav must not carry over.
            assertEquals(diya.getTextSize(), recycled.getTextSize(), 0f);
            assertEquals(diya.getTypeface(), recycled.getTypeface());
        }, "\"student-101.png\", \"SchoolSectionYearID\": 7, \"LanguageFont\": \"\"", "\"student-101.png\", \"SchoolSectionYearID\": 7, \"LanguageFont\": \"NILKANTH\"");
        withData(() -> {
            // pos 0, with MOBILE taken from the preferences above. The profile answer's
            // "Student_Profile" key is renamed "Profile", so the list the screen reads is missing.
            Robolectric.buildActivity(StudentZoneActivity.class, new Intent(app, StudentZoneActivity.class).putExtra("pos", 0)).setup();
            waitUntil("the profile's answer", () -> ShadowToast.getLatestToast() != null);
            // The screen reports the missing list with this toast instead of crashing, and the
            // profile request still went to the https URL.
            assertEquals("Something is wrog,May be Network Problem..", ShadowToast.getTextOfLatestToast());
            assertTrue(SchoolServer.served().contains("https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=9876543210"));
        }, "\"key\": \"Student_Profile\"", "\"key\": \"Profile\"");
    }

    @Test
    public void anUnknownNumberIsRefused() {
        StudentLoginActivity login = fromDrawer(R.id.nav_studentzone, StudentLoginActivity.class);
        signIn(login, "9000000000");
        // The unknown number ends with this toast and no started screen.
        assertEquals("Not Registered User", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // The sign-in button is enabled again after the refusal, so another number can be tried.
        assertTrue(login.findViewById(R.id.signin1).isEnabled());
        assertFalse(myPref(login).getBoolean("key_name", false));
    }
}
