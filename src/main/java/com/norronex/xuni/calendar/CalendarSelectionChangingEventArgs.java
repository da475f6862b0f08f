package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

import java.util.Date;
import java.util.List;

/**
 * Raised before a new selection is stored. A handler may replace the dates with
 * setSelectedDates.
 */
public class CalendarSelectionChangingEventArgs extends EventArgs {

    private List<Date> selectedDates;

    public CalendarSelectionChangingEventArgs(List<Date> selectedDates) {
        this.selectedDates = selectedDates;
    }

    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    public void setSelectedDates(List<Date> selectedDates) {
        this.selectedDates = selectedDates;
    }
}
