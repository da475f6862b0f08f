package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the header and the grids of the calendar, one above the other.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }
}
