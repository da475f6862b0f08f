package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.GridView;

/**
 * The 7-column grid of day cells in Month view.
 */
public class MonthGridView extends GridView {

    public MonthGridView(Context context, XuniCalendar calendar) {
        super(context);
        setNumColumns(7);
        // With a day border, each cell is padded on its inner sides; the grid's own background
        // shows through those gaps and draws the borders in the day border colour.
        if (calendar.getDayBorderWidth() > 0) {
            setBackgroundColor(calendar.getDayBorderColor());
        }
    }
}
