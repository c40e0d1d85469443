/*
 * Robolectric tests of the calendar, events and holidays lists, panchang and the unlinked screens,
 * run against the test server that ServerTest provides. Most screens are reached as a user would,
 * through a home tile and dialog option or the drawer. The tests then wait for server-supplied
 * text before checking views, colours, pixels and started intents. Two tests call withData with
 * pairs of strings, each key followed by an altered key, and check that the screens survive. The
 * shared Volley queue from AppController and Glob's cached strings are state that carries between
 * screens.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.NoticesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.pelsator.thecambridge.LocaleManager.LocaleManager;
import com.pelsator.thecambridge.LocaleManager.TestService;
import com.pelsator.thecambridge.activitys.AtteandanceNew;
import com.pelsator.thecambridge.activitys.BlackBoardActivity;
import com.pelsator.thecambridge.activitys.DayNightChodhadiya;
import com.pelsator.thecambridge.activitys.EventCalendarActivity;
import com.pelsator.thecambridge.activitys.EventDesc;
import com.pelsator.thecambridge.activitys.EventsHoliday;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.Panchang;
import com.pelsator.thecambridge.application.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The event calendar, events and holidays, panchang, and the screens nothing opens. */
public class EventsTest extends ServerTest {

    /** Opens the home screen, taps the tile, picks the dialog's option and builds the screen it starts. */
    static <T extends Activity> T fromDialog(int tile, int option, Class<T> screen) {
        // Goes through the same home screen, tile and option dialog a user would, then finds the
        // activity that the click started.
        MainStartActivity home = home();
        home.findViewById(tile).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            // Matches on the option's visible text in the home screen's locale; every option whose
            // text matches gets clicked.
            if (options.getItemAtPosition(i).toString().equals(home.getString(option))) options.performItemClick(null, i, i);
        }
        return started(home, screen);
    }

    /**
     * Offset from today via Calendar.add, which rolls across month ends: day 30 of a 31-day month
     * plus 3 gives day 2 of the next month.
     */
    static Date inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    @Test
    public void eventCalendarListsADaysItemsAndMovesTheMonth() {
        EventCalendarActivity calendar = fromDialog(R.id.imgEvent, R.string.calender, EventCalendarActivity.class);
        waitForText(calendar, "Science Exhibition", "Students of Std 5 to 8", "Parent-Teacher Meeting, Std 5");
        CompactCalendarView view = (CompactCalendarView) calendar.findViewById(R.id.compactcalendar_view);
        // The server data is expected to hold one item at each of +3, +7 and +14 days, each drawn
        // in its own colour.
        assertEquals(Color.RED, view.getEvents(inDays(3)).get(0).getColor());
        assertEquals(Color.GREEN, view.getEvents(inDays(7)).get(0).getColor());
        assertEquals(Color.BLUE, view.getEvents(inDays(14)).get(0).getColor());

        // Called directly instead of tapping a cell; the list then shows only that day's items, so
        // +3 shows Founders' Day and drops Science Exhibition.
        calendar.onDayClick(inDays(3));
        assertTrue(screenText(calendar).contains("Founders' Day"));
        assertFalse(screenText(calendar).contains("Science Exhibition"));
        calendar.onDayClick(inDays(1));
        // Day +1 has no entry, so the empty-day text appears.
        assertTrue(screenText(calendar).contains("There is no Event or Holiday For This day"));

        view.showNextMonth();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // The expected header is built from the clock with the same pattern as the txtMonth label,
        // one month ahead.
        assertEquals(new SimpleDateFormat("MMM - yyyy").format(next.getTime()),
                ((TextView) calendar.findViewById(R.id.txtMonth)).getText().toString());
    }

    @Test
    public void eventsAndHolidaysTabsOpenTheirDescriptions() {
        EventsHoliday list = fromDialog(R.id.imgEvent, R.string.event_list, EventsHoliday.class);
        waitForText(list, "Events", "Holidays", "Science Exhibition", "Annual Sports Day", "Inter-school Quiz");
        // First row of the Events tab; its intent extra carries the event's description HTML.
        row(list, R.id.myeventsrecyclerview, 0).performClick();
        assertEquals("<p>Students of Std 5 to 8 show their projects in the main hall.</p>",
                started(list, EventDesc.class).getIntent().getStringExtra("descevent"));

        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        waitForText(list, "Founders' Day", "Diwali Vacation");
        // The Holidays page's list reuses the id myeventsrecyclerview, so it is looked up inside
        // the second page; an activity-wide findViewById would return the Events list.
        View holidays = ((ViewPager) list.findViewById(R.id.viewpager)).getChildAt(1);
        ((RecyclerView) holidays.findViewById(R.id.myeventsrecyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Holidays have no description, so the extra carries the holiday's name instead.
        assertEquals("Founders' Day", started(list, EventDesc.class).getIntent().getStringExtra("descevent"));
    }

    @Test
    public void eventsAndHolidaysLeftBeforeTheServerFails() throws IOException {
        // Taken before withData so the same queue can be stopped and restarted inside it.
        final RequestQueue network = AppController.getInstance().getRequestQueue();
        withData(() -> {
            network.stop(); // a slow network: the server's errors land after the user left
            // The screen goes through its whole lifecycle to destroyed while its requests are
            // still held in the stopped queue.
            Robolectric.buildActivity(EventsHoliday.class).setup().pause().stop().destroy();
            network.start();
            // The calendar screen, which sends the same two calls, is also started after the queue
            // resumes.
            Robolectric.buildActivity(EventCalendarActivity.class).setup();
            idleFor(1000); // no crash, though the errors carry no message
        }, "\"GetCalender_Events\": {", "\"GetCalender_EventsX\": {", "\"GetHoliday_Master\": {", "\"GetHoliday_MasterX\": {");
    }

    @Test
    public void panchangAndChoghadiya() {
        Panchang panchang = fromDrawer(R.id.nav_panchang, Panchang.class);
        waitForText(panchang, "Shukla Paksha Panchami", "Rohini", "Siddhi", "Bava", "Taurus", "06:52 AM", "Udveg", "Kaal");
        // Eight periods each for day and night.
        assertEquals(8, ((RecyclerView) panchang.findViewById(R.id.rv_day_chodiya)).getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) panchang.findViewById(R.id.rv_night_chodiya)).getAdapter().getItemCount());
        RecyclerView day = (RecyclerView) panchang.findViewById(R.id.rv_day_chodiya);
        // Position 2 is treated as the row for the period running now.
        RecyclerView.ViewHolder running = day.findViewHolderForAdapterPosition(2);
        day.getAdapter().bindViewHolder(running, 0); // the running row's holder recycled for Udveg
        // After rebinding to a row that is not running, all three highlights (text colour, left
        // drawable, background) have to be cleared, or a recycled holder would keep showing the
        // running marker.
        assertNotEquals(Color.WHITE, ((TextView) running.itemView.findViewById(R.id.tv_one)).getCurrentTextColor());
        assertNull(((TextView) running.itemView.findViewById(R.id.tv_one)).getCompoundDrawables()[0]);
        assertNull(running.itemView.findViewById(R.id.layout_currant).getBackground());

        // The combined day-and-night screen is expected to fill both lists with eight rows.
        final DayNightChodhadiya both = Robolectric.buildActivity(DayNightChodhadiya.class).setup().get();
        waitUntil("day and night rows", () -> ((RecyclerView) both.findViewById(R.id.rv_day_chodiya)).getAdapter().getItemCount() == 8
                && ((RecyclerView) both.findViewById(R.id.rv_night_chodiya)).getAdapter().getItemCount() == 8);
    }

    @Test
    public void panchangReopenedAfterItsNightListFailed() throws IOException {
        Glob.dayChoghadiya = Glob.nightChoghadiya = Glob.Panchang = ""; // nothing cached yet
        withData(() -> {
            // With only the night call's key altered, the first screen still gets its day rows;
            // idleFor gives the failing night call time to finish.
            Panchang first = fromDrawer(R.id.nav_panchang, Panchang.class);
            waitUntil("day rows", () -> ((RecyclerView) first.findViewById(R.id.rv_day_chodiya)).getAdapter().getItemCount() == 8);
            idleFor(500);
        }, "\"GetNightChoghadiya\": {", "\"GetNightChoghadiyaX\": {");
        final Panchang again = Robolectric.buildActivity(Panchang.class).setup().get(); // in the same minute
        // The reopened screen has to reach eight night rows, so the earlier failure must not leave
        // it without them.
        waitUntil("night rows", () -> ((RecyclerView) again.findViewById(R.id.rv_night_chodiya)).getAdapter().getItemCount() == 8);
    }

    @Test
    public void blackBoardShowsItsNotice() {
        // Built directly because no screen opens it.
        BlackBoardActivity board = Robolectric.buildActivity(BlackBoardActivity.class).setup().get();
        assertTrue(screenText(board).contains(board.getString(R.string.nav_noticeboard)));
        int height = board.getResources().getDisplayMetrics().heightPixels;
        // The board is sized to 40% of the screen height, truncated by the int cast: a height of
        // 470 px gives 188 px.
        assertEquals((int) (height * 0.4), board.findViewById(R.id.wood).getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atteandanceNewDrawsTheMonthInItsColours() {
        AtteandanceNew screen = Robolectric.buildActivity(AtteandanceNew.class).setup().get();
        View calendar = screen.findViewById(R.id.myCalendar);
        // Its result is unused; it is called before the calendar's size is read.
        screenText(screen);
        Bitmap drawn = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(drawn));
        float density = screen.getResources().getDisplayMetrics().density;
        // Seven columns; the first holds Sunday, the second Monday.
        int cellWidth = calendar.getWidth() / 7;
        // Below an 80 dp header come six week rows; 2.1 rows down lands just inside the third.
        // With density 1 and height 680: 80 + 600/6 × 2.1 = 290, inside the third row's span of
        // 280 to 380.
        int thirdWeek = (int) (80 * density + (calendar.getHeight() - 80 * density) / 6 * 2.1f);
        // A pixel near the top-left corner falls in the header.
        assertEquals(Color.parseColor("#3ca8e7"), drawn.getPixel(2, 2)); // header
        assertEquals(Color.parseColor("#E0E0E0"), drawn.getPixel(3, thirdWeek)); // Sunday off
        // x = cellWidth + 3 lies just inside the second column, Monday of the same week.
        assertEquals(Color.parseColor("#FFFFFF"), drawn.getPixel(cellWidth + 3, thirdWeek)); // Monday
    }

    @Test
    public void testServiceShowsTheChosenLanguage() {
        // The locale is stored first so the service created next reads "hi".
        LocaleManager.setNewLocale(RuntimeEnvironment.getApplication(), "hi");
        Robolectric.buildService(TestService.class).create();
        // The toast text is also the failure message, so a mismatch shows what was displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("hi @"));
    }
}
