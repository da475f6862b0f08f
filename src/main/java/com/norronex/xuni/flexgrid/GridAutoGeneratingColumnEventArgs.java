package com.norronex.xuni.flexgrid;

import com.norronex.xuni.core.CancelEventArgs;

/**
 * Arguments of the event raised before a grid generates a column; a handler may cancel it.
 */
public class GridAutoGeneratingColumnEventArgs extends CancelEventArgs {
}
