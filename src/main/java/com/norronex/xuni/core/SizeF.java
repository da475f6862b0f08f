/*
 * A mutable width and height in floats, as measureString returns for text.
 */
package com.norronex.xuni.core;

public class SizeF {
    public float width;
    public float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
