/*
 * Runs the app's background service, AppClosedService, under Robolectric against the local Backend
 * stub. It checks four of the service's jobs: print retries with offline-printer reports, stock
 * blocking on a main device, order uploads, and a device's report to a main device over a socket.
 * Each test begins with login(), which sets the backend field that stop() later shuts down, so
 * login() must come before any other helper. runService() builds a fresh service instance for each
 * pass and keeps the older controllers in earlier, so stop() can destroy every one of them.
 * Database reads and writes go through db(), and order() fills a basket and saves it the way the
 * product screens do.
 */
package com.bribeza.famulus_new_updated.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.database.DatabaseManager;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.services.device.DeviceService;
import com.bribeza.famulus_new_updated.services.main_device.MainDeviceService;
import com.bribeza.famulus_new_updated.utilities.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import backend.Backend;

/**
 * AppClosedService as ServiceManagement.start() starts it from the screens, its loops run by
 * Robolectric (the first pass of each loop runs at once; a running service ignores a further start,
 * so another instance runs the next pass).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    /**
     * Set by login() and stopped in stop() after every test.
     */
    private Backend backend;
    private ServiceController<AppClosedService> service;
    /**
     * Every controller that runService() replaced. Without this list, stop() would destroy only
     * the last instance and leave the earlier ones alive.
     */
    private final List<ServiceController<AppClosedService>> earlier = new ArrayList<>();

    @After
    public void stop() {
        // An upload left open would keep the app-wide upload flag set for the tests that follow.
        AppRun.waitUntil("the upload to end", () -> !Constants.orderUploadInProgress.get());
        // The older instances are destroyed first and the current one after them.
        for (ServiceController<AppClosedService> s : earlier) s.destroy();
        if (service != null) service.destroy();
        // Only the printing test sets these properties. They are cleared here so its values are
        // not seen by tests that run later in the same JVM.
        for (String p : new String[]{"printer.output.dir", "epson.offline.targets", "epson.discovery.printers"})
            System.clearProperty(p);
        backend.stop();
    }

    /**
     * Starts the backend, initialises WorkManager and grants the listed permissions, all before
     * the login. It then blocks on the login's result and returns the screen that the login
     * produced.
     */
    private Activity login(String user, String password, String... permissions) throws Exception {
        backend = AppRun.startBackend();
        AppRun.initWorkManager();
        shadowOf(AppRun.app()).grantPermissions(permissions);
        return AppRun.login(user, password).get();
    }

    /** The services the app asked to start, by class name. */
    private static List<String> started() {
        // Each getNextStartedService() call removes one intent from Robolectric's queue. A second
        // call to started() therefore lists only the services started since the first call.
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(AppRun.app()).getNextStartedService()) != null; )
            names.add(i.getComponent().getClassName());
        return names;
    }

    private void runService() {
        Intent intent = new Intent(AppRun.app(), AppClosedService.class);
        // The controller being replaced goes to earlier. A running service ignores a further
        // start, so only a new instance can run the next pass.
        if (service != null) earlier.add(service);
        // create() runs onCreate, then startCommand(0, 1) delivers the intent with flags 0 and
        // start id 1, the same values for every instance.
        service = Robolectric.buildService(AppClosedService.class, intent).create().startCommand(0, 1);
    }

    private static void wifiOn() {
        // Replaces the shadow's active network with a connected Wi-Fi network. Tests call this
        // before the passes that need a network; in the printing test the order is saved earlier,
        // without it.
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static DatabaseManager dbm() {
        return App.get().getDatabaseManager();
    }

    /** Room refuses the main thread. */
    private static <T> T db(Callable<T> call) {
        // Each call gets a new single-thread executor, and get() blocks until the call finishes,
        // so the result comes back on the test thread.
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            // Any failure, whether thrown by the call itself or by the wait, becomes an
            // AssertionError with the cause attached, so the test fails right here.
            throw new AssertionError(e);
        }
    }

    /** Two of each product into the basket as the product screens do, then saved as an order. */
    private static int order(boolean print, int... productIds) {
        // The whole basket and save run inside db(), because every step reads or writes Room.
        return db(() -> {
            ProductViewModel basket = new ProductViewModel(AppRun.app());
            // Each id adds one entry with quantity 2, an empty string, an empty list and "e"
            // followed by the id. The product's category name is looked up through the category id
            // stored on the product.
            for (int id : productIds) {
                Products p = dbm().getProductsDao().getProduct(id);
                basket.saveProductSession(id, p.getCategoryId(), dbm().getCategoriesDao().getCategory(p.getCategoryId()).getName(),
                        p.getName(), p.getExtraInfo(), p.getPrice(), 2, "", List.of(), "e" + id);
            }
            OrderManager orders = new OrderManager(AppRun.app());
            // The amount comes from the basket just filled, and the print flag is passed straight
            // to saveOrder. The value returned is the id that saveOrder gives, which the tests use
            // to find the order later.
            return orders.saveOrder(orders.calculateOrderAmount(), print);
        });
    }

    private static boolean dialogShows(String message) {
        // Goes through every dialog Robolectric recorded as shown, including ones that were later
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(android.R.id.message);
            // A dialog matches only if it is still showing and its android.R.id.message view holds
            // exactly this text. contentEquals compares the characters of the CharSequence, so
            // styling spans do not affect the match.
            if (d.isShowing() && text != null && message.contentEquals(text.getText())) return true;
        }
        return false;
    }

    @Test
    public void printsAreRetriedUpToTheLimitOfflinePrintersReportedThenTheAlertRaised() throws Exception {
        // Prints are expected as files in this temporary directory, so out.list() counts the
        // tickets that were printed.
        File out = Files.createTempDirectory("prints").toFile();
        System.setProperty("printer.output.dir", out.getPath());
        System.setProperty("epson.offline.targets", "TCP:00:11:22:33:44:66");
        System.setProperty("epson.discovery.printers", "Bar@TCP:00:11:22:33:44:55");
        // A cashier login is used, and POST_NOTIFICATIONS is granted for the chat notification
        // checked later.
        Activity screen = login("cashier1", "cashier1pass", Manifest.permission.POST_NOTIFICATIONS);
        List<String> services = started();
        // For a cashier, only AppClosedService is started; neither device service is.
        assertTrue(services.toString(), services.contains(AppClosedService.class.getName()));
        assertFalse(services.contains(DeviceService.class.getName()) || services.contains(MainDeviceService.class.getName()));

        // Saved without Wi-Fi: a ticket waits for the bar (drinks) and one for the kitchen (food).
        order(true, 2, 5);
        // Two tickets are pending, and no file exists yet, because the order was saved before
        // wifiOn().
        AppRun.waitUntil("the pending tickets", () -> db(() -> dbm().getPrintedOrderCategoriesDao().pending()) == 2);
        assertEquals(0, out.list().length);

        wifiOn();
        // The counter starts one below the limit, so this pass is the last retry allowed. For
        // example, with a limit of 3 the counter is saved as 2 and this pass raises it to 3, which
        // the next assertion checks.
        Storage.save("background_worker_counter", Constants.maxPrintingRetries - 1);
        runService();
        // The last retry prints the bar ticket; the kitchen printer is offline and its ticket waits.
        AppRun.waitUntil("the bar ticket", () -> new File(out, "TCP_00_11_22_33_44_55-1.txt").exists());
        assertEquals(Constants.maxPrintingRetries, Storage.get("background_worker_counter", 0));
        // Discovery finds only the bar printer: the kitchen is reported.
        AppRun.waitUntil("the offline report", () -> dialogShows(AppRun.app().getString(R.string.printers_offline, "Kitchen")));
        // "opk" keeps the offline printer's address without the "TCP:" prefix.
        assertEquals("00:11:22:33:44:66", Storage.get("opk", ""));
        // Of the two pending tickets only the kitchen one is left.
        assertEquals(1, db(() -> dbm().getPrintedOrderCategoriesDao().pending()).intValue());

        // The next pass is past the limit: no print, the alert instead.
        runService();
        String alert = AppRun.app().getString(R.string.background_printer_offline_message);
        AppRun.waitUntil("the alert", () -> dialogShows(alert));
        // The counter stays at the limit. The pass raised the alert instead of trying to print
        // again.
        assertEquals(Constants.maxPrintingRetries, Storage.get("background_worker_counter", 0));
        // Both the alert and the offline-printer report are stored as communications, keyed by
        // their message text.
        assertNotNull(db(() -> dbm().getCommunicationsDao().get(alert)));
        assertNotNull(db(() -> dbm().getCommunicationsDao().get(AppRun.app().getString(R.string.printers_offline, "Kitchen"))));
        assertEquals(1, out.list().length);
        // That pass looked for the printers again; its report ends before the test does.
        AppRun.waitUntil("the second offline report", () -> shadowOf(AppRun.app()).getBroadcastIntents().stream()
                .filter(i -> i.getIntExtra(ServiceManagement.INTENT_TYPE, -1) == BroadcastType.OFFLINE_PRINTER.ordinal()).count() == 2);

        // A chat broadcast reaches the screen's receivers as a notification too.
        AppRun.app().sendBroadcast(new Intent(ServiceManagement.SERVICE_INTENT).setPackage(AppRun.app().getPackageName())
                .putExtra(ServiceManagement.INTENT_TYPE, BroadcastType.CHAT.ordinal()).putExtra("title", "Main").putExtra("content", "Hello"));
        NotificationManager notifications = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by Constants.channelId used as the notification id.
        AppRun.waitUntil("the chat notification", () -> shadowOf(notifications).getNotification(Constants.channelId) != null);
        assertEquals("Hello", shadowOf(notifications).getNotification(Constants.channelId).extras.getString(Notification.EXTRA_TEXT));

        // Logout stops the service the device reports running; a removed task cleans it up.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(AppRun.app(), AppClosedService.class);
        shadowOf((ActivityManager) AppRun.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        new ServiceManagement(screen).stop();
        // The shadow records the stopService intent, so the stop can be checked without a real
        // service manager.
        assertEquals(AppClosedService.class.getName(), shadowOf(AppRun.app()).getNextStoppedService().getComponent().getClassName());
        // Sent to the latest instance, with a null intent.
        service.get().onTaskRemoved(null);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Removing the task clears the retry counter back to 0.
        assertEquals(0, Storage.get("background_worker_counter", 0));
    }

    @Test
    public void theMainDeviceBlocksProductsNearTheirStockLimitAndQueuesTheirStatus() throws Exception {
        // The main device login needs the location and Wi-Fi state permissions granted.
        login("main1", "main1pass", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        assertTrue(started().contains(MainDeviceService.class.getName()));
        // The main device's event data lists two users, 22 and 23, whose ids come back in the
        // final assertion.
        AppRun.waitUntil("the device users", () -> App.deviceUsers != null && App.deviceUsers.size() == 2);
        // 5 of 10 used is within the buffer of 5; 4 of 10 is not.
        db(() -> {
            dbm().getProductsDao().updateTotalStock(1, 10);
            dbm().getProductsDao().updateStock(1, 5);
            dbm().getProductsDao().updateTotalStock(2, 10);
            dbm().getProductsDao().updateStock(2, 4);
            return null;
        });
        wifiOn();
        runService();
        // The request codes are stored on product 1 only once it has been handled, so their
        // appearance marks the end of the pass.
        AppRun.waitUntil("the blocked product", () -> db(() -> dbm().getProductsDao().getProductCommunicationMessage(1)) != null);
        assertFalse(db(() -> dbm().getProductsDao().getProduct(1)).getEnabled());
        assertTrue(db(() -> dbm().getProductsDao().getProduct(2)).getEnabled());

        // One status message for each device, its request code kept with the product.
        List<Communications> queued = db(() -> dbm().getCommunicationsDao().pending());
        String codes = db(() -> dbm().getProductsDao().getProductCommunicationMessage(1));
        List<Integer> users = new ArrayList<>();
        for (Communications c : queued) {
            assertEquals(CommunicationType.ProductStatus.ordinal(), c.getCommunicationType().intValue());
            JSONObject status = new JSONObject(c.getData());
            assertEquals(1, status.getInt("productId"));
            assertFalse(status.getBoolean("enabled"));
            // The stored message holds each request code after a '|', so every queued message's
            // code must appear in it.
            assertTrue(codes.contains("|" + c.getRequestCode()));
            users.add(c.getDeviceUserId());
        }
        // Sorting makes the comparison independent of the order in which the messages were queued.
        users.sort(null);
        assertEquals(List.of(22, 23), users);
    }

    @Test
    public void anUploadTakesTheOldestPendingOrderSinceTheEventStart() throws Exception {
        login("cashier1", "cashier1pass");
        // Four orders of one product each, saved without printing. Their ids are kept so each one
        // can be checked separately.
        int beforeStart = order(false, 1), uploaded = order(false, 1), first = order(false, 3), second = order(false, 4);
        db(() -> {
            Orders o = dbm().getOrdersDao().getOrder(beforeStart);
            // The creation time is moved to 2000, well before the event's start.
            o.setCreatedAt("2000-01-01 10:00:00");
            dbm().getOrdersDao().update(o);
            // Marks this order with status 2, the same status the assertions below wait for after
            // an upload.
            dbm().getOrdersDao().uploaded(List.of(uploaded), 2);
            return null;
        });
        runService();
        // The wait also needs the app-wide upload flag to be clear, so the next pass does not
        // start while that flag is still set.
        AppRun.waitUntil("the first upload", () -> db(() -> dbm().getOrdersDao().getOrder(first)).getUploadStatus() == 2
                && !Constants.orderUploadInProgress.get());
        runService();
        AppRun.waitUntil("the second upload", () -> db(() -> dbm().getOrdersDao().getOrder(second)).getUploadStatus() == 2);

        // The backend appends one line per uploaded order. Two lines mean exactly one order per
        // pass: first, then second.
        List<String> sent = Files.readAllLines(backend.outDir().resolve("uploads.jsonl"));
        assertEquals(2, sent.size());
        assertEquals(first, new JSONObject(sent.get(0)).getJSONObject("order").getInt("appOrderId"));
        assertEquals(second, new JSONObject(sent.get(1)).getJSONObject("order").getInt("appOrderId"));
        // The order created before the event start stays at status 0 after both passes.
        assertEquals(0, db(() -> dbm().getOrdersDao().getOrder(beforeStart)).getUploadStatus().intValue());
    }

    @Test
    public void aDeviceReportsItsOrderSumsAndSalesToTheMainDevice() throws Exception {
        Activity screen = login("device1", "device1pass", Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        // Here the test starts the services itself, through the screen's ServiceManagement.
        new ServiceManagement(screen).start();
        List<String> services = started();
        // A device user gets DeviceService as well as AppClosedService.
        assertTrue(services.toString(), services.contains(AppClosedService.class.getName()) && services.contains(DeviceService.class.getName()));
        // The socket plays the main device on port 47201. The event's port is set to the same
        // number so the app connects here.
        try (ServerSocket mainDevice = new ServerSocket(47201)) {
            db(() -> {
                Events event = dbm().getEventsDao().get();
                event.setPort(47201);
                dbm().getEventsDao().update(event);
                // Product 5 is the only product given a total stock in this test.
                dbm().getProductsDao().updateTotalStock(5, 50);
                return null;
            });
            // What the sync screen keeps after the main device answered its ping.
            Storage.save("ip", "127.0.0.1");
            Storage.save("sync_status", true);
            // Products 5 and 2, two of each, make one order worth 13.0.
            order(false, 5, 2);
            // Accepts a single connection and reads one line. It answers with communicationType 1
            // and the request code taken from that line, then returns the line for the checks
            // below.
            Future<String> line = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket s = mainDevice.accept()) {
                    String got = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                    PrintWriter reply = new PrintWriter(s.getOutputStream(), true);
                    // The first character of the line is a type marker. The JSON starts after it,
                    // hence substring(1).
                    reply.println("{\"communicationType\":1,\"requestCode\":\"" + new JSONObject(got.substring(1)).getString("requestCode") + "\"}");
                    return got;
                }
            });
            wifiOn();
            runService();
            AppRun.waitUntil("the order sum", line::isDone);
            // The type marker must be '1'.
            assertEquals('1', line.get().charAt(0));
            JSONObject sum = new JSONObject(line.get().substring(1));
            assertEquals(1, sum.getInt("orders"));
            assertEquals(13.0, sum.getDouble("sum"), 0.001);
            assertEquals(22, sum.getInt("deviceUserId"));
            // Product 5 appears with 2, the quantity order() put in. Product 2 is absent, since no
            // total stock was set for it.
            assertEquals("5:2", sum.getString("stocks"));
            // client_sync_at is filled only after the reply from the socket, so its being
            // non-empty shows the acknowledgement was taken in.
            AppRun.waitUntil("the acknowledgement", () -> !Storage.get("client_sync_at", "").isEmpty());
        }
    }
}
