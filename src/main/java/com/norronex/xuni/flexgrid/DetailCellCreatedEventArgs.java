package com.norronex.xuni.flexgrid;

import android.widget.FrameLayout;

import com.norronex.xuni.core.EventArgs;

/**
 * Arguments of the event raised when the detail cell of row was created in layout.
 */
public class DetailCellCreatedEventArgs extends EventArgs {
    public final GridRow row;
    public final FrameLayout layout;

    public DetailCellCreatedEventArgs(GridRow row, FrameLayout layout) {
        this.row = row;
        this.layout = layout;
    }
}
