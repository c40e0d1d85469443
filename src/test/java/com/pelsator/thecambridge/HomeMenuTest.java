/*
 * Exercises the home screen's toolbar menu (language, share, login and sign-out) and the drawer's
 * birthday entry. The menu helper idles the main looper before reading the toolbar menu, and each
 * check reads it again after any change. The language test blocks System.exit with a temporary
 * SecurityManager so the app's restart does not end the test JVM. It then builds a new home screen
 * from the recorded restart intent to check that the chosen locale took effect.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.pelsator.thecambridge.LocaleManager.LocaleManager;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.StudentLoginActivity;
import com.pelsator.thecambridge.activitys.TodayBirthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** The home screen's options menu and today's birthdays. */
public class HomeMenuTest extends ServerTest {

    /** The options menu as the toolbar shows it (built on the next frame). */
    static Menu menu(MainStartActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void languageChoiceIsStoredAndAppliedOnTheRestart() {
        MainStartActivity home = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        // The current manager is kept so the finally block can restore it; a manager left in place
        // would turn every later exit call in this JVM into an exception.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so exit is the only thing refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The app's exit becomes an exception carrying its status, which the catch below
                // reads.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu(home).performIdentifierAction(R.id.action_gujarati, 0);
            // This line is reached only if choosing Gujarati did not call exit.
            fail("the process was not restarted");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }

        // The restart intent was recorded before exit, so building a fresh activity from it is how
        // the test sees the relaunched app.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(MainStartActivity.class.getName(), restart.getComponent().getClassName());
        MainStartActivity next = Robolectric.buildActivity(MainStartActivity.class, restart).setup().get();
        // The locale, the language-tagged string and the translated menu title together show that
        // the choice carried over into the new activity.
        assertEquals("gu", LocaleManager.getLocale(next.getResources()).getLanguage());
        assertEquals("G", next.getString(R.string.LanguvageVariable));
        assertEquals("લૉગિન", menu(next).findItem(R.id.action_signout).getTitle().toString());
    }

    @Test
    public void shareLoginAndSignout() {
        MainStartActivity home = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        menu(home).performIdentifierAction(R.id.action_shareapp, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's text must
        // hold both the share message and the store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(home.getString(R.string.app_sharemsg))
                && text.contains("https://play.google.com/store/apps/details?id=com.pelsator.thecambridge"));

        // While logged out, the item is titled login, and tapping it opens the student login
        // screen.
        assertEquals(home.getString(R.string.action_login), menu(home).findItem(R.id.action_signout).getTitle().toString());
        menu(home).performIdentifierAction(R.id.action_signout, 0);
        assertEquals(StudentLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Storing key_name as true and invalidating the menu switches the item to sign out.
        home.getSharedPreferences("MyPref", 0).edit().putBoolean("key_name", true).commit();
        home.supportInvalidateOptionsMenu();
        assertEquals(home.getString(R.string.action_signout), menu(home).findItem(R.id.action_signout).getTitle().toString());
        menu(home).performIdentifierAction(R.id.action_signout, 0);
        // The default passed here is true, so reading false proves sign-out wrote the flag as
        // false rather than leaving it unset.
        assertFalse(home.getSharedPreferences("MyPref", 0).getBoolean("key_name", true));
        assertEquals("Successfully Signout!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.action_login), menu(home).findItem(R.id.action_signout).getTitle().toString());
    }

    @Test
    public void todaysBirthdaysFromTheDrawer() throws Exception {
        withData(() -> {
            MainStartActivity home = home();
            Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            final TextView count = (TextView) MenuItemCompat.getActionView(drawer.findItem(R.id.nav_tdbirthdate));
            // The drawer item's action view shows today's birthday count once it has been fetched.
            waitUntil("the birthday count", () -> count.getText().toString().equals("2"));
            drawer.performIdentifierAction(R.id.nav_tdbirthdate, 0);
            TodayBirthActivity birthdays = started(home, TodayBirthActivity.class);
            waitForText(birthdays, "Aarav Patel", "Kabir Shah", home.getString(R.string.standard) + " 5");
            assertFalse(screenText(birthdays).contains("Diya Patel"));
            TodayTest.reusedRowLooksLikeItsOwn(birthdays, R.id.birthRecyclerView, R.id.txt_stud_name);
        }, TodayTest.AARAV_IN_HIS_FONT);
    }
}
