/*
 * Runs as a foreground Android service that keeps several background polling loops alive while the
 * volatile `running` flag is true. The loops print pending order categories, rediscover printers,
 * and upload pending orders. Depending on its role, the device also reports order totals to a main
 * device, or pushes stock and other messages to the devices it serves. onStartCommand loads the
 * DAOs into fields, reads Storage flags once to choose which loops start, and sets `running`
 * before starting the threads. clean(), run from onTaskRemoved and onDestroy, clears `running` so
 * each loop exits at its next check, then drops the shared DAOs.
 */
package com.bribeza.famulus_new_updated.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.epson_printer.PrinterDiscovery;
import com.bribeza.famulus_new_updated.interfaces.TurnoverUploadedCallBack;
import com.bribeza.famulus_new_updated.network.device.OrderSum;
import com.bribeza.famulus_new_updated.network.device.SendMessageToMainDevice;
import com.bribeza.famulus_new_updated.network.main_device.ProductStatus;
import com.bribeza.famulus_new_updated.network.main_device.SendMessageToDevice;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOver;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOverBuilder;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DebugManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.net.Socket;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service is started only, never bound, and all work happens on plain threads it creates
 * itself; onCreate puts it in the foreground before any start command arrives.
 */
public class AppClosedService extends Service {

    /**
     * Written on the main thread and read by every worker loop at the top of each pass; volatile
     * makes the write of false in clean() visible to them, and the true value also stops a second
     * start command from launching duplicate loops.
     */
    private volatile boolean running = false;
    private static final String CHANNEL_ID = "MyServiceChannel";
    /**
     * The same ID is passed to startForeground and later to cancel in clean(), so both refer to
     * one notification.
     */
    private static final int NOTIFICATION_ID = 11122;
    private NotificationManager manager;

