/*
 * Turns unprinted orders into queued print jobs and hands them to WorkManager as PrintOrderWorker
 * requests, one request per printer. print() first loads the printers and the printer-to-category
 * links into fields. It then writes one PrintedOrderCategories row per product or per copy for
 * each printer linked to a pending category. While Wi-Fi is connected, it enqueues a receipt job
 * for each printer that has pending rows and is not flagged busy in Storage. The test-print,
 * history and price-list methods enqueue a single job, set that busy flag, and report the job's
 * end through PrintedCallBack. startPrinting() only checks that some pending printer is free
 * before calling print().
 */
package com.bribeza.famulus_new_updated.epson_printer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingItem;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.schedular.PrintOrderWorker;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PrintManager {

    /**
     * Used for Storage-independent work such as the Wi-Fi check, the Sunmi printer and
     * WorkManager; WorkManager is always reached through its application context.
     */
    private final Context context;
    /**
     * Cast to LifecycleOwner when observing work results, so callers of the observing methods must
     * pass an activity that implements it; it is null when the one-argument constructor was used.
     */
    private Activity activity;
    /**
     * Notified when an observed test, history or price job reaches SUCCEEDED or FAILED; null with
     * the one-argument constructor.
     */
    private PrintedCallBack printedCallBack;
    private OrdersDao ordersDao;
    private OrderCategoriesDao orderCategoriesDao;
    private OrderProductsDao orderProductsDao;
    private PrintersDao printersDao;
    private PrintersCategoriesDao printersCategoriesDao;
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;
    /**
     * Cache of all printers, overwritten on each print(), startPrinting(), printOrderHistory() and
     * printProductPrice() call and read by getPrinter() and getCategoryPrinters(); it can be
     * written from background executor threads.
     */
    private List<Printers> printers;
    /**
     * Printer-to-product-category links loaded by print() and read only by getCategoryPrinters();
     * it stays null until print() has run.
     */
    private List<PrintersCategories> printersCategories;
    /**
     * Rows from the printer settings screen, each pairing a printer with a category and an enabled
     * flag; only printSettingPrints() reads them, and only the four-argument constructor sets
     * them.
     */
    private List<PrinterSettingItem> printerSettingItems;
    private EventsDao eventsDao;

    /**
     * For background use: activity and callback stay null, so only print(int), print() and
     * startPrinting() are usable without those fields.
     */
    public PrintManager(Context context) {
        this.context = context;
        init();
    }

    public PrintManager(Context context, Activity activity, PrintedCallBack printedCallBack) {
        this.context = context;
        this.activity = activity;
        this.printedCallBack = printedCallBack;
        init();
    }

    public PrintManager(Context context, Activity activity, List<PrinterSettingItem> printerSettingItems, PrintedCallBack printedCallBack) {
        this.context = context;
        this.activity = activity;
        this.printedCallBack = printedCallBack;
        this.printerSettingItems = printerSettingItems;
        init();
    }

    /**
     * Fetches every DAO from the application's database manager, so App.get() must be ready before
     * any PrintManager is built.
     */
    private void init() {
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        printersDao = App.get().getDatabaseManager().getPrintersDao();
        printersCategoriesDao = App.get().getDatabaseManager().getPrintersCategoriesDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        // Replaces the process-wide default uncaught exception handler on every construction,
        // passing the activity even when it is null.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(activity, context));
    }

    /**
     * Runs on a fresh single-thread executor so the database and printer calls stay off the
     * caller's thread.
     */
    public void print(int orderId) {
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only when the stored integer under "intprik" is above zero is the order sent
                    // to the built-in SunmiPrinter with the current event name; otherwise nothing
                    // happens.
                    int intPrik = Storage.get("intprik", 0);

                    if (intPrik > 0) {
                        SunmiPrinter sunmiPrinter = new SunmiPrinter(context);
                        String eventName = eventsDao.getEventName();
                        sunmiPrinter.print(eventName, orderId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown() lets the already submitted task finish and only stops new submissions, so the
        // executor's thread ends once the print attempt returns.
        scheduledExecutorService.shutdown();
    }

    /**
     * Two phases in one background task: first it expands unprinted orders into pending print
     * rows, then it enqueues worker jobs for printers holding pending rows.
     */
    public void print() {
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both lists are refreshed here so that getCategoryPrinters() and getPrinter()
                    // below work from the current database state.
                    printers = printersDao.getPrinters();
                    printersCategories = printersCategoriesDao.get();

                    List<Orders> orders = ordersDao.getUnPrintedOrders();
                    for (Orders order : orders) {
                        // Running number for product-mode slips, shared by every category and
                        // printer of this order within this run and reset for the next order.
                        int counter = 0;
                        // Only the order's categories the DAO reports as pending are expanded; a
                        // category with no linked printer produces no rows.
                        List<Integer> categories = orderCategoriesDao.getPendingCategories(order.getId());
                        for (int categoryId : categories) {
                            List<Printers> categoryPrinters = getCategoryPrinters(categoryId);
                            if (!categoryPrinters.isEmpty()) {
                                // The order's printing option picks the layout: PRODUCT writes one
                                // row per ordered product per printer, any other value writes
                                // CATEGORY rows, one per configured copy per printer.
                                if (order.getPrintingOption() == PrintingOption.PRODUCT.ordinal()) {
                                    for (Printers printer : categoryPrinters) {
                                        List<OrderProducts> products = orderProductsDao.get(order.getId(), categoryId);

                                        if (!products.isEmpty()) {
                                            for (OrderProducts orderProducts : products) {
                                                PrintedOrderCategories printedOrderCategories = new PrintedOrderCategories();
                                                // The counter starts at 1 when the first product row
                                                // of the order is built, so numbering is 1-based.
                                                if (counter == 0) {
                                                    counter = 1;
                                                }
                                                printedOrderCategories.setOrderId(order.getId());
                                                printedOrderCategories.setCategoryId(categoryId);
                                                printedOrderCategories.setOrderProductId(orderProducts.getId());
                                                printedOrderCategories.setProductId(orderProducts.getProductId());
                                                printedOrderCategories.setQuantity(orderProducts.getQuantity());
                                                printedOrderCategories.setCreatedAt(order.getCreatedAt());
                                                printedOrderCategories.setPrintedQuantity(0);
                                                printedOrderCategories.setReceiptType(0);
                                                // When no counter is stored yet for this order
                                                // product, it gets the running counter as its start,
                                                // and the counter then advances by its quantity.
                                                // Example: product A with quantity 2 starts at 1 and
                                                // moves the counter to 3, then product B with
                                                // quantity 3 starts at 3 and moves it to 6.
                                                // Otherwise the stored counter is reused and the
                                                // running counter is left unchanged.
                                                int printedCounter = printedOrderCategoriesDao.getCounter(order.getId(), orderProducts.getId());
                                                if (printedCounter == 0) {
                                                    printedOrderCategories.setStartCounter(counter);
                                                    counter = counter + orderProducts.getQuantity();
                                                } else {
                                                    printedOrderCategories.setStartCounter(printedCounter);
                                                }
                                                printedOrderCategories.setDescription(orderProducts.getDescription());
                                                printedOrderCategories.setLocalProductId(orderProducts.getId());
                                                printedOrderCategories.setDuplicate(0);
                                                printedOrderCategories.setCopies(1);
                                                printedOrderCategories.setPrintingOption(PrintingOption.PRODUCT.ordinal());
                                                printedOrderCategories.setModel(printer.getModel());
                                                printedOrderCategories.setPrinterId(printer.getId());
                                                printedOrderCategories.setMacAddress(printer.getMac());
                                                printedOrderCategories.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());
                                                // Every inserted row gets a request code from
                                                // Constants.getRequestCode() and starts as
                                                // NOT_PRINTED, which is the state the pending-print
                                                // queries below look for.
                                                printedOrderCategories.setRequestCode(Constants.getRequestCode());
                                                printedOrderCategoriesDao.insert(printedOrderCategories);
                                            }
                                        }
                                    }
                                } else {
                                    for (Printers printer : categoryPrinters) {
                                        // eventsDao.getPrints() is evaluated on each pass; with a
                                        // value of 3 the loop writes copies 0, 1 and 2, and with 0
                                        // it writes no row for that printer.
                                        for (int i = 0; i < eventsDao.getPrints(); i++) {
                                            PrintedOrderCategories printedOrderCategories = new PrintedOrderCategories();
                                            printedOrderCategories.setOrderId(order.getId());
                                            printedOrderCategories.setCategoryId(categoryId);
                                            printedOrderCategories.setDuplicate(0);
                                            printedOrderCategories.setReceiptType(0);
                                            printedOrderCategories.setCopies(i);
                                            printedOrderCategories.setCreatedAt(order.getCreatedAt());
                                            printedOrderCategories.setPrintingOption(PrintingOption.CATEGORY.ordinal());
                                            printedOrderCategories.setModel(printer.getModel());
                                            printedOrderCategories.setPrinterId(printer.getId());
                                            printedOrderCategories.setMacAddress(printer.getMac());
                                            printedOrderCategories.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());
                                            printedOrderCategories.setRequestCode(Constants.getRequestCode());
                                            printedOrderCategoriesDao.insert(printedOrderCategories);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Rows are written whether or not Wi-Fi is up; only the enqueueing of worker
                    // jobs depends on it, so rows written offline wait for a later print() or
                    // startPrinting().
                    if (InternetConnection.checkWifiOnAndConnected(context)) {
                        // Each returned id is treated as a printer id and looked up in the cached
                        // printers; ids with no matching printer are skipped.
                        List<Integer> printersIds = printedOrderCategoriesDao.getPendingPrints();

                        // This local String hides the printers field inside this block;
                        // getPrinter() still reads the field.
                        String printers = Storage.get("opk", "");
                        if (!printersIds.isEmpty()) {
                            for (int id : printersIds) {
                                Printers printer = getPrinter(id);
                                if (printer != null) {
                                    // The Storage key is the printer name with spaces replaced by
                                    // underscores. When that flag is true (the test, history and
                                    // price methods set it), no receipt job is queued for that
                                    // printer.
                                    if (!Storage.get(printer.getName().replaceAll(" ", "_"), false)) {
                                        // A printer whose MAC address appears anywhere in the
                                        // stored "opk" string is also skipped; the check is a
                                        // plain substring match.
                                        if (!printers.contains(printer.getMac())) {
                                            // Input keys read by PrintOrderWorker: type (the
                                            // RECEIPT ordinal), id, name, model and mac. The
                                            // worker is expected to pick up the pending rows for
                                            // that printer itself.
                                            Data.Builder data = new Data.Builder();
                                            data.putInt("type", PrintType.RECEIPT.ordinal());
                                            data.putInt("id", printer.getId());
                                            data.putString("name", printer.getName());
                                            data.putString("model", printer.getModel());
                                            data.putString("mac", printer.getMac());

                                            // Tagging with the printer name lets jobs be looked up
                                            // per printer through WorkManager's tag queries.
                                            OneTimeWorkRequest printWork = new OneTimeWorkRequest.Builder(PrintOrderWorker.class)
                                                    .setInputData(data.build())
                                                    .addTag(printer.getName())
                                                    .build();
                                            WorkManager.getInstance(context.getApplicationContext()).enqueue(printWork);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        scheduledExecutorService.shutdown();
    }

    /**
     * Joins the cached links with the cached printers for one category. A printer is added once
     * per link row, so two links to the same category add it twice. Any exception is logged, and
     * whatever was collected so far is returned, an empty list if the caches are null.
     */
    private List<Printers> getCategoryPrinters(int categoryId) {
        List<Printers> categoryPrinters = new ArrayList<>();
        try {
            for (PrintersCategories printersCategories : printersCategories) {
                if (printersCategories.getProductCategoryId() == categoryId) {
                    for (Printers printer : printers) {
                        // Ids are compared with intValue() because comparing boxed Integer objects
                        // with == would test identity, not value.
                        if (printersCategories.getPrinterId().intValue() == printer.getId().intValue()) {
                            categoryPrinters.add(printer);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryPrinters;
    }

    /**
     * Linear search of the cached printers. It returns null when no id matches, and also when the
     * list is null or an element throws, since the exception is only logged.
     */
    private Printers getPrinter(int printerId) {
        try {
            for (Printers printer : printers) {
                if (printer.getId() == printerId) {
                    return printer;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Must be called on the main thread, because LiveData.observe() below runs here without being
     * posted to the main looper. It builds a comma-separated list of enabled categories for each
     * printer name and queues one TEST_PRINT job for every printer that has at least one.
     */
    public void printSettingPrints() {
        try {
            // printerSettingItems is only set by the four-argument constructor; otherwise this
            // throws, and the exception is caught and logged at the end.
            if (!printerSettingItems.isEmpty()) {
                Map<String, String> map = new HashMap<>();
                StringBuilder strBuilder = new StringBuilder();
                // The builder is cleared only the first time a printer name is seen, so a name's
                // value collects enabled categories from that point in the list on. For example,
                // items (P1,A,on), (P1,B,off), (P1,C,on) give P1 -> ",A,C".
                for (PrinterSettingItem item : printerSettingItems) {
                    if (!map.containsKey(item.getPrinterName())) {
                        map.put(item.getPrinterName(), "");
                        strBuilder.setLength(0);
                    }
                    // Disabled items leave the map value as it is, so a printer with no enabled
                    // items keeps the empty string and is skipped below.
                    if (item.isEnabled()) {
                        strBuilder.append(",");
                        strBuilder.append(item.getCategoryName());
                        map.put(item.getPrinterName(), strBuilder.toString());
                    }
                }

                // HashMap key order is unspecified, so the order in which the jobs are enqueued
                // across printers is not fixed.
                if (!map.isEmpty()) {
                    for (String printer : map.keySet()) {
                        // The first item whose printer name matches the key, ignoring case,
                        // supplies the printer's id, model and MAC, and the break then ends the
                        // search, so each printer gets at most one job.
                        for (PrinterSettingItem item : printerSettingItems) {
                            if (item.getPrinterName().equalsIgnoreCase(printer)) {
                                // A length over 1 means at least one category was appended after
                                // the leading comma.
                                if (map.get(printer).length() > 1) {
                                    Data.Builder data = new Data.Builder();
                                    data.putInt("type", PrintType.TEST_PRINT.ordinal());
                                    data.putInt("id", item.getPrinterId());
                                    data.putString("name", item.getPrinterName());
                                    data.putString("model", item.getPrinterModel());
                                    data.putString("mac", item.getPrinterMac());
                                    // The category list is stored under the printer name itself as
                                    // the key, with the leading comma removed; ",A,C" becomes
                                    // "A,C".
                                    data.putString(printer, map.get(printer).substring(1));

                                    // Sets the printer's busy flag before enqueueing, so print()
                                    // and startPrinting() leave this printer alone while the flag
                                    // stays true.
                                    Storage.save(item.getPrinterName().replaceAll(" ", "_"), true);
                                    OneTimeWorkRequest printWork = new OneTimeWorkRequest.Builder(PrintOrderWorker.class)
                                            .setInputData(data.build())
                                            .addTag(item.getPrinterName())
                                            .build();
                                    WorkManager.getInstance(context.getApplicationContext()).enqueue(printWork);
                                    // The observer is bound to the activity's lifecycle and fires
                                    // on each state change of this job; the callback is invoked
                                    // only for the two terminal states checked below.
                                    WorkManager.getInstance(context.getApplicationContext())
                                            .getWorkInfoByIdLiveData(printWork.getId())
                                            .observe((LifecycleOwner) activity, new Observer<WorkInfo>() {
                                                @Override
                                                public void onChanged(@Nullable WorkInfo workInfo) {
                                                    if (workInfo != null) {
                                                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                            printedCallBack.onSuccessPrint();
                                                        }
                                                        if (workInfo.getState() == WorkInfo.State.FAILED) {
                                                            printedCallBack.onSuccessPrint();
                                                        }
                                                    }
                                                }
                                            });
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an order-range history print to one printer with the given first and last order
     * strings and user name; the job's end is reported through printedCallBack.
     */
    public void printOrderHistory(String firstOrder, String lastOrder, String name) {
        try {
            printers = printersDao.getPrinters();
            // The printer is the id the links DAO returns for argument 0; a result of 0 or less
            // means no job is created. The printers cache is reloaded just before so that
            // getPrinter() can resolve the id.
            int printerId = printersCategoriesDao.getPrinterId(0);
            if (printerId > 0) {
                Printers printer = getPrinter(printerId);
                Data.Builder data = new Data.Builder();
                data.putInt("type", PrintType.HISTORY.ordinal());
                data.putInt("id", printer.getId());
                data.putString("name", printer.getName());
                data.putString("model", printer.getModel());
                data.putString("mac", printer.getMac());
                data.putString("firstOrder", firstOrder);
                data.putString("lastOrder", lastOrder);
                data.putString("username", name);
                // Sets the same busy flag as the test print, which keeps receipt jobs off this
                // printer while it is true.
                Storage.save(printer.getName().replaceAll(" ", "_"), true);
                OneTimeWorkRequest printWork = new OneTimeWorkRequest.Builder(PrintOrderWorker.class)
                        .setInputData(data.build())
                        .addTag(printer.getName())
                        .build();
                WorkManager.getInstance(context.getApplicationContext()).enqueue(printWork);

                // Enqueueing may happen on the caller's thread, but observe() must run on the main
                // thread, so observer registration is posted to the main looper. The job id is
                // captured before posting, so the observer tracks this exact request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WorkManager.getInstance(context.getApplicationContext())
                                .getWorkInfoByIdLiveData(printWork.getId())
                                .observe((LifecycleOwner) activity, new Observer<WorkInfo>() {
                                    @Override
                                    public void onChanged(@Nullable WorkInfo workInfo) {
                                        if (workInfo != null) {
                                            try {
                                                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                    printedCallBack.onSuccessPrint();
                                                }
                                                if (workInfo.getState() == WorkInfo.State.FAILED) {
                                                    printedCallBack.onSuccessPrint();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as printOrderHistory(): it picks the printer the DAO returns for argument 0,
     * queues a PRODUCT_PRICES job with only the printer fields, and reports its end through
     * printedCallBack.
     */
    public void printProductPrice() {
        try {
            printers = printersDao.getPrinters();
            int printerId = printersCategoriesDao.getPrinterId(0);
            if (printerId > 0) {
                Printers printer = getPrinter(printerId);
                Data.Builder data = new Data.Builder();
                data.putInt("type", PrintType.PRODUCT_PRICES.ordinal());
                data.putInt("id", printer.getId());
                data.putString("name", printer.getName());
                data.putString("model", printer.getModel());
                data.putString("mac", printer.getMac());

                // The printer is flagged busy before its job is enqueued, as in the other
                // single-job methods.
                Storage.save(printer.getName().replaceAll(" ", "_"), true);

                OneTimeWorkRequest printWork = new OneTimeWorkRequest.Builder(PrintOrderWorker.class)
                        .setInputData(data.build())
                        .addTag(printer.getName())
                        .build();
                WorkManager.getInstance(context.getApplicationContext()).enqueue(printWork);

                // Observer registration is posted to the main looper because LiveData.observe()
                // must run there, while this method can be called from any thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WorkManager.getInstance(context.getApplicationContext())
                                .getWorkInfoByIdLiveData(printWork.getId())
                                .observe((LifecycleOwner) activity, new Observer<WorkInfo>() {
                                    @Override
                                    public void onChanged(@Nullable WorkInfo workInfo) {
                                        if (workInfo != null) {
                                            try {
                                                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                    printedCallBack.onSuccessPrint();
                                                }
                                                if (workInfo.getState() == WorkInfo.State.FAILED) {
                                                    printedCallBack.onSuccessPrint();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cheap gate before print(): on its own executor it checks Wi-Fi and whether any printer with
     * pending rows is currently free, and only then starts print(), at most once per call.
     */
    public void startPrinting() {
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (InternetConnection.checkWifiOnAndConnected(context)) {
                    // The printers cache is refreshed here so getPrinter() can resolve the pending
                    // ids; print() reloads it again on its own thread.
                    printers = printersDao.getPrinters();
                    List<Integer> printersIds = printedOrderCategoriesDao.getPendingPrints();

                    // Same local shadowing as in print(): this String holds the stored "opk"
                    // value, not the printer list.
                    String printers = Storage.get("opk", "");
                    if (!printersIds.isEmpty()) {
                        // Starts printing once, as soon as one pending printer is free
                        for (int id : printersIds) {
                            Printers printer = getPrinter(id);
                            if (printer != null) {
                                if (!Storage.get(printer.getName().replaceAll(" ", "_"), false)) {
                                    // The free-printer test mirrors print()'s enqueue conditions
                                    // (busy flag unset and MAC not in the "opk" string), so
                                    // print() is started only when it would queue at least one job
                                    // for an already pending printer.
                                    if (!printers.contains(printer.getMac())) {
                                        // print() runs on its own new executor and returns
                                        // immediately; before enqueueing any jobs it also expands
                                        // newly unprinted orders into rows.
                                        print();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        scheduledExecutorService.shutdown();
    }

}
