package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run screens against the school server replacement (stubs/server): the server
 * is started, with the data of stubs/server/data.json, before the first test of a class and stopped
 * after the last, so writes made by one test of a class are seen by the next. Read the server's
 * tables with {@code SchoolServer.rows("Career")}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @BeforeClass
    public static void startServer() {
        // Once per test class, so data written by one test is seen by later tests of the same
        // class.
        SchoolServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SchoolServer.stop();
    }

    /**
     * Restarts the server on a copy of stubs/server/data.json in which each text of the pairs
     * (text, replacement) is replaced, runs the check, then restarts it on the usual data.
     */
    public static void withData(Runnable check, String... pairs) throws IOException {
        // The path is relative to the working directory the tests run in.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // Texts are taken in pairs and every occurrence is replaced. An odd count throws on the
        // last text, and a text that is absent leaves the data unchanged without any error.
        for (int i = 0; i < pairs.length; i += 2) data = data.replace(pairs[i], pairs[i + 1]);
        File changed = File.createTempFile("school-data", ".json");
        Files.write(changed.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The property is set between stop and start, so the restart reads the changed file.
        SchoolServer.stop();
        System.setProperty("school.data", changed.getPath());
        SchoolServer.start();
        try {
            check.run();
        } finally {
            SchoolServer.stop();
            System.clearProperty("school.data");
            SchoolServer.start();
            changed.delete();
        }
    }

    /**
     * Runs the main looper, with short pauses for the server's answers to arrive, until the condition
     * holds; fails after about ten seconds. (A count of rounds, not the clock: Robolectric's clock
     * stands still while the looper is idled.)
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // 500 rounds of a 20 ms pause is about ten seconds, plus the time spent idling.
        for (int round = 0; round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Any exception counts as "not yet". A condition that always throws fails only
                // after the full wait, and the error does not show its cause.
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception e) {
                // not there yet (a view or a list still missing)
            }
            pause();
        }
        throw new AssertionError("waited in vain for: " + what);
    }

    /** Runs the main looper for about the given time, so answers that nobody waits for also land. */
    public static void idleFor(int millis) {
        // Rounded up to 20 ms steps: 300 gives 15 rounds. The final idle delivers what arrived
        // during the last pause.
        for (int waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // With the flag restored, later sleeps throw at once, so the remaining waits run
            // without pausing.
            Thread.currentThread().interrupt();
        }
    }

    /** The home screen; starting a screen the manifest does not register fails, as on a phone. */
    public static MainStartActivity home() {
        MainStartActivity home = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        // Turned on after setup, so only screens started from home are checked, not home itself.
        shadowOf(home.getApplication()).checkActivities(true);
        return home;
    }

    /** Opens the home screen, picks the drawer item and builds the screen it starts. */
    public static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        MainStartActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(home, screen);
    }

    /** Opens the home screen, taps the tile or icon and builds the screen it starts. */
    public static <T extends Activity> T fromTile(int tile, Class<T> screen) {
        MainStartActivity home = home();
        home.findViewById(tile).performClick();
        return started(home, screen);
    }

    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // This takes the next started intent, so two calls read two successive starts. It fails
        // with a NullPointerException if nothing was started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The texts (and web pages) the user sees, after a layout pass so that lists have their rows. */
    public static String screenText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080x1920 pass makes lists create the rows that fit; rows below that are left
        // out.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Hidden views and all their children are skipped, unlike textOf in ResultsTest.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        // Only pages loaded with loadDataWithBaseURL are seen; other loads add nothing.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            text.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    public static void waitForText(final Activity activity, final String... texts) {
        waitUntil("texts on screen", () -> {
            String shown = screenText(activity);
            // Every text must appear, matched as a substring, so "30" is also satisfied by "300".
            for (String t : texts) if (!shown.contains(t)) return false;
            return true;
        });
    }
}
