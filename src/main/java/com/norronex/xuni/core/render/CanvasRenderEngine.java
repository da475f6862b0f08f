package com.norronex.xuni.core.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.norronex.xuni.core.SizeF;

/**
 * Draws on the Canvas that the owning view sets in canvas before each drawing pass. Shapes are
 * filled in the fill colour and outlined with the border; text is drawn in the fill colour.
 * Text sizes are given in dp.
 */
public class CanvasRenderEngine {
    public Canvas canvas;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasRenderEngine() {
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    /**
     * A length in dp converted to pixels at the display's density.
     */
    public static float getDimensionSize(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    /**
     * A width of 0 draws no border; dashes, in pixels, make it dashed.
     */
    public void setBorder(float width, float[] dashes, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        borderPaint.setPathEffect(dashes != null && dashes.length >= 2 ? new DashPathEffect(dashes, 0) : null);
    }

    public void setTypeface(Typeface typeface) {
        fillPaint.setTypeface(typeface);
    }

    public void setTextSize(float size) {
        fillPaint.setTextSize(getDimensionSize(size));
    }

    public SizeF measureString(String text) {
        Paint.FontMetrics fm = fillPaint.getFontMetrics();
        return new SizeF(fillPaint.measureText(text), fm.descent - fm.ascent);
    }

    public void drawRect(float left, float top, float right, float bottom, Paint.Style style) {
        drawRect(new RectF(left, top, right, bottom), style);
    }

    public void drawRect(RectF rect, Paint.Style style) {
        if (style != Paint.Style.STROKE) canvas.drawRect(rect, fillPaint);
        if (style != Paint.Style.FILL && borderPaint.getStrokeWidth() > 0) canvas.drawRect(rect, borderPaint);
    }

    public void drawCircle(float cx, float cy, float radius, Paint.Style style) {
        if (style != Paint.Style.STROKE) canvas.drawCircle(cx, cy, radius, fillPaint);
        if (style != Paint.Style.FILL && borderPaint.getStrokeWidth() > 0) canvas.drawCircle(cx, cy, radius, borderPaint);
    }

    public void drawPath(Path path, Paint.Style style) {
        if (style != Paint.Style.STROKE) canvas.drawPath(path, fillPaint);
        if (style != Paint.Style.FILL && borderPaint.getStrokeWidth() > 0) canvas.drawPath(path, borderPaint);
    }

    /**
     * Centres the text in rect, which is usually the size that measureString gave.
     */
    public void drawString(String text, RectF rect) {
        Paint.FontMetrics fm = fillPaint.getFontMetrics();
        float x = rect.centerX() - fillPaint.measureText(text) / 2;
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, baseline, fillPaint);
    }

    public void clipPath(Path path) {
        canvas.clipPath(path);
    }
}
