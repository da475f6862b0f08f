package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.GridView;

/**
 * The row of seven day-of-week names above the month grid.
 */
public class DaysOfWeekGridView extends GridView {

    public DaysOfWeekGridView(Context context) {
        super(context);
        setNumColumns(7);
    }
}
