/*
 * Drives the gallery, video and co-curricular screens under Robolectric against the test server,
 * following each tap from the home screen, drawer or a dialog into the activity it starts.
 * tapSecondImage serves both album tests: it walks from home through the gallery dialog, the album
 * list and one album, then taps an image and returns the path where a saved copy would land. Each
 * caller then checks whether that file appears. slide waits for a details screen's slider to hold
 * a slide before reading its URL, and both co-curricular tests use it.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.EventsTest.fromDialog;
import static com.pelsator.thecambridge.NoticesTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.pelsator.thecambridge.activitys.CelebImageActivity;
import com.pelsator.thecambridge.activitys.CoCurricularActivity;
import com.pelsator.thecambridge.activitys.CoCurricularDetails;
import com.pelsator.thecambridge.activitys.Constants;
import com.pelsator.thecambridge.activitys.DisplayCoCiricular;
import com.pelsator.thecambridge.activitys.ImagesActivity;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Photo albums, videos and co-curricular activities. */
public class GalleryTest extends ServerTest {

    /** The second image of the Annual Day album, opened from the gallery, tapped once the download permission is in. */
    static File tapSecondImage(final String allowDownload) {
        MainStartActivity home = home();
        home.findViewById(R.id.imgPhotoGallery).performClick();
        // The photo gallery tile opens a dialog, and the idle lets it show before getLatestDialog
        // reads it.
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.gal_opt).performClick();
        ImagesActivity albums = started(home, ImagesActivity.class);
        waitForText(albums, "Annual Day", "Sports Day");

        row(albums, R.id.celebRecyclerView, 0).findViewById(R.id.imgCeleb).performClick();
        final CelebImageActivity album = started(albums, CelebImageActivity.class);
        // Row 0 is the Annual Day album, and the album screen receives its id "1" as an extra.
        assertEquals("1", album.getIntent().getStringExtra("imgId"));
        assertEquals("Annual Day", album.getTitle().toString());
        // The wait covers both images and the download flag the album screen fetched, so the tap
        // below happens only after the screen knows whether downloads are allowed.
        waitUntil("the album's images", () -> ((RecyclerView) album.findViewById(R.id.imgCelebRecyclerView)).getAdapter().getItemCount() == 2
                && allowDownload.equals(Constants.Cheeckdonload));
        assertEquals("http://portal.example/Schools/portal.example/Galaryimages/annual-day-2.png",
                CelebImageActivity.celebImgStringArrayList.get(1));
        screenText(album);
        row(album, R.id.imgCelebRecyclerView, 1).findViewById(R.id.imgNotice).performClick();
        // This is where the test expects the tapped image to be written; each caller decides
        // whether it should exist.
        return new File(Environment.getExternalStorageDirectory(), "SchoolApp/annual-day-2.png");
    }

    @Test
    public void albumsOpenTheirImagesAndATappedOneIsSaved() throws IOException {
        File saved = tapSecondImage("Yes");
        // Comparing the saved bytes with the server's own file means a partial or different
        // download fails the test.
        waitUntil("the saved toast", () -> "Image saved in SchoolApp".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/annual-day-2.png")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withoutTheDownloadPermissionNothingIsSaved() throws IOException {
        withData(() -> {
            File saved = tapSecondImage("No");
            // Waiting 300 ms gives a download time to appear, so the missing file shows that none
            // was written.
            idleFor(300);
            assertFalse(saved.exists());
        }, "{\"AllowDownload\": \"Yes\"}", "{\"AllowDownload\": \"No\"}");
    }

    @Test
    public void videosOpenTheirLinks() {
        VideosActivity videos = fromDrawer(R.id.nav_videos, VideosActivity.class);
        waitForText(videos, "Annual Day Highlights", "Sports Day Relay");
        shadowOf(videos.getApplication()).checkActivities(false); // no video app on the test device
        // Row 1 is Sports Day Relay, and its link leaves as an ACTION_VIEW intent that is recorded
        // instead of resolved.
        row(videos, R.id.videoRecyclerView, 1).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://school.example/Schools/school.example/Video/sports-day.html", open.getDataString());
    }

    /** The image the details screen's slider shows, once it has one. */
    static String slide(CoCurricularDetails details) {
        final SliderLayout slider = (SliderLayout) details.findViewById(R.id.slider);
        // getCurrentSlider stays null until a slide is loaded, and the getUrl call below would
        // then throw.
        waitUntil("a slide", () -> slider.getCurrentSlider() != null);
        return slider.getCurrentSlider().getUrl();
    }

    @Test
    public void coCurricularActivitiesAndATappedOne() {
        // The activities option starts the details screen with objname New_Activity, and its first
        // slide is the dance image.
        CoCurricularDetails details = fromDialog(R.id.imgCoActivity, R.string.activities, CoCurricularDetails.class);
        assertEquals("New_Activity", details.getIntent().getStringExtra("objname"));
        waitForText(details, "Dance Club", "Chess Club");
        assertEquals("http://school-app.example/Schools/school-app.example/Activity/activity-dance.png", slide(details));

        // Row 1, Chess Club, starts the single-activity screen with id 2 and its image URL as
        // extras.
        row(details, R.id.recycler_view, 1).performClick();
        DisplayCoCiricular one = started(details, DisplayCoCiricular.class);
        assertEquals("2", one.getIntent().getStringExtra("id"));
        assertEquals("http://school-app.example/Schools/school-app.example/Acti_Image/activity-chess.png",
                one.getIntent().getStringExtra("image"));
        waitForText(one, "Chess Club", "Chess for Std 5 to 8 on Fridays.");
    }

    @Test
    public void coCurricularScreenOpensTheSameDetails() {
        CoCurricularActivity chooser = Robolectric.buildActivity(CoCurricularActivity.class).setup().get();
        chooser.findViewById(R.id.cocirricular).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 3 of the chooser's list opens the festivals; performItemClick receives 3 as
        // both the position and the id.
        options.performItemClick(null, 3, 3);
        CoCurricularDetails festivals = started(chooser, CoCurricularDetails.class);
        waitForText(festivals, "Navratri");
        assertEquals("http://portal.example/assets/Festival/festival-navratri.png", slide(festivals));
    }
}
