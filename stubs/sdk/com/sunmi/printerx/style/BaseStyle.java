package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;

/**
 * Stand-in for the Sunmi printer SDK's BaseStyle, which no registry serves: the line style given
 * to LineApi.initLine. It carries the alignment of the lines printed after it.
 */
public class BaseStyle {

    private Align align = Align.LEFT;

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }

    public BaseStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Align getAlign() {
        return align;
    }
}
