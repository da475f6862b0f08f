package com.norronex.xuni.flexgrid;

import android.graphics.Rect;
import android.view.View;

/**
 * Makes the content and editors of a grid's cells. The xamarin... members let a subclass supply
 * custom content and editors; the base supplies none.
 */
public class GridCellFactory {
    protected final FlexGrid grid;

    public GridCellFactory(FlexGrid grid) {
        this.grid = grid;
    }

    /**
     * Hook called with the range of cells that panel shows; the base factory keeps nothing of it.
     */
    public void calculateViewRange(GridPanel panel, GridCellRange range) {
    }

    /**
     * Hook for custom content of a cell; the base factory draws none.
     */
    public void xamarinCreateCellContent(GridPanel panel, FlexGridCanvasRenderEngine engine, GridCellRange range, Rect rect, GridCellType type, int p5, int p6, int p7, int p8) {
    }

    /**
     * A custom editor for a cell, or null: the base factory has none.
     */
    public View xamarinCreateCellEditor(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
        return null;
    }
}
