package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the day cells. A subclass builds its content in apply(), which the calendar calls once
 * before it shows the cell.
 */
public abstract class CalendarDaySlotBase extends LinearLayout {

    /**
     * The plain background colour from before the cell was painted as selected, so that it can be
     * restored; null until the cell is first selected.
     */
    protected Integer originalBackGroundColor;

    public CalendarDaySlotBase(Context context) {
        super(context);
    }

    protected abstract void apply();
}
