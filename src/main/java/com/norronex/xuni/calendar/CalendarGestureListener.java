/*
 * Turns fling gestures on a view into page moves of an XuniCalendar. The outer class is set as a
 * touch listener and passes each event to a GestureDetector. The detector's inner FlingListener
 * checks the fling's main axis against the calendar's orientation and calls goForward() or
 * goBackward(). onTouch returns false, so the view still gets its own handling of every touch.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 日历控件手势事件处理类
 */
public class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Reports to a FlingListener, not to this object, so the gesture callbacks this class inherits
     * are not called by it.
     */
    protected GestureDetector detector;
    private XuniCalendar calendar;

    /**
     * The Context is used only to build the GestureDetector.
     */
    protected CalendarGestureListener(Context context, XuniCalendar calendar) {
        detector = new GestureDetector(context, new FlingListener());
        this.calendar = calendar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
        return false;
    }

    class FlingListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum travel in pixels along the main axis, and minimum speed in pixels per second,
         * for a fling to page.
         */
        private static final int SWIPE_MIN_DISTANCE = 20;
        private static final int SWIPE_THRESHOLD_VELOCITY = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets GestureDetector go on to report a fling for
            // this gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            CalendarOrientation orientation = calendar.getOrientation();
            // Larger horizontal travel counts as a sideways fling. For example, from (100,50) to
            // (40,60) the travel is dx 60 against dy 10.
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) { // left or right
                if (orientation == CalendarOrientation.Horizontal) {
                    // A positive e1 - e2 means the finger moved left. In the example, 60 > 20 and
                    // a speed above 100 pages forward.
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        calendar.goForward();
                        return true;
                    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        calendar.goBackward();
                        return true;
                    }
                    // A sideways fling on a horizontal calendar is reported as handled even when
                    // it is too short or too slow to page.
                    return true;
                }
            } else { // up or down
                if (orientation == CalendarOrientation.Vertical) {
                    if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        calendar.goForward();
                        return true;
                    } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        calendar.goBackward();
                        return true;
                    }
                    return true;
                } else {
                    return false;

                }
            }
            // Reached by a sideways fling on a calendar whose orientation is not Horizontal; like
            // an up or down fling on a non-vertical calendar, it is reported as not handled.
            return false;
        }
    }
}
