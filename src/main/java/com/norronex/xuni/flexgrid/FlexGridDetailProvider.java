package com.norronex.xuni.flexgrid;

/**
 * Shows and hides the detail of a grid's rows. The base provider has no detail view of its own;
 * a subclass shows one in showDetail.
 */
public class FlexGridDetailProvider {
    protected final FlexGrid grid;

    public FlexGridDetailProvider(FlexGrid grid) {
        this.grid = grid;
    }

    public void showDetail(GridRow row, boolean show) {
    }
}
