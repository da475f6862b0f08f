package com.norronex.xuni.flexgrid;

import com.norronex.xuni.core.CancelEventArgs;

/**
 * Arguments of a grid event about a range of cells; a handler of a ...ing event may cancel it.
 */
public class GridCellRangeEventArgs extends CancelEventArgs {
}
