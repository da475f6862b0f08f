/*
 * Describes one day cell and turns its stored settings into a child TextView when apply() runs.
 * The setters only store values, and nothing appears until apply() builds the TextView. It is
 * added with a zero-width, weight-1 LinearLayout parameter so that it takes the space the parent
 * layout hands out. Settings changed after apply() do not reach the TextView already added.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarDaySlot extends CalendarDaySlotBase {

    protected String dayText;
    protected int dayTextColor = Color.WHITE;
    protected Typeface dayFontTypeface;
    protected float dayFontSize = 14;
    protected int dayHorizontalAlignment = Gravity.CENTER_HORIZONTAL;
    protected int dayVerticalAlignment = Gravity.CENTER_VERTICAL;
    protected Thickness padding;
    /**
     * Kept so that apply() can construct child views.
     */
    private Context context;

    public CalendarDaySlot(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void apply() {

        // Width 0 with weight 1.0 lets the parent LinearLayout size this view from the leftover
        // space rather than from its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        TextView tv = new TextView(context);
        tv.setText(dayText);
        // White is the default and is read as "not set", so the TextView keeps its own color, and
        // an explicit white is also left unapplied.
        if (dayTextColor != Color.WHITE)
            tv.setTextColor(dayTextColor);

        tv.setTypeface(dayFontTypeface);
        // setTextSize(float) reads the value in scaled pixels.
        tv.setTextSize(dayFontSize);
        // OR-ing the two gravity flags with their defaults gives CENTER_HORIZONTAL |
        // CENTER_VERTICAL, which equals CENTER.
        tv.setGravity(dayHorizontalAlignment | dayVerticalAlignment);

        // A null padding leaves the TextView's default padding in place.
        if (padding != null)
            tv.setPadding(padding.Left, padding.Top, padding.Right, padding.Bottom);

        addView(tv, params);
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public void setDayTextColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public Typeface getDayFontTypeface() {
        return dayFontTypeface;
    }

    public void setDayFontTypeface(Typeface dayFontTypeface) {
        this.dayFontTypeface = dayFontTypeface;
    }

    public float getDayFontSize() {
        return dayFontSize;
    }

    public void setDayFontSize(float dayFontSize) {
        this.dayFontSize = dayFontSize;
    }

    public int getDayHorizontalAlignment() {
        return dayHorizontalAlignment;
    }

    public void setDayHorizontalAlignment(int dayHorizontalAlignment) {
        this.dayHorizontalAlignment = dayHorizontalAlignment;
    }

    public int getDayVerticalAlignment() {
        return dayVerticalAlignment;
    }

    public void setDayVerticalAlignment(int dayVerticalAlignment) {
        this.dayVerticalAlignment = dayVerticalAlignment;
    }

    public Thickness getPadding() {
        return padding;
    }

    public void setPadding(Thickness padding) {
        this.padding = padding;
    }


}
