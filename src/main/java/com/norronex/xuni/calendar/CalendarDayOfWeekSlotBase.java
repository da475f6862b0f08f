package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.View;

/**
 * Base of the day-of-week cells. A loading handler may put any subclass in place of the default
 * cell.
 */
public class CalendarDayOfWeekSlotBase extends View {

    public CalendarDayOfWeekSlotBase(Context context) {
        super(context);
    }
}
