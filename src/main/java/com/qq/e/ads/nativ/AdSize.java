/*
 * Holds a fixed width and height; either value may be a pixel count or one of the two negative
 * size constants.
 */
package com.qq.e.ads.nativ;

/**
 * Object to describe view width and height
 */
public class AdSize {

    public static final int SIZE_MATCH_PARENT = -1;
    public static final int SIZE_WRAP_CONTENT = -2;

    private int height, width;

    public AdSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}
