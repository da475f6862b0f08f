/*
 * Draws a gauge as a ring-shaped arc around the centre (cx, cy), with its face, value pointer and
 * optional ranges turned into Path objects. These paths are kept in rangePathes: the face at index
 * 0, the pointer at index 1 and ranges from index 2 on. render rebuilds every path and label
 * rectangle, and renderValue rebuilds only the pointer and value label once both paths exist.
 * drawGauge and drawMinMaxText then paint what those methods prepared. With auto-scaling on,
 * autoScale picks a scale and pan that make the arc and its labels fill the control, and
 * getValueFromPoint undoes that transform to turn a touch back into a value. Gauge angles are in
 * degrees with 180 added before use, so angle 0 points left of the centre and positive sweeps run
 * clockwise on screen.
 */
package com.norronex.xuni.gauge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.norronex.xuni.core.SizeF;

/**
 * Gauge with RadialGauge style.
 */
public class XuniRadialGauge extends XuniGauge {

    /**
     * Initializes a new instance of the RadialGauge class.
     * @param context the view's running context.
     */
    public XuniRadialGauge(Context context) {
        super(context);
    }

    /**
     * Initializes a new instance of the RadialGauge class.
     * @param context the view's running context
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public XuniRadialGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Initializes a new instance of the RadialGauge class.
     * @param context the view's running context
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
     */
    public XuniRadialGauge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the gauge with fixed sample settings: range 0 to 100, value 70, gauge width 0.5, a
     * pointer 0.3 of the face thickness, and a 120-degree arc starting at 30 degrees.
     */
    @Override
    protected void initInEditMode() {
        this.setMin(0);
        this.setMax(100);
        this.setValue(70);
        this.setBackgroundColor(Color.LTGRAY);
        this.setGaugeWidth(0.5f);
        this.getPointer().setWidth(0.3f);
        this.getPointer().setColor(Color.BLUE);
        this.setStartAngle(30);
        this.setSweepAngle(120);
    }

    /**
     * Zoom factor and pan offset, in unscaled pixels, that autoScale computes and render resets to
     * 1 and 0 when auto-scaling is off; drawMinMaxText applies them and getValueFromPoint inverts
     * them.
     */
    private float scale = 1;
    private int panX = 0;
    private int panY = 0;
    /**
     * Face area built from path 0 by drawGauge and used for hit tests in getValueFromPoint, so it
     * stays null until the gauge has been drawn once.
     */
    private Region faceRegion = null;

    /**
     * Fast path for a value change that replaces only the pointer path and the value label instead
     * of rebuilding the face and ranges.
     */
    @Override
    protected void renderValue() {
        if (refreshImmeadiately) {
            // Fewer than two paths means render has not yet built the face and pointer, so a full
            // build is done instead.
            if(rangePathes.size() < 2)
            {
                this.render(false);
            }
            else {
                double origin;
                // Without an explicit origin the pointer grows from zero when the range spans
                // zero, else from the minimum; for min -50 and max 50 it starts at 0 and may sweep
                // backwards for negative values.
                if (Double.isNaN(this.origin)) {
                    if (this.getMin() < 0 && this.getMax() > 0)
                        origin = 0;
                    else
                        origin = this.getMin();
                } else {
                    origin = this.origin;
                }
                double originAngle = getAngleFromValue(origin);
                // The sweep is negative when the value lies below the origin, which getRangePath
                // draws as an arc running the other way.
                rangePathes.set(1,this.getRangePath(getPointer(), originAngle, getAngleFromValue(this.getValue()) - originAngle));
                calculateValueRect();
                // Without value text the plot path would only be the face again, which this method
                // leaves unchanged.
                if (textValueRect != null)
                    this.calculatePlotPath();
                plotAreaView.postInvalidate();
            }
        }
    }

