package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.GridView;

/**
 * The twelve months of Year view, four to a row.
 */
public class YearGridView extends GridView {

    public YearGridView(Context context) {
        super(context);
        setNumColumns(4);
    }
}
