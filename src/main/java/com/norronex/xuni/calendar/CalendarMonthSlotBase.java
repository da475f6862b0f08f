/*
 * A TextView that shows one month label, with its look kept in fields until apply() copies them
 * onto the view itself. The setters only store values, so apply() must run after them, and again
 * after any later change, for them to show. The month number is stored beside the display text,
 * but apply() reads only the text.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class CalendarMonthSlotBase extends TextView {

    protected String monthText;
    /**
     * No range check is made; it holds whatever setMonth receives.
     */
    protected int month;
    protected int monthTextColor = Color.WHITE;
    protected float monthFontSize = 14;
    protected Typeface monthFontTypeface;
    protected int monthHorizontalAlignment = Gravity.CENTER_HORIZONTAL;
    protected int monthVerticalAlignment = Gravity.CENTER_VERTICAL;
    protected Thickness padding;

    public CalendarMonthSlotBase(Context context) {
        super(context);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public int getMonthTextColor() {
        return monthTextColor;
    }

    public void setMonthTextColor(int monthTextColor) {
        this.monthTextColor = monthTextColor;
    }

    public Typeface getMonthFontTypeface() {
        return monthFontTypeface;
    }

    public void setMonthFontTypeface(Typeface monthFontTypeface) {
        this.monthFontTypeface = monthFontTypeface;
    }

    public float getMonthFontSize() {
        return monthFontSize;
    }

    public void setMonthFontSize(float monthFontSize) {
        this.monthFontSize = monthFontSize;
    }

    public int getMonthHorizontalAlignment() {
        return monthHorizontalAlignment;
    }

    public void setMonthHorizontalAlignment(int monthHorizontalAlignment) {
        this.monthHorizontalAlignment = monthHorizontalAlignment;
    }

    public int getMonthVerticalAlignment() {
        return monthVerticalAlignment;
    }

    public void setMonthVerticalAlignment(int monthVerticalAlignment) {
        this.monthVerticalAlignment = monthVerticalAlignment;
    }

    public Thickness getPadding() {
        return padding;
    }

    /**
     * An overload taking a Thickness, separate from TextView's setPadding(int, int, int, int),
     * which apply() calls with the four sides.
     */
    public void setPadding(Thickness padding) {
        this.padding = padding;
    }

    public void apply() {

        // A null text leaves whatever text the view already shows.
        if (monthText != null)
            setText(monthText);

        // White is the default and means "not set", so the view keeps its current color.
        if (monthTextColor != Color.WHITE)
            setTextColor(monthTextColor);

        // A size of zero or below is skipped. Other values are in scaled pixels, as
        // setTextSize(float) reads them.
        if (monthFontSize > 0) {
            setTextSize(monthFontSize);
        }

        if (monthFontTypeface != null) {
            setTypeface(monthFontTypeface);
        }

        // Both parts are always applied, and with the defaults they give CENTER.
        setGravity(monthHorizontalAlignment | monthVerticalAlignment);

        // This resolves to the inherited four-int setPadding, not to the Thickness overload above.
        if (padding != null)
            setPadding(padding.Left, padding.Top, padding.Right, padding.Bottom);
    }
}
