package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

/**
 * Raised for each day-of-week cell before it is shown. A handler may put its own slot in place of
 * the default one with setDayOfWeekSlot.
 */
public class CalendarDayOfWeekSlotLoadingEventArgs extends EventArgs {

    private DayOfWeek dayOfWeek;
    private boolean isWeekend;
    private CalendarDayOfWeekSlotBase dayOfWeekSlot;

    public CalendarDayOfWeekSlotLoadingEventArgs(DayOfWeek dayOfWeek, boolean isWeekend, CalendarDayOfWeekSlotBase dayOfWeekSlot) {
        this.dayOfWeek = dayOfWeek;
        this.isWeekend = isWeekend;
        this.dayOfWeekSlot = dayOfWeekSlot;
    }

    public DayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public CalendarDayOfWeekSlotBase getDayOfWeekSlot() {
        return dayOfWeekSlot;
    }

    public void setDayOfWeekSlot(CalendarDayOfWeekSlotBase dayOfWeekSlot) {
        this.dayOfWeekSlot = dayOfWeekSlot;
    }
}
