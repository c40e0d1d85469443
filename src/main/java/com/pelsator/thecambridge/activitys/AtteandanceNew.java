/*
 * Shows a month grid from the MyDynamicCalendar library with a fixed colour scheme, one hard-coded
 * event and one hard-coded holiday. Any tap or long press on a day only writes that day to the
 * log. onCreate inflates the layout, finds the calendar view, applies the colours and then seeds
 * the event and holiday. The action bar's up arrow acts as back.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;
import com.pelsator.thecambridge.R;

import java.util.Date;

public class AtteandanceNew extends BaseActivity {

    private MyDynamicCalendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atteandance_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The layout must declare a MyDynamicCalendar under this id, or the cast fails or every
        // later call works on a null view.
        myCalendar = (MyDynamicCalendar) findViewById(R.id.myCalendar);
        myCalendar.showMonthView();
        // Neither callback changes the screen; both only log the day that was touched.
        myCalendar.setOnDateClickListener(new OnDateClickListener() {

            @Override
            public void onClick(Date date) {
                Log.e("date",String.valueOf(date));
            }

            @Override
            public void onLongClick(Date date) {
                Log.e("date",String.valueOf(date));
            }

        });
        myCalendar.setCalendarBackgroundColor("#EEEEEE");
        myCalendar.setHeaderBackgroundColor("#3ca8e7");
        myCalendar.setHeaderTextColor("#ffffff");
        myCalendar.setNextPreviousIndicatorColor("#FAFAFA");
        myCalendar.setWeekDayLayoutBackgroundColor("#EEEEEE");
        myCalendar.setWeekDayLayoutTextColor("#000000");
        myCalendar.isSundayOff(true, "#E0E0E0", "#ff3300");
        myCalendar.setExtraDatesOfMonthBackgroundColor("#E0E0E0");
        myCalendar.setExtraDatesOfMonthTextColor("#000000");
        myCalendar.setDatesOfMonthBackgroundColor("#FFFFFF");
        myCalendar.setDatesOfMonthTextColor("#000000");
        myCalendar.setHolidayCellTextColor("#FFFFFF");
        myCalendar.setCurrentDateTextColor("#000000");
        myCalendar.setEventCellTextColor("#FFFFFF");
        setupEvents();
        setupHolidays();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {  //this is for back button pressed
            onBackPressed();
        }
        // This still defers to the superclass after handling home, so the returned value always
        // comes from the base implementation.
        return super.onOptionsItemSelected(item);
    }
    private void setupEvents() {
        // The date string is day-month-year with dashes, and the two times bound the event to a
        // slot on that day.
        myCalendar.addEvent("10-08-2018", "8:15", "8:30", "Today Event 2");
        myCalendar.setEventCellBackgroundColor("#4CAF50");
    }

    private void setupHolidays() {
        myCalendar.setHolidayCellBackgroundColor("#ff3300");
        myCalendar.addHoliday("15-08-2018");
    }



}
