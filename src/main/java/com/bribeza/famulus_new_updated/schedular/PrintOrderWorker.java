/*
 * Runs a WorkManager job that connects to one networked ePOS2 printer, builds printouts from the
 * database or from sales totals held in Storage, and sends them. doWork reads the job from its
 * input Data, connects through initializeObject and connectPrinter, then builds each printout with
 * a make method and sends it with printData. After each send it waits on its own monitor until
 * onPtrReceive records the outcome and calls notify. Fields such as currentOrderId and
 * currentRequestCode carry the current row to that callback, so they are set before each send.
 * Finally the printer is disconnected, order states are recomputed and destroy releases the
 * fields.
 */
package com.bribeza.famulus_new_updated.schedular;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.epson.epos2.printer.StatusChangeListener;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.AlertsDao;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao;
import com.bribeza.famulus_new_updated.database.models.Alerts;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.Options;
import com.bribeza.famulus_new_updated.database.models.OrderCategories;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ReceiptSize;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BitmapUtils;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DebugManager;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * initializeObject registers this worker as the printer's receive listener, so the ePOS2 library
 * calls onPtrReceive after each sendData; the status-change method has an empty body. One instance
 * serves one printer and one job. After destroy nulls the DAOs, the event and most strings,
 * nothing that reads them may run, so destroy has to be the last step of a run.
 */
public class PrintOrderWorker extends Worker implements ReceiveListener, StatusChangeListener {
    private final static String TAG = "PrintOrderWorker";
    private int printerId = 0;
    /**
     * String state for the current job. macAddress, printerName, username and printerModel come
     * from the input Data in doWork. currentRequestCode is set for each pending row and read by
     * onPtrReceive and makeCoupon. printerSetting holds the comma-separated text of a test print.
     * printerName also forms the Storage busy-flag key, with its spaces turned into underscores.
     */
    private String macAddress = "", printerName = "", username = "", printerModel = "", errorMessage = "", currentRequestCode = "", printerSetting = "";
    /**
     * Event row loaded once in the constructor; its name, device user, user type, receipt size and
     * show-prices flag drive the headers and layout of every printout.
     */
    private Events event;

    /**
     * printingOption holds the current pending row's printing option as a PrintingOption ordinal;
     * onPtrReceive uses it to choose between the category bookkeeping and the per-product
     * bookkeeping.
     */
    private int currentProductId = 0, printingOption = 0;
    /**
     * Set to true just before each order receipt or coupon is sent. onPtrReceive clears it once it
     * records a successful print for an order that still has rows. If it is still true when the
     * wait ends, doWork calls duplicate for the current request code.
     */
    private boolean isCategoryDuplicated = false;
    /**
     * Volatile because onStopped reads it on a WorkManager thread while doWork sets it on the
     * worker thread. While it is true, onStopped leaves cleanup to the finally block in doWork.
     */
    private volatile boolean isWorking = false;
    /**
     * Prefix joined with macAddress to form the target passed to Printer.connect, so the printer
     * is reached over TCP.
     */
    private String connectionType = "TCP:";
    /**
     * Created by initializeObject and set back to null by finalizeObject. The null checks in
     * connectPrinter, printData and disconnectPrinter are why a second disconnect in the same run
     * does nothing.
     */
    private Printer epsonPrinter;
    /**
     * Maps upper-case model names to the series value passed as the first argument of the Printer
     * constructor; initializePrinterModels fills it.
     */
    private Map<String, Integer> printerModels = new HashMap<>();

    /**
     * Milliseconds allowed for Printer.connect in connectPrinter.
     */
    private final int TIMEOUT = 7000;
    /**
     * Milliseconds passed to sendData in printData.
     */
    private final int PRINT_TIMEOUT = 5000;
    private final int WAIT_PRINT_STATUS = 4000;
    /**
     * Longest time, in milliseconds, that doWork waits on this object's monitor after a send.
     * onPtrReceive normally ends the wait sooner through notify; on a timeout the loop simply
     * carries on.
     */
    private final int WAIT_NEXT_PRINT = 7000;
    /**
     * displayError sets this whenever it reports a status, and the receipt loop breaks on it
     * before starting the next pending row. isPrintable clears it again for a near-end paper roll.
     */
    private boolean isPaperOut = false;
    /**
     * printType is a PrintType ordinal read from the input Data and selects the printout doWork
     * builds. printedOrderCategoryId, currentOrderId and receiptId describe the pending row being
     * printed, and onPtrReceive reads them back.
     */
    private int printType = PrintType.RECEIPT.ordinal(), printedOrderCategoryId, currentOrderId, receiptId;
    /**
     * Labels of the first and last order covered by an order history print. They are read from the
     * input Data and printed under the grand total.
     */
    private String firstOrder = "", lastOrder = "";
    /**
     * Column widths for the product line. With the product template they add up to lineCharSize: 4
     * + 3 for " x " + 30 + 1 + 9 = 47. makeOrderHistory changes them to 5, 29 and 9, which still
     * gives 47.
     */
    private int currentCategoryId = 0, quantityCharSize = 4, productNameSize = 30,
            productPriceSize = 9;
    /**
     * lineCharSize is the width of the dashed separator and of a full product line at small text
     * size.
     */
    private final int lineCharSize = 47, dateCharSize = 14;
    private String[] orderHistory;
    /**
     * Order history rows, filled in doWork from Storage and grouped by ascending category id, with
     * names sorted inside each group. destroy clears this list and then sets it to null.
     */
    private List<SoldProducts> soldProducts = new ArrayList<>();
    /**
     * Free and cancelled product rows for the history print. They are built the same way as
     * soldProducts, each from its own Storage set.
     */
    private final List<SoldProducts> soldFreeProducts = new ArrayList<>();
    private final List<SoldProducts> soldCancelledProducts = new ArrayList<>();
    /**
     * Option rows for the three history sections, each sorted by name only. makeOrderHistory picks
     * the rows for one product through getSoldOptions.
     */
    private final List<SoldProducts> soldOptions = new ArrayList<>();
    private final List<SoldProducts> soldFreeOptions = new ArrayList<>();
    private final List<SoldProducts> soldCancelledOptions = new ArrayList<>();

    private List<Long> orderIdList = new ArrayList<>();
    private Handler handler;
    /**
     * productTemplate renders quantity, name and price as "qty x name price". optionTemplate joins
     * three parts with single spaces; it is used for option lines and to build the "-> name extra"
     * text in the history.
     */
    private String productTemplate = "%s x %s %s", optionTemplate = "%s %s %s", lineTemplate = "%s %s %s";

    private OrdersDao ordersDao;
    private CategoriesDao categoriesDao;
    private ProductsDao productsDao;
    private OptionsDao optionsDao;
    private OrderCategoriesDao orderCategoriesDao;
    private OrderProductsDao orderProductsDao;
    private OrderOptionsDao orderOptionsDao;
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;
    private EventsDao eventsDao;
    private AlertsDao alertsDao;
    private final ReceiptsDao receiptsDao;
    private final ReceiptProductsDao receiptProductsDao;
    private final ReceiptOptionsDao receiptOptionsDao;

    /**
     * Takes every DAO from the app's database manager and loads the event up front, so later
     * methods assume these are non-null until destroy. The model map is filled here because
     * initializeObject reads it.
     */
    public PrintOrderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        optionsDao = App.get().getDatabaseManager().getOptionsDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        alertsDao = App.get().getDatabaseManager().getAlertsDao();
        receiptsDao = App.get().getDatabaseManager().getReceiptsDao();
        receiptProductsDao = App.get().getDatabaseManager().getReceiptProductsDao();
        receiptOptionsDao = App.get().getDatabaseManager().getReceiptOptionsDao();

        event = eventsDao.get();
        handler = new Handler(Looper.getMainLooper());

        initializePrinterModels();

