package com.norronex.xuni.input.mask;

/**
 * Mask character rules and the text diff that the masked text view applies to its mask.
 */
class MaskUtil {

    /** Mask characters of input slots; the optional ones also accept the prompt character. */
    static final String SLOT_CHARS = "09#L?Aa&C";
    private static final String OPTIONAL_CHARS = "9#?aC";

    /**
     * Whether c may fill a slot of maskChar. The prompt character passes only optional slots.
     */
    static boolean checkCharacter(char maskChar, char c, char promptChar) {
        if (c == promptChar)
            return OPTIONAL_CHARS.indexOf(maskChar) >= 0;
        switch (maskChar) {
            case '0':
                return Character.isDigit(c);
            case '9':
                return Character.isDigit(c) || c == ' ';
            case '#':
                return Character.isDigit(c) || c == ' ' || c == '+' || c == '-';
            case 'L':
            case '?':
                return Character.isLetter(c);
            case 'A':
            case 'a':
                return Character.isLetterOrDigit(c);
            case '&':
            case 'C':
                return true;
            default:
                return false;
        }
    }

    /**
     * The edit that turned oldText into newText: the common start and end are kept, the rest was
     * replaced. Where that is ambiguous (a "5" typed next to a "5"), the caret, which ends the added
     * text, tells where the edit was made.
     */
    static TextChangeInfo GetTextChange(CharSequence oldText, CharSequence newText, int selectionStart) {
        String o = oldText.toString();
        String n = newText.toString();
        int min = Math.min(o.length(), n.length());
        int prefix = 0;
        while (prefix < min && o.charAt(prefix) == n.charAt(prefix))
            prefix++;
        int suffix = 0;
        while (suffix < min - prefix
                && o.charAt(o.length() - 1 - suffix) == n.charAt(n.length() - 1 - suffix))
            suffix++;
        int removed = o.length() - prefix - suffix;
        int added = n.length() - prefix - suffix;

        int offset = prefix;
        int atCaret = selectionStart - added;
        if (atCaret >= 0 && atCaret < prefix
                && o.substring(atCaret + removed).equals(n.substring(atCaret + added)))
            offset = atCaret;
        return new TextChangeInfo(offset, added, removed);
    }
}
