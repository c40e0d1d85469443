/*
 * Launches the activity the manifest declares as launcher, with the test school server running,
 * and reports what appears. The launcher class is resolved through the package manager rather than
 * named in the test. Three recursive helpers walk the result: collectTexts keeps only shown,
 * on-screen, non-empty TextViews; drawers gathers every NavigationView; and collectItems walks
 * visible menu items and their submenus. The window is then drawn into a bitmap and saved. The
 * server is stopped in finally whatever the outcome.
 */
package com.pelsator.thecambridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.thecambridge.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The start (README: mvn -q test -Dtest=Launch): with the school server replacement running, the
 * manifest's launcher activity is started as a phone would; once the server's answers have landed, the
 * texts on the screen (and the items of its closed drawer) are printed and the window is written to
 * launch.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        SchoolServer.start();
        try {
            // Limiting the main intent to this package keeps resolveActivity from matching another
            // app's launcher.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            // asSubclass throws ClassCastException if the resolved class is not an Activity, which
            // fails the test right away.
            Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, main).setup().get();
            // Three seconds of idle give the server's answers time to arrive and be shown before
            // the screen is read.
            ServerTest.idleFor(3000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pictures fade in on the clock

            View window = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(window, texts);
            System.out.println("Screen of " + start.getSimpleName() + ":\n" + texts);
            for (NavigationView drawer : drawers(window)) {
                StringBuilder items = new StringBuilder();
                collectItems(drawer.getMenu(), items);
                System.out.println("Its drawer (closed):\n" + items);
            }

            // With the configured 360 by 640 dp screen at xhdpi's factor of 2, the screen is 720
            // by 1280 pixels; the NATIVE graphics mode makes draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            File png = new File(buildFolder(), "launch.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window written to " + png.getAbsolutePath());
        } finally {
            SchoolServer.stop();
        }
    }

    private static void collectTexts(View v, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) return;
        // getGlobalVisibleRect returns false for a view that lies wholly off screen, such as one
        // inside a closed drawer, so its text is left out here.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<NavigationView> drawers(View v) {
        List<NavigationView> found = new ArrayList<>();
        // A match is still searched inside, so nested NavigationViews are found too.
        if (v instanceof NavigationView) found.add((NavigationView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(drawers(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    /** The drawer's visible items, with the text an item shows beside its title (a count). */
    private static void collectItems(Menu menu, StringBuilder out) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items are skipped together with their submenus.
            if (!item.isVisible()) continue;
            out.append("  ").append(item.getTitle());
            if (item.getActionView() instanceof TextView) out.append("  ").append(((TextView) item.getActionView()).getText());
            out.append('\n');
            // Submenu items are appended right after their parent item, at the same indent.
            if (item.hasSubMenu()) collectItems(item.getSubMenu(), out);
        }
    }

    /** The build folder (target/ or -Dbuild.dir), as the build wrote it into the test configuration. */
    private static File buildFolder() throws Exception {
        Properties config = new Properties();
        // getResourceAsStream returns null when the file is absent; the properties then stay empty
        // and the fallback below applies.
        try (InputStream in = Launch.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            if (in != null) config.load(in);
        }
        String apk = config.getProperty("android_resource_apk");
        // The resource apk lies in the build folder, so its parent folder is used; without the
        // property, target is assumed.
        return apk == null ? new File("target") : new File(apk).getParentFile();
    }
}