        // Sets the process-wide default handler for uncaught exceptions. From now on, any thread
        // without its own handler reports through DefaultExceptionHandler, not only this worker's
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(null, context));
    }

    /**
     * WorkManager calls this when the work is stopped. When doWork is not running, ends the printer
     * session, removes the busy flag, and releases fields through destroy.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        // While doWork runs, its finally block ends the session and releases the fields.
        if (isWorking) {
            return;
        }
        // Ends the transaction and disconnects, then removes the busy flag so the printer no
        // longer shows as printing.
        disconnectPrinter();
        Storage.remove(printerName.replaceAll(" ", "_"));

        DebugManager.newInstance().save("", "", TAG, "onStopped()", printerName, " is disconnected and remove printing status."
                , "", 3, false);
        // Runs last because it nulls the DAOs and fields that the steps above still use.
        destroy();
    }

    /**
     * Runs one print job on WorkManager's background thread and blocks until the job ends, so the
     * timed waits below never hold the main thread. Every path returns success, so WorkManager
     * never retries the job; failures show up only in the DebugManager log and in displayError.
     */
    @NonNull
    @Override
    public Result doWork() {

        // Marks the run as active before anything else, so an onStopped call that arrives from now
        // on leaves cleanup to the finally block below.
        isWorking = true;

        // A job that is stopped before it starts prints nothing. It drops any leftover connection
        // and the busy flag, releases the fields and still reports success.
        if (isStopped()) {
            try {
                disconnectPrinter();
                Storage.remove(printerName.replaceAll(" ", "_"));

                DebugManager.newInstance().save("", "", TAG, "onStopped()", printerName, " is disconnected and remove printing status."
                        , "", 3, false);

                destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return Result.success();
        }

        Data inputData = getInputData();
        // Missing int keys read as 0. The remaining values identify the printer used for both the
        // connection and the busy flag.
        printType = inputData.getInt("type", 0);
        printerId = inputData.getInt("id", 0);
        macAddress = inputData.getString("mac");
        printerName = inputData.getString("name");
        username = inputData.getString("username");
        printerModel = inputData.getString("model");

        if (printType == PrintType.TEST_PRINT.ordinal()) {
            // For a test print, the settings text is stored under a key equal to the printer's
            // name; makePrinterSettingPrint later splits it on commas.
            printerSetting = inputData.getString(printerName);
        }

        // History jobs collect their rows from six Storage sets before connecting. Each set holds
        // SoldProducts JSON strings and is removed after it is read, so a later history job sees
        // only what was stored after this one.
        if (printType == PrintType.HISTORY.ordinal()) {
            firstOrder = inputData.getString("firstOrder");
            lastOrder = inputData.getString("lastOrder");

            // Start of order history products
            Map<Integer, List<SoldProducts>> mapSP = new HashMap<>();
            // Products are grouped by category id so each category's rows print together.
            Set<String> hashSetProducts = Storage.get("phk", new LinkedHashSet<>());

            if (!hashSetProducts.isEmpty()) {
                for (String strSP : hashSetProducts) {
                    SoldProducts soldProducts = StringUtils.deserializeFromJson(strSP);
                    List<SoldProducts> spList = mapSP.get(soldProducts.getCategoryId());

                    if (spList == null) {
                        spList = new ArrayList<>();
                        mapSP.put(soldProducts.getCategoryId(), spList);
                    }

                    spList.add(soldProducts);
                }

                // Category ids print in ascending order. For example, groups {7: [Tea, Beer], 2:
                // [Wine]} give Wine, then Beer, then Tea.
                List<Integer> keyList = new ArrayList<>();
                keyList.addAll(mapSP.keySet());
                keyList.sort(new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1 - o2;
                    }
                });

                for (int key : keyList) {
                    List<SoldProducts> spList = mapSP.get(key);

                    // String.compareTo is case-sensitive, so names with upper-case initials sort
                    // before names with lower-case initials.
                    spList.sort(new Comparator<SoldProducts>() {
                        @Override
                        public int compare(SoldProducts o1, SoldProducts o2) {
                            return o1.getProductName().compareTo(o2.getProductName());
                        }
                    });

                    soldProducts.addAll(spList);
                }

                // The set is removed only when it had entries, and only after its rows have been
                // copied into the field list.
                Storage.remove("phk");
            }

            // The grouping map is reused for the free products, so it is emptied first; otherwise
            // the sold products' groups would mix into the free section.
            mapSP.clear();

            // Start of Free Products
            Set<String> hashSetFreeProducts = Storage.get("phfk", new HashSet<>());

            if (!hashSetFreeProducts.isEmpty()) {

                for (String strSP : hashSetFreeProducts) {
                    SoldProducts soldProducts = StringUtils.deserializeFromJson(strSP);
                    List<SoldProducts> spList = mapSP.get(soldProducts.getCategoryId());

                    if (spList == null) {
                        spList = new ArrayList<>();
                        mapSP.put(soldProducts.getCategoryId(), spList);
                    }

                    spList.add(soldProducts);
                }

                List<Integer> keyList = new ArrayList<>();
                keyList.addAll(mapSP.keySet());
                keyList.sort(new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1 - o2;
                    }
                });

                for (int key : keyList) {
                    List<SoldProducts> spList = mapSP.get(key);

                    if (spList != null) {
                        spList.sort(new Comparator<SoldProducts>() {
                            @Override
                            public int compare(SoldProducts o1, SoldProducts o2) {
                                return o1.getProductName().compareTo(o2.getProductName());
                            }
                        });

                        soldFreeProducts.addAll(spList);
                    }
                }

                Storage.remove("phfk");
            }

            mapSP.clear();

            // Cancelled products go through the same grouping by category and sorting by name,
            // ending in soldCancelledProducts.
            Set<String> hashSetCanceledProducts = Storage.get("phck", new HashSet<>());

            if (!hashSetCanceledProducts.isEmpty()) {

                for (String strSP : hashSetCanceledProducts) {
                    SoldProducts soldProducts = StringUtils.deserializeFromJson(strSP);
                    List<SoldProducts> spList = mapSP.get(soldProducts.getCategoryId());

                    if (spList == null) {
                        spList = new ArrayList<>();
                        mapSP.put(soldProducts.getCategoryId(), spList);
                    }

                    spList.add(soldProducts);
                }

                List<Integer> keyList = new ArrayList<>();
                keyList.addAll(mapSP.keySet());
                keyList.sort(new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1 - o2;
                    }
                });

                for (int key : keyList) {
                    List<SoldProducts> spList = mapSP.get(key);

                    if (spList != null) {
                        spList.sort(new Comparator<SoldProducts>() {
                            @Override
                            public int compare(SoldProducts o1, SoldProducts o2) {
                                return o1.getProductName().compareTo(o2.getProductName());
                            }
                        });

                        soldCancelledProducts.addAll(spList);
                    }
                }

                Storage.remove("phck");
            }


            // Start of order history options
            List<SoldProducts> listSO = new ArrayList<>();
            Set<String> hashSetOptions = Storage.get("phok", new LinkedHashSet<>());

            if (!hashSetOptions.isEmpty()) {
                for (String strSO : hashSetOptions) {
                    SoldProducts soldOptions = StringUtils.deserializeFromJson(strSO);
                    listSO.add(soldOptions);
                }

                listSO.sort(new Comparator<SoldProducts>() {
                    @Override
                    public int compare(SoldProducts o1, SoldProducts o2) {
                        return o1.getProductName().compareTo(o2.getProductName());
                    }
                });

                soldOptions.addAll(listSO);
                Storage.remove("phok");
            }


            // Start of Free Options
            List<SoldProducts> listFreeSO = new ArrayList<>();
            Set<String> hashSetFreeOptions = Storage.get("phfok", new LinkedHashSet<>());

            if (!hashSetFreeOptions.isEmpty()) {
                for (String strSO : hashSetFreeOptions) {
                    SoldProducts soldOptions = StringUtils.deserializeFromJson(strSO);
                    listFreeSO.add(soldOptions);
                }

                listFreeSO.sort(new Comparator<SoldProducts>() {
                    @Override
                    public int compare(SoldProducts o1, SoldProducts o2) {
                        return o1.getProductName().compareTo(o2.getProductName());
                    }
                });

                soldFreeOptions.addAll(listFreeSO);
                Storage.remove("phfok");
            }

            List<SoldProducts> listCanceledSO = new ArrayList<>();
            Set<String> hashSetCanceledOptions = Storage.get("phcok", new LinkedHashSet<>());

            if (!hashSetCanceledOptions.isEmpty()) {
                for (String strSO : hashSetCanceledOptions) {
                    SoldProducts soldOptions = StringUtils.deserializeFromJson(strSO);
                    listCanceledSO.add(soldOptions);
                }

                listCanceledSO.sort(new Comparator<SoldProducts>() {
                    @Override
                    public int compare(SoldProducts o1, SoldProducts o2) {
                        return o1.getProductName().compareTo(o2.getProductName());
                    }
                });

                soldCancelledOptions.addAll(listCanceledSO);
                Storage.remove("phcok");
            }
        }

        // pendingPrintedCategories stays empty for jobs that are not receipts, so updateOrders
        // then has nothing to recompute. isPrintable records whether the connection and the status
        // check passed.
        List<PrintedOrderCategories> pendingPrintedCategories = new ArrayList<>();
        boolean isPrintable = false;

        try {
            // initializeObject needs WiFi; connectPrinter opens the connection and a transaction;
            // the status check rejects a printer that is disconnected or offline. Any failure
            // leaves isPrintable false and skips all printing, but the finally block still runs.
            if (initializeObject()) {
                if (connectPrinter()) {
                    // Busy flag keyed by the printer name with spaces as underscores; for example
                    // "Bar Printer" becomes "Bar_Printer". It is removed in the finally block and
                    // by onStopped.
                    Storage.save(printerName.replaceAll(" ", "_"), true);

                    // The status is read once, right after the transaction begins.
                    if (isPrintable(epsonPrinter.getStatus())) {
                        isPrintable = true;
                    }
                }
            }

            if (isPrintable) {

                // The current WiFi name is stored for display. A blank name or "-1" from
                // getWifiName is replaced by the not-connected text.
                String wiFiName = InternetConnection.getWifiName(getApplicationContext());

                if (wiFiName.equalsIgnoreCase("") || wiFiName.equalsIgnoreCase("-1")) {
                    wiFiName = getApplicationContext().getString(R.string.app_info_general_not_connected);
                }

                Storage.save("lp_network_name", wiFiName);

                if (printType == PrintType.RECEIPT.ordinal()) {

                    // Rows waiting for this printer are printed in the order the DAO returns them.
                    pendingPrintedCategories = printedOrderCategoriesDao.getPendingCategories(printerId);

                    for (PrintedOrderCategories pendingCategory : pendingPrintedCategories) {

                        // onPtrReceive reads these fields on the printer's callback thread, so
                        // they must hold this row's values before printData sends it.
                        printedOrderCategoryId = pendingCategory.getId();

                        // receiptId is 0 when the row carries none. A positive value routes
                        // the row to the combined payment receipt instead of the order receipt.
                        if (pendingCategory.getReceiptId() != null) {
                            receiptId = pendingCategory.getReceiptId();
                        } else {
                            receiptId = 0;
                        }

                        currentRequestCode = pendingCategory.getRequestCode();
                        printingOption = pendingCategory.getPrintingOption();
                        currentOrderId = pendingCategory.getOrderId();
                        currentCategoryId = pendingCategory.getCategoryId();

                        // isPaperOut is set by displayError once a print result reports an error.
                        // A stopped work ends the loop too; doWork's finally then releases it.
                        if (isPaperOut || isStopped()) {
                            break;
                        }

                        // Combined payment receipts are built from the receipt tables. On success,
                        // onPtrReceive only marks this row printed and changes no order state.
                        if (receiptId > 0) {

                            // Clearing the command buffer drops commands left over from the
                            // previous printout, so each send carries exactly one printout.
                            epsonPrinter.clearCommandBuffer();
                            // The combined receipt is built from that receipt's products, not from
                            // the order's products.
                            boolean isPrinted = makeCombinePaymentReceipt(receiptId);

                            if (isPrinted) {
                                isPrinted = printData();
                            }

                            // Object.wait must run while holding the monitor, hence
                            // synchronized(this). onPtrReceive calls notify on the same object,
                            // which ends the wait early.
                            if (isPrinted) {
                                synchronized (this) {
                                    wait(WAIT_NEXT_PRINT);
                                }
                            }
                        } else {

                            // Printing started
                            ordersDao.printing(currentOrderId);

                            // CATEGORY prints one receipt with all of the category's products for
                            // the order. The other option prints one coupon for each unit of the
                            // row's product.
                            if (pendingCategory.getPrintingOption() == PrintingOption.CATEGORY.ordinal()) {

                                epsonPrinter.clearCommandBuffer();
                                isCategoryDuplicated = true;
                                // makeReceipt covers the whole category for this row's order in a
                                // single printout.
                                boolean isPrinted = makeReceipt(pendingCategory);

                                if (isPrinted) {
                                    isPrinted = printData();
                                }

                                if (isPrinted) {
                                    synchronized (this) {
                                        wait(WAIT_NEXT_PRINT);

                                        // Checked while still holding the monitor, after the wait
                                        // has ended either through notify or through the timeout.
                                        if (isCategoryDuplicated) {
                                            printedOrderCategoriesDao.duplicate(currentRequestCode);
                                        }
                                    }
                                }
                            } else {

                                // Printing resumes from the units already printed: a quantity of 3
                                // with 1 printed runs i = 1 and 2, giving two coupons. The paper
                                // and stop checks above run only between rows, not between these
                                // coupons.
                                int printQ = pendingCategory.getQuantity();
                                int printed = pendingCategory.getPrintedQuantity();

                                for (int i = printed; i < printQ; i++) {
                                    epsonPrinter.clearCommandBuffer();
                                    isCategoryDuplicated = true;
                                    // Each coupon is built afresh; makeCoupon numbers it from the
                                    // printed count stored so far.
                                    boolean isPrinted = makeCoupon(pendingCategory);

                                    if (isPrinted) {
                                        isPrinted = printData();
                                    }

                                    if (isPrinted) {
                                        synchronized (this) {
                                            wait(WAIT_NEXT_PRINT);

                                            if (isCategoryDuplicated) {
                                                printedOrderCategoriesDao.duplicate(currentRequestCode);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The three remaining job types each send one printout with the same build, send
                // and wait steps.
                if (printType == PrintType.TEST_PRINT.ordinal()) {

                    epsonPrinter.clearCommandBuffer();
                    boolean isPrinted = makePrinterSettingPrint();

                    if (isPrinted) {
                        isPrinted = printData();
                    }

                    if (isPrinted) {
                        synchronized (this) {
                            wait(WAIT_NEXT_PRINT);
                        }
                    }
                }

                if (printType == PrintType.PRODUCT_PRICES.ordinal()) {

                    epsonPrinter.clearCommandBuffer();
                    boolean isPrinted = makeProductPrices();

                    if (isPrinted) {
                        isPrinted = printData();
                    }

                    if (isPrinted) {
                        synchronized (this) {
                            wait(WAIT_NEXT_PRINT);
                        }
                    }
                }

                if (printType == PrintType.HISTORY.ordinal()) {

                    epsonPrinter.clearCommandBuffer();
                    boolean isPrinted = makeOrderHistory();

                    if (isPrinted) {
                        isPrinted = printData();
                    }

                    if (isPrinted) {
                        synchronized (this) {
                            wait(WAIT_NEXT_PRINT);
                        }
                    }
                }
            }

            // The printer is disconnected here and again in finally. The second call returns at
            // once because finalizeObject has set epsonPrinter to null.
            disconnectPrinter();
        } catch (Exception e) {
            // This also catches the InterruptedException from wait. Such an interrupt ends the job
            // early, but the finally steps still run.
            e.printStackTrace();
        } finally {
            disconnectPrinter();

            // Order states are recomputed only when printing was attempted, using the rows fetched
            // before the loop.
            if (isPrintable) {
                updateOrders(pendingPrintedCategories);
            }

            // destroy nulls the DAOs and most strings but not printerName, so the busy-flag key
            // below resolves to the same name.
            destroy();
            Storage.remove(printerName.replaceAll(" ", "_"));
        }

        Storage.remove(printerName.replaceAll(" ", "_"));

        DebugManager.newInstance().save("", "", TAG, "doWork()", printerName, " removed status of printing. Reading more prints."
                , "", 2, false);

        return Result.success();
    }

    /**
     * The ePOS2 library calls this once a job started by sendData ends. For receipt jobs, a
     * success code updates the printed state of the current row and of its order. Any other code
     * is passed to displayError, which also stops the receipt loop before the next row. Both paths
     * end with notify, so the wait in doWork returns.
     */
    @Override
    public void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId) {
        if (code == Epos2CallbackCode.CODE_SUCCESS) {
            try {
                // Only order and payment receipts write state; test prints, price lists and
                // history prints only wake the waiting loop.
                if (printType == PrintType.RECEIPT.ordinal()) {

                    if (receiptId <= 0) {

                        if (printingOption == PrintingOption.CATEGORY.ordinal()) {

                            // When hasOrder gives 0, nothing is written and isCategoryDuplicated
                            // stays true.
                            if (printedOrderCategoriesDao.hasOrder(currentOrderId) > 0) {

                                printedOrderCategoriesDao.printed(printedOrderCategoryId);

                                // Reloads every row for this order and category, including the one
                                // just marked, so the check below sees the new status.
                                List<PrintedOrderCategories> cats = printedOrderCategoriesDao.getPrintedCategories(currentOrderId, currentCategoryId);
                                boolean printed = true;

                                // The order state is only updated once every entry of the category has status 3
                                for (PrintedOrderCategories cat : cats) {
                                    if (cat.getPrintStatus() != PrintStatus.PRINTED.ordinal()) {
                                        printed = false;
                                        break;
                                    }
                                }

                                // The order state follows from the category counts. With 4
                                // categories all printed, the order gets the print time; with 2
                                // printed it is partially printed; with 0 printed it is not
                                // printed.
                                if (printed) {
                                    orderCategoriesDao.printed(currentOrderId, currentCategoryId);

                                    int categoriesCount = orderCategoriesDao.categoriesCount(currentOrderId);
                                    int printedCategoriesCount = orderCategoriesDao.categoriesPrintStatus(currentOrderId, PrintStatus.PRINTED.ordinal());

                                    if (categoriesCount == printedCategoriesCount) {
                                        ordersDao.printed(currentOrderId, DateTimeUtils.getCurrentDateTime());

                                        orderCategoriesDao.printed(currentOrderId);
                                    } else if (printedCategoriesCount > 0) {
                                        ordersDao.printedPartially(currentOrderId);
                                    } else {
                                        ordersDao.notPrinted(currentOrderId);
                                    }
                                }

                                // Cleared here, so doWork does not call duplicate for this request
                                // code once its wait ends.
                                isCategoryDuplicated = false;
                            }
                        }

                        if (printingOption == PrintingOption.PRODUCT.ordinal()) {

                            if (printedOrderCategoriesDao.hasOrder(currentOrderId) > 0) {

                                // Each successful coupon counts one printed unit for the request
                                // code. The category is marked printed only when the printed
                                // count reaches the product's total, and the order only once all
                                // its categories are printed.
                                printedOrderCategoriesDao.printedQuantity(currentRequestCode);
                                printedOrderCategoriesDao.printedCategoryQuantity(currentRequestCode);

                                int total = printedOrderCategoriesDao.getTotalPrintsForProduct(currentRequestCode);
                                int printed = printedOrderCategoriesDao.getPrintedPrintsForProduct(currentRequestCode);

                                // total and printed are the DAO's counts for this request code.
                                // Until they match, the category and the order stay as they are.
                                if (total == printed) {
                                    // The category is printed once all its products are.
                                    boolean categoryPrinted = true;
                                    // This loop does not stop at the first match, but the outcome
                                    // is the same: any row that is not printed makes
                                    // categoryPrinted false.
                                    for (PrintedOrderCategories row : printedOrderCategoriesDao.getCategories(currentOrderId, currentCategoryId)) {
                                        if (row.getPrintStatus() != PrintStatus.PRINTED.ordinal()) {
                                            categoryPrinted = false;
                                        }
                                    }
                                    if (categoryPrinted) {
                                        orderCategoriesDao.printed(currentOrderId, currentCategoryId);
                                    }

                                    int categoriesCount = orderCategoriesDao.categoriesCount(currentOrderId);
                                    int printedCategoriesCount = orderCategoriesDao.categoriesPrintStatus(currentOrderId, PrintStatus.PRINTED.ordinal());

                                    // With every category printed, the order gets the current
                                    // time; otherwise it is marked partially printed.
                                    if (categoriesCount == printedCategoriesCount) {
                                        ordersDao.printed(currentOrderId, DateTimeUtils.getCurrentDateTime());
                                    } else {
                                        ordersDao.printedPartially(currentOrderId);
                                    }
                                }

                                isCategoryDuplicated = false;
                            }
                        }
                    } else {
                        // A successful payment receipt marks its row printed and changes no order
                        // or category state.
                        printedOrderCategoriesDao.printed(printedOrderCategoryId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reports the failing status and sets isPaperOut, so the receipt loop stops at its
            // next row.
            displayError(status);
        }

        // Wakes doWork from its wait on either path. If no thread is waiting, notify has no
        // effect.
        synchronized (this) {
            notify();
        }
    }

    @Override
    public void onPtrStatusChange(Printer printer, int code) {
    }

    /**
     * Recomputes the state of each order touched in this run from its category states. This way an
     * order whose prints got no success callback still ends up printed, partially printed or not
     * printed. Each order id is handled once, in the order it is first seen.
     */
    private void updateOrders(List<PrintedOrderCategories> pendingCategories) {
        try {
            List<Integer> ids = new ArrayList<>();

            for (PrintedOrderCategories cat : pendingCategories) {
                int id = cat.getOrderId();

                if (!ids.contains(id)) {
                    ids.add(id);
                    List<OrderCategories> ordCat = orderCategoriesDao.getOrderCategories(id);
                    int orderCatSize = ordCat.size();
                    // Counts printed categories, printed rows inside unfinished multi-row
                    // categories, and unprinted rows or categories. The choice of order state
                    // below uses these counts.
                    int orderCatPrintedSize = 0, orderCatNotPrintedSize = 0, orderCatPartialPrintedSize = 0;

                    for (OrderCategories category : ordCat) {
                        if (category.getPrintStatus() == PrintStatus.PRINTED.ordinal()) {
                            orderCatPrintedSize += 1;
                        } else {
                            // The rows are looked up for each category of the order.
                            List<PrintedOrderCategories> pendingCat = printedOrderCategoriesDao.getCategories(id, category.getCategoryId());

                            // A category with several rows counts its printed rows as partial and
                            // the rest as not printed; if all its rows are printed, it counts as
                            // one printed category instead. A single-row category that is not
                            // marked printed counts as not printed.
                            if (pendingCat.size() > 1) {
                                for (PrintedOrderCategories pc : pendingCat) {
                                    if (pc.getPrintStatus() == PrintStatus.PRINTED.ordinal()) {
                                        orderCatPartialPrintedSize += 1;
                                    } else {
                                        orderCatNotPrintedSize += 1;
                                    }
                                }

                                if (orderCatPartialPrintedSize == pendingCat.size()) {
                                    orderCatPrintedSize += 1;
                                    orderCatPartialPrintedSize = 0;
                                }
                            } else {
                                orderCatNotPrintedSize += 1;
                            }
                        }
                    }

                    // Example: three categories, one printed, one with two rows of which one is
                    // printed, and one with a single unprinted row. That gives printed 1, partial
                    // 1, not printed 2, so the order is partially printed. With all three printed,
                    // the order gets the current time.
                    if (orderCatPrintedSize == orderCatSize) {
                        ordersDao.printed(id, DateTimeUtils.getCurrentDateTime());

                        // A fully printed order also removes the stored crc entry.
                        Storage.remove("crc");
                    } else if (orderCatPrintedSize > 0 && orderCatNotPrintedSize > 0) {
                        ordersDao.printedPartially(id);
                    } else if (orderCatPartialPrintedSize > 0 && orderCatNotPrintedSize > 0) {
                        ordersDao.printedPartially(id);
                    } else {
                        ordersDao.notPrinted(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases this worker's references after a run: clears and nulls the lists and the map, and
     * nulls the DAOs, strings and event. System.gc only asks the VM for a collection. Nothing that
     * reads these fields may run afterwards, which is why doWork and onStopped call it last.
     */
    private void destroy() {
        try {
            // The busy flag is removed first, while printerName is still set; destroy never nulls
            // printerName.
            Storage.remove(printerName.replaceAll(" ", "_"));

            orderIdList.clear();
            soldProducts.clear();
            printerModels.clear();

            macAddress = null;
            username = null;
            printerModel = null;
            errorMessage = null;
            currentRequestCode = null;

            connectionType = null;
            printerSetting = null;

            firstOrder = null;
            lastOrder = null;
            orderHistory = null;
            soldProducts = null;
            printerModels = null;
            orderIdList = null;
            handler = null;
            event = null;
            productTemplate = null;
            optionTemplate = null;
            eventsDao = null;

            ordersDao = null;
            orderCategoriesDao = null;
            orderProductsDao = null;
            orderOptionsDao = null;
            categoriesDao = null;
            productsDao = null;
            optionsDao = null;
            alertsDao = null;
            printedOrderCategoriesDao = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
    }

    /**
     * Keys must be upper case because initializeObject upper-cases the stored model before the
     * lookup. Several names share a value, such as the four TM-T20 entries and the two TM-M30
     * entries.
     */
    private void initializePrinterModels() {
        printerModels.put("TM-M10", 0);
        printerModels.put("TM-M30", 1);
        printerModels.put("TM-M30 (122)", 1);
        printerModels.put("TM-P20", 2);
        printerModels.put("TM-P60", 3);
        printerModels.put("TM-P60II", 4);
        printerModels.put("TM-P80", 5);
        printerModels.put("TM-T20", 6);
        printerModels.put("TM-T20II", 6);
        printerModels.put("TM-T20III", 6);
        printerModels.put("TM-T20IV", 6);
        printerModels.put("TM-T60", 7);
        printerModels.put("TM-T70", 8);
        printerModels.put("TM-T81", 9);
        printerModels.put("TM-T82", 10);
        printerModels.put("TM-T83", 11);
        printerModels.put("TM-T88", 12);
        printerModels.put("TM-T90", 13);
        printerModels.put("TM-T90KP", 14);
        printerModels.put("TM-U220", 15);
        printerModels.put("TM-U330", 16);
        printerModels.put("TM-L90", 17);
        printerModels.put("TM-H6000", 18);
    }

    public boolean initializeObject() {
        try {
            int printerSeriesIndex;
            try {
                // For an unknown model, get returns null and the int cast throws; a null model
                // throws on toUpperCase. Both cases land in the catch. For example, "tm-t82"
                // becomes "TM-T82" and gives 10.
                printerSeriesIndex = (int) printerModels.get(printerModel.toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                printerSeriesIndex = 6; // Default TM-T20
            }

            // With WiFi off, no Printer is created, so epsonPrinter stays null and connectPrinter
            // returns false at once.
            if (!InternetConnection.checkWifiOnAndConnected(getApplicationContext())) {
                return false;
            }

            // MODEL_ANK is the language model argument. Registering the listener is what routes
            // print results to onPtrReceive.
            epsonPrinter = new Printer(printerSeriesIndex, Printer.MODEL_ANK, getApplicationContext());
            epsonPrinter.setReceiveEventListener(this);

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            DebugManager.newInstance().save("", "", TAG, "initializeObject()", printerName, " is not able to initialize."
                    , e.getMessage(), 3, false);
        }

        return false;
    }

    /**
     * Opens the TCP connection and then a transaction, and returns true only when both succeed. A
     * failed connect returns false without a disconnect; a failed beginTransaction disconnects
     * before returning false. In both cases epsonPrinter stays set, so the later disconnectPrinter
     * call still detaches the listener.
     */
    private boolean connectPrinter() {
        if (epsonPrinter == null) {
            return false;
        }

        boolean isBeginTransaction = false;

        try {
            if (!InternetConnection.checkWifiOnAndConnected(getApplicationContext())) {
                return false;
            }

            // The target is "TCP:" followed by macAddress, with TIMEOUT (7000 ms) allowed for the
            // connection.
            epsonPrinter.connect(connectionType + macAddress, TIMEOUT);

            DebugManager.newInstance().save("", "", TAG, "connectPrinter()", printerName, " connected and ready to print."
                    , "", 2, false);
        } catch (Epos2Exception e) {
            e.printStackTrace();

            DebugManager.newInstance().save("", "", TAG, "connectPrinter()", printerName, " could not connect."
                    , e.getMessage(), 3, false);

            return false;
        }

        try {
            epsonPrinter.beginTransaction();
            isBeginTransaction = true;

            DebugManager.newInstance().save("", "", TAG, "connectPrinter()", printerName, " connected and ready to print."
                    , "", 2, false);
        } catch (Epos2Exception e) {
            e.printStackTrace();

            DebugManager.newInstance().save("", "", TAG, "connectPrinter()", printerName, " could not connect."
                    , e.getMessage(), 3, false);
        }

        if (!isBeginTransaction) {
            try {
                epsonPrinter.disconnect();

                DebugManager.newInstance().save("", "", TAG, "connectPrinter()-!isBeginTransaction", printerName, " disconnected successfully."
                        , "", 2, false);
            } catch (Exception ignored) {
            }

            return false;
        }

        return true;
    }

    /**
     * Checks the status read right after connecting. A null status, a lost connection or an
     * offline printer rejects the job and, except for null, reports it. Any other state, such as
     * an open cover or empty paper, is accepted here and is reported only if a later print
     * callback fails.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        if (status == null) {
            return false;
        }

        if (status.getConnection() == Printer.FALSE) {
            displayError(status);
            return false;
        } else if (status.getOnline() == Printer.FALSE) {
            displayError(status);
            return false;
        }

        if (status.getPaper() == Printer.PAPER_NEAR_END) {
            displayError(status);
            // A near-end roll alone does not stop the receipt loop.
            isPaperOut = false;
        }

        return true;
    }

    /**
     * Ends the transaction, disconnects, and then finalizeObject detaches the listener and nulls
     * epsonPrinter. Errors are logged but never thrown, so it can run from catch and finally
     * blocks.
     */
    private void disconnectPrinter() {
        if (epsonPrinter == null) {
            return;
        }

        try {
            epsonPrinter.endTransaction();
        } catch (final Exception e) {
            e.printStackTrace();

            DebugManager.newInstance().save("", "", TAG, "disconnectPrinter()", printerName, " error in disconnecting."
                    , e.getMessage(), 3, false);
        }

        // ERR_PROCESSING means the printer is still busy, so the disconnect is retried every 500
        // ms with no limit on retries. Any other outcome, success or a different error, reaches
        // the break and ends the loop.
        while (true) {
            try {
                epsonPrinter.disconnect();

                DebugManager.newInstance().save("", "", TAG, "disconnectPrinter()", printerName, " disconnected successfully."
                        , "", 2, false);
            } catch (Exception e) {
                if (e instanceof Epos2Exception) {
                    if (((Epos2Exception) e).getErrorStatus() == Epos2Exception.ERR_PROCESSING) {
                        DebugManager.newInstance().save("", "", TAG, "disconnectPrinter()", printerName, " is processing such as printing and so on, the disconnect API returns ERR_PROCESSING."
                                , "", 2, false);
                        try {
                            Thread.sleep(500);
                        } catch (Exception ignored) {
                        }
                        continue;
                    } else {
                        DebugManager.newInstance().save("", "", TAG, "disconnectPrinter()", printerName, " disconnected with error 1."
                                , "", 2, false);
                    }
                } else {
                    DebugManager.newInstance().save("", "", TAG, "disconnectPrinter()", printerName, " disconnected with error 2."
                            , "", 2, false);
                }
            }
            break;
        }

        finalizeObject();
    }

    /**
     * Detaching the listener stops further onPtrReceive calls into this worker. epsonPrinter is
     * nulled even if those printer calls throw.
     */
    private void finalizeObject() {
        try {
            if (epsonPrinter == null)
                return;

            epsonPrinter.clearCommandBuffer();
            epsonPrinter.setReceiveEventListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        epsonPrinter = null;
    }

    /**
     * Sends the buffered commands with PRINT_TIMEOUT (5000 ms). true means the data was handed to
     * the printer, not that it printed; the result arrives later in onPtrReceive. With no WiFi or
     * on a send error, it disconnects and returns false, leaving epsonPrinter set so that
     * disconnectPrinter can still finish it.
     */
    private boolean printData() throws InterruptedException {
        if (epsonPrinter == null) {
            return false;
        }

        try {
            if (InternetConnection.checkWifiOnAndConnected(getApplicationContext())) {
                epsonPrinter.sendData(PRINT_TIMEOUT);

                return true;
            } else {
                epsonPrinter.disconnect();
            }

            return false;
        } catch (Epos2Exception e) {
            try {
                epsonPrinter.disconnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Builds an order receipt for one category into the command buffer; nothing prints until
     * printData. Any exception, from a DAO or from the printer API, returns false, and doWork then
     * skips the send.
     */
    public boolean makeReceipt(PrintedOrderCategories pendingCategory) {
        try {
            String tableNumber = ordersDao.getTable(pendingCategory.getOrderId());
            // A positive copies count adds the client-copy header at big size.
            if (pendingCategory.getCopies() > 0) {
                alignCenter();
                bigTextSize();
                addText(getApplicationContext().getString(R.string.client_copy));
                addTwoLines();
            }

            smallTextSize();
            String tableStr = getApplicationContext().getString(R.string.order_table, tableNumber);

            // On a device stored as cashier (the read defaults to WAITER), the table line is
            // replaced by the register label and this order's register counter; a counter of 12
            // gives the register label followed by " Bon 12".
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()) {
                int cashRegisterCounter = App.get().getDatabaseManager().getCashRegisterCounterDao()
                        .get(pendingCategory.getOrderId());
                tableStr = getApplicationContext().getString(R.string.cashier_register) + " Bon " + cashRegisterCounter;
            }

            alignCenter();

            // The duplicate header is shown when the row's duplicate value is 1.
            if (pendingCategory.getDuplicate() == 1) {
                bigTextSize();
                addText(getApplicationContext().getString(R.string.duplicate_category));
                addTwoLines();
            }

            // Display This information as title
            smallTextSize();
            addText(event.getName());
            addOneLine();

            // On big receipts the date is right-aligned instead of centred.
            if (event.getDeviceReceiptSize() == ReceiptSize.BIG.ordinal()) {
                alignRight();
            }

            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date()));
            addOneLine();

            if (event.getUserType() == DeviceUserType.WAITER.ordinal()) {
                addText(getApplicationContext().getString(R.string.receipt_waiter_name, event.getDeviceUserName()));
            } else {
                addText(getApplicationContext().getString(R.string.receipt_cash_register_name, event.getDeviceUserName()));
            }

            addOneLine();
            bigTextSize();
            addTextStyleBold();
            alignLeft();
            addText(tableStr); // Order Table
            addOneLine();

            // On big receipts the category name switches to small, right-aligned text; otherwise
            // it stays big and left-aligned like the table line.
            if (event.getDeviceReceiptSize() == ReceiptSize.BIG.ordinal()) {
                smallTextSize();
                alignRight();
            }

            String catName = categoriesDao.getCategoryName(pendingCategory.getCategoryId());
            addText(catName); // Category Name
            addOneLine();
            addTextStyleNormal();
            alignLeft();

            addOneLine();
            double total = 0.0d;

            // Products come from the order tables for this row's order and category.
            List<OrderProducts> productList = orderProductsDao.get(pendingCategory.getOrderId(), pendingCategory.getCategoryId());

            if (!productList.isEmpty()) {
                // Small receipts use the 47-column layout with a price on each line; other sizes
                // use the big-text layout with an optional subtotal per product. Both methods
                // return quantity times price plus their options, which adds up to the footer
                // total.
                for (OrderProducts product : productList) {
                    total += event.getDeviceReceiptSize() == ReceiptSize.SMALL.ordinal() ?
                            addProductWithPrice(product) : addProductPrice(product);
                }
            }

            // The currency symbol comes from Storage, with € as the default, and the amount
            // follows the device locale, so 12.5 may print as "12,50" in a locale that uses a
            // decimal comma.
            String totalTitle = String.format("%s: %s %s", getApplicationContext().getString(R.string.total), Storage.get("currency", "€"),
                    String.format(Locale.getDefault(), "%.2f", total));

            // Without show prices, only a blank line is added; the total is still computed but not
            // printed.
            if (event.getShowPricesOnReceipt()) {
                // Display order footer
                addOneLine();
                alignRight();
                addTextStyleBold();
                addText(totalTitle);
                addOneLine();
            } else {
                addOneLine();
            }

            alignLeft();
            // Prints the order id with only the part of createdAt after the first space. If
            // createdAt has no space, indexOf gives -1 and the whole string is kept.
            addText("id: " + pendingCategory.getOrderId() + " (" + pendingCategory.getCreatedAt().substring(pendingCategory.getCreatedAt().indexOf(" ") + 1) + ")");
            addOneLine();

            alignCenter();

            // The logo is added as a dithered monochrome image at the BitmapUtils size and
            // recycled once the commands have been built.
            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();
            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();

            // CUT_FEED feeds the paper before cutting, so the footer clears the cutter.
            cutPaper();

            bitmap.recycle();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes one fixed-width product line plus option and note lines, and returns the product and
     * option amounts. Example: quantity 2, name "Cola", extra "0.5l", price 2.50 gives "   2",
     * then "Cola 0.5l" padded to 30, then "5.00" padded to 9, for a 47-character line.
     */
    private double addProductWithPrice(OrderProducts product) throws Epos2Exception {
        addTextStyleBold();
        smallTextSize();

        String displayProductName = String.format("%s %s", product.getName(), product.getExtraInfo());
        // The quantity is right-aligned in quantityCharSize columns. A quantity with more digits
        // gets no padding, because repeat returns an empty string for a negative count, and the
        // line then grows past 47.
        String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(product.getQuantity()).length())
                + product.getQuantity();

        // Names longer than productNameSize are cut to productNameSize - 2 characters plus a dot,
        // which is 29 characters at the default 30, and then padded back to 30.
        if (displayProductName.length() > productNameSize) {
            displayProductName = String.format("%s.", displayProductName.substring(0, productNameSize - 2));
        }

        // The price is quantity times unit price, with two decimals, in the device locale.
        String displayProductPrice = String.format(Locale.getDefault(), "%.2f", product.getQuantity() * product.getPrice());

        String displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                displayProductName + repeat(" ", productNameSize - displayProductName.length()),
                repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

        double total = product.getQuantity() * product.getPrice();

        addText(displayProductNameWithQuantity); // Product
        addOneLine();

        List<OrderOptions> options = orderOptionsDao.get(product.getId());

        if (!options.isEmpty()) {
            smallTextSize();
            addTextStyleBold();

            for (OrderOptions option : options) {
                String displayOptionName = String.format("%s %s", option.getName(), option.getExtraInfo());
                // Option lines put quantityCharSize + 2 blanks, 6 by default, where the quantity
                // would be; with optionTemplate that gives 6 + 1 + 30 + 1 + 9 = 47 columns, like
                // the product line.
                String displayOptionQuantity = repeat(" ", quantityCharSize + 2);

                if (displayOptionName.length() > productNameSize) {
                    displayOptionName = String.format("%s.", displayOptionName.substring(0, productNameSize - 2));
                }

                String displayOptionPrice = String.format(Locale.getDefault(), "%.2f", option.getQuantity() * option.getPrice());

                String displayOptionNameWithQuantity = String.format(optionTemplate, displayOptionQuantity,
                        displayOptionName + repeat(" ", productNameSize - displayOptionName.length()),
                        repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                // Option amounts use the option's own quantity and are added to the product
                // amount, so the returned total covers the product and all its options.
                total += option.getQuantity() * option.getPrice();

                addText(displayOptionNameWithQuantity); // Product Option
                addOneLine();
            }
        }

        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            smallTextSize();
            addTextStyleBold();
            addText(String.format("%s: %s", getApplicationContext().getString(R.string.note), product.getDescription()));
            addOneLine();
        }

        return total;
    }

    /**
     * Big-text layout: an optional right-aligned price line, then "quantity x name", extra info,
     * "+ option" lines, a note and a dashed separator. The price line includes options only when
     * the event shows prices, but the returned total includes options either way.
     */
    private double addProductPrice(OrderProducts product) throws Epos2Exception {
        bigTextSize();

        List<OrderOptions> options = orderOptionsDao.get(product.getId());
        double subTotal = product.getQuantity() * product.getPrice(); // Product Price + Options Price, Per Product

        if (event.getShowPricesOnReceipt()) {

            smallTextSize();
            if (!options.isEmpty()) {
                for (OrderOptions option : options) {
                    subTotal += option.getQuantity() * option.getPrice();
                }
            }

            alignRight();

            addText(getApplicationContext().getString(R.string.receipt_price, String.format(Locale.getDefault(), "%.2f", subTotal)));
            addOneLine();
        }

        bigTextSize();
        alignLeft();

        // Display Product Name
        String displayProductNameWithQuantity = String.format("%s x %s", product.getQuantity(), product.getName());
        double total = product.getQuantity() * product.getPrice();

        addText(displayProductNameWithQuantity);
        addOneLine();

        String optionQuantity = String.valueOf(product.getQuantity());

        if (!product.getExtraInfo().isEmpty()) {
            // Extra info is indented by one space per digit of the quantity, plus one more. For
            // quantity 12 it starts at the fourth column, under the x.
            String extraInfo = String.format("%s %s", repeat(" ", optionQuantity.length()),
                    product.getExtraInfo());

            addText(extraInfo);
            addOneLine();
        }


        if (!options.isEmpty()) {
            for (OrderOptions option : options) {
                String displayOptionNameWithQuantity = String.format("+ %s", option.getName());
                total += option.getQuantity() * option.getPrice();

                addText(displayOptionNameWithQuantity); // Product Option
                addOneLine();
            }
        }

        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            addOneLine();

            smallTextSize();
            addText(String.format("%s: %s", getApplicationContext().getString(R.string.note), product.getDescription()));
            addOneLine();
        }

        alignLeft();
        smallTextSize();

        addTextStyleNormal();
        // Dashes across lineCharSize (47) columns separate the products.
        addText(repeat("-", lineCharSize));
        addOneLine();

        return total;
    }

    /**
     * Builds a coupon for a single unit of one product: header, coupon number, the product with
     * its options at quantity 1, an optional total and the logo footer. Product data comes from
     * the catalogue by product id; options come from the order by local product id.
     */
    private boolean makeCoupon(PrintedOrderCategories pendingCategory) {
        try {
            smallTextSize();
            addTextStyleNormal();
            alignCenter();

            if (pendingCategory.getDuplicate() == 1) {
                addText(getApplicationContext().getString(R.string.duplicate_product));
                addTwoLines();
            }

            smallTextSize();
            addText(event.getName());
            addOneLine();
            alignRight();
            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date()));
            addOneLine();
            // Coupons always use the cash-register label for the device user, whatever the event's
            // user type.
            addText(getApplicationContext().getString(R.string.receipt_cash_register_name, event.getDeviceUserName()));
            addOneLine();

            addTextStyleBold();
            String catName = categoriesDao.getCategoryName(pendingCategory.getCategoryId());
            addText(catName); // Category Name
            addOneLine();

            // The coupon number is the row's start counter plus the count
            // getPrintedPrintsForProduct returns for this request code; a start of 100 with 2
            // printed shows 102.
            int nPrint = pendingCategory.getStartCounter() + printedOrderCategoriesDao.getPrintedPrintsForProduct(currentRequestCode);

            alignLeft();
            addTextStyleNormal();
            bigTextSize();
            addText(getApplicationContext().getString(R.string.coupon, String.valueOf(nPrint)));
            addTwoLines();

            // getProductId selects the catalogue product, which supplies the name, extra info and
            // unit price.
            Products product = productsDao.getProduct(pendingCategory.getProductId());
            List<OrderOptions> options = orderOptionsDao.get(pendingCategory.getLocalProductId());

            // quantityTotal is fixed at 1 because each coupon stands for one unit; subTotal and
            // total both add each option's price once.
            double quantityTotal = 1, subTotal = quantityTotal * product.getPrice(); // Product Price + Options Price, Per Product

            if (event.getShowPricesOnReceipt()) {

                smallTextSize();
                if (!options.isEmpty()) {
                    for (OrderOptions option : options) {
                        subTotal += quantityTotal * option.getPrice();
                    }
                }

                alignRight();

                addText(getApplicationContext().getString(R.string.receipt_price,
                        String.format(Locale.getDefault(), "%.2f", subTotal)));
                addOneLine();
            }

            bigTextSize();
            alignLeft();

            // Product Name
            String displayProductNameWithQuantity = String.format("%s x %s", 1, product.getName());
            double total = 1 * product.getPrice();

            addText(displayProductNameWithQuantity); // Product
            addOneLine();

            String optionQuantity = String.valueOf(1);

            if (!product.getExtraInfo().isEmpty()) {
                String extraInfo = String.format("%s %s", repeat(" ", optionQuantity.length()),
                        product.getExtraInfo());

                addText(extraInfo);
                addOneLine();
            }

            if (!options.isEmpty()) {
                for (OrderOptions option : options) {
                    String displayOptionNameWithQuantity = String.format("+ %s", option.getName());
                    total += quantityTotal * option.getPrice();

                    addText(displayOptionNameWithQuantity); // Product Option
                    addOneLine();
                }
            }

            if (pendingCategory.getDescription() != null && !pendingCategory.getDescription().isEmpty()) {
                addOneLine();

                smallTextSize();
                addText(String.format("%s: %s", getApplicationContext().getString(R.string.note), pendingCategory.getDescription()));
                addOneLine();
            }

            alignLeft();
            smallTextSize();

            addTextStyleNormal();
            addText(repeat("-", lineCharSize));
            addOneLine();

            // Unlike the order receipt, the coupon total puts the currency after the amount, for
            // example "5.00€" with the default symbol.
            String totalTitle = String.format("%s: %s", getApplicationContext().getString(R.string.total),
                    String.format(Locale.getDefault(), "%.2f", total)
                            + Storage.get("currency", "€"));

            if (event.getShowPricesOnReceipt()) {
                // Display order footer
                alignRight();
                addOneLine();
                addTextStyleBold();
                alignRight();
                addText(totalTitle);
                addOneLine();
            }

            alignCenter();
            addOneLine();

            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();
            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();
            cutPaper();

            bitmap.recycle();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the payment receipt for a stored receipt id: header, the table title followed by the
     * payment word in lower case, one 47-column line for each receipt product with its options,
     * and a total. The total is printed whether or not the event shows prices.
     */
    private boolean makeCombinePaymentReceipt(int receiptId) {
        try {
            Receipts receipts = receiptsDao.get(receiptId);

            smallTextSize();
            addTextStyleNormal();
            alignCenter();

            addText(event.getName()); // Event Name

            addOneLine();
            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date())); // Date and Time

            addOneLine();
            addText(getApplicationContext().getString(R.string.receipt_waiter_name, event.getDeviceUserName())); // Device User Name
            addTwoLines();
            alignLeft();

            addTextStyleNormal();
            bigTextSize();

            String title = getApplicationContext().getString(R.string.order_table, receipts.getTable());
            title += " " + getApplicationContext().getString(R.string.payment_title).toLowerCase();
            addText(title);
            addTwoLines();
            smallTextSize();

            // Products are read from the receipt tables, so this printout is independent of the
            // order and category state.
            List<ReceiptProducts> receiptProductList = receiptProductsDao.get(receiptId);

            double total = 0.0d;

            if (!receiptProductList.isEmpty()) {
                for (ReceiptProducts receiptProduct : receiptProductList) {
                    total += addProductWithPriceCombinePayment(receiptProduct);
                }
            }

            // Display order footer
            String totalTitle = String.format("%s: %s %s", getApplicationContext().getString(R.string.total),
                    Storage.get("currency", "€"), String.format(Locale.getDefault(), "%.2f", total));

            addOneLine();
            alignRight();
            addTextStyleBold();
            addText(totalTitle);
            addOneLine();

            addOneLine();
            alignCenter();

            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();

            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();

            cutPaper();

            bitmap.recycle();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same column layout and totals as addProductWithPrice, read from receipt products and receipt
     * options.
     */
    private double addProductWithPriceCombinePayment(ReceiptProducts product) throws Epos2Exception {
        addTextStyleBold();
        smallTextSize();

        String displayProductName = String.format("%s %s", product.getProductName(), product.getExtraInfo());
        String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(product.getQuantity()).length())
                + product.getQuantity();

        if (displayProductName.length() > productNameSize) {
            displayProductName = String.format("%s.", displayProductName.substring(0, productNameSize - 2));
        }

        String displayProductPrice = String.format(Locale.getDefault(), "%.2f", product.getQuantity() * product.getPrice());

        String displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                displayProductName + repeat(" ", productNameSize - displayProductName.length()),
                repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

        double total = product.getQuantity() * product.getPrice();

        addText(displayProductNameWithQuantity); // Product
        addOneLine();

        // Options are matched by the receipt product's local product id, not by a row id as in
        // addProductWithPrice.
        List<ReceiptOptions> options = receiptOptionsDao.get(product.getLocalProductId());

        if (!options.isEmpty()) {
            smallTextSize();
            addTextStyleBold();

            for (ReceiptOptions option : options) {
                String displayOptionName = String.format("%s %s", option.getName(), option.getExtraInfo());
                String displayOptionQuantity = repeat(" ", quantityCharSize + 2);

                if (displayOptionName.length() > productNameSize) {
                    displayOptionName = String.format("%s.", displayOptionName.substring(0, productNameSize - 2));
                }

                String displayOptionPrice = String.format(Locale.getDefault(), "%.2f", option.getQuantity() * option.getPrice());

                String displayOptionNameWithQuantity = String.format(optionTemplate, displayOptionQuantity,
                        displayOptionName + repeat(" ", productNameSize - displayOptionName.length()),
                        repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                total += option.getQuantity() * option.getPrice();

                addText(displayOptionNameWithQuantity); // Product Option
                addOneLine();
            }
        }

        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            smallTextSize();
            addTextStyleBold();
            addText(String.format("%s: %s", getApplicationContext().getString(R.string.note), product.getDescription()));
            addOneLine();
        }

        return total;
    }

    /**
     * Builds a test page: date, event and user header, the printer name in big text, then each
     * comma-separated part of printerSetting on its own line. split drops trailing empty parts, so
     * "A,B," prints two lines.
     */
    private boolean makePrinterSettingPrint() {
        try {
            alignCenter();

            smallTextSize();
            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date()));
            addOneLine();

            addText(event.getName());
            addOneLine();

            if (event.getUserType() == DeviceUserType.WAITER.ordinal()) {
                addText(getApplicationContext().getString(R.string.receipt_waiter_name, event.getDeviceUserName()));
            } else {
                addText(getApplicationContext().getString(R.string.receipt_cash_register_name, event.getDeviceUserName()));
            }

            addTwoLines();
            addTextStyleNormal();
            bigTextSize();
            alignLeft();

            addText(printerName);
            addTwoLines();

            String[] parts = printerSetting.split(",");

            if (parts.length > 0) {
                addTextStyleNormal();
                smallTextSize();

                for (String part : parts) {
                    addText(part);
                    addOneLine();
                }
            }

            addTwoLines();
            alignCenter();

            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();
            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();

            cutPaper();

            bitmap.recycle();

            return true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Prints a price list of every category from categoriesDao.get, each with its catalogue
     * products and their options. It uses the same 47-column layout with the quantity column fixed
     * at 1, such as "   1 x Tea" followed by the padded price.
     */
    private boolean makeProductPrices() {

        try {
            alignCenter();

            smallTextSize();
            addTextStyleBold();
            addText(getApplicationContext().getString(R.string.menu_print_products));
            addTwoLines();
            addTextStyleNormal();
            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date()));
            addOneLine();

            addText(event.getName());
            addOneLine();

            if (event.getUserType() == DeviceUserType.WAITER.ordinal()) {
                addText(getApplicationContext().getString(R.string.receipt_waiter_name, event.getDeviceUserName()));
            } else {
                addText(getApplicationContext().getString(R.string.receipt_cash_register_name, event.getDeviceUserName()));
            }

            addTwoLines();
            addTextStyleNormal();

            // Each category starts with its name at big size, followed by its products at small
            // size.
            for (Categories category : categoriesDao.get()) {
                alignLeft();
                bigTextSize();

                addText(category.getName());
                addTwoLines();

                List<Products> products = productsDao.get(category.getId());

                smallTextSize();

                for (Products product : products) {
                    String displayProductName = String.format("%s %s", product.getName(), product.getExtraInfo());
                    String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(1).length())
                            + 1;

                    if (displayProductName.length() > productNameSize) {
                        displayProductName = String.format("%s.", displayProductName.substring(0, productNameSize - 2));
                    }

                    String displayProductPrice = String.format(Locale.getDefault(), "%.2f", product.getPrice() * (double) 1);

                    String displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                            displayProductName + repeat(" ", productNameSize - displayProductName.length()),
                            repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

                    addText(displayProductNameWithQuantity); // Product
                    addOneLine();

                    // Options come from the catalogue for each product id, and each is shown with
                    // its price times 1.
                    List<Options> options = optionsDao.get(product.getId());

                    for (Options option : options) {
                        String displayOptionName = String.format("%s %s", option.getName(), option.getExtraInfo());
                        String displayOptionQuantity = repeat(" ", quantityCharSize + 2);

                        if (displayOptionName.length() > productNameSize) {
                            displayOptionName = String.format("%s.", displayOptionName.substring(0, productNameSize - 2));
                        }

                        String displayOptionPrice = String.format(Locale.getDefault(), "%.2f", option.getPrice() * (double) 1);

                        String displayOptionNameWithQuantity = String.format(optionTemplate, displayOptionQuantity,
                                displayOptionName + repeat(" ", productNameSize - displayOptionName.length()),
                                repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                        addText(displayOptionNameWithQuantity); // Product Option
                        addOneLine();
                    }
                }
            }

            addTwoLines();
            alignCenter();

            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();
            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();

            cutPaper();

            bitmap.recycle();

            return true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the sales summary from the lists doWork filled: sold products with options and their
     * total, then free and cancelled sections with subtotals, then a grand total of all three.
     * Example: sold 50.00, free 10.00 and cancelled 5.00 print a grand total of 65.00.
     */
    private boolean makeOrderHistory() {
        // The widths become 5, 29 and 9 (5 + 3 + 29 + 1 + 9 = 47) to leave room for larger
        // quantities, and they stay changed for the rest of this worker's run.
        quantityCharSize = 5;
        productNameSize = 29;
        productPriceSize = 9;

        try {
            alignCenter();

            smallTextSize();
            addText(DateTimeUtils.sdfReceiptDateTime.format(new Date()));
            addOneLine();

            addText(event.getName());
            addOneLine();

            // The user line shows the waiter label, the cash-register label, or otherwise the
            // main-device label with the username from the input Data.
            if (event.getUserType() == DeviceUserType.WAITER.ordinal()) {
                addText(getApplicationContext().getString(R.string.receipt_waiter_name, event.getDeviceUserName()));
            } else if (event.getUserType() == DeviceUserType.CASHIER.ordinal()) {
                addText(getApplicationContext().getString(R.string.receipt_cash_register_name, event.getDeviceUserName()));
            } else {
                addText(String.format("%s: %s", getApplicationContext().getString(R.string.maindevice), username));
            }

            addOneLine();
            addText(getApplicationContext().getString(R.string.receipt_price_list_name, event.getPriceListName()));

            addTwoLines();
            bigTextSize();
            addText(getApplicationContext().getString(R.string.order_history));
            addTwoLines();

            addText(getApplicationContext().getString(R.string.product_title));

            smallTextSize();
            alignLeft();
            addTextStyleNormal();

            addTwoLines();
            double total = 0;

            String displayProductNameWithQuantity;

            for (SoldProducts product : soldProducts) {
                addTextStyleBold();
                smallTextSize();

                // Sold product names and extra info are trimmed here; the free and cancelled
                // sections do not trim them.
                displayProductNameWithQuantity = String.format("%s %s", product.getProductName().trim(),
                        product.getExtraInfo().trim()); // Full Product Name

                String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(product.getQuantity()).length())
                        + product.getQuantity();

                if (displayProductNameWithQuantity.length() > productNameSize) {
                    displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                }

                String displayProductPrice = String.format(Locale.getDefault(), "%.2f",
                        product.getQuantity() * product.getPrice());

                displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                        displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                        repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

                total += product.getQuantity() * product.getPrice();

                addText(displayProductNameWithQuantity);
                addOneLine();

                // Options attach to a product by product id from the matching list: soldOptions
                // here, soldFreeOptions and soldCancelledOptions in the sections below.
                List<SoldProducts> options = getSoldOptions(soldOptions, product.getProductId());

                if (!options.isEmpty()) {
                    for (SoldProducts option : options) {
                        addTextStyleBold();
                        smallTextSize();

                        // Option text is built as "-> name extra" with optionTemplate, cut to 29
                        // characters, and then laid out with productTemplate, so it gets its own
                        // quantity and price columns.
                        displayProductNameWithQuantity = String.format(optionTemplate, "->", option.getProductName(), option.getExtraInfo());

                        String displayProductQuantityWithSpace = repeat(" ", quantityCharSize - String.valueOf(option.getQuantity()).length())
                                + option.getQuantity();

                        if (displayProductNameWithQuantity.length() > productNameSize) {
                            displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                        }

                        String displayOptionPrice = String.format(Locale.getDefault(), "%.2f",
                                option.getQuantity() * option.getPrice());

                        displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantityWithSpace,
                                displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                                repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                        total += option.getQuantity() * option.getPrice();

                        addText(displayProductNameWithQuantity);
                        addOneLine();
                    }
                }
            }

            // order_total here wraps the sold total only; the free and cancelled totals are added
            // afterwards.
            String totalTitle = String.format("%s", getApplicationContext().getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f", total)));

            addTextStyleBold();
            alignRight();
            addOneLine();
            addText(totalTitle); // Order Total
            addOneLine();

            // Free Payment
            if (!soldFreeProducts.isEmpty()) {
                alignCenter();
                bigTextSize();
                addText(getApplicationContext().getString(R.string.footer_free_payment));

                smallTextSize();
                alignLeft();
                addTextStyleNormal();

                addTwoLines();
                double freeTotal = 0;

                for (SoldProducts product : soldFreeProducts) {
                    addTextStyleBold();
                    smallTextSize();

                    displayProductNameWithQuantity = String.format("%s %s", product.getProductName(), product.getExtraInfo()); // Full Product Name

                    String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(product.getQuantity()).length())
                            + product.getQuantity();

                    if (displayProductNameWithQuantity.length() > productNameSize) {
                        displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                    }

                    String displayProductPrice = String.format(Locale.getDefault(), "%.2f",
                            product.getQuantity() * product.getPrice());

                    displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                            displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                            repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

                    freeTotal += product.getQuantity() * product.getPrice();

                    addText(displayProductNameWithQuantity);
                    addOneLine();

                    List<SoldProducts> options = getSoldOptions(soldFreeOptions, product.getProductId());

                    if (!options.isEmpty()) {
                        for (SoldProducts option : options) {
                            addTextStyleBold();
                            smallTextSize();

                            displayProductNameWithQuantity = String.format(optionTemplate, "->", option.getProductName(), option.getExtraInfo());

                            String displayProductQuantityWithSpace = repeat(" ", quantityCharSize - String.valueOf(option.getQuantity()).length())
                                    + option.getQuantity();

                            if (displayProductNameWithQuantity.length() > productNameSize) {
                                displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                            }

                            String displayOptionPrice = String.format(Locale.getDefault(), "%.2f",
                                    option.getQuantity() * option.getPrice());

                            displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantityWithSpace,
                                    displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                                    repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                            freeTotal += option.getQuantity() * option.getPrice();

                            addText(displayProductNameWithQuantity);
                            addOneLine();
                        }
                    }
                }

                // Free and cancelled subtotals are both added to total, so the grand total covers
                // sold, free and cancelled amounts.
                total += freeTotal;

                addTextStyleBold();
                alignRight();
                addOneLine();
                addText(getApplicationContext().getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f",
                        freeTotal))); // Subtotal
                addOneLine();
            }

            // Canceled Payment
            if (!soldCancelledProducts.isEmpty()) {
                alignCenter();
                bigTextSize();
                addText(getApplicationContext().getString(R.string.cancelled));

                smallTextSize();
                alignLeft();
                addTextStyleNormal();

                addTwoLines();
                double canceledTotal = 0;

                for (SoldProducts product : soldCancelledProducts) {
                    addTextStyleBold();
                    smallTextSize();

                    displayProductNameWithQuantity = String.format("%s %s", product.getProductName(), product.getExtraInfo()); // Full Product Name

                    String displayProductQuantity = repeat(" ", quantityCharSize - String.valueOf(product.getQuantity()).length())
                            + product.getQuantity();

                    if (displayProductNameWithQuantity.length() > productNameSize) {
                        displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                    }

                    String displayProductPrice = String.format(Locale.getDefault(), "%.2f",
                            product.getQuantity() * product.getPrice());

                    displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantity,
                            displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                            repeat(" ", productPriceSize - displayProductPrice.length()) + displayProductPrice);

                    canceledTotal += product.getQuantity() * product.getPrice();

                    addText(displayProductNameWithQuantity);
                    addOneLine();

                    List<SoldProducts> options = getSoldOptions(soldCancelledOptions, product.getProductId());

                    if (!options.isEmpty()) {

                        for (SoldProducts option : options) {
                            addTextStyleBold();
                            smallTextSize();

                            displayProductNameWithQuantity = String.format(optionTemplate, "->", option.getProductName(), option.getExtraInfo());

                            String displayProductQuantityWithSpace = repeat(" ", quantityCharSize - String.valueOf(option.getQuantity()).length())
                                    + option.getQuantity();

                            if (displayProductNameWithQuantity.length() > productNameSize) {
                                displayProductNameWithQuantity = String.format("%s.", displayProductNameWithQuantity.substring(0, productNameSize - 2));
                            }

                            String displayOptionPrice = String.format(Locale.getDefault(), "%.2f",
                                    option.getQuantity() * option.getPrice());

                            displayProductNameWithQuantity = String.format(productTemplate, displayProductQuantityWithSpace,
                                    displayProductNameWithQuantity + repeat(" ", productNameSize - displayProductNameWithQuantity.length()),
                                    repeat(" ", productPriceSize - displayOptionPrice.length()) + displayOptionPrice);

                            canceledTotal += option.getQuantity() * option.getPrice();

                            addText(displayProductNameWithQuantity);
                            addOneLine();
                        }
                    }
                }

                total += canceledTotal;

                addTextStyleBold();
                alignRight();
                addOneLine();
                addText(getApplicationContext().getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f",
                        canceledTotal))); // Subtotal
                addOneLine();
            }

            addOneLine();
            alignRight();
            bigTextSize();

            // Like the order receipt, the grand total puts the currency symbol from Storage before
            // the locale-formatted amount.
            String grantTotal = String.format("%s: %s %s", getApplicationContext().getString(R.string.total), Storage.get("currency", "€"),
                    String.format(Locale.getDefault(), "%.2f", total));

            // Display Grant Total
            addText(grantTotal);
            addTwoLines();
            addOneLine();

            alignCenter();
            addTextStyleNormal();
            smallTextSize();

            // The first and last order labels print only when they are not empty.
            if (!firstOrder.equalsIgnoreCase("")) {
                addText(getApplicationContext().getString(R.string.order_history_first_order, firstOrder));
                addOneLine();
            }

            if (!lastOrder.equalsIgnoreCase("")) {
                addText(getApplicationContext().getString(R.string.order_history_last_order, lastOrder));
            }

            addTwoLines();

            Bitmap bitmap = BitmapUtils.getLogoBitmap(getApplicationContext(), BitmapUtils.logoWidth, BitmapUtils.logoHeight);
            epsonPrinter.addImage(bitmap, 0, 0,
                    BitmapUtils.logoWidth,
                    BitmapUtils.logoHeight,
                    Printer.COLOR_1,
                    Printer.MODE_MONO,
                    Printer.HALFTONE_DITHER,
                    Printer.PARAM_DEFAULT,
                    Printer.COMPRESS_AUTO);

            addOneLine();

            alignCenter();
            bigTextSize();
            addText(getApplicationContext().getString(R.string.receipt_footer));
            addTextStyleNormal();
            smallTextSize();

            addTwoLines();
            addText(getApplicationContext().getString(R.string.receipt_footer3));
            addOneLine();
            addTwoLines();
            cutPaper();

            bitmap.recycle();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns a new list of the options whose product id matches, sorted by name, and leaves the
     * given list unchanged. It scans the whole list once per product, and its local list name
     * shadows the soldProducts field.
     */
    private List<SoldProducts> getSoldOptions(List<SoldProducts> options, int productId) {
        List<SoldProducts> soldProducts = new ArrayList<>();

        for (SoldProducts option : options) {
            if (option.getProductId() == productId) {
                soldProducts.add(option);
            }
        }

        soldProducts.sort(new Comparator<SoldProducts>() {
            @Override
            public int compare(SoldProducts o1, SoldProducts o2) {
                return o1.getProductName().compareTo(o2.getProductName());
            }
        });

        return soldProducts;
    }

    /**
     * Each of these helpers only appends a command to the printer's buffer; nothing reaches the
     * printer until printData calls sendData. They throw Epos2Exception, which the make methods
     * catch as a failed build.
     */
    private void alignLeft() throws Epos2Exception {
        epsonPrinter.addTextAlign(Printer.ALIGN_LEFT);
    }

    private void alignRight() throws Epos2Exception {
        epsonPrinter.addTextAlign(Printer.ALIGN_RIGHT);
    }

    private void alignCenter() throws Epos2Exception {
        epsonPrinter.addTextAlign(Printer.ALIGN_CENTER);
    }

    /**
     * Width and height multipliers of 2, so a line holds half as many characters as at size 1; the
     * 47-column layouts use the small size.
     */
    private void bigTextSize() throws Epos2Exception {
        epsonPrinter.addTextSize(2, 2);
    }

    private void smallTextSize() throws Epos2Exception {
        epsonPrinter.addTextSize(1, 1);
    }

    private void addTwoLines() throws Epos2Exception {
        epsonPrinter.addFeedLine(2);
    }

    private void addOneLine() throws Epos2Exception {
        epsonPrinter.addFeedLine(1);
    }

    private void addText(String txt) throws Epos2Exception {
        epsonPrinter.addText(txt);
    }

    private void addTextStyleNormal() throws Epos2Exception {
        // The arguments are reverse, underline, emphasis and color; the normal style turns
        // emphasis off and the bold style turns it on.
        epsonPrinter.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.FALSE, Printer.COLOR_1);
    }

    private void addTextStyleBold() throws Epos2Exception {
        epsonPrinter.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.TRUE, Printer.COLOR_1);
    }

    private void cutPaper() throws Epos2Exception {
        epsonPrinter.addCut(Printer.CUT_FEED);
    }

    /**
     * Returns str repeated count times, null for a null str, and an empty string for a count of 0
     * or less. Math.max keeps the StringBuilder capacity from going negative, which would throw;
     * the layout code relies on this when a value is wider than its column. repeat("-", 47) gives
     * the separator line.
     */
    public static String repeat(String str, int count) {
        if (str == null) {
            return null;
        }
        final StringBuilder result = new StringBuilder(Math.max(0, str.length() * count));
        for (int i = 0; i < count; i++) {
            result.append(str);
        }
        return result.toString();
    }

    /**
     * Builds an Alerts row with the given type, title and message and status false, then inserts
     * it through alertsDao, which must not yet have been nulled by destroy.
     */
    private void saveAlert(int type, String title, String message) {
        Alerts alert = new Alerts();
        alert.setType(type);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setStatus(false);

        alertsDao.insert(alert);
    }

    /**
     * Turns a printer status into a title and a message with one entry for each detected
     * condition, logs each one, and sets isPaperOut so the receipt loop stops. When any condition
     * matched, it broadcasts the error and stores it as a communication.
     */
    private void displayError(PrinterStatusInfo status) {
        // Set before any check, so even a status that matches no condition stops the receipt loop;
        // isPrintable resets it only for the near-end case.
        isPaperOut = true;

        try {
            String title = "", message = "";

            // Several checks can match at once, and their texts are appended in this order; for
            // example, an open cover plus empty paper gives two title lines.
            if (status.getConnection() == Printer.FALSE) {
                title += getApplicationContext().getString(R.string.connection_error) + "\n";
                message += getApplicationContext().getString(R.string.connection_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.connection_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getCoverOpen() == Printer.TRUE) {
                title += getApplicationContext().getString(R.string.cover_open) + "\n";
                message += getApplicationContext().getString(R.string.cover_open_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.cover_open_msg, printerName)
                        , "", 3, false);
            }
            if (status.getPaper() == Printer.PAPER_EMPTY) {
                title += getApplicationContext().getString(R.string.paper_out) + "\n";
                message += getApplicationContext().getString(R.string.paper_out_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.paper_out_msg, printerName)
                        , "", 3, false);
            }
            if (status.getPaperFeed() == Printer.TRUE || status.getPanelSwitch() == Printer.TRUE) {
                title += getApplicationContext().getString(R.string.paper_feed_error) + "\n";
                message += getApplicationContext().getString(R.string.paper_feed_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.paper_feed_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getErrorStatus() == Printer.UNRECOVER_ERR) {
                title += getApplicationContext().getString(R.string.unrecover_error) + "\n";
                message += getApplicationContext().getString(R.string.unrecover_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.unrecover_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getErrorStatus() == Printer.MECHANICAL_ERR || status.getErrorStatus() == Printer.AUTOCUTTER_ERR) {
                title += getApplicationContext().getString(R.string.mechanical_error) + "\n";
                message += getApplicationContext().getString(R.string.mechanical_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.mechanical_error_msg, printerName)
                        , "", 3, false);
            }
            // Only AUTORECOVER_ERR leads to the detailed auto-recover checks, each of which adds
            // its own text.
            if (status.getErrorStatus() == Printer.AUTORECOVER_ERR) {
                if (status.getAutoRecoverError() == Printer.HEAD_OVERHEAT) {
                    title += getApplicationContext().getString(R.string.printer_head_error) + "\n";
                    message += getApplicationContext().getString(R.string.printer_head_error_msg, printerName) + "\n";

                    DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_head_error_msg, printerName)
                            , "", 3, false);
                }
                if (status.getAutoRecoverError() == Printer.MOTOR_OVERHEAT) {
                    title += getApplicationContext().getString(R.string.printer_motor_error) + "\n";
                    message += getApplicationContext().getString(R.string.printer_motor_error_msg, printerName) + "\n";

                    DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_motor_error_msg, printerName)
                            , "", 3, false);
                }
                if (status.getAutoRecoverError() == Printer.BATTERY_OVERHEAT) {
                    title += getApplicationContext().getString(R.string.printer_battery_overheat_error) + "\n";
                    message += getApplicationContext().getString(R.string.printer_battery_overheat_error_msg, printerName) + "\n";

                    DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_battery_overheat_error_msg, printerName)
                            , "", 3, false);
                }
                if (status.getAutoRecoverError() == Printer.WRONG_PAPER) {
                    title += getApplicationContext().getString(R.string.wrong_paper_error) + "\n";
                    message += getApplicationContext().getString(R.string.wrong_paper_error_msg, printerName) + "\n";

                    DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.wrong_paper_error_msg, printerName)
                            , "", 3, false);
                }
            }
            if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_0) {
                title += getApplicationContext().getString(R.string.printer_low_battery_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_low_battery_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_low_battery_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getRemovalWaiting() == Printer.REMOVAL_WAIT_PAPER) {
                title += getApplicationContext().getString(R.string.printer_wait_paper_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_waiter_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_waiter_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getUnrecoverError() == Printer.HIGH_VOLTAGE_ERR || status.getUnrecoverError() == Printer.LOW_VOLTAGE_ERR) {
                title += getApplicationContext().getString(R.string.printer_low_high_voltage_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_low_high_voltage_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_low_high_voltage_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getPaper() == Printer.PAPER_NEAR_END) {
                title += getApplicationContext().getString(R.string.soon_empty_paper_error);
                message += getApplicationContext().getString(R.string.soon_empty_paper_error_msg, printerName);

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.soon_empty_paper_error_msg, printerName)
                        , "", 3, false);
            }
            if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_1) {
                title += getApplicationContext().getString(R.string.printer_low_battery_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_low_battery_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", "BATTERY_LEVEL_1" + getApplicationContext().getString(R.string.printer_low_battery_error_msg, printerName)
                        , "", 3, false);
            }
            // A paper-taken sensor reading of FALSE and a reading of UNKNOWN each add their own
            // text.
            if (status.getPaperTakenSensor() == Printer.FALSE) {
                title += getApplicationContext().getString(R.string.printer_remove_paper_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_remove_paper_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_remove_paper_error_msg, printerName)
                        , "", 3, false);
            }

            if (status.getPaperTakenSensor() == Printer.UNKNOWN) {
                title += getApplicationContext().getString(R.string.printer_unknown_printer_error) + "\n";
                message += getApplicationContext().getString(R.string.printer_unknown_printer_error_msg, printerName) + "\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_unknown_printer_error_msg, printerName)
                        , "", 3, false);
            }

            // The offline message names the printer in single quotes, appended directly instead of
            // passed as a string resource argument.
            if (status.getOnline() == Printer.FALSE) {
                title += getApplicationContext().getString(R.string.printer_offline) + "\n";
                message += getApplicationContext().getString(R.string.printer_offline) + " '" + printerName + "'\n";

                DebugManager.newInstance().save("", "", TAG, "displayError()", "Printer Error:  ", getApplicationContext().getString(R.string.printer_offline) + " '" + printerName + "'"
                        , "", 3, false);
            }

            if (!message.equalsIgnoreCase("")) {
                // setPackage limits the broadcast to this app's own package. The extras carry the
                // PRINTER_ERROR type plus the title and the message.
                Intent bi = new Intent(ServiceManagement.SERVICE_INTENT);
                bi.setPackage(getApplicationContext().getPackageName());

                Bundle b = new Bundle();
                b.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.PRINTER_ERROR.ordinal());
                b.putString("title", title);
                b.putString("message", message);
                bi.putExtras(b);
                getApplicationContext().sendBroadcast(bi);

                // An existing communication with the same message is reused and only its
                // timestamps are refreshed, so a repeated error updates one row instead of adding
                // another.
                Communications communications = App.get().getDatabaseManager().getCommunicationsDao().get(message);
                boolean isNew = false;

                if (communications == null) {
                    isNew = true;
                    communications = new Communications();

                    communications.setCommunicationType(MessageType.Printer_Error.ordinal());
                    // A new row stores "title|message" as its data, and its request code is a
                    // random UUID without hyphens, which is 32 hexadecimal characters.
                    communications.setData(String.format("%s|%s", title, message));
                    communications.setDeviceUserId(0);
                    communications.setSent(true);
                    communications.setRequestCode(UUID.randomUUID().toString().replace("-", ""));
                }

                communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                communications.setReceivedAt(DateTimeUtils.getCurrentDateTime());

                if (isNew) {
                    App.get().getDatabaseManager().getCommunicationsDao().insert(communications);
                } else {
                    App.get().getDatabaseManager().getCommunicationsDao().update(communications);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
