package com.norronex.xuni.calendar;

import com.norronex.xuni.core.XuniAnimation;

/**
 * Animation settings of a view mode change: the zoom's scale factor and its mode, besides the
 * duration, start delay and interpolator of XuniAnimation.
 */
public class CalendarViewModeAnimation extends XuniAnimation {

    private float scaleFactor = 8;
    private AnimationMode animationMode = AnimationMode.Zoom;

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public AnimationMode getAnimationMode() {
        return animationMode;
    }

    public void setAnimationMode(AnimationMode animationMode) {
        this.animationMode = animationMode;
    }
}
