package com.pelsator.thecambridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        SchoolServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SchoolServer.stop();
    }

    /**
     * Runs the main looper, with short pauses for the server's answers to arrive, until the condition
     * holds; fails after about ten seconds. (A count of rounds, not the clock: Robolectric's clock
     * stands still while the looper is idled.)
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        for (int round = 0; round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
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
            Thread.currentThread().interrupt();
        }
    }
}
