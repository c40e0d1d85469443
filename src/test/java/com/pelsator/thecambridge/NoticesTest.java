/*
 * Walks the notice board's options and the assignment, question paper, syllabus and school result
 * screens, each from the home screen to the screen a row tap starts. Navigation uses opened, which
 * drains the started-intent queue until it finds the wanted action or class, and next, which
 * builds that activity from the found intent. downloadsAndOpens serves every PDF test: it clears
 * FileProvider's cache and taps the row. It then expects a view intent for the PDF's content URI
 * and compares the saved file with the server's copy. pinch and two build a two-finger gesture to
 * drive the result image's zoom.
 */
package com.pelsator.thecambridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelsator.thecambridge.activitys.AsssignmentActivity;
import com.pelsator.thecambridge.activitys.DescriptionActivity;
import com.pelsator.thecambridge.activitys.EventDesc;
import com.pelsator.thecambridge.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.NoticeActivityImages;
import com.pelsator.thecambridge.activitys.NoticeDetalisActivity;
import com.pelsator.thecambridge.activitys.PdfListActivity;
import com.pelsator.thecambridge.activitys.PlaysoundActivity;
import com.pelsator.thecambridge.activitys.QuestionPaperActivity;
import com.pelsator.thecambridge.activitys.SchoolResult;
import com.pelsator.thecambridge.activitys.Syllabus;
import com.pelsator.thecambridge.adapters.AudioListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** The notice board's four kinds, assignments, question papers, syllabus and school results. */
public class NoticesTest extends ServerTest {

    /** Opens the home screen, taps the notice board tile, picks the option and builds the screen it starts. */
    static <T extends Activity> T fromNoticeBoard(int option, Class<T> screen) {
        MainStartActivity home = home();
        home.findViewById(R.id.imgNoticeBoard).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are matched by the option's text in the current language rather than by position,
        // and every match is clicked.
        for (int i = 0; i < options.getCount(); i++) {
            if (options.getItemAtPosition(i).toString().equals(home.getString(option))) options.performItemClick(null, i, i);
        }
        return next(home, screen);
    }

