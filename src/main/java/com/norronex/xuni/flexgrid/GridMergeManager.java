package com.norronex.xuni.flexgrid;

/**
 * Decides which cells of a grid merge into one. The base merges none.
 */
public class GridMergeManager {
    protected final FlexGrid grid;

    public GridMergeManager(FlexGrid grid) {
        this.grid = grid;
    }

    /**
     * The range the cell at range merges into: the base merges nothing, so range itself.
     */
    public GridCellRange getMergedRange(GridCellType type, GridCellRange range) {
        return range;
    }
}
