package com.sunmi.printerx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.Command;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.Status;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.TextStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Sunmi printer SDK's PrinterSdk, which no registry serves: the entry point that
 * finds the device's built-in printer. getPrinter reports one printer, named "sunmi", to the
 * listener on the main looper (the real SDK also answers later, once its printer service is
 * bound). The printer is always READY. Its paper width in dots comes from the system property
 * "sunmi.paper" ("384" for 58 mm paper, the default, or "576" for 80 mm paper).
 * What the code prints is kept where a run can read it afterwards: each print job (the lines up
 * to LineApi.autoOut) and each customer-display command becomes one text file in the folder named
 * by the system property "printer.output.dir" (default: "printer-output" under java.io.tmpdir),
 * "sunmi-&lt;n&gt;.txt" and "sunmi-lcd-&lt;n&gt;.txt". Text is written as text, one printText call
 * a line; style changes are written as markers on lines of their own: "[align center]",
 * "[size 28]", "[bold on]", "[image 260x100]", "[auto out]", "[clear]", "[digital 12.50]".
 */
public class PrinterSdk {

    private static final PrinterSdk instance = new PrinterSdk();
    private static final AtomicInteger jobCounter = new AtomicInteger();

    private Printer printer;

    public static PrinterSdk getInstance() {
        return instance;
    }

    public void getPrinter(Context context, final PrinterListen listen) throws SdkException {
        final Printer found;
        synchronized (this) {
            if (printer == null) {
                printer = new Printer("sunmi");
            }
            found = printer;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listen.onDefPrinter(found);
                List<Printer> printers = new ArrayList<>();
                printers.add(found);
                listen.onPrinters(printers);
            }
        });
    }

    /**
     * Releases the printer; the next getPrinter reports a new one.
     */
    public synchronized void destroy() {
        printer = null;
    }

    private static void writeJob(String name, String content) {
        File dir = new File(System.getProperty("printer.output.dir",
                new File(System.getProperty("java.io.tmpdir"), "printer-output").getPath()));
        try {
            dir.mkdirs();
            File file;
            do {
                file = new File(dir, name + "-" + jobCounter.incrementAndGet() + ".txt");
            } while (!file.createNewFile());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface PrinterListen {

        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {

        private final String name;
        private final LineApi lineApi = new Line();
        private final QueryApi queryApi = new Query();
        private final LcdApi lcdApi = new Lcd();

        private Printer(String name) {
            this.name = name;
        }

        public LineApi lineApi() {
            return lineApi;
        }

        public QueryApi queryApi() {
            return queryApi;
        }

        public LcdApi lcdApi() {
            return lcdApi;
        }

        /**
         * Collects one job. Each job starts with no style written, so its first line is preceded
         * by its alignment, size and bold markers; later markers appear only where they change.
         */
        private class Line implements LineApi {

            private final StringBuilder job = new StringBuilder();
            private Align lineAlign = Align.LEFT;
            private Align writtenAlign = null;
            private int writtenSize = -1;
            private Boolean writtenBold = null;

            @Override
            public synchronized void initLine(BaseStyle style) {
                lineAlign = style.getAlign();
            }

            @Override
            public synchronized void printText(String text, TextStyle style) {
                writeAlign(style.getAlign() != null ? style.getAlign() : lineAlign);
                if (style.getTextSize() != writtenSize) {
                    writtenSize = style.getTextSize();
                    job.append("[size ").append(writtenSize).append("]\n");
                }
                if (writtenBold == null || writtenBold != style.isBold()) {
                    writtenBold = style.isBold();
                    job.append(writtenBold ? "[bold on]\n" : "[bold off]\n");
                }
                job.append(text).append('\n');
            }

            @Override
            public synchronized void printBitmap(Bitmap bitmap, BitmapStyle style) {
                writeAlign(style.getAlign() != null ? style.getAlign() : lineAlign);
                int width = style.getWidth() > 0 ? style.getWidth() : bitmap.getWidth();
                int height = style.getHeight() > 0 ? style.getHeight() : bitmap.getHeight();
                job.append("[image ").append(width).append('x').append(height).append("]\n");
            }

            @Override
            public synchronized void autoOut() {
                job.append("[auto out]\n");
                writeJob(name, job.toString());
                job.setLength(0);
                writtenAlign = null;
                writtenSize = -1;
                writtenBold = null;
            }

            private void writeAlign(Align align) {
                if (align != writtenAlign) {
                    writtenAlign = align;
                    job.append("[align ").append(align.name().toLowerCase(Locale.ROOT)).append("]\n");
                }
            }
        }

        private class Query implements QueryApi {

            @Override
            public String getInfo(PrinterInfo info) {
                return System.getProperty("sunmi.paper", "384");
            }

            @Override
            public Status getStatus() {
                return Status.READY;
            }
        }

        private class Lcd implements LcdApi {

            @Override
            public void config(Command command) {
                writeJob(name + "-lcd", "[" + command.name().toLowerCase(Locale.ROOT) + "]\n");
            }

            @Override
            public void showDigital(String digital) {
                writeJob(name + "-lcd", "[digital " + digital + "]\n");
            }
        }
    }
}
