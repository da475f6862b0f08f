package com.norronex.xuni.flexgrid;

import android.content.Context;
import android.util.AttributeSet;

import com.norronex.xuni.core.CancelEventArgs;
import com.norronex.xuni.core.EventArgs;
import com.norronex.xuni.core.view.FlexFrameLayout;

import java.util.List;

/**
 * Base of the grid control: it holds the items source and makes a row for each item. The on...
 * members are the grid's event hooks; the base raises nothing of its own in them, and a subclass
 * (such as the Xamarin peer) overrides them to handle the events.
 */
public class FlexGrid extends FlexFrameLayout {
    private List itemsSource;

    public FlexGrid(Context context) {
        super(context);
    }

    public FlexGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        // FlexFrameLayout reads no default style, so defStyleAttr selects nothing here.
        super(context, attrs);
    }

    public List getItemsSource() {
        return itemsSource;
    }

    /**
     * Keeps the list and reports the change through onItemSourceChanged.
     */
    public void setItemsSource(List list) {
        itemsSource = list;
        onItemSourceChanged(new EventArgs());
    }

    /**
     * The row that holds item; a subclass may return its own GridRow subclass.
     */
    public GridRow getNewGridRow(Object item) {
        return new GridRow(this, item);
    }

    /**
     * Whether collapsing or expanding the group may go ahead: true unless args was cancelled.
     */
    public boolean onGroupCollapsedChanging(GridCellRangeEventArgs args) {
        return !args.cancel;
    }

    /**
     * Whether the change stands: true unless args was cancelled.
     */
    public boolean onGroupCollapsedChanged(GridCellRangeEventArgs args) {
        return !args.cancel;
    }

    // Event hooks: the base grid raises nothing in them; an override handles the event.

    public void onPrepareCellForEdit(GridCellEditEventArgs args) {
    }

    public void onResizedColumn(GridCellRangeEventArgs args) {
    }

    public void onSortedColumn(GridCellRangeEventArgs args) {
    }

    public void onSortingColumn(GridCellRangeEventArgs args) {
    }

    public void onAutoGeneratingColumn(GridAutoGeneratingColumnEventArgs args) {
    }

    public void onCellTapped(GridCellRangeEventArgs args) {
    }

    public void onCellDoubleTapped(GridCellRangeEventArgs args) {
    }

    public void onCellLongPressed(GridCellRangeEventArgs args) {
    }

    public void onLoadedRows(CancelEventArgs args) {
    }

    public void onLoadingRows(CancelEventArgs args) {
    }

    public void onSelectionChanged(GridCellRangeEventArgs args) {
    }

    public void onSelectionChanging(GridCellRangeEventArgs args) {
    }

    public void onScrollPositionChanged(EventArgs args) {
    }

    public void onCellEditEnding(CancelEventArgs args) {
    }

    public void onCellEditEnded(CancelEventArgs args) {
    }

    public void onBeginningEdit(GridCellRangeEventArgs args) {
    }

    public void onItemSourceChanged(EventArgs args) {
    }
}