    /**
     * Does nothing until plotAreaRenderEngine exists, so setters called earlier only store their
     * values.
     */
    @Override
    protected void render(boolean refreshAll) {
        if (refreshImmeadiately && plotAreaRenderEngine != null) {
            if (isAutoScale())
                autoScale();
            else {
                scale = 1;
                panX = 0;
                panY = 0;
            }
            // The face path must go in first because drawGauge and faceRegion read it from index
            // 0.
            Path facePath = getRangePath(getFace(), startAngle, sweepAngle);
            rangePathes.clear();
            rangePathes.add(facePath);

            double origin;
            if (Double.isNaN(this.origin)) {
                if (this.getMin() < 0 && this.getMax() > 0)
                    origin = 0;
                else
                    origin = this.getMin();
            } else {
                origin = this.origin;
            }
            double originAngle = getAngleFromValue(origin);
            rangePathes.add(getRangePath(getPointer(), originAngle, getAngleFromValue(this.getValue()) - originAngle));

            //Ranges
            if (this.isShowRanges()) {
                int cnt = getRanges().size();
                // Range paths are appended in the same order as getRanges, which lets drawGauge
                // pair path i + 2 with range i.
                for (int i = 0; i < cnt; i++) {
                    GaugeRange r = getRanges().get(i);
                    double angle = getAngleFromValue(r.getMin());
                    // getAngleFromValue clamps both ends, so a range that reaches past min or max
                    // is cut off at the arc's ends.
                    double sweep = getAngleFromValue(r.getMax()) - angle;

                    rangePathes.add(getRangePath(r, angle, sweep));
                }
            }

            // Clearing these makes drawMinMaxText draw nothing whenever the min/max flag is off or
            // the arc is too wide.
            textMin = "";
            textMax = "";
            textMinRect = null;
            textMaxRect = null;

            //Min and Max text positions, skipped for (nearly) full circles
            if ((this.showTextType.id() & GaugeShowText.MINMAX.id()) != 0 && Math.abs(sweepAngle) <= 300) {
                textMin = this.valueFormatter.format(this.getMin(), format);
                textMax = this.valueFormatter.format(this.getMax(), format);

                renderEngine.setTypeface(minFontTypeFace);
                renderEngine.setTextSize(minFontSize);
                SizeF sizeMin = renderEngine.measureString(textMin);


                renderEngine.setTypeface(maxFontTypeFace);
                renderEngine.setTextSize(maxFontSize);
                SizeF sizeMax = renderEngine.measureString(textMax);

                // Labels sit midway through the face band: for a 400 by 300 control and width 0.5,
                // outer is 150, inner is 75, and labels go at radius 112.
                int outer = Math.min(controlWidth, controlHeight) / 2;
                int inner = Math.max(0, Math.round(outer * (1 - width)));
                // Each label sits 10 degrees beyond its end of the arc, before the start and past
                // the end, and the sign follows the sweep direction.
                int labelOffset = this.getSweepAngle() > 0 ? 10 : -10;
                Point pCenterMin = getPoint(new Point(cx, cy), this.getStartAngle() + 180 - labelOffset, (outer + inner) / 2);
                Point pCenterMax = getPoint(new Point(cx, cy), this.getStartAngle() + this.getSweepAngle() + 180 + labelOffset, (outer + inner) / 2);


                // Rectangles are centred on the computed points using the measured text size.
                textMinRect = new RectF(pCenterMin.x - sizeMin.width / 2, pCenterMin.y - sizeMin.height / 2,
                        pCenterMin.x + sizeMin.width / 2, pCenterMin.y + sizeMin.height / 2);

                textMaxRect = new RectF(pCenterMax.x - sizeMax.width / 2, pCenterMax.y - sizeMax.height / 2,
                        pCenterMax.x + sizeMax.width / 2, pCenterMax.y + sizeMax.height / 2);

            }

            // The value rectangle has to exist before calculatePlotPath, which adds it to the plot
            // path.
            calculateValueRect();
            this.calculatePlotPath();

            plotAreaView.postInvalidate();
            // refreshAll also invalidates this view itself, not only the plot area.
            if (refreshAll)
                this.invalidate();
        }
    }

