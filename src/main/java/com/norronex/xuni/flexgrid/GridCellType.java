package com.norronex.xuni.flexgrid;

/**
 * The kind of a grid cell.
 */
public enum GridCellType {
    Cell,
    ColumnHeader,
    RowHeader,
    TopLeft
}
