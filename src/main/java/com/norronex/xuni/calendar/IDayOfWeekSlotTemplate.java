package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.View;

/**
 * Supplies the view of each day-of-week cell.
 */
public interface IDayOfWeekSlotTemplate {
    View getView(DayOfWeek dayOfWeek, Context context);
}