    /**
     * Centres the formatted value text on (cx, cy); when the VALUE flag is off it leaves the text
     * empty and the rectangle null, which drawGauge and renderValue test for.
     */
    private void calculateValueRect()
    {
        textValue = "";
        textValueRect = null;
        if ((this.showTextType.id() & GaugeShowText.VALUE.id()) != 0) {
            textValue = this.valueFormatter.format(this.getValue(), format);

            plotAreaRenderEngine.setTypeface(valueFontTypeFace);
            plotAreaRenderEngine.setTextSize(valueFontSize);
            SizeF sizeText = plotAreaRenderEngine.measureString(textValue);

            float l = cx - sizeText.width / 2;
            float t = cy - sizeText.height / 2;
            float r = cx + sizeText.width / 2;
            float b = cy + sizeText.height / 2;

            textValueRect = new RectF(l, t, r, b);
        }
    }

    /**
     * Builds the union of the face band and, when present, the value text rectangle, and hands it
     * to plotAreaView.
     */
    private void calculatePlotPath()
    {
        plotPath = new Path(getRangePath(getFace(), startAngle, sweepAngle));
        if (textValueRect != null)
            plotPath.addRect(textValueRect, Path.Direction.CW);
        plotAreaView.plotPath = plotPath;
    }

    /**
     * Paints the face, then the ranges, then the pointer, then the value text, so the pointer
     * covers the ranges and the text covers everything.
     */
    @Override
    public void drawGauge()
    {
        faceRegion = new Region();
        // The face region is clipped to the control bounds, so touches outside the view never hit
        // it.
        faceRegion.setPath(rangePathes.get(0), new Region(new Rect(0, 0, controlWidth, controlHeight)));

        plotAreaRenderEngine.setBorder(face.getBorderWidth(), face.getBorderDashesInPixel(), face.getBorderColor());
        plotAreaRenderEngine.setFillColor(face.getColor());
        plotAreaRenderEngine.drawPath(rangePathes.get(0), Paint.Style.FILL_AND_STROKE);
        // The count is the path count minus face and pointer, which is zero when ranges are
        // hidden.
        int rangesCount = rangePathes.size()-2;
        for(int i=0;i<rangesCount;i++)
        {
            GaugeRange r = getRanges().get(i);
            plotAreaRenderEngine.setBorder(r.getBorderWidth(), r.getBorderDashesInPixel(), r.getBorderColor());
            plotAreaRenderEngine.setFillColor(r.getColor());
            plotAreaRenderEngine.drawPath(rangePathes.get(i + 2), Paint.Style.FILL_AND_STROKE);
        }

        plotAreaRenderEngine.setBorder(pointer.getBorderWidth(), pointer.getBorderDashesInPixel(), pointer.getBorderColor());
        plotAreaRenderEngine.setFillColor(getPointerColor(this.getValue()));
        plotAreaRenderEngine.drawPath(rangePathes.get(1), Paint.Style.FILL_AND_STROKE);

        // textValue is empty whenever value text is switched off, as set by calculateValueRect.
        if(textValue.length()>0){
            plotAreaRenderEngine.setTextSize(valueFontSize);

            plotAreaRenderEngine.setTypeface(valueFontTypeFace);
            plotAreaRenderEngine.setFillColor(valueFontColor);

            plotAreaRenderEngine.drawString(textValue, textValueRect);
        }
    }

    /**
     * Scaling and then translating draws a point p at (p - pan) * scale, which is the mapping
     * getValueFromPoint reverses.
     */
    @Override
    public void drawMinMaxText() {
        if (autoScale) {
            renderEngine.canvas.scale(scale, scale);
            renderEngine.canvas.translate(-panX, -panY);
        }
        // textMin and textMax are set and cleared together, so checking one is enough for both.
        if(textMin.length() > 0) {
            renderEngine.setTextSize(minFontSize);
            renderEngine.setTypeface(minFontTypeFace);
            renderEngine.setFillColor(minFontColor);

            renderEngine.drawString(textMin, textMinRect);

            renderEngine.setTextSize(maxFontSize);
            renderEngine.setTypeface(maxFontTypeFace);
            renderEngine.setFillColor(maxFontColor);
            renderEngine.drawString(textMax, textMaxRect);
        }
    }

