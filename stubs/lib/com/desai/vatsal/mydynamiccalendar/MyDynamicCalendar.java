/*
 * A plain stand-in for the MyDynamicCalendar library's MyDynamicCalendar view, not that library:
 * only the members the app calls. A month view drawn on a canvas: a header with the month and
 * previous/next arrows (tap them to change month), the week-day names, and six weeks of dates
 * starting on Sunday. Dates given to addEvent/addHoliday ("dd-MM-yyyy") and, when isSundayOff is
 * set, Sundays are drawn in their own colours. Taps on a date go to OnDateClickListener.
 */
package com.desai.vatsal.mydynamiccalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MyDynamicCalendar extends View {

    private static final int ROWS = 6;

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private final Calendar month = Calendar.getInstance();
    private final Set<String> eventDates = new HashSet<>();
    private final Set<String> holidayDates = new HashSet<>();
    private final Paint fill = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float headerHeight;
    private final float weekDayHeight;
    private final float cellHeight;

    private OnDateClickListener onDateClickListener;
    private boolean monthShown;
    private boolean sundayOff;

    private int calendarBackgroundColor = Color.WHITE;
    private int headerBackgroundColor = Color.WHITE;
    private int headerTextColor = Color.BLACK;
    private int nextPreviousIndicatorColor = Color.BLACK;
    private int weekDayLayoutBackgroundColor = Color.WHITE;
    private int weekDayLayoutTextColor = Color.BLACK;
    private int extraDatesOfMonthBackgroundColor = Color.WHITE;
    private int extraDatesOfMonthTextColor = Color.GRAY;
    private int datesOfMonthBackgroundColor = Color.WHITE;
    private int datesOfMonthTextColor = Color.BLACK;
    private int sundayBackgroundColor = Color.WHITE;
    private int sundayTextColor = Color.RED;
    private int holidayCellBackgroundColor = Color.RED;
    private int holidayCellTextColor = Color.WHITE;
    private int eventCellBackgroundColor = Color.GREEN;
    private int eventCellTextColor = Color.WHITE;
    private int currentDateTextColor = Color.BLUE;

    public MyDynamicCalendar(Context context) {
        this(context, null);
    }

    public MyDynamicCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(48);
        weekDayHeight = dp(32);
        cellHeight = dp(44);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        month.set(Calendar.DAY_OF_MONTH, 1);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                tap(e.getX(), e.getY(), true);
            }
        });
    }

    /** Shows the current month. */
    public void showMonthView() {
        month.setTime(new Date());
        month.set(Calendar.DAY_OF_MONTH, 1);
        monthShown = true;
        invalidate();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    /** Marks the date ("dd-MM-yyyy") as an event day; the times and name are not drawn. */
    public void addEvent(String date, String startTime, String endTime, String name) {
        addDate(eventDates, date);
    }

    /** Marks the date ("dd-MM-yyyy") as a holiday. */
    public void addHoliday(String date) {
        addDate(holidayDates, date);
    }

    public void isSundayOff(boolean sundayOff, String backgroundColor, String textColor) {
        this.sundayOff = sundayOff;
        sundayBackgroundColor = Color.parseColor(backgroundColor);
        sundayTextColor = Color.parseColor(textColor);
        invalidate();
    }

    public void setCalendarBackgroundColor(String color) {
        calendarBackgroundColor = colour(color);
    }

    public void setHeaderBackgroundColor(String color) {
        headerBackgroundColor = colour(color);
    }

    public void setHeaderTextColor(String color) {
        headerTextColor = colour(color);
    }

    public void setNextPreviousIndicatorColor(String color) {
        nextPreviousIndicatorColor = colour(color);
    }

    public void setWeekDayLayoutBackgroundColor(String color) {
        weekDayLayoutBackgroundColor = colour(color);
    }

    public void setWeekDayLayoutTextColor(String color) {
        weekDayLayoutTextColor = colour(color);
    }

    public void setExtraDatesOfMonthBackgroundColor(String color) {
        extraDatesOfMonthBackgroundColor = colour(color);
    }

    public void setExtraDatesOfMonthTextColor(String color) {
        extraDatesOfMonthTextColor = colour(color);
    }

    public void setDatesOfMonthBackgroundColor(String color) {
        datesOfMonthBackgroundColor = colour(color);
    }

    public void setDatesOfMonthTextColor(String color) {
        datesOfMonthTextColor = colour(color);
    }

    public void setHolidayCellBackgroundColor(String color) {
        holidayCellBackgroundColor = colour(color);
    }

    public void setHolidayCellTextColor(String color) {
        holidayCellTextColor = colour(color);
    }

    public void setEventCellBackgroundColor(String color) {
        eventCellBackgroundColor = colour(color);
    }

    public void setEventCellTextColor(String color) {
        eventCellTextColor = colour(color);
    }

    public void setCurrentDateTextColor(String color) {
        currentDateTextColor = colour(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(320), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight + weekDayHeight + ROWS * cellHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        canvas.drawColor(calendarBackgroundColor);
        if (!monthShown) {
            return;
        }
        float cellWidth = width / 7f;
        float rowHeight = rowHeight();

        // header: month and year between the previous/next arrows
        fill.setColor(headerBackgroundColor);
        canvas.drawRect(0, 0, width, headerHeight, fill);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setColor(headerTextColor);
        canvas.drawText(titleFormat.format(month.getTime()), width / 2f, middle(0, headerHeight), text);
        text.setColor(nextPreviousIndicatorColor);
        canvas.drawText("<", headerHeight / 2f, middle(0, headerHeight), text);
        canvas.drawText(">", width - headerHeight / 2f, middle(0, headerHeight), text);

        // week-day names, Sunday first
        fill.setColor(weekDayLayoutBackgroundColor);
        canvas.drawRect(0, headerHeight, width, headerHeight + weekDayHeight, fill);
        text.setTypeface(Typeface.DEFAULT);
        text.setColor(weekDayLayoutTextColor);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int col = 0; col < 7; col++) {
            canvas.drawText(names[Calendar.SUNDAY + col], cellWidth * (col + 0.5f),
                    middle(headerHeight, headerHeight + weekDayHeight), text);
        }

        // the dates: six weeks from the Sunday on or before the 1st
        String today = dayFormat.format(new Date());
        Calendar day = firstShownDay();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                String key = dayFormat.format(day.getTime());
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                int background;
                int textColor;
                if (!inMonth) {
                    background = extraDatesOfMonthBackgroundColor;
                    textColor = extraDatesOfMonthTextColor;
                } else if (holidayDates.contains(key)) {
                    background = holidayCellBackgroundColor;
                    textColor = holidayCellTextColor;
                } else if (eventDates.contains(key)) {
                    background = eventCellBackgroundColor;
                    textColor = eventCellTextColor;
                } else if (sundayOff && day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    background = sundayBackgroundColor;
                    textColor = sundayTextColor;
                } else {
                    background = datesOfMonthBackgroundColor;
                    textColor = datesOfMonthTextColor;
                }
                boolean isToday = inMonth && key.equals(today);
                if (isToday) {
                    textColor = currentDateTextColor;
                }
                float left = col * cellWidth;
                float top = headerHeight + weekDayHeight + row * rowHeight;
                // a one-pixel gap lets the calendar background draw the grid lines
                fill.setColor(background);
                canvas.drawRect(left + 1, top + 1, left + cellWidth - 1, top + rowHeight - 1, fill);
                text.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                text.setColor(textColor);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), left + cellWidth / 2f,
                        middle(top, top + rowHeight), text);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void tap(float x, float y, boolean longPress) {
        if (!monthShown) {
            return;
        }
        if (y < headerHeight) {
            if (!longPress && (x < headerHeight || x > getWidth() - headerHeight)) {
                month.add(Calendar.MONTH, x < headerHeight ? -1 : 1);
                invalidate();
            }
            return;
        }
        float top = headerHeight + weekDayHeight;
        if (y < top) {
            return;
        }
        int row = Math.min(ROWS - 1, (int) ((y - top) / rowHeight()));
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        Calendar day = firstShownDay();
        day.add(Calendar.DAY_OF_MONTH, row * 7 + col);
        if (onDateClickListener == null) {
            return;
        }
        if (longPress) {
            onDateClickListener.onLongClick(day.getTime());
        } else {
            onDateClickListener.onClick(day.getTime());
        }
    }

    /** Midnight of the Sunday on or before the 1st of the shown month. */
    private Calendar firstShownDay() {
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        return day;
    }

    private void addDate(Set<String> dates, String date) {
        try {
            dates.add(dayFormat.format(dayFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        invalidate();
    }

    private int colour(String color) {
        invalidate();
        return Color.parseColor(color);
    }

    private float rowHeight() {
        return (getHeight() - headerHeight - weekDayHeight) / ROWS;
    }

    private float middle(float top, float bottom) {
        return (top + bottom) / 2f - (text.descent() + text.ascent()) / 2f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
