/*
 * Four mutable float margins, one per side, given in the order left, top, right, bottom.
 */
package com.norronex.xuni.core;

public class MarginF {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public MarginF(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
