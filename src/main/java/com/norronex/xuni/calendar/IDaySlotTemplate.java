package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * Supplies the view of each day of the display month.
 */
public interface IDaySlotTemplate {
    View getView(Date date, Context context);
}
