/*
 * A linear gauge that draws a bullet graph from three ranges made in initGauge. The good and bad
 * bands run from the default min of 0 to their set value. The target has min and max both equal to
 * the target value, and getRangeRect reshapes it into a marker three units thick. Value setters
 * call render(false), while color setters only post a plot area redraw.
 */
package com.norronex.xuni.gauge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 子弹图类
 * 
 */
public class XuniBulletGraph extends XuniLinearGauge {
	
	/**
	 * Created in initGauge and dereferenced by every getter, setter and readStyle, so initGauge
	 * must run before any of them.
	 */
	private GaugeRange rngGood;
	private GaugeRange rngBad;
	private GaugeRange rngTarget;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            记录app全局信息的上下文环境
	 */
	public XuniBulletGraph(Context context) {
		super(context);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            记录app全局信息的上下文环境
	 * @param attrs
	 *            控件的属性
	 * @param defStyle
	 *            视图的风格
	 */
	public XuniBulletGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            记录app全局信息的上下文环境
	 * @param attrs
	 *            控件的属性
	 */
	public XuniBulletGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// 目标范围绘制成一条窄的标记线
	@Override
	public RectF getRangeRect(GaugeRange rng, double value) {
		RectF rc = super.getRangeRect(rng, value);
		// Compares references, so only the object made in initGauge gets the marker shape. For
		// RIGHT, a right edge of 100 gives left 99 and right 102, and DOWN likewise spans bottom−1
		// to bottom+2. LEFT and UP keep right or bottom and put left or top three units before it.
		if(rng == rngTarget)
		{
			switch(getDirection())
			{
				case RIGHT:
					rc.left = rc.right -1;
					rc.right = rc.left + 3;
					break;
				case LEFT:
					rc.left = rc.right - 3;
					break;
				case UP:
					rc.top = rc.bottom - 3;
					break;
				case DOWN:
					rc.top = rc.bottom -1;
					rc.bottom = rc.top + 3;
					break;
			}
		}
		return rc;
	}
	
	/**
	 * 初始化仪表
	 */
	@Override
	protected void initGauge() {
		super.initGauge();
		getPointer().setWidth(DEFAULT_BULLET_GRAPH_POINTER_WIDTH);
		this.rngTarget = new GaugeRange();
		// The target gets width 0.8, while good and bad keep the range default width of 1.
		this.rngTarget.setWidth(0.8f);
		this.rngTarget.setColor(Color.RED);
		this.rngGood = new GaugeRange();
		this.rngGood.setColor(Color.GREEN);
		this.rngBad = new GaugeRange();
		this.rngBad.setColor(Color.YELLOW);
		getRanges().add(this.rngGood);
		getRanges().add(this.rngBad);
		getRanges().add(this.rngTarget);
	}

	/**
	 * 在编辑模式中初始化外观和数据
	 */
	@Override
	protected void initInEditMode() {
		// Min and max are set first, so the sample value 96, good 80, bad 40 and target 70 all
		// fall inside 0 to 100.
		setMin(0);
		setMax(100);
		setValue(96);
		setGood(80);
		setBad(40);
		setTarget(70);
		setBackgroundColor(Color.LTGRAY);
		setGaugeWidth(0.5f);
		getPointer().setWidth(0.3f);
		getPointer().setColor(Color.BLUE);
	}

	/**
	 * 通过样式文件读取样式
	 * @param context 上下文对象
	 * @param a 存储了设定了的key和属性的数组
	 */
	@Override
	protected void readStyle(Context context, TypedArray a) {
		int color = getResourceColorDefaultRealColor(context, a,
				R.styleable.XuniBulletGraph_gauge_bulletGoodRangeColor,
				DEFAULT_BULLET_GRAPH_GOOD_RANGE_COLOR);
		setGoodRangeColor(color);
		color = getResourceColorDefaultRealColor(context, a,
				R.styleable.XuniBulletGraph_gauge_bulletBadRangeColor,
				DEFAULT_BULLET_GRAPH_BAD_RANGE_COLOR);
		setBadRangeColor(color);
		color = getResourceColorDefaultRealColor(context, a,
				R.styleable.XuniBulletGraph_gauge_bulletTargetRangeColor,
				DEFAULT_BULLET_GRAPH_TARGET_RANGE_COLOR);
		setTargetRangeColor(color);
		
		float value;
		// Values are applied bad, good, then target, each calling render(false); super.readStyle
		// runs only after all bullet attributes are read.
		value= getResourceFloatDefaultRealFloat(context, a, R.styleable.XuniBulletGraph_gauge_bulletBadValue, DEFAULT_BAD_VALUE);
		setBad(value);
		value= getResourceFloatDefaultRealFloat(context, a, R.styleable.XuniBulletGraph_gauge_bulletGoodValue, DEFAULT_GOOD_VALUE);
		setGood(value);
		value= getResourceFloatDefaultRealFloat(context, a, R.styleable.XuniBulletGraph_gauge_bulletTargetValue, DEFAULT_TARGET_VALUE);
		setTarget(value);
		super.readStyle(context, a);
	}

	/**
	 * 目标值
	 * 
	 * @return 目标值
	 */
	public double getTarget() {
		return rngTarget.getMax();
	}

	/**
	 * 设置目标值
	 * 
	 * @param value
	 *            目标值
	 */
	public void setTarget(double value) {
		// Both ends get the same value, so setTarget(70) gives min 70 and max 70, which
		// getRangeRect then widens into the marker.
		rngTarget.setMax(value);
		rngTarget.setMin(value);
		render(false);
	}

	/**
	 * 良好范围值
	 * 
	 * @return 良好范围值
	 */
	public double getGood() {
		return rngGood.getMax();
	}
	/**
	 * 设置良好范围值
	 * 
	 * @param value
	 *            良好范围值
	 */
	public void setGood(double value) {
		// Only max moves and min stays 0, so setGood(80) yields a band from 0 to 80 and setBad(40)
		// one from 0 to 40.
		rngGood.setMax(value);
		render(false);
	}
	/**
	 * 取得坏范围值
	 * 
	 * @return 坏范围值
	 */
	public double getBad() {
		return rngBad.getMax();
	}
	
	 /**
     * 设置坏范围值
     * 
     * @param value
     *            坏范围值
     */
	public void setBad(double value) {
		rngBad.setMax(value);
		render(false);
	}
	
	 /**
     * 取得良好范围颜色
     * 
     * @return 良好范围颜色
     */
	public int getGoodRangeColor() {
		return rngGood.getColor();

	}
	
	/**
     * 设置良好范围颜色
     * 
     * @param color
     *           良好范围颜色
     */
	public void setGoodRangeColor(int color) {
		rngGood.setColor(color);
		// postInvalidate ends in PlotArea.invalidate, so the repaint happens only while
		// refreshImmeadiately is set; no render call is made for a color change.
		plotAreaView.postInvalidate();
	}
	
	 
    /**
     * 取得坏范围颜色
     * 
     * @return 坏范围颜色
     */
	public int getBadRangeColor() {
		return rngBad.getColor();
	}
	
	/**
     * 设置坏范围颜色
     * 
     * @param color
     *            坏范围颜色
     */

	public void setBadRangeColor(int color) {
		rngBad.setColor(color);
		plotAreaView.postInvalidate();
	}
	 /**
     * 取得目标范围颜色
     * 
     * @return 目标范围颜色
     */

	public int getTargetRangeColor() {
		return rngTarget.getColor();
	}
	/**
     * 设置目标范围颜色
     * 
     * @param color
     *            目标范围颜色
     */
	public void setTargetRangeColor(int color) {
		rngTarget.setColor(color);
		plotAreaView.postInvalidate();
	}
}
