/*
 * Day cell that stacks two TextViews vertically, the day number above a detail line. The upper
 * view uses the day settings inherited from CalendarDaySlot and the lower one uses this class's
 * detail settings. It replaces the parent's apply() entirely, so the parent's weighted TextView is
 * not added. Gravity pins the day text to the bottom of its view and the detail to the top, so the
 * two lines meet, and the configured vertical alignment is not used.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarDetailDaySlot extends CalendarDaySlot {

    private String detailText = "";
    private int detailTextColor = Color.WHITE;
    /**
     * Built once for each slot when it is constructed: a plain sans-serif face at normal weight.
     */
    private Typeface detailFontTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    private float detailFontSize = 12;
    /**
     * The parent's context field is private and not visible here, so this field holds the same
     * Context a second time for apply().
     */
    private Context context;

    public CalendarDetailDaySlot(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void apply() {

        // Sets this slot's own layout to vertical so that the two children stack instead of
        // sitting side by side.
        setOrientation(LinearLayout.VERTICAL);
        TextView dayTextView = new TextView(context);

        dayTextView.setText(dayText);
        // As in the parent, white means "not set" and the TextView keeps its own color.
        if (dayTextColor != Color.WHITE) {
            dayTextView.setTextColor(dayTextColor);
        }
        dayTextView.setTypeface(dayFontTypeface);
        dayTextView.setTextSize(dayFontSize);
        // Only the horizontal part of the configured alignment is kept, and BOTTOM holds the
        // number against the detail line below it.
        dayTextView.setGravity(dayHorizontalAlignment | Gravity.BOTTOM);
        if (padding != null) {
            dayTextView.setPadding(padding.Left, padding.Top, padding.Right, padding.Bottom);
        }
        // MATCH_PARENT width gives the gravity the full cell width to align within.
        dayTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(dayTextView);

        TextView detailTextView = new TextView(context);

        detailTextView.setText(detailText);
        // The same white-means-unset rule applies to the detail color.
        if (detailTextColor != Color.WHITE) {
            detailTextView.setTextColor(detailTextColor);
        }
        detailTextView.setTypeface(detailFontTypeface);
        detailTextView.setTextSize(detailFontSize);
        // Uses the same horizontal alignment as the day text so that the two lines align, and TOP
        // keeps the detail against the number above. Padding is applied only to the day text.
        detailTextView.setGravity(dayHorizontalAlignment | Gravity.TOP);
        detailTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(detailTextView);
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public int getDetailTextColor() {
        return detailTextColor;
    }

    public void setDetailTextColor(int detailTextColor) {
        this.detailTextColor = detailTextColor;
    }

    public Typeface getDetailFontTypeface() {
        return detailFontTypeface;
    }

    public void setDetailFontTypeface(Typeface detailFontTypeface) {
        this.detailFontTypeface = detailFontTypeface;
    }

    public float getDetailFontSize() {
        return detailFontSize;
    }

    public void setDetailFontSize(float detailFontSize) {
        this.detailFontSize = detailFontSize;
    }
}
