package com.norronex.xuni.core.util;

public class ColorUtil {
    /**
     * The colour with its alpha replaced, e.g. 0xFF123456 with 0x80 gives 0x80123456.
     */
    public static int applyAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
