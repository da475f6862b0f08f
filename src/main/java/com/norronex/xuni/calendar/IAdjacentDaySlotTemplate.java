package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * Supplies the view of each day of the months before and after the display month.
 */
public interface IAdjacentDaySlotTemplate {
    View getView(Date date, Context context);
}
