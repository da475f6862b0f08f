/*
 * Holds one position of an input mask. A position is either an input slot, ruled by a mask
 * character, or a fixed placeholder that carries its own literal text. A slot starts as a prompt
 * and shows the prompt character until setValue accepts input that MaskUtil.checkCharacter
 * approves; getOutput then applies the letter case rule to that input. The prompt character is
 * never stored: validity checks and rendering take it as an argument on each call.
 */
package com.norronex.xuni.input.mask;

import java.util.Locale;

class MaskToken {

    /**
     * Input slot with the default letter case and a null value, so it renders as a prompt until a
     * value is accepted.
     */
    MaskToken(char maskChar) {
        this.maskChar = maskChar;
    }

    /**
     * Input slot whose accepted value getOutput converts to upper or lower case when letterCase
     * asks for it.
     */
    MaskToken(char maskChar, LetterCase letterCase) {
        this.maskChar = maskChar;
        this.letterCase = letterCase;
    }

    /**
     * Placeholder token: it is never a prompt, and its value is the exact text that isValid
     * compares input against and getOutput shows.
     */
    MaskToken(char maskChar, String placeholderValue) {
        this.maskChar = maskChar;
        this.isPlaceholderChar = true;
        this.isPrompt =false;
        this.value = placeholderValue;
    }



    //region fields

    private boolean isPrompt=true;
    private char maskChar;
    private String value;
    private LetterCase letterCase= LetterCase.Default;
    private boolean isPlaceholderChar =false;

    char getMaskChar() {
        return maskChar;
    }

    void setMaskChar(char maskChar) {
        this.maskChar = maskChar;
    }

    String getValue() {
        return value;
    }

    //endregion

    boolean setValue(String value, char promptChar) {
        // A null value that passes the check returns true but leaves the value and prompt flag as
        // they were.
        boolean valid = isValid(value,promptChar);
        if (valid) {
            if (value != null) {
                this.value = value;
                this.isPrompt = false;
            }
        }
        return valid;
    }

    boolean isPrompt() {
        return isPrompt;
    }

    void setPrompt(boolean prompt) {
        isPrompt = prompt;
    }

    boolean isPlaceholderChar() {
        return isPlaceholderChar;
    }

    void setPlaceholderChar(boolean placeholderChar) {
        isPlaceholderChar = placeholderChar;
    }

    /**
     * 检测输入字符串是否满足当前掩码字符的规则
     */
    boolean isValid(String inputString, char promptChar) {
        boolean result = false;
        // A placeholder accepts only its exact literal text, so null is invalid there. An input
        // slot checks just the first character, and null input is checked as if the prompt
        // character were typed.
        if (isPlaceholderChar) {
            if (inputString != null && inputString.equals(value))
                result = true;
        } else {
            if (inputString == null)
                result = MaskUtil.checkCharacter(maskChar, promptChar, promptChar);
            else
                result = MaskUtil.checkCharacter(maskChar, inputString.charAt(0),promptChar);
        }
        return result;
    }

    boolean isValid(char promptChar) {
        // Checks the stored value rather than new input: placeholders always pass, and an input
        // slot whose value is null or empty fails.
        boolean result = false;
        if (isPlaceholderChar) {
            result = true;
        } else {
            if (value!=null&&value.length()>0)
                result = MaskUtil.checkCharacter(maskChar, value.charAt(0),promptChar);
        }
        return result;
    }

    String getOutput(boolean userInputOnly, char promptChar) {
        // A placeholder gives its text, or "" when userInputOnly is set. A prompt slot gives the
        // prompt character even for userInputOnly. Example: a ToUpper slot holding "a" gives "A".
        return isPlaceholderChar() ? (userInputOnly ? "" : value)
                : (isPrompt ? "" + promptChar
                : (letterCase == LetterCase.ToUpper ? value.toUpperCase(Locale.getDefault())
                : (letterCase == LetterCase.ToLower ? value.toLowerCase(Locale.getDefault())
                : "" + value)));
    }

    protected MaskToken clone(){
        // Copies all five fields, so the copy keeps its placeholder flag, prompt state and letter
        // case.
        MaskToken clone=new MaskToken(this.maskChar);
        clone.value=this.value;
        clone.isPrompt=this.isPrompt;
        clone.letterCase=this.letterCase;
        clone.isPlaceholderChar=this.isPlaceholderChar;
        return  clone;
    }
}
