package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.TextView;

/**
 * Year cell of Decade view; year is the full year it shows, e.g. 2017.
 */
public class CalendarYearSlotBase extends TextView {

    protected int year;

    public CalendarYearSlotBase(Context context) {
        super(context);
    }
}
