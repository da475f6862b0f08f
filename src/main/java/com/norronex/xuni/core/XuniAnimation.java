package com.norronex.xuni.core;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Duration, start delay and interpolator of an animation. The calendar casts the interpolator to
 * android.view.animation.Interpolator, so the default is one.
 */
public class XuniAnimation {
    private long duration = 400;
    private long startDelay = 0;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
