package com.norronex.xuni.flexgrid;

/**
 * A part of a grid that shows cells (the cells, or a header).
 */
public class GridPanel {
}
