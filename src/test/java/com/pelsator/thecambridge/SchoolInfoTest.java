/*
 * Opens each school information screen from a home-screen drawer item or tile, through fromDrawer
 * and fromTile, and waits until the texts served for it appear. servedOverTls looks in
 * SchoolServer.served() for the URL that a page's call was sent to. Other tests check the extras
 * passed to a tapped facility and the map intent built from the contact screen. One test checks
 * that an answer arriving after its screen has closed does not load into that screen.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.AboutsUsNew;
import com.pelsator.thecambridge.activitys.Academic;
import com.pelsator.thecambridge.activitys.Admission;
import com.pelsator.thecambridge.activitys.ContactUs;
import com.pelsator.thecambridge.activitys.DeveloperDetails;
import com.pelsator.thecambridge.activitys.DisplayFacality;
import com.pelsator.thecambridge.activitys.FacalityActivity;
import com.pelsator.thecambridge.activitys.ManagementMessage;
import com.pelsator.thecambridge.activitys.PrincipalMessage;
import com.pelsator.thecambridge.activitys.PrivacyPolicy;
import com.pelsator.thecambridge.activitys.StaffMsgActivity;
import com.pelsator.thecambridge.activitys.TrustyActivity;
import com.pelsator.thecambridge.server.SchoolServer;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Each school information screen opened from the home screen, showing the server's rows. */
public class SchoolInfoTest extends ServerTest {

    /** The page's call was served over TLS and never over cleartext. */
    static void servedOverTls(String method) {
        // The path begins with "://", so putting "https" or "http" before it gives the two full
        // URLs. contains on the list of served URLs compares whole entries, so the http check does
        // not match the https one.
        String path = "://school.example/webservice/WebServiceAndroid.asmx/" + method;
        assertTrue(SchoolServer.served().contains("https" + path));
        assertFalse(SchoolServer.served().contains("http" + path));
    }

    @Test
    public void trusteeMessage() {
        waitForText(fromDrawer(R.id.trusy_msg, TrustyActivity.class),
                "Late Shri Mohanlal Mehta", "He founded the school");
    }

    @Test
    public void managementMessage() {
        waitForText(fromTile(R.id.imgMgmt, ManagementMessage.class),
                "Mr. Harish Mehta", "learn with joy");
    }

    @Test
    public void principalMessage() {
        waitForText(fromDrawer(R.id.pricipal_msg, PrincipalMessage.class),
                "Mrs. Anjali Desai", "a new year of learning");
    }

    @Test
    public void staff() {
        waitForText(fromDrawer(R.id.nav_staff, StaffMsgActivity.class),
                "Mr. Vikram Joshi", "Mathematics teacher", "M.Sc., B.Ed.", "Ms. Priya Nair", "English teacher");
    }

    @Test
    public void facilitiesAndATappedFacility() {
        FacalityActivity list = fromTile(R.id.imgfacility, FacalityActivity.class);
        waitForText(list, "Library", "Science Lab");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Position 1 is the second facility, Science Lab. Its holder exists only because
        // waitForText has already laid the list out.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        DisplayFacality facility = started(list, DisplayFacality.class);
        // The image extra is the facility's image URL, an http address.
        assertEquals("http://school.example/Schools/school.example/Facility/facility-lab.png",
                facility.getIntent().getStringExtra("image"));
        waitForText(facility, "Science Lab", "Physics, chemistry and biology labs.");
    }

    @Test
    public void aboutUs() {
        waitForText(fromDrawer(R.id.nav_abouts, AboutsUsNew.class), "About our school", "Founded in 1998");
        servedOverTls("GetAboutus");
    }

    @Test
    public void academic() {
        waitForText(fromDrawer(R.id.Academic, Academic.class), "Academics", "English medium, state board");
        servedOverTls("GetAcademic");

        // The user leaves while the page is loading: its answer no longer touches the closed screen.
        Academic left = Robolectric.buildActivity(Academic.class).create().get();
        // The screen is closed before the server's answer can come back.
        left.finish();
        // The count of 2 covers the load made by the earlier screen in this test plus the load
        // from the closed one.
        waitUntil("the page served again", () -> Collections.frequency(SchoolServer.served(),
                "https://school.example/webservice/WebServiceAndroid.asmx/GetAcademic") == 2);
        // Idling lets the late answer's callback run on the main looper before the check below.
        idleFor(300);
        // A null result means loadDataWithBaseURL was never called on the closed screen's WebView.
        assertNull(shadowOf((WebView) left.findViewById(R.id.tv_details)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void admission() {
        Admission admission = fromTile(R.id.iv_parents_inc, Admission.class);
        waitForText(admission, "Admissions", "Forms for the next year");
        assertEquals(View.VISIBLE, admission.findViewById(R.id.imglogo).getVisibility());
        servedOverTls("GetAdmission");
    }

    @Test
    public void contactUsAndItsMap() {
        ContactUs contact = fromTile(R.id.imgContactUs, ContactUs.class);
        waitForText(contact, "Near City Garden, Ahmedabad 380015", "079 2654 1234", "office@school.example",
                contact.getString(R.string.info_show_on_map));
        shadowOf(contact.getApplication()).checkActivities(false); // no map app on the test device
        contact.findViewById(R.id.tv_location).performClick();
        Intent map = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI puts the latitude and longitude in its path and repeats the same point as
        // the q query.
        assertEquals("geo:23.0225,72.5714?q=23.0225,72.5714", map.getDataString());
    }

    @Test
    public void privacyPolicy() {
        // The text is read at once, with no waiting for the server.
        String shown = screenText(fromDrawer(R.id.nav_pp, PrivacyPolicy.class));
        assertTrue(shown.contains("Privacy Policy") && shown.contains("What the app collects"));
    }

    @Test
    public void developers() {
        DeveloperDetails developers = fromDrawer(R.id.nav_developers, DeveloperDetails.class);
        assertTrue(screenText(developers).contains(developers.getString(R.string.lbl_developer_details)));
    }
}
