package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;

/**
 * Stand-in for the Sunmi printer SDK's TextStyle, which no registry serves: the style of one
 * LineApi.printText call. A new style has the printer's default size 24, no bold, and no alignment
 * of its own (the line's alignment from initLine applies).
 */
public class TextStyle {

    private int textSize = 24;
    private boolean bold = false;
    private Align align = null;

    public static TextStyle getStyle() {
        return new TextStyle();
    }

    public TextStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextStyle enableBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public Align getAlign() {
        return align;
    }
}
