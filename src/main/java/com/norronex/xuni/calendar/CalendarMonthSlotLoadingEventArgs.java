package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

/**
 * Raised for each month cell of Year view before it is shown; month counts from 0 for January.
 * A handler may put its own slot in place of the default one with setMonthSlot.
 */
public class CalendarMonthSlotLoadingEventArgs extends EventArgs {

    private int month;
    private CalendarMonthSlotBase monthSlot;

    public CalendarMonthSlotLoadingEventArgs(int month, CalendarMonthSlotBase monthSlot) {
        this.month = month;
        this.monthSlot = monthSlot;
    }

    public int getMonth() {
        return month;
    }

    public CalendarMonthSlotBase getMonthSlot() {
        return monthSlot;
    }

    public void setMonthSlot(CalendarMonthSlotBase monthSlot) {
        this.monthSlot = monthSlot;
    }
}