    /**
     * Returns NaN outside the face, and needs drawGauge to have run first so that faceRegion
     * exists.
     */
    @Override
    public double getValueFromPoint(Point p) {
        int x = p.x, y = p.y;
        // Reverses the draw transform screen = (p - pan) * scale to get back to unscaled gauge
        // coordinates.
        x = Math.round(x / scale + panX);
        y = Math.round(y / scale + panY);

        if (!faceRegion.contains(x, y))
            return Double.NaN;
        x = x - cx;
        y = y - cy;

        // asin(y / r) gives -90 to 90 degrees, and rounding limits the result to whole degrees.
        double r = Math.sqrt(x * x + y * y);
        int asinAngle = (int) Math.round((Math.asin(y / r) * 180) / Math.PI);
        // Moves the screen angle into gauge angles: a point left of centre gives 0, straight above
        // gives 90 and right gives 180, so angles lie in -90 to 270.
        int angle = x > 0 ? (180 + asinAngle) : (-asinAngle);
        // Brings the offset to the sweep's sign: with start 300 and sweep 120, a touch at angle 30
        // gives -270, which becomes 90, so pct is 0.75.
        double sweep = angle - startAngle;
        if (sweepAngle > 0 && sweep < 0)
            sweep = sweep + 360;
        else if (sweepAngle < 0 && sweep > 0)
            sweep = sweep - 360;
        double pct = sweep / sweepAngle;
        return this.getMin() + (this.getMax() - this.getMin()) * pct;
    }

    /**
     * Returns the point at radius pixels and a screen angle in degrees, rounded to whole pixels;
     * callers add 180 to gauge angles first.
     */
    private Point getPoint(Point centerPoint, double angle, int radius) {
        double dAngle = Math.PI * angle / 180;
        return new Point((int) Math.round(centerPoint.x + radius * Math.cos(dAngle)), (int) Math.round(centerPoint.y + radius * Math.sin(dAngle)));
    }

