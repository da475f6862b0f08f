package com.norronex.xuni.input.dropdown;

import com.norronex.xuni.core.EventArgs;

/**
 * Arguments of a drop-down's open-changing and open-changed events.
 */
public class DropDownOpenChangeEventArgs extends EventArgs {
}
