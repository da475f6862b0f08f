package com.norronex.xuni.input.mask;

import com.norronex.xuni.core.EventArgs;

/**
 * The text of a masked text view before and after one edit.
 */
public class TextChangedEventArgs extends EventArgs {
    private final String oldText;
    private final String newText;

    public TextChangedEventArgs(String oldText, String newText) {
        this.oldText = oldText;
        this.newText = newText;
    }

    public String getOldText() {
        return oldText;
    }

    public String getNewText() {
        return newText;
    }
}
