package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribeza.famulus_new_updated.R;

/**
 * The receipt logo for the Epson printer, printed at the same 260x100 size as on the Sunmi printer.
 */
public class BitmapUtils {
    public static final int logoWidth = 260;
    public static final int logoHeight = 100;

    /**
     * Decodes the receipt logo at its stored pixel size, without density scaling, and scales it to
     * width x height.
     */
    public static Bitmap getLogoBitmap(Context context, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_receipt, options);
        return Bitmap.createScaledBitmap(logo, width, height, true);
    }
}
