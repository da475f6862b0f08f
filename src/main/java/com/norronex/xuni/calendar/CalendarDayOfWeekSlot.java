/*
 * Holds the look of one day-of-week header cell, with text, color, size, typeface, alignment and
 * padding, each kept in a field behind a getter and setter pair. The setters only store values and
 * push nothing onto a view, so whatever draws the cell has to read them back. The defaults are
 * black text at size 12, centered both ways, with no typeface and no padding.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

public class CalendarDayOfWeekSlot extends CalendarDayOfWeekSlotBase {

    protected String dayOfWeekText;
    /**
     * Black is the starting color, where the day slots start from white.
     */
    protected int dayOfWeekTextColor = Color.BLACK;
    protected float dayOfWeekFontSize = 12;
    protected Typeface dayOfWeekTypeface;
    protected int dayOfWeekHorizontalAlignment = Gravity.CENTER_HORIZONTAL;
    /**
     * Gravity constants are bit flags, so a horizontal and a vertical value can be OR-ed into one
     * gravity, as the day slots do.
     */
    protected int dayOfWeekVerticalAlignment = Gravity.CENTER_VERTICAL;
    protected Thickness padding;

    public CalendarDayOfWeekSlot(Context context) {
        super(context);
    }

    public String getDayOfWeekText() {
        return dayOfWeekText;
    }

    public void setDayOfWeekText(String dayOfWeekText) {
        this.dayOfWeekText = dayOfWeekText;
    }

    public int getDayOfWeekTextColor() {
        return dayOfWeekTextColor;
    }

    public void setDayOfWeekTextColor(int dayOfWeekTextColor) {
        this.dayOfWeekTextColor = dayOfWeekTextColor;
    }

    public float getDayOfWeekFontSize() {
        return dayOfWeekFontSize;
    }

    public void setDayOfWeekFontSize(float dayOfWeekFontSize) {
        this.dayOfWeekFontSize = dayOfWeekFontSize;
    }

    public Typeface getDayOfWeekTypeface() {
        return dayOfWeekTypeface;
    }

    public void setDayOfWeekTypeface(Typeface dayOfWeekTypeface) {
        this.dayOfWeekTypeface = dayOfWeekTypeface;
    }

    public int getDayOfWeekHorizontalAlignment() {
        return dayOfWeekHorizontalAlignment;
    }

    public void setDayOfWeekHorizontalAlignment(int dayOfWeekHorizontalAlignment) {
        this.dayOfWeekHorizontalAlignment = dayOfWeekHorizontalAlignment;
    }

    public int getDayOfWeekVerticalAlignment() {
        return dayOfWeekVerticalAlignment;
    }

    public void setDayOfWeekVerticalAlignment(int dayOfWeekVerticalAlignment) {
        this.dayOfWeekVerticalAlignment = dayOfWeekVerticalAlignment;
    }

    public Thickness getPadding() {
        return padding;
    }

    /**
     * Stores the reference as given, so later changes to the same Thickness object show through.
     */
    public void setPadding(Thickness padding) {
        this.padding = padding;
    }
}
