package com.norronex.xuni.calendar;

/**
 * How the grids zoom when the view mode changes. Zoom follows the direction of the change;
 * ZoomOutIn shrinks the old grid and grows the new one.
 */
public enum AnimationMode {
    Zoom, ZoomOutIn
}
