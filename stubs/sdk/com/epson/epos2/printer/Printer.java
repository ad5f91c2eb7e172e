package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Epson's ePOS2 SDK class Printer, which no registry serves: a receipt printer
 * reached by a target such as "TCP:192.168.1.20" or "TCP:00:11:62:AA:BB:CC". The add* calls
 * collect commands in a buffer; sendData writes the buffer as one print job to a text file and
 * then reports the outcome to the ReceiveListener on a background thread. The file goes to the
 * folder named by the system property "printer.output.dir" (default: "printer-output" under
 * java.io.tmpdir) as "&lt;target&gt;-&lt;n&gt;.txt", with every character of the target other
 * than letters, digits, '.', '_' and '-' written as '_'; that file name without ".txt" is the
 * printJobId the listener gets. Text is written as given; the other commands as markers on lines
 * of their own: "[align center]", "[size 2x2]", "[feed 1]", "[style bold]", "[image 260x100]",
 * "[cut]".
 * The printer answers once the sending thread waits for the answer (or after the sendData
 * timeout), always with Epos2CallbackCode.CODE_SUCCESS and the status of a healthy printer; until
 * then the job is processing and disconnect and sendData fail with ERR_PROCESSING.
 * connect fails with ERR_CONNECT for a target listed in the system property
 * "epson.offline.targets" (comma-separated), so a run can exercise the failure paths. Calls made
 * in the wrong state (connecting twice, a transaction or sendData while not connected, ending a
 * transaction that was not begun) fail with ERR_ILLEGAL.
 */
public class Printer {

    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int PARAM_DEFAULT = -2;
    public static final int UNKNOWN = -3;

    public static final int MODEL_ANK = 0;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    public static final int COLOR_1 = 1;
    public static final int MODE_MONO = 0;
    public static final int HALFTONE_DITHER = 0;
    public static final int COMPRESS_AUTO = 2;
    public static final int CUT_FEED = 1;

    public static final int PAPER_NEAR_END = 1;
    public static final int PAPER_EMPTY = 2;

    public static final int MECHANICAL_ERR = 1;
    public static final int AUTOCUTTER_ERR = 2;
    public static final int UNRECOVER_ERR = 3;
    public static final int AUTORECOVER_ERR = 4;

    public static final int HEAD_OVERHEAT = 0;
    public static final int MOTOR_OVERHEAT = 1;
    public static final int BATTERY_OVERHEAT = 2;
    public static final int WRONG_PAPER = 3;

    public static final int HIGH_VOLTAGE_ERR = 0;
    public static final int LOW_VOLTAGE_ERR = 1;

    public static final int BATTERY_LEVEL_0 = 0;
    public static final int BATTERY_LEVEL_1 = 1;

    public static final int REMOVAL_WAIT_PAPER = 0;

    private static final AtomicInteger jobCounter = new AtomicInteger();

    private volatile ReceiveListener receiveListener;
    private String target;
    private boolean inTransaction = false;
    private boolean processing = false;
    private final StringBuilder commands = new StringBuilder();

    /**
     * The stand-in prints the same for every printer series and language.
     */
    public Printer(int series, int lang, Context context) throws Epos2Exception {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        receiveListener = listener;
    }

    public synchronized void connect(String target, int timeout) throws Epos2Exception {
        if (this.target != null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        int colon = target == null ? -1 : target.indexOf(':');
        if (colon < 0 || colon == target.length() - 1) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        for (String offline : System.getProperty("epson.offline.targets", "").split(",")) {
            if (offline.trim().equalsIgnoreCase(target)) {
                throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
            }
        }
        this.target = target;
    }

    public synchronized void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        if (processing) {
            throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        }
        target = null;
        inTransaction = false;
    }

    public synchronized void beginTransaction() throws Epos2Exception {
        if (target == null || inTransaction) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        inTransaction = true;
    }

    public synchronized void endTransaction() throws Epos2Exception {
        if (target == null || !inTransaction) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        inTransaction = false;
    }

    public synchronized PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null);
    }

    public synchronized void clearCommandBuffer() {
        commands.setLength(0);
    }

    public synchronized void addTextAlign(int align) throws Epos2Exception {
        switch (align) {
            case ALIGN_LEFT:
                addMarker("[align left]");
                break;
            case ALIGN_CENTER:
                addMarker("[align center]");
                break;
            case ALIGN_RIGHT:
                addMarker("[align right]");
                break;
            default:
                throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
    }

    public synchronized void addTextSize(int width, int height) throws Epos2Exception {
        addMarker("[size " + width + "x" + height + "]");
    }

    public synchronized void addTextStyle(int reverse, int ul, int em, int color) throws Epos2Exception {
        String style = (reverse == TRUE ? " reverse" : "") + (ul == TRUE ? " underline" : "") + (em == TRUE ? " bold" : "");
        addMarker("[style" + (style.isEmpty() ? " normal" : style) + "]");
    }

    public synchronized void addText(String data) throws Epos2Exception {
        commands.append(data);
    }

    public synchronized void addFeedLine(int line) throws Epos2Exception {
        addMarker("[feed " + line + "]");
    }

    public synchronized void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode,
                                      int halftone, double brightness, int compress) throws Epos2Exception {
        if (data == null) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        addMarker("[image " + width + "x" + height + "]");
    }

    public synchronized void addCut(int type) throws Epos2Exception {
        addMarker("[cut]");
    }

    public void sendData(final int timeout) throws Epos2Exception {
        final String printJobId;
        synchronized (this) {
            if (target == null) {
                throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
            }
            if (processing) {
                throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
            }
            printJobId = writeJob(target.replaceAll("[^A-Za-z0-9._-]", "_"), commands.toString());
            processing = true;
        }
        final Thread sender = Thread.currentThread();
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForSender(sender, timeout);
                synchronized (Printer.this) {
                    processing = false;
                }
                ReceiveListener listener = receiveListener;
                if (listener != null) {
                    listener.onPtrReceive(Printer.this, Epos2CallbackCode.CODE_SUCCESS, new PrinterStatusInfo(true), printJobId);
                }
            }
        }, "epos2-receive");
        receiver.setDaemon(true);
        receiver.start();
    }

    /**
     * The job counts as printed once the sending thread waits (or has ended), so the answer finds
     * it waiting, or when the timeout runs out.
     */
    private static void waitForSender(Thread sender, int timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            Thread.State state = sender.getState();
            if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING || state == Thread.State.TERMINATED) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void addMarker(String marker) {
        if (commands.length() > 0 && commands.charAt(commands.length() - 1) != '\n') {
            commands.append('\n');
        }
        commands.append(marker).append('\n');
    }

    private static String writeJob(String name, String content) {
        File dir = new File(System.getProperty("printer.output.dir",
                new File(System.getProperty("java.io.tmpdir"), "printer-output").getPath()));
        try {
            dir.mkdirs();
            String printJobId;
            File file;
            do {
                printJobId = name + "-" + jobCounter.incrementAndGet();
                file = new File(dir, printJobId + ".txt");
            } while (!file.createNewFile());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return printJobId;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
