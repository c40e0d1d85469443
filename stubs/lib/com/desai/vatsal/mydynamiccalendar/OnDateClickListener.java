/*
 * A plain stand-in for the MyDynamicCalendar library's OnDateClickListener, not that library.
 */
package com.desai.vatsal.mydynamiccalendar;

import java.util.Date;

public interface OnDateClickListener {

    void onClick(Date date);

    void onLongClick(Date date);
}