    static View row(Activity screen, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible rows can be reached this way.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next intent the screen started with that action or class name (the home screen's permission request skipped). */
    static Intent opened(final Activity from, final String what) {
        // The one-slot array lets the lambda record the match, because captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        waitUntil(what + " started", () -> {
            // Intents taken from the queue that don't match are dropped for good; the loop stops
            // at a match or an empty queue, and waitUntil tries again.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                if (what.equals(i.getAction()) || (i.getComponent() != null && what.equals(i.getComponent().getClassName()))) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Builds the screen that the tapped view started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The found intent is passed on, so the built screen sees the same extras the tap set.
        return Robolectric.buildActivity(screen, opened(from, screen.getName())).setup().get();
    }

    /** Taps the row's view and checks that the server's file is saved in the folder and opened as a PDF. */
    static void downloadsAndOpens(final Activity screen, View tapped, String folder, String file) throws Exception {
        shadowOf(screen.getApplication()).checkActivities(false); // no PDF app on the test device
        // FileProvider keeps the storage roots of the first test in a static cache; each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it is opened by reflection before it is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        tapped.performClick();
        Intent open = opened(screen, Intent.ACTION_VIEW);
        assertEquals("application/pdf", open.getType());
        // The content URI joins the provider's authority, the folder and the file name, for
        // example SchoolApp/exam-timetable.pdf.
        assertEquals("content://com.pelsator.thecambridge.provider/" + folder + "/" + file, open.getDataString());
        // The copy on external storage must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files", file)),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), folder + "/" + file).toPath()));
    }

    @Test
    public void pdfNotices() throws Exception {
        PdfListActivity pdfs = fromNoticeBoard(R.string.pdf, PdfListActivity.class);
        waitForText(pdfs, "Exam Timetable", "Holiday List");
        downloadsAndOpens(pdfs, row(pdfs, R.id.recycler_view, 0), "SchoolApp", "exam-timetable.pdf");
    }

    @Test
    public void imageNoticeAndItsDetail() {
        NoticeActivityImages notices = fromNoticeBoard(R.string.images, NoticeActivityImages.class);
        waitForText(notices, "Sports Week", "Fee reminder");
        row(notices, R.id.rv_notice_list, 0).performClick();
        NoticeDetalisActivity detail = next(notices, NoticeDetalisActivity.class);
        // The detail screen receives the image as a bare file name, not a URL.
        assertEquals("notice-sports.png", detail.getIntent().getStringExtra("image"));
        String shown = screenText(detail);
        // The notice body is expected on screen as its raw markup text.
        assertTrue(shown.contains("Sports Week") && shown.contains("<p>Sports week starts on Monday.</p>"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_notice).getVisibility());
    }

    @Test
    public void audioNoticePlaysAndPauses() {
        AudioListActivity audios = fromNoticeBoard(R.string.Audio, AudioListActivity.class);
        waitForText(audios, "Morning Prayer", "Annual Day Song");
        assertFalse(screenText(audios).contains("Old Assembly Recording"));
        row(audios, R.id.rv_adio_list, 0).findViewById(R.id.iv_p).performClick();
        PlaysoundActivity player = next(audios, PlaysoundActivity.class);
        String url = "http://school-app.example/Schools/school-app.example/Audio/morning-prayer.wav";
        assertEquals(url, player.getIntent().getStringExtra("url"));
        assertTrue(screenText(player).contains("Morning Prayer"));

        // Robolectric's media player prepares only the data sources it has been told about; this
        // registers the URL with a 60000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        View play = player.findViewById(R.id.layout_play_adio);
        play.performClick();
        idleFor(100);
        // Once the player is prepared, the spinner hides and the button shows the pause icon; a
        // second tap brings back the play icon.
        assertEquals(View.GONE, player.findViewById(R.id.loading_spinner).getVisibility());
        assertEquals(R.drawable.ic_iconfinder_pause_icon_743894, icon(player));
        play.performClick();
        assertEquals(R.drawable.ic_iconfinder_play_1894657, icon(player));
    }

    static int icon(Activity player) {
        // getCreatedFromResId reports the drawable resource the background was made from, which is
        // how the two icons are told apart.
        return shadowOf(player.findViewById(R.id.iv_p).getBackground()).getCreatedFromResId();
    }

    @Test
    public void textNoticeAndItsDescription() {
        DescriptionActivity notices = fromNoticeBoard(R.string.desription, DescriptionActivity.class);
        waitForText(notices, "Winter Uniform", "Library Week");
        // The tap target is the row's inner layout, not the row view itself.
        row(notices, R.id.recycler_view, 0).findViewById(R.id.linLyt).performClick();
        EventDesc desc = next(notices, EventDesc.class);
        assertTrue(screenText(desc).contains("<p>From Monday students wear the winter uniform.</p>"));
    }

    @Test
    public void assignments() throws Exception {
        AsssignmentActivity assignments = fromTile(R.id.img_assignment, AsssignmentActivity.class);
        waitForText(assignments, "Mathematics Worksheet 3", "English Essay");
        downloadsAndOpens(assignments, row(assignments, R.id.recycler_view, 1), "SchoolApp", "assignment-english.pdf");
    }

    @Test
    public void questionPapers() throws Exception {
        QuestionPaperActivity papers = fromTile(R.id.img_questionpaper, QuestionPaperActivity.class);
        waitForText(papers, "Mathematics, Std 5, last year", "Science, Std 8, last year");
        downloadsAndOpens(papers, row(papers, R.id.recycler_view, 0), "SchoolApp", "question-paper-maths.pdf");
    }

    @Test
    public void syllabus() throws Exception {
        Syllabus syllabus = fromDrawer(R.id.Syllabus, Syllabus.class);
        waitForText(syllabus, "Syllabus Std 5", "Syllabus Std 8");
        downloadsAndOpens(syllabus, row(syllabus, R.id.rv_syllabus, 1), "SchoolApp", "syllabus-std8.pdf");
    }

    @Test
    public void aSyllabusTheServerLacksIsReported() throws Exception {
        withData(() -> {
            Syllabus syllabus = fromDrawer(R.id.Syllabus, Syllabus.class);
            waitForText(syllabus, "Syllabus Std 8");
            // Row 1 now names a file the server does not hold.
            row(syllabus, R.id.rv_syllabus, 1).performClick();
            waitUntil("the user told", () -> "Please Check Your internet connection...!".equals(ShadowToast.getTextOfLatestToast()));
            // The progress dialog is closed, no partial file is left behind, and the loop below
            // checks that no viewer was started.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "SchoolApp/syllabus-gone.pdf").exists());
            for (Intent i = shadowOf(syllabus).getNextStartedActivity(); i != null; i = shadowOf(syllabus).getNextStartedActivity()) {
                assertFalse(Intent.ACTION_VIEW.equals(i.getAction())); // no PDF opened
            }
        }, "syllabus-std8.pdf", "syllabus-gone.pdf");
    }

    @Test
    public void schoolResultZoomsItsImage() {
        SchoolResult results = fromDrawer(R.id.SchoolResult, SchoolResult.class);
        waitForText(results, "Board result Std 10", "96.4", "Board result Std 12", "94.1");
        // Row 1 is the Std 12 result, and its image URL is passed to the zoom screen.
        row(results, R.id.rv_school_result, 1).performClick();
        ImageZoomActivityInHomeWork zoom = next(results, ImageZoomActivityInHomeWork.class);
        assertEquals("http://portal.example/Schools/portal.example/Resultinfo/result-std12.png",
                zoom.getIntent().getStringExtra("image"));

        ImageView image = (ImageView) zoom.findViewById(R.id.iv_zoom);
        screenText(zoom);
        // Spreading two fingers from 100 to 300 pixels apart is a threefold spread, so the scale
        // must at least pass 1.5.
        pinch(image, 100, 300);
        float[] m = new float[9];
        // getValues fills the 3x3 matrix row by row, and MSCALE_X is its horizontal scale.
        image.getImageMatrix().getValues(m);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertTrue("zoomed in: " + new Matrix(image.getImageMatrix()), m[Matrix.MSCALE_X] > 1.5f);
    }

    /** Two fingers moving apart from the given distance to the other, around the view's middle. */
    static void pinch(View view, float from, float to) {
        // All events share one down time, which ties them into a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // The first finger lands at the left end of the starting span.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - from / 2, y, 0));
        // Pointer index 1 in the action's index bits marks the second finger going down.
        view.dispatchTouchEvent(two(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, from));
        for (int step = 1; step <= 5; step++) {
            // Five moves widen the span evenly, 20 ms apart: from 100 to 300 the spans are 140,
            // 180, 220, 260 and 300.
            view.dispatchTouchEvent(two(t, t + 10 + 20 * step, MotionEvent.ACTION_MOVE, x, y, from + (to - from) * step / 5));
        }
        // Lifting pointer 1 ends the two-finger part at the final span; the first finger gets no
        // up event.
        view.dispatchTouchEvent(two(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, to));
    }

    /**
     * Builds a two-pointer event with both fingers on the horizontal line through y, span apart
     * and centred on x: with x 200 and span 100 they sit at 150 and 250.
     */
    private static MotionEvent two(long down, long time, int action, float x, float y, float span) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i].x = i == 0 ? x - span / 2 : x + span / 2;
            c[i].y = y;
            c[i].pressure = 1;
            c[i].size = 1;
        }
        // The arguments give two pointers, no meta or button state, a precision of 1 in x and y,
        // and zero for device, edge flags, source and flags.
        return MotionEvent.obtain(down, time, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
