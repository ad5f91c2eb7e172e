package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ImageAlgorithm;

/**
 * Stand-in for the Sunmi printer SDK's BitmapStyle, which no registry serves: the style of one
 * LineApi.printBitmap call. A width or height left at 0 means the bitmap's own size.
 */
public class BitmapStyle {

    private Align align = null;
    private int width = 0;
    private int height = 0;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    /**
     * Accepted and not kept: the stand-in records the image's size, not its dots.
     */
    public BitmapStyle setAlgorithm(ImageAlgorithm algorithm) {
        return this;
    }

    public BitmapStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public BitmapStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
