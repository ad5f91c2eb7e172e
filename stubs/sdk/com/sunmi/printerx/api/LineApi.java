package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.TextStyle;

/**
 * Stand-in for the Sunmi printer SDK's LineApi, which no registry serves: line-by-line printing.
 * PrinterSdk.Printer.lineApi() gives the implementation, which collects the lines of a job and
 * writes them to a text file when autoOut ends the job.
 */
public interface LineApi {

    void initLine(BaseStyle style);

    void printText(String text, TextStyle style);

    void printBitmap(Bitmap bitmap, BitmapStyle style);

    void autoOut();
}
