package com.norronex.xuni.core;

/**
 * Arguments of an event whose handler can cancel the action that raised it.
 */
public class CancelEventArgs extends EventArgs {
    public boolean cancel;
}
