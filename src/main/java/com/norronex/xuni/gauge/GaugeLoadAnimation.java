package com.norronex.xuni.gauge;

import android.view.animation.DecelerateInterpolator;

import com.norronex.xuni.core.XuniAnimation;

/**
 * The animation that a gauge uses until its first value has been shown: a longer run that slows
 * down as the pointer reaches the value.
 */
public class GaugeLoadAnimation extends XuniAnimation {

	public GaugeLoadAnimation(XuniGauge gauge) {
		setDuration(1000);
		setInterpolator(new DecelerateInterpolator());
	}
}
