package com.norronex.xuni.calendar;

import android.content.Context;
import android.widget.GridView;

/**
 * The twelve years of Decade view, four to a row.
 */
public class DecadeGridView extends GridView {

    public DecadeGridView(Context context) {
        super(context);
        setNumColumns(4);
    }
}
