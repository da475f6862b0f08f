package com.norronex.xuni.core.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class StyleUtil {
    /**
     * Gives the view a background of backgroundColor with a border of borderWidth pixels in
     * borderColor. borderChanged tells whether the border or only the background colour changed;
     * either way the whole background is set anew, since the view's own setBackgroundColor has
     * replaced it with a plain colour before a background change comes here. setBackground is used
     * rather than setBackgroundColor, which views such as the calendar override to call here.
     */
    public static void setViewBorder(int borderWidth, int borderColor, int backgroundColor, View view, boolean borderChanged) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke(borderWidth, borderColor);
        view.setBackground(drawable);
    }
}
