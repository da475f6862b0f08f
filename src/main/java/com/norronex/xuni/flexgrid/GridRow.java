package com.norronex.xuni.flexgrid;

/**
 * A row of a grid, holding the data item it shows (null for a row without one).
 */
public class GridRow {
    protected final FlexGrid grid;
    private final Object dataItem;

    public GridRow(FlexGrid grid) {
        this(grid, null);
    }

    public GridRow(FlexGrid grid, Object dataItem) {
        this.grid = grid;
        this.dataItem = dataItem;
    }

    public Object getDataItem() {
        return dataItem;
    }
}
