package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

/**
 * Raised for each year cell of Decade view before it is shown. isAdjacent marks the two years
 * outside the decade. A handler may put its own slot in place of the default one with setYearSlot.
 */
public class CalendarYearSlotLoadingEventArgs extends EventArgs {

    private int year;
    private boolean isAdjacent;
    private CalendarYearSlotBase yearSlot;

    public CalendarYearSlotLoadingEventArgs(int year, boolean isAdjacent, CalendarYearSlotBase yearSlot) {
        this.year = year;
        this.isAdjacent = isAdjacent;
        this.yearSlot = yearSlot;
    }

    public int getYear() {
        return year;
    }

    public boolean isAdjacent() {
        return isAdjacent;
    }

    public CalendarYearSlotBase getYearSlot() {
        return yearSlot;
    }

    public void setYearSlot(CalendarYearSlotBase yearSlot) {
        this.yearSlot = yearSlot;
    }
}
