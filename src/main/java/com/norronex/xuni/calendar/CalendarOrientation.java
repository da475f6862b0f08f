package com.norronex.xuni.calendar;

/**
 * Direction in which the calendar navigates: Horizontal slides and flings left or right,
 * Vertical up or down.
 */
public enum CalendarOrientation {
    Horizontal, Vertical
}