    /**
     * Finds the bounding box of the arc band and any shown labels, then sets scale and pan so that
     * box fills the control and is centred.
     */
    private void autoScale() {
        int r = Math.min(controlWidth, controlHeight) / 2;

        Point center = new Point(cx, cy);
        Point pOuter;
        Point pInner;

        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;

        // Ordering the ends makes the loop climb for negative sweeps too: start 30 and sweep -60
        // give 150 to 210 after adding 180.
        long start = Math.round(sweepAngle > 0 ? startAngle : startAngle + sweepAngle);
        long end = Math.round(sweepAngle > 0 ? startAngle + sweepAngle : startAngle);
        start += 180;
        end += 180;

        // Samples every whole degree on both the outer and the inner edge of the face band to grow
        // the box.
        for (long i = start; i <= end; i++) {
            pOuter = getPoint(center, i, r);

            if (pOuter.x < left)
                left = pOuter.x;
            if (pOuter.x > right)
                right = pOuter.x;

            if (pOuter.y < top)
                top = pOuter.y;
            if (pOuter.y > bottom)
                bottom = pOuter.y;

            pInner = getPoint(center, i, Math.round(r * (1 - width)));
            if (pInner.x < left)
                left = pInner.x;
            if (pInner.x > right)
                right = pInner.x;

            if (pInner.y < top)
                top = pInner.y;
            if (pInner.y > bottom)
                bottom = pInner.y;
        }

        //Compare value text
        if ((this.showTextType.id() & GaugeShowText.VALUE.id()) != 0) {
            String text = this.valueFormatter.format(this.getValue(), format);
            plotAreaRenderEngine.setTextSize(valueFontSize);
            plotAreaRenderEngine.setTypeface(valueFontTypeFace);
            SizeF sizeText = plotAreaRenderEngine.measureString(text);

            int newLeft = Math.round(center.x - sizeText.width / 2);
            int newRight = Math.round(center.x + sizeText.width / 2);
            int newTop = Math.round(center.y - sizeText.height / 2);
            int newBottom = Math.round(center.y + sizeText.height / 2);

            if (newLeft < left)
                left = newLeft;
            if (newRight > right)
                right = newRight;

            if (newTop < top)
                top = newTop;
            if (newBottom > bottom)
                bottom = newBottom;
        }

        //Adjust to include Min and Max
        if ((this.showTextType.id() & GaugeShowText.MINMAX.id()) != 0 && Math.abs(sweepAngle) <= 300) {
            String textMin = this.valueFormatter.format(this.getMin(), format);
            String textMax = this.valueFormatter.format(this.getMax(), format);

            renderEngine.setTextSize(minFontSize);
            renderEngine.setTypeface(minFontTypeFace);
            SizeF sizeMin = renderEngine.measureString(textMin);

            renderEngine.setTextSize(maxFontSize);
            renderEngine.setTypeface(maxFontTypeFace);
            SizeF sizeMax = renderEngine.measureString(textMax);

            // Label positions use the same radius and offsets as in render, so the box covers
            // where the labels will actually be drawn.
            int outer = Math.min(controlWidth, controlHeight) / 2;
            int inner = Math.max(0, Math.round(outer * (1 - width)));
            int labelOffset = this.getSweepAngle() > 0 ? 10 : -10;
            // The same points render places the labels at.
            Point pCenterMin = getPoint(new Point(cx, cy), this.getStartAngle() + 180 - labelOffset, (outer + inner) / 2);
            Point pCenterMax = getPoint(new Point(cx, cy), this.getStartAngle() + this.getSweepAngle() + 180 + labelOffset, (outer + inner) / 2);

            // Merges the two label rectangles into one box before widening the bounds.
            int newRight = Math.round(Math.max(pCenterMax.x + sizeMax.width / 2, pCenterMin.x + sizeMin.width / 2));
            int newBottom = Math.round(Math.max(pCenterMax.y + sizeMax.height / 2, pCenterMin.y + sizeMin.height / 2));
            int newLeft = Math.round(Math.min(pCenterMax.x - sizeMax.width / 2, pCenterMin.x - sizeMin.width / 2));
            int newTop = Math.round(Math.min(pCenterMax.y - sizeMax.height / 2, pCenterMin.y - sizeMin.height / 2));


            if (newRight > right)
                right = newRight;

            if (newBottom > bottom)
                bottom = newBottom;

            if (newLeft < left)
                left = newLeft;

            if (newTop < top)
                top = newTop;
        }

        // From here on, the local width and height hide the face-thickness field width.
        int width = right - left;
        int height = bottom - top;
        // The tighter axis decides: a 200 by 150 box in a 400 by 300 control gives scale 2.
        scale = Math.min((float) controlWidth / width, (float) controlHeight / height);

        int boxCenterX = left + width / 2;
        int boxCenterY = top + height / 2;

        // Solving (boxCentre - pan) * scale = centre gives pan = boxCentre - cx / scale; a box
        // centre of 200, cx 200 and scale 2 give pan 100.
        panX = Math.round((boxCenterX * scale - cx) / scale);
        panY = Math.round((boxCenterY * scale - cy) / scale);
    }

    /**
     * Convert a value to angle for pointer.
     * @param value The value to convert.
     * @return The angle presented the value.
     */
    public double getAngleFromValue(double value)
    {
        // Clamps to the arc's ends and rounds the offset to whole degrees; min 0, max 100, start
        // 30, sweep 120 and value 70 give 114. When min equals max, every value hits one of the
        // clamps, so the division is never reached.
        return value <= this.getMin() ? startAngle
                : (value >= this.getMax() ? startAngle + sweepAngle
                : startAngle + Math.round(sweepAngle * (value - this.getMin()) / (this.getMax() - this.getMin())));
    }

