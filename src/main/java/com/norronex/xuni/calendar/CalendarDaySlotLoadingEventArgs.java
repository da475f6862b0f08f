package com.norronex.xuni.calendar;

import android.graphics.RectF;

import com.norronex.xuni.core.EventArgs;

import java.util.Date;

/**
 * Raised for each day cell before it is shown. A handler may put its own slot in place of the
 * default one with setDaySlot.
 */
public class CalendarDaySlotLoadingEventArgs extends EventArgs {

    private Date date;
    private boolean isAdjacentDay;
    private CalendarDaySlotBase daySlot;
    private RectF rect;

    public CalendarDaySlotLoadingEventArgs(Date date, boolean isAdjacentDay, CalendarDaySlotBase daySlot, RectF rect) {
        this.date = date;
        this.isAdjacentDay = isAdjacentDay;
        this.daySlot = daySlot;
        this.rect = rect;
    }

    public Date getDate() {
        return date;
    }

    public boolean isAdjacentDay() {
        return isAdjacentDay;
    }

    public RectF getRect() {
        return rect;
    }

    public CalendarDaySlotBase getDaySlot() {
        return daySlot;
    }

    public void setDaySlot(CalendarDaySlotBase daySlot) {
        this.daySlot = daySlot;
    }
}
