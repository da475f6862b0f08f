package com.norronex.xuni.flexgrid;

/**
 * Arguments of a grid event about editing a cell.
 */
public class GridCellEditEventArgs extends GridCellRangeEventArgs {
}