    /**
     * Builds a band path whose thickness is range.getWidth() of the face thickness, centred inside
     * the face band: radius 150, width 0.5 and range width 0.3 give outer 123.75 and inner 101.25.
     */
    public Path getRangePath(GaugeRange range, double startAngle, double sweepAngle) {
        Path path = new Path();
        float outer, inner;
        float faceThickness, rngThickness;
        int radius = Math.min(controlWidth, controlHeight) / 2;
        faceThickness = this.width * radius;
        rngThickness = faceThickness * range.getWidth();
        outer = (radius - (faceThickness - rngThickness) / 2);
        inner = outer - rngThickness;
        // Whole-turn sweeps other than 0 become a full ring; every other sweep, including 0, goes
        // out along the outer arc, across to the inner end, and back along the inner arc.
        if (sweepAngle == 0 || (sweepAngle % 360 != 0)) {
            double startAng = 180 + startAngle;
            float outerStartX = (float) (cx + outer * Math.cos(Math.PI * (startAng) / 180));
            float outerStartY = (float) (cy + outer * Math.sin(Math.PI * (startAng) / 180));
            float innerEndX = (float) (cx + inner * Math.cos(Math.PI * (startAng + sweepAngle) / 180));
            float innerEndY = (float) (cy + inner * Math.sin(Math.PI * (startAng + sweepAngle) / 180));

            path.setFillType(Path.FillType.WINDING);

            path.moveTo(outerStartX, outerStartY);
            // forceMoveTo is false, so each arc joins the current point with a line instead of
            // starting a new contour, which keeps the band one closed shape.
            path.arcTo(new RectF(cx - outer, cy - outer, cx + outer, cy + outer), (float) startAng, (float) sweepAngle, false);
            path.lineTo(innerEndX, innerEndY);
            path.arcTo(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), (float) (startAng + sweepAngle), (float) -sweepAngle, false);

            path.lineTo(outerStartX, outerStartY);
        } else {
            //Full circle: ring made of two opposite circles
            path.addCircle(cx, cy, outer, Path.Direction.CW);
            // The two circles run in opposite directions, so WINDING fill leaves the hole inside
            // empty.
            path.addCircle(cx, cy, inner, Path.Direction.CCW);
        }
        return path;
    }

    @Override
    protected void initGauge() {
    }

    /**
     * Get the StartAngle for pointer.
     * @return The start angle.
     */
    public double getStartAngle() {
        return startAngle;
    }

    /**
     * Set the StartAngle for pointer.
     * @param startAngle The start angle to set.
     */
    public void setStartAngle(double startAngle) {
        // Rebuilds with a full refresh only when the angle actually changes.
        if (this.startAngle != startAngle) {
            this.startAngle = startAngle;
            this.render(true);
        }
    }

    /**
     * Get the sweep angle for pointer.
     * @return The sweep angle.
     */
    public double getSweepAngle() {
        return sweepAngle;
    }

    /**
     * Set the SweepAngle for the gauge, clamped to [-360, 360].
     * @param angle The sweep angle to set.
     */
    public void setSweepAngle(double angle) {
        // Clamps before comparing, so 400 is stored as 360 and setting it again causes no rebuild.
        angle = Math.max(-360, Math.min(angle, 360));
        if (sweepAngle != angle) {
            sweepAngle = angle;
            this.render(true);
        }
    }

    /**
     * Get the AutoScale flag. AutoScale is used to scale all gauge element to fit screen.
     * @return true if gauge is autoscale, otherwise false.
     */
    public boolean isAutoScale() {
        return this.autoScale;
    }

    /**
     * Set the AutoScale flag.
     * @param autoScale The AutoScale value to set.
     */
    public void setAutoScale(boolean autoScale) {
        // Rebuilding at once applies the new auto-scale setting or resets scale and pan.
        if (this.autoScale != autoScale) {
            this.autoScale = autoScale;
            this.render(true);
        }
    }
}
