/*
 * Carries the display date, view mode and proposed header text to handlers, which may read the
 * first two and replace the third.
 */
package com.norronex.xuni.calendar;

import com.norronex.xuni.core.EventArgs;

import java.util.Date;

/**
 * Raised before the header shows its title. A handler may replace the text with setHeader.
 */
public class CalendarHeaderLoadingEventArgs extends EventArgs {

    private Date displayDate;
    private CalendarViewMode viewMode;
    /**
     * Starts as the text passed in; since Event runs handlers in the order they were added, the
     * last one to call setHeader decides the text.
     */
    private String header;

    public CalendarHeaderLoadingEventArgs(Date displayDate, CalendarViewMode viewMode, String header) {
        this.displayDate = displayDate;
        this.viewMode = viewMode;
        this.header = header;
    }

    public Date getDisplayDate() {
        return displayDate;
    }

    public CalendarViewMode getViewMode() {
        return viewMode;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