    private PriceListsDao priceListsDao;
    private DeviceUsersDao deviceUsersDao;
    private CommunicationsDao communicationsDao;
    private EventsDao eventsDao;
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;
    private PrintersDao printersDao;
    private OrdersDao ordersDao;
    private ProductsDao productsDao;
    private OrderProductsDao orderProductsDao;
    private PrintManager printManager;
    private Handler handler;
    /**
     * Loaded once by the print loop thread when it starts, and read by clean() to remove
     * per-printer Storage keys and cancel WorkManager jobs. It stays null when the print loop is
     * not started (pwopk true) or has not yet loaded.
     */
    private List<Printers> printers;
    private boolean isServiceStarted = false;
    /**
     * Set when the task is swiped away so the following onDestroy does not log a second "killed"
     * entry; onDestroy resets it.
     */
    private boolean onTaskRemoved = false;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.printing))
                .setContentText(getString(R.string.notification_content))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true)
                .build();
        // Posting the ongoing notification here, in onCreate, makes the service foreground once
        // per instance, before onStartCommand builds any worker loops.
        startForeground(NOTIFICATION_ID, notification);
    }

    private void createNotificationChannel() {
        // Android keeps an existing channel with the same ID, so calling this on every onCreate
        // does not create duplicates.
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "My Service Channel",
                NotificationManager.IMPORTANCE_HIGH
        );
        manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Another startService call reaches this same instance through onStartCommand; returning
        // early keeps the already running loops and prevents a second copy of every thread.
        if (running) {
            return START_STICKY;
        }
        handler = new Handler(Looper.getMainLooper());

        // The fields are shared by all worker threads and stay valid until clean() sets them to
        // null.
        priceListsDao = App.get().getDatabaseManager().getPriceListsDao();
        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        printersDao = App.get().getDatabaseManager().getPrintersDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        printManager = new PrintManager(getApplicationContext());

        // Must be set before the threads start, or each while (running) loop would see false and
        // exit at once.
        running = true;

        // These flags are read once per start command. Later changes take effect only when the
        // service is stopped and started again.
        boolean imduk = Storage.get("imduk", false);
        boolean has_main_device = Storage.get("has_main_device", false);
        boolean pwopk = Storage.get("pwopk", false);

        // Print loop: each pass logs a weak signal and calls sendPrints(), then sleeps 10 to 19
        // seconds and requests a garbage collection.
        if (!pwopk) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Read only once, so printers added after the service starts are not known to
                    // clean() until the next start.
                    printers = printersDao.getPrinters();
                    while (running) {
                        try {
                            int strength = InternetConnection.getSignalStrength(getApplicationContext());
                            // Only readings of 35 percent or less are logged; higher signal
                            // strengths produce no entry.
                            if (strength <= 35) {
                                DebugManager.newInstance().save(
                                        "", "", "AppClosedService", "onStartCommand()",
                                        "Signal", " strength is " + strength + "%", "", 3, false
                                );
                            }
                            sendPrints();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // nextInt(10) returns 0 to 9, so the pause is 10 to 19 seconds; a draw
                            // of 7 gives 17 seconds, or 17000 ms.
                            long sleepTime = new Random().nextInt(10) + 10; // Sleep interval in seconds
                            Thread.sleep(sleepTime * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Runtime.getRuntime().gc();
                    }
                }
            }).start();
        }

        // Discovery loop: when Wi-Fi is connected and prints are pending it runs a printer
        // discovery; without Wi-Fi it broadcasts NO_NETWORK instead.
        if (!pwopk) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        try {
                            if (InternetConnection.checkWifiOnAndConnected(getApplication())) {
                                if (!printedOrderCategoriesDao.getPendingPrints().isEmpty()) {
                                    PrinterDiscovery printerDiscovery = new PrinterDiscovery(getApplicationContext());
                                    // The 5 second window between start and stop is the time the
                                    // discovery gets to find printers; stopDiscovery runs only if
                                    // startDiscovery reported success.
                                    if (printerDiscovery.startDiscovery()) {
                                        Thread.sleep(5000L);
                                        printerDiscovery.stopDiscovery(true);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(ServiceManagement.SERVICE_INTENT);
                                // setPackage limits delivery of this broadcast to receivers inside
                                // this app's package.
                                intent.setPackage(getApplicationContext().getPackageName());
                                Bundle bundle = new Bundle();
                                bundle.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.NO_NETWORK.ordinal());
                                bundle.putString("title", getApplicationContext().getString(R.string.menu_printer_setting));
                                bundle.putString("message", getApplicationContext().getString(R.string.discover_printer_no_network));
                                intent.putExtras(bundle);
                                getApplicationContext().sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The fixed 90 second wait applies after every pass, whether or not a
                            // discovery ran, so the no-network broadcast repeats at most once per
                            // 90 seconds plus the pass time.
                            Thread.sleep(90000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isServiceStarted = true;
                    }
                }
            }).start();
        }

        // Report loop, for a device that has a main device and whose imduk flag is false: it sends
        // its order totals and per-product sales to the main device.
        if (has_main_device && !imduk) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        try {
                            // Unlike the flags read at start, sync_status and hsk are read again
                            // on every pass, so changing them takes effect without a restart.
                            boolean isSyncStatus = Storage.get("sync_status", false);
                            if (InternetConnection.checkWifiOnAndConnected(getApplicationContext()) && isSyncStatus) {
                                boolean hsk = Storage.get("hsk", false);
                                String productSale = "";
                                if (hsk) {
                                    List<Products> products = productsDao.getStockProducts();
                                    for (Products product : products) {
                                        // A sales day runs from 04:00 to 04:00 the next day. At
                                        // 10:00 the window is today 04:00 to tomorrow 04:00; at
                                        // 02:30 it is yesterday 04:00 to today 04:00, so
                                        // late-night sales count toward the previous day.
                                        String last_date_time = DateTimeUtils.getCurrentDate();
                                        String date_time = DateTimeUtils.getNextDate(1);
                                        Calendar calendar = new GregorianCalendar();
                                        Date date = new Date();
                                        calendar.setTime(date);
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        if (hour < 4) {
                                            last_date_time = DateTimeUtils.getNextDate(-1);
                                            date_time = DateTimeUtils.getCurrentDate();
                                        }

                                        int sold = orderProductsDao.getSoldQuantity(
                                                product.getId(),
                                                last_date_time + " 04:00:00",
                                                date_time + " 04:00:00"
                                        );

                                        // Builds entries such as "-12:3-15:0" for product 12 sold
                                        // 3 and product 15 sold 0; the leading dash is later
                                        // removed with substring(1), giving "12:3-15:0".
                                        productSale += "-" + product.getId() + ":" + sold;
                                    }
                                }

                                String start_date = Storage.get("event_start_date_time", "");
                                Calendar now = new GregorianCalendar();
                                Calendar eventStart = new GregorianCalendar();
                                Date startDate = DateTimeUtils.getCurrentDateTimeCalendar(start_date);
                                eventStart.setTime(startDate);
                                // Totals are counted from the event start only when that start is
                                // already in the past; otherwise the overall totals are used.
                                boolean showSinceEventStart = now.after(eventStart);

                                double total_sum = 0;
                                int total_orders = 0;

                                if (showSinceEventStart) {
                                    total_sum = ordersDao.getTotalOrdersSum(start_date);
                                    total_orders = ordersDao.getTotalOrders(start_date);
                                } else {
                                    total_sum = ordersDao.getTotalOrdersSum();
                                    total_orders = ordersDao.getTotalOrders();
                                }

                                // Each report carries a fresh request code from
                                // Constants.getRequestCode(), along with the device user id, the
                                // assigned price list, the order count, the order sum and the
                                // sales string.
                                final OrderSum orderSum = new OrderSum(
                                        eventsDao.getDeviceUserId(),
                                        priceListsDao.getAssignedId(),
                                        total_orders,
                                        total_sum,
                                        !productSale.isEmpty() ? productSale.substring(1) : productSale,
                                        Constants.getRequestCode()
                                );

                                // The send runs on its own single-thread executor so the network
                                // call does not hold this loop; shutdown() still lets the queued
                                // task finish and then releases the thread.
                                ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
                                reportExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        SendMessageToMainDevice sendMessageToMainDevice = new SendMessageToMainDevice(getApplication(), orderSum);
                                        sendMessageToMainDevice.send();
                                    }
                                });
                                reportExecutor.shutdown();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // nextInt(20) plus 30 gives a pause of 30 to 49 seconds.
                            long sleepTime = new Random().nextInt(20) + 30; // Sleep interval in seconds
                            Thread.sleep(sleepTime * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        // Main-device loop, when imduk is true: with Wi-Fi connected it first checks stock, which
        // may queue new messages, and then sends all pending messages in the same pass.
        if (has_main_device && imduk) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        try {
                            if (InternetConnection.checkWifiOnAndConnected(getApplicationContext())) {
                                checkStock();
                                sendCommunications();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            long sleepTime = new Random().nextInt(10) + 30; // Sleep interval in seconds
                            Thread.sleep(sleepTime * 1000);
                        } catch (InterruptedException e) {
                            // An interruption here is not swallowed as in the other loops; it
                            // propagates out of run() and ends this loop.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }).start();
        }

        // The upload loop starts whatever the flags are, pausing 60 to 119 seconds between passes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        sendPendingOrderUpload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        long sleepTime = new Random().nextInt(60) + 60; // 60-119 seconds
                        Thread.sleep(sleepTime * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // START_STICKY: the system recreates the service after it has been killed
        return START_STICKY;
    }

    /**
     * The shared Constants.orderUploadInProgress flag guards the upload. Once this call claims it,
     * every exit must release it: no pending orders, an empty turnover, a failure callback, the
     * end of the database update after success, or an exception. A flag left set would block every
     * later upload.
     */
    private void sendPendingOrderUpload() {
        try {
            boolean isUploadOrderInInterval = Storage.get("uoik", false);
            // Upload pending orders only when enabled, online and no upload is already running
            if (isUploadOrderInInterval) {
                if (InternetConnection.hasInternetAvailable(getApplicationContext())) {
                    // compareAndSet(false, true) claims the flag atomically; if another upload
                    // already holds it, this pass does nothing.
                    if (!Constants.orderUploadInProgress.compareAndSet(false, true)) {
                        return;
                    }
                    String startEventDateTime = Storage.get("event_start_date_time", "");
                    int pendingUploadingOrdersCount = ordersDao.getPendingUploadingOrders(UploadStatus.NOT_UPLOADED.ordinal(), startEventDateTime);
                    if (pendingUploadingOrdersCount > 0) {
                        OrderCategoriesDao orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
                        OrderOptionsDao orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
                        final TurnOver turnOver = TurnOverBuilder.build(ordersDao, eventsDao, orderCategoriesDao, orderProductsDao, orderOptionsDao, 1, startEventDateTime);
                        // A null or empty order list means there is nothing to send, so the flag
                        // is released here instead of in a callback.
                        if (turnOver.getOrdersList() != null && !turnOver.getOrdersList().isEmpty()) {
                            WebManager webManager = new WebManager(getApplicationContext());
                            // The upload completes asynchronously, so this method returns while
                            // the flag is still held; only one of the two callbacks releases it.
                            webManager.upload(turnOver, new TurnoverUploadedCallBack() {
                                @Override
                                public void onFailureUpload(int Code, String Message) {
                                    Constants.orderUploadInProgress.set(false);
                                }

                                @Override
                                public void onSuccessUpload(List<Integer> orderIds) {
                                    // The flag is released in finally, after the orders are marked
                                    // uploaded. A pass that starts meanwhile therefore cannot pick
                                    // up the same orders while they still read NOT_UPLOADED.
                                    ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
                                    uploadExecutor.execute(() -> {

                                        try {
                                            ordersDao.uploaded(orderIds, UploadStatus.UPLOADED.ordinal());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        finally {
                                            Constants.orderUploadInProgress.set(false);
                                        }
                                    });
                                    uploadExecutor.shutdown();
                                }
                            });
                        }
                        else {
                            Constants.orderUploadInProgress.set(false);
                        }
                    }
                    else {
                        Constants.orderUploadInProgress.set(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the flag so that an exception thrown while it was held does not block later
            // passes.
            Constants.orderUploadInProgress.set(false);
        }
    }

    /**
     * Runs only when hsk is set and the event is not expired. It disables every enabled stock
     * product whose used quantity plus Constants.stockBlockBuffer reaches its total. With total
     * 50, used 47 and a buffer of 3, 47 + 3 >= 50, so the product is disabled.
     */
    private void checkStock() {
        try {
            Gson gson = new Gson();
            boolean hskBoolVal = Storage.get("hsk", false);
            if (hskBoolVal) {
                if (!Constants.isEventExpired()) {
                    List<Products> products = productsDao.getStockProducts();
                    for (Products product : products) {
                        if (product.getUsedQuantity() + Constants.stockBlockBuffer >= product.getTotalQuantity()) {
                            // Only enabled products are handled, so each product is disabled and
                            // announced once, until something else enables it again.
                            if (product.getEnabled()) {
                                product.setEnabled(false);
                                // The product is saved as disabled before any message is queued,
                                // so it stays disabled even if queueing fails partway through the
                                // device users.
                                productsDao.update(product);
                                String requestCode = "";
                                String products_comm = "";
                                // Queues one unsent ProductStatus message per user in
                                // App.deviceUsers; unlike sendCommunications, there is no fallback
                                // to deviceUsersDao here.
                                for (DeviceUsers deviceUser : App.deviceUsers) {
                                    requestCode = Constants.getRequestCode();
                                    // Each request code gets a bar in front of it, so two users
                                    // give "|" + code1 + "|" + code2; the joined string is stored
                                    // for the product afterwards.
                                    products_comm += "|" + requestCode;
                                    int categoryId = product.getCategoryId();
                                    ProductStatus productStatus = new ProductStatus(CommunicationType.ProductStatus.ordinal(), categoryId, product.getId(), product.getName(), product.getExtraInfo(), product.getPrice(), false, 0, product.getTotalQuantity(), requestCode);
                                    String data = gson.toJson(productStatus);
                                    Communications communications = new Communications();
                                    communications.setCommunicationType(CommunicationType.ProductStatus.ordinal());
                                    communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                                    communications.setDeviceUserId(deviceUser.getUserId());
                                    communications.setSent(false);
                                    communications.setData(data);
                                    communications.setRequestCode(requestCode);
                                    communicationsDao.insert(communications);
                                }
                                productsDao.defaultProductCommunication(product.getId(), products_comm);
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
     * Counts print attempts in the Storage key background_worker_counter while prints stay
     * pending. Below Constants.maxPrintingRetries it increments the counter and prints; from then
     * on it only raises the offline alert. With a limit of 3, passes 1 to 3 print and pass 4
     * onward only alert.
     */
    private void sendPrints() {
        try {
            if (printedOrderCategoriesDao.pending() > 0) {
                int count = Storage.get("background_worker_counter", 0);
                boolean show_notification_color = false;
                if (count < Constants.maxPrintingRetries) {
                    // The counter is saved before printing, so an attempt that throws still counts
                    // toward the limit.
                    Storage.save("background_worker_counter", count + 1);
                    printManager.print();
                } else {
                    Intent intent = new Intent(ServiceManagement.SERVICE_INTENT);
                    intent.setPackage(getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.BACKGROUND_WORKER.ordinal());
                    bundle.putString("title", getString(R.string.background_printer_offline));
                    bundle.putString("message", getString(R.string.background_printer_offline_message));
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    // The alert row is looked up by its message text, so repeated alerts refresh a
                    // single row instead of adding new ones.
                    Communications communications = App.get().getDatabaseManager().getCommunicationsDao().get(getString(R.string.background_printer_offline_message));
                    if (communications == null) {
                        communications = new Communications();
                        communications.setCommunicationType(MessageType.Background_Worker.ordinal());
                        communications.setData(String.format("%s|%s", getString(R.string.printer_background_printing), getString(R.string.background_printer_offline_message)));
                        communications.setDeviceUserId(0);
                        communications.setSent(true);
                        communications.setRequestCode(Constants.getRequestCode());
                        // True only when a new row was built, which selects insert over update
                        // below.
                        show_notification_color = true;
                    }
                    communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                    communications.setReceivedAt(DateTimeUtils.getCurrentDateTime());
                    if (show_notification_color) {
                        App.get().getDatabaseManager().getCommunicationsDao().insert(communications);
                    } else {
                        App.get().getDatabaseManager().getCommunicationsDao().update(communications);
                    }
                }
            } else {
                // Removing the counter when nothing is pending lets the next backlog start again
                // from zero attempts.
                Storage.remove("background_worker_counter");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When any message is pending, it goes through each device user, taken from App.deviceUsers
     * or, if that is null or empty, from the database. A user's pending list is sent only if the
     * user has an IP, has synced at least once, and accepts a test TCP connection.
     */
    private void sendCommunications() {
        try {

            if (communicationsDao.pendingCount() > 0) {
                List<DeviceUsers> deviceUsers = App.deviceUsers;
                if (deviceUsers == null || deviceUsers.isEmpty()) {
                    deviceUsers = deviceUsersDao.get();
                }

                for (DeviceUsers deviceUser : deviceUsers) {
                    List<Communications> communications = communicationsDao.pending(deviceUser.getUserId());
                    if (!communications.isEmpty()) {
                        // The address and port are looked up with the device user id of the first
                        // pending message.
                        String ip = deviceUsersDao.getIP(communications.get(0).getDeviceUserId());
                        int port = deviceUsersDao.getPort(communications.get(0).getDeviceUserId());
                        if (ip != null && !ip.equalsIgnoreCase("")) {
                            String last_sync = deviceUsersDao.getLastSyncAt(communications.get(0).getDeviceUserId());
                            if (last_sync != null && !last_sync.equalsIgnoreCase("")) {
                                boolean connected = false;
                                try {
                                    // The Socket constructor connects right away, so connected
                                    // becomes true only if the connection succeeded; a refused or
                                    // unreachable host throws first and leaves it false.
                                    Socket socket = new Socket(ip, port);
                                    connected = true;
                                    if (socket.isConnected()) {
                                        socket.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The probe socket is already closed; SendMessageToDevice receives
                                // the whole pending list for this user.
                                if (connected) {
                                    SendMessageToDevice messageToDevice = new SendMessageToDevice(getApplication(), deviceUser.getUserId(), communications);
                                    messageToDevice.send();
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

    /**
     * Reads pwopk from Storage again, so the printer cleanup follows the current value, not the
     * one read at start.
     */
    private void clean() {
        try {
            boolean pwopk = Storage.get("pwopk", false);
            if (!pwopk) {
                if (printers != null) {
                    for (Printers printer : printers) {
                        // Storage keys use the printer name with spaces replaced by underscores,
                        // so "Kitchen Printer" maps to "Kitchen_Printer", while WorkManager tags
                        // use the raw name.
                        Storage.remove(printer.getName().replaceAll(" ", "_"));
                        WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(printer.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Cleared first so each loop ends at its next check; a loop that is sleeping finishes
            // its sleep before it sees the change.
            running = false;
            Storage.remove("background_worker_counter");
            Storage.remove("background_worker_counter_shown");
            Storage.remove("opk");
            handler = null;
            priceListsDao = null;
            deviceUsersDao = null;
            communicationsDao = null;
            eventsDao = null;
            printedOrderCategoriesDao = null;
            printersDao = null;
            ordersDao = null;
            productsDao = null;
            orderProductsDao = null;
            printManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (manager != null) {
            // Removes the foreground notification posted in onCreate.
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Called when the user swipes the app away from the recent tasks list. The flag tells the
     * onDestroy that follows stopSelf() to skip its "killed" log entry; clean() then runs twice,
     * once here and once there.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DebugManager.newInstance().save(
                "", "", "AppClosedService", "onTaskRemoved()",
                "App", " is swiped by user", "", 3, true
        );
        onTaskRemoved = true;
        clean();
        stopSelf();
    }

    /**
     * Logs "killed" only when no task removal came first, then resets the flag so a later instance
     * starts from false.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!onTaskRemoved) {
            DebugManager.newInstance().save(
                    "", "", "AppClosedService", "onTaskRemoved()",
                    "App", " is killed", "", 3, true
            );
        }
        onTaskRemoved = false;
        clean();
        stopSelf();
        stopService(new Intent(getApplicationContext(), AppClosedService.class));
    }

    /**
     * Computes the free fraction of the maximum heap and runs the callback once it is 10 percent
     * or more. With max 256 MB, total 200 MB and free 50 MB, used is 150 MB and 1 - 150/256 ≈
     * 0.41, so the callback runs. Below 0.1 it blocks the calling thread for 5 seconds and checks
     * again by recursion, adding one stack frame per retry.
     */
    public void waitForGarbageCollector(final Runnable callback) {
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        double memoryFree = 1 - (double) (runtime.totalMemory() - freeMemory) / maxMemory;
        if (memoryFree < 0.1) {
            try {
                Thread.sleep(5000); // Wait for 5 seconds before checking again
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waitForGarbageCollector(callback);
        } else {
            callback.run();
        }
    }

    /**
     * Returning null refuses binding, so clients can only start and stop this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
