/*
 * Lays out and paints a bar-style gauge that runs along one of four directions. Each part (the
 * face, the pointer and each range) becomes a rectangle built from the control size, the min/max
 * label sizes, the text margins and the value's percentage of the scale. render fills rangeRects
 * in a fixed order: face at index 0, pointer at 1, then each shown range. It then places the
 * min/max label rectangles and derives the value bubble rectangle and the plot path. drawGauge and
 * drawMinMaxText later paint from these cached results, renderValue refreshes only the pointer
 * slot and value text, and getValueFromPoint maps a point back onto the scale.
 */
package com.norronex.xuni.gauge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norronex.xuni.core.SizeF;

/**
 * The <b>XuniLinearGauge</b> represents a gauge with linear plot area.
 */
public class XuniLinearGauge extends XuniGauge {

	/**
	 * Each constructor converts the inherited min/max text margins to pixels right after the
	 * superclass constructor has run.
	 */
	public XuniLinearGauge(Context context) {
		super(context);
        convertDpToPixel();
	}

	public XuniLinearGauge(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
        convertDpToPixel();
	}

	public XuniLinearGauge(Context context, AttributeSet attr) {
		super(context, attr);
        convertDpToPixel();
	}
	
    /**
     * Each margin side is scaled with the system display metrics, not the view's own resources; a
     * second call would scale the margins again, so it runs once per instance from the
     * constructors.
     */
    private void convertDpToPixel()
    {
        // Text margins are calculated in dp as a default but XuniLinearGauge uses pixels
        minMaxTextMargin.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minMaxTextMargin.left, Resources.getSystem().getDisplayMetrics());
        minMaxTextMargin.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minMaxTextMargin.top, Resources.getSystem().getDisplayMetrics());
        minMaxTextMargin.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minMaxTextMargin.right, Resources.getSystem().getDisplayMetrics());
        minMaxTextMargin.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minMaxTextMargin.bottom, Resources.getSystem().getDisplayMetrics());
    }

	/**
	 * Covers the range from its start to its own maximum, so the segment spans the whole range.
	 */
	public RectF getRangeRect(GaugeRange rng)
	{
		return getRangeRect(rng, rng.getMax());
	}

	/**
	 * Starts from the full control, reserves room for the min/max labels along the axis, and
	 * centres the bar across the axis at a thickness of gauge width times range width. It then
	 * adds the margins and keeps only the segment from the range's start to value. The result is
	 * in plot-area pixels.
	 */
	public RectF getRangeRect(GaugeRange range, double value) {
        
		RectF rc = new RectF(0, 0, controlWidth, controlHeight);
	
		SizeF sizeMin = new SizeF(0,0);
		SizeF sizeMax = new SizeF(0,0);
		// Label sizes stay zero unless the MINMAX bit is set, so without labels the bar reaches
		// the margins.
		if ((showTextType.id() & GaugeShowText.MINMAX.id()) != 0)
		{
		    String textMin = valueFormatter.format(getMin(), format);
		    String textMax = valueFormatter.format(getMax(), format);

		    // The fonts set here must match the ones used when drawing, or the reserved space
		    // would not fit the labels.
		    this.plotAreaRenderEngine.setTypeface(minFontTypeFace);
		    this.plotAreaRenderEngine.setTextSize(minFontSize);
		    sizeMin = this.plotAreaRenderEngine.measureString(textMin);
		    this.plotAreaRenderEngine.setTypeface(maxFontTypeFace);
		    this.plotAreaRenderEngine.setTextSize(maxFontSize);
		    sizeMax = this.plotAreaRenderEngine.measureString(textMax);
		}
		float leftAdj = 0.0f;
		float rightAdj = 0.0f;
		float topAdj = 0.0f;
		float bottomAdj = 0.0f;

		// The min label sits at the start end of the axis (left for RIGHT, right for LEFT, bottom
		// for UP, top for DOWN), and the max label sits at the other end.
		switch (this.directionType) {
		case RIGHT: {
			leftAdj = sizeMin.width;
			rightAdj = sizeMax.width;
			// Example: height 100, gauge width 0.5 and range width 0.6 give a thickness fraction
			// of 0.3, so 35 px is trimmed above and 35 px below.
			topAdj = (rc.height() * (1 - this.width * range.getWidth())) / 2;
			bottomAdj = (rc.height() * (1 - this.width * range.getWidth())) / 2;
		}
			break;
		case LEFT: {
			leftAdj = sizeMax.width;
			rightAdj = sizeMin.width;
			topAdj = (rc.height() * (1 - this.width * range.getWidth())) / 2;
			bottomAdj = (rc.height() * (1 - this.width * range.getWidth())) / 2;
		}
			break;
		case UP: {
			leftAdj = (rc.width() * (1 - this.width * range.getWidth())) / 2;
			rightAdj = (rc.width() * (1 - this.width * range.getWidth())) / 2;
			topAdj = sizeMax.height;
			bottomAdj = sizeMin.height;
		}
			break;
		case DOWN: {
			leftAdj = (rc.width() * (1 - this.width * range.getWidth())) / 2;
			rightAdj = (rc.width() * (1 - this.width * range.getWidth())) / 2;
			topAdj = sizeMin.height;
			bottomAdj = sizeMax.height;
		}
			break;
		}

		leftAdj += this.minMaxTextMargin.left;
		rightAdj += this.minMaxTextMargin.right;
		topAdj += this.minMaxTextMargin.top;
		bottomAdj += this.minMaxTextMargin.bottom;

		rc.left += leftAdj;
		rc.right -= rightAdj;
		rc.top += topAdj;
		rc.bottom -= bottomAdj;

		double rangeMin;

		// The pointer starts at origin. When origin is NaN it starts at 0 if the scale crosses
		// zero, otherwise at min; with min -50 and max 50 the bar grows both ways from the middle.
		if (range == pointer) {
			if (Double.isNaN(origin))
				if (getMin() < 0 && getMax() > 0)
					rangeMin = 0;
				else
					rangeMin = getMin();
			else
			    rangeMin = origin;
		}
		else
		    rangeMin = range.getMin();

		float pctMin = (float) getPercent(rangeMin);
		float pctMax = (float) getPercent(value);

		// Swapping keeps the length non-negative when value lies below the start, such as a
		// pointer below its origin.
		if (pctMin > pctMax) {
			// Swap
			float temp;
			temp = pctMin;
			pctMin = pctMax;
			pctMax = temp;
		}

		float width = rc.width();
		float height = rc.height();

		float change;

		if (directionType == LinearGaugeDirection.RIGHT
				|| directionType == LinearGaugeDirection.LEFT)
			change = width * (pctMax - pctMin);
		else
			change = height * (pctMax - pctMin);

		// The segment is at least 3 px so a zero-length range or pointer stays visible. Only for
		// that clamped stub is the start shifted back 1.5 px, which centres it on the exact
		// position.
		change = Math.max(3.0f, change);
		
		float minSideOffset = 0.0f;
        if (change > 3.0f)
        {
            minSideOffset = 0.0f;
        }
        else
        {
            minSideOffset = -1.5f;
        }

		switch (directionType) {

		case RIGHT:
			// RIGHT and DOWN measure from the near edge using pctMin. Example: width 200, pctMin
			// 0.25 and pctMax 0.5 move left by 50 and set right 100 px further on.
			rc.left += width * pctMin + minSideOffset;
			rc.right = rc.left + change;
			break;

		case LEFT:
			// LEFT and UP run backwards, so the start is measured from the far edge using pctMax;
			// the segment then extends change pixels toward that edge.
			rc.left = rc.right - width * pctMax + minSideOffset;
			rc.right = rc.left + change;
			break;

		case UP:
			rc.top = rc.bottom - height * pctMax + minSideOffset;
			rc.bottom = rc.top + change;
			break;

		case DOWN:
			rc.top += height * pctMin + minSideOffset;
			rc.bottom = rc.top + change;
			break;

		}
		return rc;
	}

	/**
	 * Sample values so the gauge shows something in layout edit mode.
	 */
	@Override
	protected void initInEditMode() {
		
        this.setMin(0);
        this.setMax(100);
        this.setValue(80);
        this.setBackgroundColor(Color.LTGRAY);
        this.setGaugeWidth(0.5f);
        this.getPointer().setWidth(0.3f);
        this.getPointer().setColor(Color.BLUE);       
	}

	/**
	 * A fast path for value changes that recomputes only the pointer slot (index 1) and the value
	 * text. It falls back to a full render while rangeRects does not yet hold both face and
	 * pointer, as before the first render.
	 */
	@Override
	protected void renderValue() {
        if (refreshImmeadiately)
        {
            if (rangeRects.size() < 2)
            {
                this.render(false);
            }
            else
            {
                rangeRects.set(1, getRangeRect(pointer));
                calculateValueRect();
                // Without a value bubble the plot path is just the face rectangle, which a value
                // change does not move, so the old path is kept.
                if (textValueRect != null)
                {
                    calculatePlotPath();
                }
                // postInvalidate queues a redraw and may be called from any thread.
                plotAreaView.postInvalidate();
            }
        }    
	}

	@Override
	protected void render(boolean refreshAll) {
		
        // Nothing is computed until the plot area render engine exists and immediate refresh is
        // on.
        if (this.refreshImmeadiately && this.plotAreaRenderEngine != null)
        {
            RectF rectFace = this.getRangeRect(this.face);
            // The order is relied on elsewhere: drawGauge and calculateValueRect read the face at
            // 0 and the pointer at 1, and ranges from index 2 are paired with getRanges() by
            // position.
            rangeRects.clear();
            rangeRects.add(rectFace);
            rangeRects.add(this.getRangeRect(this.pointer));

            if (this.isShowRanges())
            {
                int cnt = this.getRanges().size();
                for (int i = 0; i < cnt; i++)
                {
                    GaugeRange r = this.ranges.get(i);
                    rangeRects.add(this.getRangeRect(r));
                }
            }
                   
            // Cleared first so drawMinMaxText, which checks textMin, draws nothing when MINMAX is
            // off.
            textMin = "";
            textMax = "";
            textMinRect = null;
            textMaxRect = null;
            if ((this.showTextType.id() & GaugeShowText.MINMAX.id()) != 0)
            {

                textMin = valueFormatter.format(getMin(), format);
                textMax = valueFormatter.format(getMax(), format);

                this.plotAreaRenderEngine.setTypeface(minFontTypeFace);
                this.plotAreaRenderEngine.setTextSize(minFontSize);
                SizeF sizeMin = this.plotAreaRenderEngine.measureString(textMin);
                this.plotAreaRenderEngine.setTypeface(maxFontTypeFace);
                this.plotAreaRenderEngine.setTextSize(maxFontSize);
                SizeF sizeMax = this.plotAreaRenderEngine.measureString(textMax);

                float minX = 0, minY = 0, maxX = 0, maxY = 0;

                // Gap in pixels between the bar ends and the labels.
                float offset = 2;

                // Labels are centred across the bar and placed just beyond its ends. For RIGHT,
                // the min label's right edge lands 2 px left of the face and the max label starts
                // 2 px past its right edge.
                switch (directionType)
                {
                    case UP:
                        minX = rectFace.left + rectFace.width() / 2 - sizeMin.width / 2;
                        maxX = rectFace.left + rectFace.width() / 2 - sizeMax.width / 2;
                        maxY = rectFace.top - offset - sizeMax.height;
                        minY = rectFace.bottom + offset;
                        break;

                    case DOWN:
                        minX = rectFace.left + rectFace.width() / 2 - sizeMin.width / 2;
                        maxX = rectFace.left + rectFace.width() / 2 - sizeMax.width / 2;
                        minY = rectFace.top - offset - sizeMin.height;
                        maxY = rectFace.bottom + offset;
                        break;

                    case RIGHT:
                        maxX = rectFace.right + offset;
                        maxY = rectFace.top + rectFace.height() / 2 - sizeMax.height / 2;
                        minX = rectFace.left - offset - sizeMin.width;
                        minY = rectFace.top + rectFace.height() / 2 - sizeMin.height / 2;
                        break;

                    case LEFT:
                        minX = rectFace.right + offset;
                        minY = rectFace.top + rectFace.height() / 2 - sizeMin.height / 2;
                        maxX = rectFace.left - offset - sizeMax.width;
                        maxY = rectFace.top + rectFace.height() / 2 - sizeMax.height / 2;
                        break;

                }

                
                textMinRect = new RectF(minX, minY, minX + sizeMin.width, minY + sizeMin.height);
                textMaxRect = new RectF(maxX, maxY, maxX + sizeMax.width, maxY + sizeMax.height);

            }

            // The value rectangle reads rangeRects.get(0), so it must follow the list fill; the
            // plot path uses textValueRect, so it comes after.
            this.calculateValueRect();

            this.calculatePlotPath();

            this.plotAreaView.postInvalidate();

            // A full refresh also invalidates this view, not only the plot area view.
            if (refreshAll) this.invalidate();
        }
	}

    /**
     * Builds the plot path from the face rectangle, grown to cover the square around the value
     * bubble's circle. The radius is half the text diagonal. Example: text 40x30 gives radius 25,
     * offsets 5 and 10, and a 50x50 square that the face rectangle is unioned with.
     */
    private void calculatePlotPath()
    {
        plotPath = new Path();

        RectF plotRect = new RectF(getRangeRect(face));

        if (textValueRect != null)
        {
            float radius = (float)Math.sqrt((textValueRect.width() * textValueRect.width()) / 4 + (textValueRect.height() * textValueRect.height()) / 4);

            float xOffset = radius - textValueRect.width() / 2;
            float yOffset = radius - textValueRect.height() / 2;
            

            plotRect.union(new RectF(textValueRect.left - xOffset, textValueRect.top - yOffset, textValueRect.right + xOffset, textValueRect.bottom + yOffset));
        }

        plotPath.addRect(plotRect, Path.Direction.CCW);
        // The same path object is handed to the plot area view.
        plotAreaView.plotPath = plotPath;
    }

    /**
     * Centres the value text on the pointer's leading end and clamps it along the axis. The clamp
     * keeps a circle of half the text diagonal inside the face, so the bubble never runs past the
     * gauge ends.
     */
    private void calculateValueRect()
    {
        textValue = "";
        textValueRect = null;
        if ((this.showTextType.id() & GaugeShowText.VALUE.id()) != 0)
        {
            textValue = valueFormatter.format(getValue(), format);

            this.plotAreaRenderEngine.setTypeface(valueFontTypeFace);
            this.plotAreaRenderEngine.setTextSize(valueFontSize);
            SizeF sizeText = this.plotAreaRenderEngine.measureString(textValue);

            float x = 0, y = 0;
            
            RectF rectPointer = getRangeRect(getPointer());
            
            // Uses the same origin rule as the pointer's start in getRangeRect, so the text tracks
            // the end that actually moves.
            double actualOrigin = 0.0;
            if (Double.isNaN(origin))
            {
                if (getMin() < 0 && getMax() > 0)
                {
                    actualOrigin = 0.0;
                }
                else
                {
                    actualOrigin = getMin();
                }
            }
            else
            {
                actualOrigin = origin;
            }
            
            boolean reversePointer = false;
            
            // A value below the origin makes the bar grow backwards, so its leading end is the
            // opposite edge of the pointer rectangle.
            if (actualOrigin > getValue())
            {
                reversePointer = true;                
            }

            switch (directionType)
            {
                case UP:
                    x = rectPointer.left + rectPointer.width() / 2;
                    if (reversePointer)
                    {
                        y = rectPointer.bottom;
                    }
                    else
                    {
                        y = rectPointer.top;
                    }
                    break;

                case DOWN:
                    x = rectPointer.left + rectPointer.width() / 2;
                    if (reversePointer)
                    {
                        y = rectPointer.top;
                    }
                    else
                    {
                        y = rectPointer.bottom;
                    }
                    break;

                case RIGHT:
                    if (reversePointer)
                    {
                        x = rectPointer.left;
                    }
                    else
                    {
                        x = rectPointer.right;
                    }
                    y = rectPointer.top + rectPointer.height() / 2;
                    break;

                case LEFT:
                    if (reversePointer)
                    {
                        x = rectPointer.right;
                    }
                    else
                    {
                        x = rectPointer.left;
                    }
                    y = rectPointer.top + rectPointer.height() / 2;
                    break;

            }
                        
            
            // Reads the face from the cached list, so render or renderValue must have filled it
            // beforehand.
            RectF faceRectF = rangeRects.get(0);

            // Example: 30x40 text gives a diagonal of 50, so length is 25; with face left at 10, x
            // is pushed to at least 35.
            float length = (float)Math.sqrt(sizeText.width * sizeText.width + sizeText.height * sizeText.height);
            length /= 2;
            if (directionType.equals(LinearGaugeDirection.RIGHT) || directionType.equals(LinearGaugeDirection.LEFT))
            {
                if (x - length < faceRectF.left)
                {
                    x = faceRectF.left + length;
                }
                if (x + length > faceRectF.right)
                {
                    x = faceRectF.right - length;
                }
            }
            else
            {
                
                if (y - length < faceRectF.top)
                {
                    y = faceRectF.top + length;
                }
                if (y + length > faceRectF.bottom)
                {
                    y = faceRectF.bottom - length;
                }
            }
            
            textValueRect = new RectF(x - sizeText.width/2, y - sizeText.height/2, x + sizeText.width/2, y + sizeText.height/2);

        }

    }


	/**
	 * Paints the face, then the ranges, then the pointer, then the value bubble, each over the
	 * previous. The range count comes from rangeRects minus the face and pointer, so only ranges
	 * collected by render are drawn.
	 */
	@Override
	public void drawGauge() {
		
		plotAreaRenderEngine.setBorder(
	            this.face.getBorderWidth(),
	            this.face.getBorderDashesInPixel(),
	            this.face.getBorderColor());
	        plotAreaRenderEngine.setFillColor(this.face.getColor());
	        plotAreaRenderEngine.drawRect(rangeRects.get(0), Style.FILL_AND_STROKE);

	        int rangesCount = rangeRects.size() - 2;
	        for (int i = 0; i < rangesCount; i++)
	        {
	            GaugeRange r = this.getRanges().get(i);

	            plotAreaRenderEngine.setBorder(r.getBorderWidth(), r.getBorderDashesInPixel(), r.getBorderColor());
	            plotAreaRenderEngine.setFillColor(r.getColor());

	            plotAreaRenderEngine.drawRect(rangeRects.get(i + 2), Style.FILL_AND_STROKE);
	        }

	        plotAreaRenderEngine.setBorder(pointer.getBorderWidth(), pointer.getBorderDashesInPixel(), pointer.getBorderColor());
	        // The pointer fill colour is chosen from the current value by getPointerColor, and the
	        // bubble below uses the same colour.
	        plotAreaRenderEngine.setFillColor(getPointerColor(getValue()));

	        plotAreaRenderEngine.drawRect(rangeRects.get(1), Style.FILL_AND_STROKE);
	
            // Tests for exactly VALUE or ALL rather than the bit mask used in calculateValueRect.
            if ((GaugeShowText.VALUE == this.showTextType || GaugeShowText.ALL == this.showTextType) && textValue.trim().length() > 0)
            {
                // Same radius formula as calculatePlotPath, so the circle fits within the plot
                // path.
                float radius = (float)Math.sqrt((textValueRect.width() * textValueRect.width()) / 4 + (textValueRect.height() * textValueRect.height()) / 4);

                plotAreaRenderEngine.setFillColor(getPointerColor(getValue()));
                plotAreaRenderEngine.drawCircle(textValueRect.centerX(), textValueRect.centerY(), radius, Style.FILL);

                plotAreaRenderEngine.setTypeface(valueFontTypeFace);
                plotAreaRenderEngine.setTextSize(valueFontSize);

                plotAreaRenderEngine.setFillColor(valueFontColor);
                plotAreaRenderEngine.drawString(textValue, textValueRect);

            }

	}

	/**
	 * Whether both labels are drawn depends only on textMin, which render sets together with
	 * textMax. Drawing uses renderEngine and the label rectangles computed by render.
	 */
	@Override
	public void drawMinMaxText() {
	      if (this.textMin.length() > 0)
          {
              renderEngine.setTypeface(this.minFontTypeFace);
              renderEngine.setTextSize(this.minFontSize);
              renderEngine.setFillColor(minFontColor);
              renderEngine.drawString(textMin, this.textMinRect);
              renderEngine.setTypeface(this.maxFontTypeFace);
              renderEngine.setTextSize(this.maxFontSize);
              renderEngine.setFillColor(maxFontColor);
              renderEngine.drawString(textMax, this.textMaxRect);
          }		
	}

	/**
	 * Returns NaN for points outside the face; otherwise it measures the fraction from the axis
	 * start. Example: RIGHT with face left 20, width 200 and x 70 gives 0.25, which is 25 on a
	 * 0–100 scale.
	 */
	@Override
	public double getValueFromPoint(Point p) {
  
        RectF rc = getRangeRect(getFace());
        
        if (!rc.contains(p.x, p.y)) return Double.NaN;
       
        float pct = 0.0f;
        switch (this.directionType)
        {
            case RIGHT:
                pct = (p.x - rc.left) / rc.width();
                break;
            case LEFT:
                pct = (rc.right - p.x) / rc.width();
                break;
            case UP:
                pct = (rc.bottom - p.y) / rc.height();
                break;
            case DOWN:
                pct = (p.y - rc.top) / rc.height();
                break;
        }
       
        return this.getMin() + pct * (this.getMax() - this.getMin());
	}

	@Override
	protected void initGauge() {
	     // Puts the whole view on a software layer when the gauge is initialised.
	     setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	public LinearGaugeDirection getDirection()
	{
		return directionType;
	}

	/**
	 * Changing direction moves every rectangle and label, so it triggers a full render including
	 * invalidating this view.
	 */
	public void setDirection(LinearGaugeDirection direction)
	{
		this.directionType = direction;
		this.render(true);
    }
	
}
