package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

import java.util.Date;
import java.util.List;

/**
 * Raised after the selection has changed, with the dates now selected.
 */
public class CalendarSelectionChangedEventArgs extends EventArgs {

    private List<Date> selectedDates;

    public CalendarSelectionChangedEventArgs(List<Date> selectedDates) {
        this.selectedDates = selectedDates;
    }

    public List<Date> getSelectedDates() {
        return selectedDates;
    }
}
