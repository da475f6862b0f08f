package com.norronex.xuni.core.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class StyleUtil {
    /**
     * Gives the view a background of backgroundColor with a border of borderWidth pixels in
     * borderColor. borderChanged is false when only the background colour changed: a background
     * that this method set before then keeps its border and takes the new colour. setBackground is
     * used rather than setBackgroundColor, which views such as the calendar override to call here.
     */
    public static void setViewBorder(int borderWidth, int borderColor, int backgroundColor, View view, boolean borderChanged) {
        Drawable current = view.getBackground();
        if (!borderChanged && current instanceof GradientDrawable) {
            ((GradientDrawable) current).setColor(backgroundColor);
            view.invalidate();
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke(borderWidth, borderColor);
        view.setBackground(drawable);
    }
}
