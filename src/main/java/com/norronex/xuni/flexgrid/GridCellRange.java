package com.norronex.xuni.flexgrid;

/**
 * A range of a grid's cells.
 */
public class GridCellRange {
}
