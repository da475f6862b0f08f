package com.norronex.xuni.input.mask;

import java.util.ArrayList;
import java.util.List;

/**
 * The tokens of a mask string, one per rendered character, and the edits of the text they render.
 * Positions are fixed: an edit fills or clears slots in place and never shifts the input after
 * it. Each edit returns the cursor after it, or -1 when it is refused and changes nothing.
 */
class Mask {

    private final char promptChar;
    /** Every token as parsed, so a cleared slot is a fresh copy of its own. */
    private final List<MaskToken> emptyTokens = new ArrayList<>();
    private List<MaskToken> tokens;

    /**
     * 0 9 # L ? A a & C are input slots; > and < upper- and lower-case the slots that follow, |
     * ends that; \ makes the next character a literal; any other character is a literal.
     */
    Mask(String mask, char promptChar) {
        this.promptChar = promptChar;
        LetterCase letterCase = LetterCase.Default;
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            if (c == '>') {
                letterCase = LetterCase.ToUpper;
            } else if (c == '<') {
                letterCase = LetterCase.ToLower;
            } else if (c == '|') {
                letterCase = LetterCase.Default;
            } else if (c == '\\' && i + 1 < mask.length()) {
                c = mask.charAt(++i);
                emptyTokens.add(new MaskToken(c, String.valueOf(c)));
            } else if (MaskUtil.SLOT_CHARS.indexOf(c) >= 0) {
                emptyTokens.add(new MaskToken(c, letterCase));
            } else {
                emptyTokens.add(new MaskToken(c, String.valueOf(c)));
            }
        }
        deleteAll();
    }

    String getOutPut(boolean userInputOnly) {
        StringBuilder output = new StringBuilder();
        for (MaskToken token : tokens) {
            if (!(userInputOnly && token.isPrompt()))
                output.append(token.getOutput(userInputOnly, promptChar));
        }
        return output.toString();
    }

    /**
     * True when every required slot holds a valid value; an empty optional slot passes, as the
     * prompt character would.
     */
    boolean isValid() {
        for (MaskToken token : tokens) {
            if (!token.isValid(promptChar) && !token.isValid(null, promptChar))
                return false;
        }
        return true;
    }

    void deleteAll() {
        tokens = copy(emptyTokens);
    }

    int add(int position, String text) {
        return add(position, text, false);
    }

    /**
     * Types text from position on, overwriting slots. Literals are skipped, or passed by typing
     * them. A character that fits no slot refuses the whole text, or with skipInvalid is dropped
     * (text past the last slot too).
     */
    int add(int position, String text, boolean skipInvalid) {
        List<MaskToken> edited = copy(tokens);
        int pos = position;
        for (int i = 0; i < text.length(); i++) {
            String s = text.substring(i, i + 1);
            while (pos < edited.size() && edited.get(pos).isPlaceholderChar()
                    && !edited.get(pos).isValid(s, promptChar))
                pos++;
            if (pos < edited.size() && (edited.get(pos).isPlaceholderChar() || fill(edited, pos, s)))
                pos++;
            else if (!skipInvalid)
                return -1;
        }
        tokens = edited;
        return pos;
    }

    /**
     * Overwrites the characters from position on one for one: a slot takes a character that fits
     * it, a literal only itself.
     */
    int replace(int position, String text) {
        List<MaskToken> edited = copy(tokens);
        for (int i = 0; i < text.length(); i++) {
            int pos = position + i;
            String s = text.substring(i, i + 1);
            if (pos >= edited.size())
                return -1;
            if (edited.get(pos).isPlaceholderChar() ? !edited.get(pos).isValid(s, promptChar)
                    : !fill(edited, pos, s))
                return -1;
        }
        tokens = edited;
        return position + text.length();
    }

    /** Turns the slots among count characters from position back into prompts. */
    int delete(int position, int count) {
        for (int pos = position; pos < Math.min(position + count, tokens.size()); pos++) {
            if (!tokens.get(pos).isPlaceholderChar())
                tokens.set(pos, emptyTokens.get(pos).clone());
        }
        return position;
    }

    /** Sets the slot at pos to s if s fits it; the prompt character leaves the slot empty. */
    private boolean fill(List<MaskToken> edited, int pos, String s) {
        if (s.charAt(0) == promptChar) {
            if (!edited.get(pos).isValid(s, promptChar))
                return false;
            edited.set(pos, emptyTokens.get(pos).clone());
            return true;
        }
        return edited.get(pos).setValue(s, promptChar);
    }

    private static List<MaskToken> copy(List<MaskToken> source) {
        List<MaskToken> copy = new ArrayList<>();
        for (MaskToken token : source)
            copy.add(token.clone());
        return copy;
    }
}
