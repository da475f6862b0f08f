/*
 * A child view that fills its parent and carries a gauge's drawing and touch input. Each draw
 * hands the canvas to the gauge's plotAreaRenderEngine, clips it to plotPath and calls drawGauge.
 * Touches go to the gauge, and measuring reports the gauge's control size. Redraw requests pass
 * only while refreshImmeadiately is set.
 */
package com.norronex.xuni.gauge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.norronex.xuni.core.view.FlexFrameLayout;

/**
 * 绘图区域类
 * 
 */
@SuppressLint("ViewConstructor")
public class PlotArea extends FlexFrameLayout {
	public Path plotPath = new Path();
	private XuniGauge gauge;

	/**
	 * 绘图区域构造函数
	 * 
	 * @param context
	 *            记录app全局信息的上下文环境
	 * @param gauge
	 *            所属的仪表
	 */
	public PlotArea(Context context, XuniGauge gauge) {
		super(context);
		LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(lp);
		// ViewGroups skip onDraw by default; clearing this flag lets onDraw run.
		setWillNotDraw(false);
		this.gauge = gauge;
	}

	/**
	 * 绘图区域的触控事件，转交给仪表处理
	 * 
	 * @param event
	 *            触控事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gauge.onTouchEvent(event);
		// Returning true consumes the down event, so the later move and up events also reach this
		// view.
		return true;
	}

	/**
	 * 绘图区域的绘制事件
	 * 
	 * @param canvas
	 *            图形上下文
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		gauge.plotAreaRenderEngine.canvas = canvas;
		gauge.plotAreaRenderEngine.clipPath(plotPath);
		gauge.drawGauge();
	}

	/**
	 * 调用PlotArea父类的invalidate()
	 */
	@Override
	public void invalidate() {
		// 仅在需要立即刷新时才使视图失效
		if (gauge.refreshImmeadiately) {
			super.invalidate();
		}
	}

	/**
	 * 按仪表的控件尺寸设置测量结果
	 * 
	 * @param widthMeasureSpec
	 *            宽度的测量规格
	 * @param heightMeasureSpec
	 *            高度的测量规格
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the size comes only from the gauge's controlWidth and
		// controlHeight.
		setMeasuredDimension(gauge.controlWidth, gauge.controlHeight);
	}
}
