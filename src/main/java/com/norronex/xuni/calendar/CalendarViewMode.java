package com.norronex.xuni.calendar;

/**
 * View modes of the calendar. Ids rise from Month to Decade, so a larger id means a wider view.
 */
public enum CalendarViewMode {
    Month(0), Year(1), Decade(2);

    public int id;

    CalendarViewMode(int id) {
        this.id = id;
    }
}
