/*
 * Abstract base for gauge views that hold a minimum, maximum and current value and leave the
 * drawing to subclasses through render, renderValue, drawGauge and drawMinMaxText. The face range
 * carries min and max, while the pointer range carries the current value in its max. setValue
 * either writes the value at once through toValue, or has onUpdateRender build a ValueAnimator
 * that interpolates value and pointer colour and runAnimator start it. Changes to the pointer, the
 * ranges and many setters call render, whose flag says whether shapes are rebuilt. onMeasure fixes
 * the control size and centre, touches map points to values through the subclass's
 * getValueFromPoint, and begineUpdate/endUpdate hold back invalidation and defer a value.
 */
package com.norronex.xuni.gauge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.IEventHandler;
import com.norronex.xuni.core.MarginF;
import com.norronex.xuni.core.XuniAnimation;
import com.norronex.xuni.core.render.CanvasRenderEngine;
import com.norronex.xuni.core.view.FlexFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class XuniGauge extends FlexFrameLayout {
	static final int DEFAULT_FACE_COLOR = Color.parseColor("#FFFFFF");
	static final int DEFAULT_POINTER_COLOR = Color.parseColor("#0000FF");
	static final float DEFAULT_BULLET_GRAPH_POINTER_WIDTH = 0.35f;
	static final int DEFAULT_BULLET_GRAPH_POINTER_COLOR = Color.parseColor("#000000");
	static final int DEFAULT_BULLET_GRAPH_GOOD_RANGE_COLOR = Color.parseColor("#B3B3B3");
	static final int DEFAULT_BULLET_GRAPH_BAD_RANGE_COLOR = Color.parseColor("#808080");
	static final int DEFAULT_BULLET_GRAPH_TARGET_RANGE_COLOR = Color.parseColor("#000000");
	static final String DEFAULT_FORMAT = "#";
	static final float DEFAULT_VALUE_FONT_SIZE = 18;
	static final float DEFAULT_MIN_FONT_SIZE = 14;
	static final float DEFAULT_MAX_FONT_SIZE = 14;
	static final float DEFAULT_POINTER_WIDTH = 1f;
	static final float DEFAULT_GAUGE_WIDTH = 0.8f;
	static final float DEFAULT_GOOD_VALUE = 0;
	static final float DEFAULT_BAD_VALUE = 0;
	static final float DEFAULT_TARGET_VALUE = 0;
	static final boolean DEFAULT_READ_ONLY = false;

	static final boolean DEFAULT_SHOW_RANGES = true;
	static final float DEFAULT_STEP_VALUE = 1f;
	static final float DEFAULT_MIN_VALUE = 0;
	static final float DEFAULT_MAX_VALUE = 0;
	static final float DEFAULT_VALUE = 0;
	static final String DEFAULT_LINEAR_GAUGE_DIRECTION = "Right";
	static final float DEFAULT_RADIAL_START_ANGLE = 0;
	static final float DEFAULT_RADIAL_SWEEP_ANGLE = 180;
	static final float DEFAULT_ORIGIN = 0;
	static final boolean DEFAULT_ANIMATED = true;
	static final String DEFAULT_VALUE_FONT_FAMILY = "sans-serif";
	static final String DEFAULT_MIN_FONT_FAMILY = "sans-serif";
	static final String DEFAULT_MAX_FONT_FAMILY = "sans-serif";
	static final int DEFAULT_FACE_BORDER_COLOR = Color.GRAY;
	static final int DEFAULT_FACE_BORDER_WIDTH = 0;

	/**
	 * Taken from the system resources, not from the view's context.
	 */
	static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Fallback sizes that onMeasure uses when the parent gives no exact size; radial gauges use
	 * the larger one.
	 */
	private static final int DEFAULT_LINEAR_SIZE = Math.round(CanvasRenderEngine.getDimensionSize(80));
	private static final int DEFAULT_RADIAL_SIZE = Math.round(CanvasRenderEngine.getDimensionSize(250));

	/**
	 * getMin and getMax read the face, and getValue reads the pointer's max, so the pointer's max
	 * is the gauge value.
	 */
	protected GaugeRange face;
	protected GaugeRange pointer;
	protected GaugeRangeCollection ranges;

	private int backgroundColor = Color.WHITE;
	protected String format = DEFAULT_FORMAT;
	private boolean showRanges = DEFAULT_SHOW_RANGES;
	private float step = DEFAULT_STEP_VALUE;
	protected GaugeShowText showTextType = GaugeShowText.ALL;

	protected float width = DEFAULT_GAUGE_WIDTH;

	protected boolean initialized = false;
	protected float valueFontSize = 14;
	protected Typeface valueFontTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	protected int valueFontColor = Color.BLACK;
	protected float minFontSize = 12;
	protected Typeface minFontTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	protected int minFontColor = Color.BLACK;
	protected float maxFontSize = 12;
	protected Typeface maxFontTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	protected int maxFontColor = Color.BLACK;
	/**
	 * Centre of the control, set by onMeasure from controlWidth and controlHeight.
	 */
	protected int cx;
	protected int cy;
	/**
	 * Last measured size; zero before the first measure, and onDraw draws nothing while either is
	 * zero or less.
	 */
	public int controlWidth;
	public int controlHeight;

	public GaugeCanvasRenderEngine renderEngine;
	public GaugeCanvasRenderEngine plotAreaRenderEngine;
	public PlotArea plotAreaView;
	protected List<RectF> rangeRects = new ArrayList<>();
	protected List<Path> rangePathes = new ArrayList<>();
	protected Path plotPath;
	protected String textMin = "";
	protected String textMax = "";
	protected String textValue = "";
	protected RectF textMinRect, textMaxRect, textValueRect;

	/**
	 * False between begineUpdate and endUpdate; invalidate and setValue both check it.
	 */
	public boolean refreshImmeadiately = true;
	/**
	 * NaN means no value is waiting; endUpdate applies a non-NaN value and resets it.
	 */
	private double suspendedValueToSet = Double.NaN;

	/**
	 * Rebuilds shapes as well as values.
	 */
	public void refresh() {

		render(true);

	}

	@Override
	public void invalidate() {

		// Redraws are dropped while updates are suspended; endUpdate ends with render(true) to
		// catch up.
		if (refreshImmeadiately) {

			super.invalidate();

		}

	}

	/**
	 * currentAnimation picks loadAnimation until loaded is set, then updateAnimation.
	 */
	private XuniAnimation updateAnimation = new XuniAnimation();
	private XuniAnimation loadAnimation = new GaugeLoadAnimation(this);
	boolean loaded = false;
	/**
	 * runAnimator only starts the animator while this is true; setValue sets it and the end of a
	 * finished run clears it.
	 */
	private boolean animateNextRender = true;
	private Animator animator = null;
	public boolean currentlyAnimation = false;
	private boolean isAnimated = DEFAULT_ANIMATED;
	/**
	 * -1 means no animation colour, so getPointerColor falls back to range or pointer colour.
	 */
	private int animationValueColor = -1;
	protected double origin = Double.NaN;

	/**
	 * Needs onUpdateRender to have built the animator first; when it built none (target NaN or
	 * equal to the start) only the rendered callback runs.
	 */
	private void runAnimator() {

		XuniAnimation currentAnimation = currentAnimation();

		if (animateNextRender && animator != null && currentAnimation != null) {

			animator.setStartDelay(currentAnimation.getStartDelay());
			animator.setInterpolator(currentAnimation.getInterpolator());
			animator.setDuration(currentAnimation.getDuration());

			// Listeners get the target value as the animation starts, not as the pointer reaches
			// it.
			onValueChanged(newValue);

			animator.addListener(new AnimatorListenerAdapter() {

				// Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps
				// a cancelled run from snapping to newValue, clearing the rest of the animation
				// state and raising the rendered callback. The interpolated colour is dropped at
				// once, so the pointer goes back to its range or pointer colour.
				boolean canceled = false;

				@Override
				public void onAnimationCancel(Animator animation) {

					canceled = true;
					animationValueColor = -1;
				}

				@Override
				public void onAnimationEnd(Animator animation) {

					if (!canceled) {

						// Marks the gauge loaded so later setValue calls use updateAnimation.
						loaded = true;
						animateNextRender = false;
						currentlyAnimation = false;
						animationValueColor = -1;

						// Writes the exact target and records it as the start point of the next
						// animation.
						toValue(newValue);
						oldValue = newValue;

						// The rendered callback runs 200 ms later on the looper of the thread that
						// created this Handler.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								internalOnRendered();
							}
						}, 200);
					}
				}

				@Override
				public void onAnimationStart(Animator animation) {

					currentlyAnimation = true;
				}
			});

			// Started once the listener is attached, so that a start or end raised at once reaches it.
			animator.start();
		} else {

			internalOnRendered();
		}
	}

	/**
	 * Shared by the pointer and every range; their property changes re-render without rebuilding
	 * shapes.
	 */
	IEventHandler propertyChanged = new IEventHandler() {

		@Override
		public void call(Object sender, Object args) {

			render(false);
		}
	};

	/**
	 * Builds, but does not start, the animator from oldValue to newValue; without animation it
	 * writes newValue straight away.
	 */
	private void onUpdateRender() {

		if (isAnimated && currentAnimation() != null) {

			ValueAnimator va = null;

			// On the first animated change there is no previous value, so the current pointer
			// value is the start.
			if (Double.isNaN(oldValue))

				oldValue = getValue();

			double animationFromValue = oldValue;
			double animationToValue = newValue;

			// Start and end colours come from the same rules used to paint the pointer, so the
			// colour fades from one range colour to the next.
			int oldColor = getPointerColor(oldValue);
			int newColor = getPointerColor(newValue);

			// Each channel is interpolated as a separate int; a red channel from 0 to 255 at
			// fraction 0.5 gives 0 + 0.5 * 255 = 127.5, cut to 127.
			int animationFromColorA = Color.alpha(oldColor);
			int animationToColorA = Color.alpha(newColor);

			int animationFromColorR = Color.red(oldColor);
			int animationToColorR = Color.red(newColor);

			int animationFromColorG = Color.green(oldColor);
			int animationToColorG = Color.green(newColor);

			int animationFromColorB = Color.blue(oldColor);
			int animationToColorB = Color.blue(newColor);

			// With a NaN target or no change, va stays null and animator is cleared, so
			// runAnimator only raises the rendered callback.
			if (!Double.isNaN(animationToValue) && animationFromValue != animationToValue) {

				PropertyValuesHolder valueHolder = PropertyValuesHolder.ofObject("Value", new TypeEvaluator<Double>() {

					@Override
					public Double evaluate(float fraction, Double startValue, Double endValue) {

						// Linear interpolation; from 20 to 80 at fraction 0.25 this gives 20 +
						// 0.25 * 60 = 35.
						return startValue + fraction * (endValue - startValue);
					}
				}, Double.valueOf(animationFromValue), Double.valueOf(animationToValue));

				PropertyValuesHolder colorAHolder = PropertyValuesHolder.ofInt("ColorA", animationFromColorA, animationToColorA);

				PropertyValuesHolder colorRHolder = PropertyValuesHolder.ofInt("ColorR", animationFromColorR, animationToColorR);

				PropertyValuesHolder colorGHolder = PropertyValuesHolder.ofInt("ColorG", animationFromColorG, animationToColorG);

				PropertyValuesHolder colorBHolder = PropertyValuesHolder.ofInt("ColorB", animationFromColorB, animationToColorB);

				va = ValueAnimator.ofPropertyValuesHolder(valueHolder, colorAHolder, colorRHolder, colorGHolder, colorBHolder);

				va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {

						// Each frame reassembles the colour from its four channels before writing
						// the value, so renderValue draws with the colour of the same frame.
						double value = (Double) animation.getAnimatedValue("Value");

						animationValueColor = Color.argb((Integer) animation.getAnimatedValue("ColorA"), (Integer) animation.getAnimatedValue("ColorR"), (Integer) animation.getAnimatedValue("ColorG"), (Integer) animation.getAnimatedValue("ColorB"));

						toValue(value);
					}
				});
			}

			// Replaces any earlier animator, which setValue has already cancelled.
			animator = va;
		} else {

			toValue(newValue);
		}
	}

	/**
	 * renderShape true asks the subclass to rebuild shapes, false only to redraw them.
	 */
	protected abstract void render(boolean renderShape);

	protected XuniGauge(Context context) {

		super(context);

		init(context, null, 0);
	}

	protected XuniGauge(Context context, AttributeSet attrs) {

		super(context, attrs);

		init(context, attrs, 0);
	}

	protected XuniGauge(Context context, AttributeSet attrs, int defStyle) {

		// defStyle goes only to obtainStyledAttributes in init, not to the superclass.
		super(context, attrs);

		init(context, attrs, defStyle);
	}

	double newValue = Double.NaN;
	double oldValue = Double.NaN;

	private void init(Context context, AttributeSet attrs, int defStyle) {

		ranges = new GaugeRangeCollection();
		ranges.getCollectionChanged().removeHandler(rangesCollectionChanged(), this);
		ranges.getCollectionChanged().addHandler(rangesCollectionChanged(), this);

		TypedArray array = null;

		// In edit mode no styled attributes are read, and initInEditMode sets the gauge up
		// instead.
		if (!isInEditMode()) {

			array = context.obtainStyledAttributes(attrs, R.styleable.XuniGauge, defStyle, 0);
		}

		init(context, array);
	}

	/**
	 * The order matters: face and pointer must exist before initGauge and readStyle use them, and
	 * the subclass is set up before its style attributes are applied.
	 */
	private void init(Context context, TypedArray array) {

		init(context);

		initGauge();

		if (array != null) {

			readStyle(context, array);

			// Recycled only after every attribute has been read.
			array.recycle();
		}

		if (isInEditMode()) {

			initInEditMode();
		}
	}

	private void init(Context context) {

		renderEngine = new GaugeCanvasRenderEngine(isInEditMode());
		plotAreaRenderEngine = new GaugeCanvasRenderEngine(isInEditMode());

		plotAreaView = new PlotArea(context, this);

		addView(plotAreaView);

		face = new GaugeRange();
		pointer = new GaugeRange();

		// Only the pointer is listened to here; range members get the handler through
		// listenToRanges.
		pointer.PropertyChanged.addHandler(propertyChanged, this);

		// A FrameLayout does not draw itself by default, so without this onDraw would not run.
		setWillNotDraw(false);
	}

	protected abstract void initGauge();

	protected abstract void initInEditMode();

	@Override
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {

		// onDraw fills the background and draws the min/max text; the value is drawn elsewhere.
		if (renderEngine != null) {

			renderEngine.canvas = canvas;

			renderEngine.setFillColor(backgroundColor);

			if (controlWidth > 0 && controlHeight > 0) {

				renderEngine.drawRect(0, 0, controlWidth, controlHeight, Paint.Style.FILL);

				drawMinMaxText();
			}
		}
	}

	protected void readStyle(Context context, TypedArray array) {

		backgroundColor = getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_backgroundColor, theme.getColorBackground());
		valueFontColor = getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_valueFontColor, theme.getTextColorPrimary());

		minFontColor = getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_minFontColor, theme.getTextColorPrimary());
		maxFontColor = getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_maxFontColor, theme.getTextColorPrimary());

		valueFontSize = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_valueFontSize, DEFAULT_VALUE_FONT_SIZE);
		minFontSize = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_minFontSize, DEFAULT_MIN_FONT_SIZE);
		maxFontSize = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_maxFontSize, DEFAULT_MAX_FONT_SIZE);

		valueFontTypeFace = Typeface.create(getResourceString(context, array, R.styleable.XuniGauge_gauge_valueFontTypeFace), Typeface.NORMAL);
		minFontTypeFace = Typeface.create(getResourceString(context, array, R.styleable.XuniGauge_gauge_minFontTypeFace), Typeface.NORMAL);
		maxFontTypeFace = Typeface.create(getResourceString(context, array, R.styleable.XuniGauge_gauge_maxFontTypeFace), Typeface.NORMAL);

		width = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_gaugeWidth, DEFAULT_GAUGE_WIDTH);
		// A bullet graph gets a narrower default pointer, 0.35 instead of 1.
		pointer.setWidth(getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_pointerWidth, this instanceof XuniBulletGraph ? DEFAULT_BULLET_GRAPH_POINTER_WIDTH : DEFAULT_POINTER_WIDTH));

		face.setColor(getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_faceColor, DEFAULT_FACE_COLOR));
		pointer.setColor(getResourceColorDefaultRealColor(context, array, R.styleable.XuniGauge_gauge_pointerColor, this instanceof XuniBulletGraph ? DEFAULT_BULLET_GRAPH_POINTER_COLOR : DEFAULT_POINTER_COLOR));

		face.setBorderColor(getResourceIntDefaultRealInt(context, array, R.styleable.XuniGauge_gauge_faceBorderColor, DEFAULT_FACE_BORDER_COLOR));
		face.setBorderWidth(getResourceIntDefaultRealInt(context, array, R.styleable.XuniGauge_gauge_faceBorderWidth, DEFAULT_FACE_BORDER_WIDTH));

		directionType = LinearGaugeDirection.fromId(array.getInt(R.styleable.XuniLinearGauge_gauge_linearGaugeDirection, LinearGaugeDirection.RIGHT.id));

		startAngle = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniRadialGauge_gauge_radialStartAngle, DEFAULT_RADIAL_START_ANGLE);
		sweepAngle = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniRadialGauge_gauge_radialSweepAngle, DEFAULT_RADIAL_SWEEP_ANGLE);

		origin = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_origin, DEFAULT_ORIGIN);
		format = getResourceStringDefaultRealString(context, array, R.styleable.XuniGauge_gauge_format, DEFAULT_FORMAT);

		// Read before the value is set, so that gauge_animated="false" also skips the load animation.
		isAnimated = getResourceBooleanDefaultRealBoolean(context, array, R.styleable.XuniGauge_gauge_animated, DEFAULT_ANIMATED);
		setValue(getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_value, DEFAULT_VALUE));
		setMax(getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_maxValue, DEFAULT_MAX_VALUE));
		setMin(getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_minValue, DEFAULT_MIN_VALUE));

		// A bullet graph shows only the min/max text by default, other gauges show all text.
		showTextType = GaugeShowText.fromId(array.getInt(R.styleable.XuniGauge_gauge_showTextType, this instanceof XuniBulletGraph ? GaugeShowText.MINMAX.id() : GaugeShowText.ALL.id()));

		step = getResourceFloatDefaultRealFloat(context, array, R.styleable.XuniGauge_gauge_stepValue, DEFAULT_STEP_VALUE);

		showRanges = getResourceBooleanDefaultRealBoolean(context, array, R.styleable.XuniGauge_gauge_showRanges, DEFAULT_SHOW_RANGES);

		readOnly = getResourceBooleanDefaultRealBoolean(context, array, R.styleable.XuniGauge_gauge_readOnly, DEFAULT_READ_ONLY);
	}

	/**
	 * EXACTLY takes the given size, AT_MOST caps the default size at it, and with no limit a size
	 * already measured along the gauge's long axis is kept.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		if (widthMode == MeasureSpec.EXACTLY) {

			width = widthSize;

		} else if (widthMode == MeasureSpec.AT_MOST) {

			// With AT_MOST of 100 the size is the smaller of the default and 100.
			width = Math.min(this instanceof XuniRadialGauge ? DEFAULT_RADIAL_SIZE : DEFAULT_LINEAR_SIZE, widthSize);

		} else if (controlWidth > 0) {

			// A horizontal gauge keeps its measured width, a vertical one falls back to the
			// default; the height branch below does the opposite.
			if (directionType == LinearGaugeDirection.LEFT || directionType == LinearGaugeDirection.RIGHT) {

				width = controlWidth;
			} else {

				width = DEFAULT_LINEAR_SIZE;
			}
		} else {

			if (this instanceof XuniRadialGauge) {

				width = DEFAULT_RADIAL_SIZE;

			} else {

				width = DEFAULT_LINEAR_SIZE;
			}
		}

		if (heightMode == MeasureSpec.EXACTLY) {

			height = heightSize;

		} else if (heightMode == MeasureSpec.AT_MOST) {

			height = Math.min(this instanceof XuniRadialGauge ? DEFAULT_RADIAL_SIZE : DEFAULT_LINEAR_SIZE, heightSize);

		} else if (controlHeight > 0) {

			if (directionType == LinearGaugeDirection.LEFT || directionType == LinearGaugeDirection.RIGHT) {

				height = DEFAULT_LINEAR_SIZE;
			} else {

				height = controlHeight;
			}
		} else {

			if (this instanceof XuniRadialGauge) {

				height = DEFAULT_RADIAL_SIZE;

			} else {

				height = DEFAULT_LINEAR_SIZE;
			}
		}

		int oldWidth = controlWidth;
		int oldHeight = controlHeight;

		// Only a size change updates the centre and rebuilds shapes, so repeated measures at one
		// size cost nothing more.
		if (width != oldWidth || height != oldHeight) {

			controlWidth = width;
			controlHeight = height;

			if (controlWidth <= 0 || controlHeight <= 0) {

				// A zero or negative size measures as 0 by 0 and skips the children, keeping the
				// old centre.
				setMeasuredDimension(0, 0);

				return;
			}

			// Integer division truncates, so a width of 251 gives a centre of 125.
			cx = controlWidth / 2;
			cy = controlHeight / 2;

			render(true);
		}

		setMeasuredDimension(width, height);

		// The plot area child is measured with the same specs as the gauge.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	private Event valueChanged = new Event();

	public void onValueChanged(double newValue) {

		valueChanged.raise(this, new GaugeValueEventArgs(newValue));
	}

	public abstract void drawGauge();

	public abstract void drawMinMaxText();

	protected abstract void renderValue();

	public Event getValueChanged() {

		return valueChanged;
	}

	/**
	 * Clamped to 0..1; with min 0 and max 200, a value of 50 gives 0.25 and 250 gives 1, and a max
	 * not above min gives 0.
	 */
	public double getPercent(double value) {

		return Math.max(0, Math.min(1, getMax() > getMin() ? (value - getMin()) / (getMax() - getMin()) : 0));
	}

	public abstract double getValueFromPoint(Point point);

	public double hitTest(int x, int y) {

		return getValueFromPoint(new Point(x, y));
	}

	/**
	 * Snaps to the nearest step counted from the lower bound and caps at the upper one; with
	 * 0..100 and step 15, 97 gives round(6.47) = 6, so 90, and 99 gives 7, so 105, capped at 100.
	 */
	private double getStepValue(double val) {

		double min = Math.min(getMax(), getMin());
		double max = Math.max(getMax(), getMin());

		double stepValue = Math.round((val - min) / step) * step + min;

		return Math.min(stepValue, max);
	}

	private int moveCount = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any touch marks the gauge loaded, so later animations use updateAnimation.
		loaded = true;

		// Touches are still consumed while disabled or read-only, so they do not pass to views
		// behind.
		if (!isEnabled() || readOnly) {

			return true;
		}

		double v = hitTest(Math.round(event.getX()), Math.round(event.getY()));

		if (!Double.isNaN(v)) {

			// Snapping applies only for steps above 1, so a step of 0 never reaches the division
			// in getStepValue.
			if (step > 1) {

				v = getStepValue(v);
			}

			switch (event.getAction()) {

			// A press resets the move count, raises the tap, then sets the value through setValue,
			// which may animate.
			case MotionEvent.ACTION_DOWN:

				moveCount = 0;

				onTapped(new Point(Math.round(event.getX()), Math.round(event.getY())));

				setValue(v);

				break;

			case MotionEvent.ACTION_MOVE:

				moveCount++;

				// ignore the first few move events so a tap is not taken as a drag
				if (moveCount > 5) {

					// A running animation would go on writing the pointer, so it is stopped before
					// the drag takes over.
					if (animator != null) {

						animator.cancel();
					}

					// Dragging writes the value directly and raises the value event on each move,
					// with no animation.
					toValue(v);

					onValueChanged(v);
				}

				break;
			}
		}

		return true;
	}

	/**
	 * A running animation's colour wins; otherwise, only while ranges are hidden, the narrowest
	 * range holding the value gives the colour, else the pointer colour.
	 */
	public int getPointerColor(double value) {

		GaugeRange r = null;

		if (animationValueColor != -1) {

			return animationValueColor;
		} else {

			if (!showRanges) {

				int cnt = ranges.size();

				for (int i = 0; i < cnt; i++) {

					GaugeRange gr = ranges.get(i);

					// A zero-width range holds no value for colouring.
					if (gr.getMax() == gr.getMin()) {

						continue;
					}

					// Accepts ranges with min and max in either order.
					if ((value >= gr.getMin() && value <= gr.getMax()) || (value >= gr.getMax() && value <= gr.getMin())) {

						// The narrowest match wins and ties keep the earlier range; with ranges
						// 0..100 and 40..60, value 50 takes the colour of 40..60.
						if (r == null || (r.getMax() - r.getMin()) > (gr.getMax() - gr.getMin())) {
							r = gr;
						}
					}
				}

				if (r != null) {

					return r.getColor();
				}
			}

			return pointer.getColor();
		}
	}

	public int getGaugeBackgroundColor() {

		return backgroundColor;
	}

	public void setGaugeBackgroundColor(int gaugeBackgroundColor) {

		if (backgroundColor != gaugeBackgroundColor) {

			backgroundColor = gaugeBackgroundColor;

			render(true);
		}
	}

	@Override
	public int getBackgroundColor() {

		return backgroundColor;
	}

	/**
	 * Stores the colour that onDraw fills with, the same field setGaugeBackgroundColor sets.
	 */
	@Override
	public void setBackgroundColor(int color) {

		if (backgroundColor != color) {

			backgroundColor = color;

			render(true);
		}
	}

	public GaugeRangeCollection getRanges() {

		return ranges;
	}

	/**
	 * The new collection and each of its members get handlers before the shapes are rebuilt.
	 */
	public void setRanges(GaugeRangeCollection ranges) {

		this.ranges = ranges;

		ranges.getCollectionChanged().removeHandler(rangesCollectionChanged(), this);
		ranges.getCollectionChanged().addHandler(rangesCollectionChanged(), this);

		listenToRanges();

		render(true);
	}

	/**
	 * Each range's property changes re-render the gauge, as the pointer's do.
	 */
	private void listenToRanges() {

		for (GaugeRange r : ranges) {

			r.PropertyChanged.removeHandler(propertyChanged, this);
			r.PropertyChanged.addHandler(propertyChanged, this);
		}
	}

	/**
	 * Returns a new handler object on each call; when it runs, members get the property handler
	 * and shapes are rebuilt.
	 */
	private IEventHandler rangesCollectionChanged() {

		return new IEventHandler() {

			@Override
			public void call(Object sender, Object args) {

				listenToRanges();

				render(true);
			}
		};
	}

	public String getFormat() {

		return format;
	}

	public void setFormat(String format) {

		// Compared with equals, so a new but equal string does not re-render.
		if (!this.format.equals(format)) {

			this.format = format;

			render(true);
		}
	}

	public boolean isShowRanges() {

		return showRanges;
	}

	public void setShowRanges(boolean showRanges) {

		if (this.showRanges != showRanges) {

			this.showRanges = showRanges;

			render(false);
		}
	}

	public float getStep() {

		return step;
	}

	/**
	 * Stored as an absolute value, so -5 becomes 5; nothing is redrawn, as the step only affects
	 * later touches.
	 */
	public void setStep(float step) {

		float s = Math.abs(step);

		if (this.step != s) {

			this.step = s;
		}
	}

	public GaugeShowText getShowTextType() {

		return showTextType;
	}

	public void setShowTextType(GaugeShowText showTextType) {

		if (this.showTextType != showTextType) {

			this.showTextType = showTextType;

			render(true);
		}
	}

	public GaugeRange getFace() {

		return face;
	}

	public void setFace(GaugeRange face) {

		this.face = face;

		render(true);
	}

	public GaugeRange getPointer() {

		return pointer;
	}

	/**
	 * The gauge value is now the new pointer's max.
	 */
	public void setPointer(GaugeRange pointer) {

		this.pointer = pointer;
		this.pointer.PropertyChanged.removeHandler(propertyChanged, this);
		this.pointer.PropertyChanged.addHandler(propertyChanged, this);

		render(false);
	}

	public float getGaugeWidth() {

		return width;
	}

	public void setGaugeWidth(float w) {

		width = w;

		render(false);
	}

	public float getValueFontSize() {

		return valueFontSize;
	}

	public int getValueFontColor() {

		return valueFontColor;
	}

	public Typeface getValueFontTypeFace() {

		return valueFontTypeFace;
	}

	public void setValueFontSize(float fontSize) {

		if (valueFontSize != fontSize) {

			valueFontSize = fontSize;

			render(false);
		}
	}

	/**
	 * Only the plot area is redrawn for a new value colour.
	 */
	public void setValueFontColor(int fontColor) {

		if (valueFontColor != fontColor) {

			valueFontColor = fontColor;

			plotAreaView.postInvalidate();
		}
	}

	public void setValueFontTypeFace(Typeface fontTypeFace) {

		valueFontTypeFace = fontTypeFace;

		render(false);
	}

	public float getMinFontSize() {

		return minFontSize;
	}

	public int getMinFontColor() {

		return minFontColor;
	}

	public Typeface getMinFontTypeFace() {

		return minFontTypeFace;
	}

	public void setMinFontSize(float fontSize) {

		if (minFontSize != fontSize) {

			minFontSize = fontSize;

			render(true);
		}
	}

	public void setMinFontColor(int fontColor) {

		if (minFontColor != fontColor) {

			minFontColor = fontColor;

			render(true);
		}
	}

	public void setMinFontTypeFace(Typeface fontTypeFace) {

		minFontTypeFace = fontTypeFace;

		render(true);
	}

	public float getMaxFontSize() {

		return maxFontSize;
	}

	public int getMaxFontColor() {

		return maxFontColor;
	}

	public Typeface getMaxFontTypeFace() {

		return maxFontTypeFace;
	}

	public void setMaxFontSize(float fontSize) {

		if (maxFontSize != fontSize) {

			maxFontSize = fontSize;

			render(true);
		}
	}

	public void setMaxFontColor(int fontColor) {

		if (maxFontColor != fontColor) {

			maxFontColor = fontColor;

			render(true);
		}
	}

	public void setMaxFontTypeFace(Typeface fontTypeFace) {

		maxFontTypeFace = fontTypeFace;

		render(true);
	}

	public double getMin() {

		return face.getMin();
	}

	public double getMax() {

		return face.getMax();
	}

	/**
	 * The pointer's min follows the face's; setMax leaves the pointer alone because its max is the
	 * value.
	 */
	public void setMin(double min) {

		face.setMin(min);

		pointer.setMin(min);

		render(true);
	}

	public void setMax(double max) {

		face.setMax(max);

		render(true);
	}

	public double getValue() {

		return pointer.getMax();
	}

	/**
	 * While updates are suspended the value is only stored; NaN or an unchanged value is ignored,
	 * and edit mode never animates.
	 */
	public void setValue(double value) {

		if (!refreshImmeadiately) {

			suspendedValueToSet = value;

			return;
		}

		if (!Double.isNaN(value) && value != pointer.getMax()) {

			if (animator != null) {

				// Cancelling first means the pointer stays at the point the old animation reached,
				// so the new one starts there.
				animator.cancel();
			}

			if (isAnimated && currentAnimation() != null && !isInEditMode()) {

				oldValue = getValue();

				newValue = value;

				animateNextRender = true;
				currentlyAnimation = false;

				onUpdateRender();

				runAnimator();
			} else {

				toValue(value);

				// The direct path raises the rendered and value events at once, since no animation
				// end will.
				super.onRendered();

				onValueChanged(value);
			}
		}
	}

	/**
	 * Stores the value as the pointer's max, then has the subclass draw it; the first call marks
	 * the gauge loaded.
	 */
	private void toValue(double value) {

		pointer.setMax(value);

		renderValue();

		if (!loaded) {

			loaded = true;
		}
	}

	private XuniAnimation currentAnimation() {

		return loaded ? updateAnimation : loadAnimation;
	}

	public boolean IsAnimated() {

		return isAnimated;
	}

	public void setIsAnimated(boolean animated) {

		isAnimated = animated;

		// Turning animation off mid-run jumps the pointer to the target.
		if (!animated && animator != null && animator.isStarted()) {

			animator.cancel();

			toValue(newValue);
		}
	}

	public XuniAnimation getUpdateAnimation() {

		return updateAnimation;
	}

	public void setUpdateAnimation(XuniAnimation updateAnimation) {

		this.updateAnimation = updateAnimation;
	}

	public XuniAnimation getLoadAnimation() {

		return loadAnimation;
	}

	public void setLoadAnimation(XuniAnimation loadAnimation) {

		this.loadAnimation = loadAnimation;
	}

	public void setOrigin(double origin) {

		if (this.origin != origin) {

			this.origin = origin;

			render(false);
		}
	}

	public double getOrigin() {

		return origin;
	}

	/**
	 * Pairs with endUpdate; the flag is not counted, so one endUpdate ends any number of
	 * begineUpdate calls.
	 */
	public void begineUpdate() {

		refreshImmeadiately = false;
	}

	public void endUpdate() {

		// Restored first, otherwise setValue below would store the value again instead of applying
		// it.
		refreshImmeadiately = true;

		if (!Double.isNaN(suspendedValueToSet)) {

			setValue(suspendedValueToSet);

			suspendedValueToSet = Double.NaN;
		}

		render(true);
	}

	/**
	 * Also read by onMeasure to choose the long axis when no size limit is given.
	 */
	protected LinearGaugeDirection directionType = LinearGaugeDirection.RIGHT;

	// radial gauge:
	protected double startAngle = DEFAULT_RADIAL_START_ANGLE;

	protected double sweepAngle = DEFAULT_RADIAL_SWEEP_ANGLE;

	protected boolean autoScale = true;

	/**
	 * Three on each side.
	 */
	protected MarginF minMaxTextMargin = new MarginF(3, 3, 3, 3);

	private boolean readOnly = DEFAULT_READ_ONLY;

	public boolean isReadOnly() {

		return readOnly;
	}

	/**
	 * Read by onTouchEvent, which ignores touches while this is true.
	 */
	public void setReadOnly(boolean readOnly) {

		this.readOnly = readOnly;
	}
}
