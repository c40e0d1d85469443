/*
 * Builds the home screen against the test server with the School Result flag set to "0". It waits
 * until the banners, the birthday count, the audio clip and the visit log have all arrived, then
 * checks each one. A second start on the same day must not log another visit.
 */
package com.pelsator.thecambridge.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.ServerTest;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The start shows the server's home and logs the visit once a day. */
public class HomeStartTest extends ServerTest {

    @Test
    public void startShowsBannersBirthdaysFlagsAudioAndLogsTheVisitOnceADay() throws Exception {
        withData(() -> {
            String audio = (String) SchoolServer.rows("Audio").get(0).get("url"); // today's clip in data.json
            // Robolectric's media player only handles sources it has info for. This registers the
            // clip as 1000 ms long with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));

            final MainStartActivity home = Robolectric.buildActivity(MainStartActivity.class).setup().get();
            final SliderLayout slider = home.findViewById(R.id.slider);
            Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            final TextView birthdays = (TextView) MenuItemCompat.getActionView(drawer.findItem(R.id.nav_tdbirthdate));
            waitUntil("banners, birthdays, audio and the visit", () -> slider.getCurrentSlider() != null
                    && birthdays.getText().length() > 0 && home.findViewById(R.id.layout_adio).isShown()
                    && SchoolServer.rows("Visit").size() == 1);
            idleFor(300);

            Set<String> banners = new HashSet<>();
            // Three moves visit each banner once. Collecting them in a set makes the check
            // independent of which banner was current first.
            for (int i = 0; i < 3; i++) {
                banners.add(slider.getCurrentSlider().getDescription());
                slider.moveNextPosition(false);
            }
            assertEquals(new HashSet<>(Arrays.asList("Annual Day", "Sports Week", "Science Fair")), banners);
            assertEquals("2", birthdays.getText().toString()); // two students born on this day in data.json
            assertTrue(home.findViewById(R.id.layout_image).isShown());
            assertFalse(drawer.findItem(R.id.SchoolResult).isVisible()); // flag "School Result" turned "0"
            assertTrue(drawer.findItem(R.id.Career).isVisible());

            View play = home.findViewById(R.id.layout_play_adio);
            play.performClick();
            // The play view toggles: the first tap starts the player and the second stops it at
            // once.
            waitUntil("the audio plays", () -> home.mPlayer.isPlaying());
            play.performClick();
            assertFalse(home.mPlayer.isPlaying());

            Map<String, Object> visit = SchoolServer.rows("Visit").get(0);
            // No child is chosen in this test, so the visit is logged with an empty StudentId.
            assertEquals("", visit.get("StudentId"));
            // A second home screen on the same day must leave the single visit row, counted after
            // idling 500 ms.
            Robolectric.buildActivity(MainStartActivity.class).setup();
            idleFor(500);
            assertEquals(1, SchoolServer.rows("Visit").size());
        }, "\"School Result\": \"1\"", "\"School Result\": \"0\"");
    }
}
