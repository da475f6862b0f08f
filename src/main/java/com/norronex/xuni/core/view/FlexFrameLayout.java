/*
 * Every control built on this class shares one static licence key and checks it on each layout
 * pass. Theme resolves colours from the context's theme on each call, falling back to fixed
 * defaults. ValueFormatter builds a new formatter for every value. The background colour is
 * mirrored in a field so it can be read back. Rendered and tapped are raised synchronously, with
 * this control as sender.
 */
package com.norronex.xuni.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.EventArgs;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the controls: theme colours, value formatting, the rendered and tapped events, helpers
 * that read layout attributes, and the licence check when the control is laid out.
 */
public class FlexFrameLayout extends FrameLayout {

    /**
     * The runtime licence key that the app sets before its controls are laid out.
     */
    public static String licenseKey = "";

    /**
     * An inner class, so each instance resolves colours against this control's own context.
     */
    public final Theme theme = new Theme();
    protected final ValueFormatter valueFormatter = new ValueFormatter();
    /**
     * Only setBackgroundColor updates this; a background set any other way, such as through
     * setBackground, is not reflected here.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private final Event rendered = new Event();
    private final Event tapped = new Event();

    public FlexFrameLayout(Context context) {
        super(context);
    }

    public FlexFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours of the context's theme.
     */
    public class Theme {
        public int getTextColorPrimary() {
            return resolve(android.R.attr.textColorPrimary, Color.BLACK);
        }

        public int getColorBackground() {
            return resolve(android.R.attr.colorBackground, Color.WHITE);
        }

        /**
         * Reads one attribute from the context's theme and returns defaultColor when the theme
         * does not define it. The TypedArray is recycled in finally, so it is released even if
         * getColor throws.
         */
        private int resolve(int attr, int defaultColor) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{attr});
            try {
                return a.getColor(0, defaultColor);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Formats numbers by a DecimalFormat pattern and dates by a SimpleDateFormat pattern.
     */
    public static class ValueFormatter {
        public String format(double value, String pattern) {
            // A new DecimalFormat for each call, using the default locale; for example 1234.5 with
            // "#,##0.00" gives 1,234.50 in an English locale.
            return new DecimalFormat(pattern).format(value);
        }

        public String format(Date date, String pattern) {
            // A new SimpleDateFormat for each call, so no formatter state is shared between calls;
            // month and day names follow the default locale.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // The field is stored before super runs, so getBackgroundColor already reports the new
        // colour while super applies it.
        super.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Event getRendered() {
        return rendered;
    }

    public Event getTapped() {
        return tapped;
    }

    public void onRendered() {
        // Handlers receive a new, empty EventArgs each time.
        rendered.raise(this, new EventArgs());
    }

    /**
     * Reports a finished render through onRendered, which subclasses and peers may override.
     */
    protected void internalOnRendered() {
        onRendered();
    }

    public void onTapped(Point point) {
        // The Point itself is the args object rather than an EventArgs, so tapped handlers cast
        // args to Point.
        tapped.raise(this, point);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, after super has placed the children; isInEditMode is true in
        // a layout editor preview, where the check returns at once.
        checkLicense(getContext(), isInEditMode());
    }

    /**
     * Verifies licenseKey outside edit mode. Unless it is a full licence, the status message is
     * shown once per process.
     */
    public static void checkLicense(Context context, boolean inEditMode) {
        if (inEditMode) {
            return;
        }
        C1LicenseChecker checker = new C1LicenseChecker();
        int status = checker.VerifyLicense(context, licenseKey);
        // The status is compared with the FullValid ordinal, so it must be an ordinal of that
        // enum; the toast needs both a status other than FullValid and a false
        // PreviousLicenseCheck.
        if (status != RuntimeLicenseHandler.LicenseStatus.FullValid.ordinal() && !checker.PreviousLicenseCheck()) {
            Toast.makeText(context, checker.GetStatusMessage(), Toast.LENGTH_LONG).show();
        }
    }

    protected int getResourceColorDefaultRealColor(Context context, TypedArray array, int index, int defaultColor) {
        // These helpers ignore context and read index straight from the TypedArray, returning the
        // given default when the attribute is absent.
        return array.getColor(index, defaultColor);
    }

    protected float getResourceFloatDefaultRealFloat(Context context, TypedArray array, int index, float defaultValue) {
        return array.getFloat(index, defaultValue);
    }

    protected int getResourceIntDefaultRealInt(Context context, TypedArray array, int index, int defaultValue) {
        return array.getInt(index, defaultValue);
    }

    protected boolean getResourceBooleanDefaultRealBoolean(Context context, TypedArray array, int index, boolean defaultValue) {
        return array.getBoolean(index, defaultValue);
    }

    protected String getResourceString(Context context, TypedArray array, int index) {
        // Gives null when the attribute is absent.
        return array.getString(index);
    }

    protected String getResourceStringDefaultRealString(Context context, TypedArray array, int index, String defaultValue) {
        String value = array.getString(index);
        // Unlike getResourceString, an absent value gives defaultValue instead of null, while an
        // empty string is kept as it is.
        return value != null ? value : defaultValue;
    }
}
