/*
 * Drives two copies of the app against each other. This JVM runs the main device under
 * Robolectric. A child JVM, started once for the class, runs the DeviceSide test class and obeys
 * one-line commands written to its standard input. Each command carries a number. The child
 * answers on lines beginning with "PEER ", which a reader thread queues, and device() waits for
 * the answer bearing the same number. Each test logs the main device in afresh, runs its started
 * services and waits for its listeners on PORT and PORT + 1; after the test the services on both
 * sides are stopped and the ports must close before the next test.
 */
package com.bribeza.famulus_new_updated.main_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.login.LoginFragment;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.HomeFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.Backend;

/**
 * The main device (main1, in this run) and a device (device1, a second run of the app in its own JVM: DeviceSide)
 * talking over loopback sockets. Both sides listen on the device user's port (47011), so the two listeners take
 * turns: the main device's while the device sends, the device's while the main device sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDeviceLinkTest {
    /**
     * The device user's port. The main device's service also listens on PORT + 1, and both ports
     * must be open before a test and closed after it.
     */
    static final int PORT = 47011;
    /**
     * The child JVM. It is null only if startDevice failed before starting it, and then stopDevice
     * does nothing.
     */
    private static Process peer;
    /**
     * An autoflushing writer to the child's standard input, so each println reaches the child at
     * once.
     */
    private static PrintWriter toPeer;
    /**
     * The last command number used. The login uses 0, so device() numbers from 1 upward, and the
     * numbers keep rising across tests.
     */
    private static int asked;
    /**
     * Answers from the child with the "PEER " prefix removed, each still starting with its command
     * number. The reader thread fills it and device() drains it.
     */
    private static final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private Backend backend;
    private Activity home;
    /**
     * Services built in this test; stop() destroys them so the main device's listeners close.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @BeforeClass
    public static void startDevice() throws Exception {
        // A backend just for the device's login. The finally block stops it once the login answer
        // has arrived or the wait has failed, and each test starts its own backend in
        // mainDevice().
        Backend backend = AppRun.startBackend();
        try {
            // The child uses the same Java binary and classpath as this run, with Robolectric's
            // preinstrumented jars off, so it runs the same test build.
            List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), "-Drobolectric.usePreinstrumentedJars=false"));
            // Forwards the backend settings so the child reaches the same backend; an unset
            // property is passed as the text null.
            for (String p : new String[]{"backend.type", "backend.url", "backend.port"})
                cmd.add("-D" + p + "=" + System.getProperty(p));
            // JUnitCore runs DeviceSide in the child as an ordinary JUnit class.
            cmd.addAll(List.of("org.junit.runner.JUnitCore", DeviceSide.class.getName()));
            File log = new File("target/device-side.log");
            // Standard error is merged into standard output, so one reader gets both streams into
            // the log file.
            peer = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            toPeer = new PrintWriter(peer.getOutputStream(), true);
            // Copies every line the child prints to target/device-side.log and queues only the
            // lines starting with "PEER ", minus that 5-character prefix: "PEER 3 left" is queued
            // as "3 left".
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
                     PrintWriter out = new PrintWriter(new FileWriter(log), true)) {
                    for (String line; (line = in.readLine()) != null; ) {
                        out.println(line);
                        if (line.startsWith("PEER ")) replies.add(line.substring(5));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // A daemon thread, so a child that never closes its output does not keep this JVM
            // alive.
            reader.setDaemon(true);
            reader.start();
            // Command number 0. The answer must arrive within five minutes; otherwise poll gives
            // null and the assertion fails with the log's path in its message.
            toPeer.println("0 login");
            String r = replies.poll(5, TimeUnit.MINUTES);
            assertEquals("the device's login (see target/device-side.log)", "0 MainDeviceSettingsActivity", r);
        } finally {
            backend.stop();
        }
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        // Nothing to stop when startDevice never started the child.
        if (peer == null) return;
        // Sent without a number. The child gets 60 seconds to end before it is killed.
        toPeer.println("quit");
        if (!peer.waitFor(60, TimeUnit.SECONDS)) peer.destroyForcibly();
    }

    /** Asks the device and waits for its answer, the main device's app running meanwhile. */
    static String device(String command) {
        // The trailing space keeps the prefix "1 " from matching an answer to command 12 or 13.
        String id = (++asked) + " ";
        System.out.println("main> " + command);
        toPeer.println(id + command);
        String[] r = new String[1];
        // Polls without blocking, so waitUntil keeps control between tries. Any queued answer with
        // another number, such as a late reply to an earlier command, is taken off the queue and
        // dropped.
        AppRun.waitUntil("the device's answer to " + command, () -> (r[0] = replies.poll()) != null && r[0].startsWith(id));
        System.out.println("device> " + r[0]);
        // Returns the answer without its number: "4 left" gives "left".
        return r[0].substring(id.length());
    }

    @Before
    public void mainDevice() throws Exception {
        // A fresh backend for each test, stopped in stop().
        backend = AppRun.startBackend();
        AppRun.initWorkManager();
        // The socket code checks for Wi-Fi, so Wi-Fi is set before login.
        wifiOn();
        home = loginGranting("main1", "main1pass");
        // Login asks for services to be started. Only MainDeviceService is run here; the other
        // requests are consumed without being run.
        runStartedServices("MainDeviceService");
        // Both listeners must accept connections before any test asks the device to sync.
        AppRun.waitUntil("the main device's listeners", () -> listening(PORT) && listening(PORT + 1));
    }

    @After
    public void stop() {
        // Destroying the main device's services closes its listeners. Services that a test already
        // destroyed and cleared are no longer in the list.
        for (ServiceController<? extends Service> s : services) s.destroy();
        // The device's services are stopped too, since the device may be listening on PORT after
        // deviceListening().
        device("stop DeviceService");
        device("stop AppClosedService");
        // Both ports must be free before the next test's main device binds them.
        AppRun.waitUntil("the main device's listeners closed", () -> !listening(PORT) && !listening(PORT + 1));
        backend.stop();
    }

    /** Runs the services the app asked to start whose class names end with one of the given names. */
    void runStartedServices(String... names) throws Exception {
        Intent intent;
        // getNextStartedService removes each intent it returns. Every pending request is therefore
        // consumed, including those matching no name, and a later call sees only newer requests.
        while ((intent = shadowOf(AppRun.app()).getNextStartedService()) != null) {
            for (String n : names) {
                // Matching on "." plus the name means MainDeviceService does not match a class
                // named OtherMainDeviceService.
                if (intent.getComponent().getClassName().endsWith("." + n)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    // Builds the service from its own intent, creates it and delivers one start
                    // command with flags 0 and start id 1. The controller is kept so stop() can
                    // destroy it.
                    services.add(Robolectric.buildService(c, intent).create().startCommand(0, 1));
                }
            }
        }
    }

    @Test
    public void ping() {
        String wrong = device("ping 127.0.0"); // checked before anything is sent
        assertTrue(wrong, wrong.startsWith("The IP address has a wrong format.; Start sync; "));
        assertEquals("127.0.0.1", device("scan 127.0.0.1"));
        String answer = device("ping");
        // The answer lists the device screen's state: sync resumed, the main device's address,
        // sync on, a last-sync time, and a communications entry starting 0 and ending in 1.
        assertTrue(answer, answer.matches("Sync resumed\\.; Stop sync; ip 127\\.0\\.0\\.1; sync true; last \\w+ \\d+ [\\d:]+; comms 0,\\w+,1.*"));
        // Both values are 1: the main device stored a non-empty address and a last-sync time for
        // device user 22.
        assertEquals("1,1", rows("SELECT deviceIP != '', lastSyncedAt IS NOT NULL FROM device_users WHERE userId = 22"));
        // Changed on a settings screen that resumed the sync: the ping still gives the device's own address.
        String changed = device("change 127.0.0.2");
        assertTrue(changed, changed.matches("Sync resumed\\.; ip 127\\.0\\.0\\.2; myip [\\d.]+"));
        assertEquals("1", rows("SELECT deviceIP != '' FROM device_users WHERE userId = 22"));
        // Waits until the user's row shows a sync time other than N/A, drawn in the scrim colour.
        AppRun.waitUntil("Gina shown online", () -> {
            TextView sync = rowView(R.id.recyclerViewUsers, "Gina", R.id.textViewSyncAt);
            return sync != null && !sync.getText().toString().contains("N/A")
                    && sync.getCurrentTextColor() == home.getColor(R.color.md_theme_scrim);
        });
        // The network comes up: the main device keeps its own address, shows it and gives it as a QR code to scan.
        ConnectivityManager cm = AppRun.app().getSystemService(ConnectivityManager.class);
        // Calls every registered network callback as if the active network had just become
        // available.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        // The header then shows the main device's own address as "IP: " followed by digits and
        // dots.
        AppRun.waitUntil("the own address", () -> ((TextView) home.findViewById(R.id.textViewIP)).getText().toString().matches("IP: [\\d.]+"));
        home.findViewById(R.id.buttonHistory).performClick();
        Dialog qr = dialogWith(R.id.qrImageView);
        AppRun.waitUntil("the QR code", () -> ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable() != null);
        // The bitmap's pixels are read row by row into an int array, one ARGB value per pixel, for
        // ZXing's luminance source.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text;
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // finds and decodes the code. NotFoundException, thrown when no code is found, becomes
            // a test failure.
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (NotFoundException e) {
            throw new AssertionError(e);
        }
        // The decoded text is exactly the address shown after "IP: ".
        assertEquals(((TextView) home.findViewById(R.id.textViewIP)).getText().toString(), "IP: " + text);
        qr.dismiss();
        // The header menu.
        home.findViewById(R.id.imageView4).performClick();
        AppRun.waitUntil("the header menu", () -> {
            // The popup is the most recently added window, so the last window view is the one
            // checked for its entries.
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            return text(windows.get(windows.size() - 1)).contains("Logout");
        });
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // The entries in order, separated by the spaces text() puts after each child.
        assertTrue(text(windows.get(windows.size() - 1)), text(windows.get(windows.size() - 1)).matches(" *Info +Printer settings +Update event +Logout *"));
    }

    @Test
    public void settingsLeftBeforeThePingsAnswer() {
        assertEquals("left", device("leave"));
        assertEquals("left", device("leave answered"));
    }

    @Test
    public void orderSum() {
        // After this ping the main device has the device's address stored, as the ping test
        // checks.
        device("ping 127.0.0.1");
        device("start AppClosedService"); // its first pass reports the device's orders to the main device
        // Device user 22 has no orders yet, so both the reported count and the sum are 0.
        AppRun.waitUntil("the order sum", () -> rows("SELECT orders, sumOrders FROM device_users WHERE userId = 22").equals("0,0"));
        // The same totals are also kept in device_user_details.
        assertEquals("0,0", rows("SELECT orders, sumOrders FROM device_user_details WHERE userId = 22"));
        String comms = device("comms");
        // The device's communications include an entry starting 0 and a later one starting 1, each
        // ending in 1, with anything in between or after.
        assertTrue(comms, comms.matches("comms 0,\\w+,1;(.*;)?1,\\w+,1(;.*)?"));
    }

    @Test
    public void stockBlocksProduct() throws Exception {
        // The device now listens, so the main device's sends reach it.
        deviceListening();
        home.findViewById(R.id.products).performClick();
        // Keeps the name and price, enables the product and adds 4 to its stock.
        editProduct("Beer", "Beer", "4.20", true, "4");
        // Product 3 shows receivedProducts 1 and a total stock of 4 once the change is
        // acknowledged.
        AppRun.waitUntil("the stock acknowledged", () -> rows("SELECT receivedProducts, totalQuantity FROM products WHERE id = 3").equals("1,4"));
        // The main device's own pass: 0 sold + the buffer of 5 reaches the stock of 4, so Beer is blocked everywhere.
        runStartedServices("AppClosedService");
        // Besides the product being disabled, device user 22 must have acknowledged two
        // communications: the stock change and the block.
        AppRun.waitUntil("the block acknowledged by Gina", () -> rows("SELECT enabled FROM products WHERE id = 3").equals("0")
                && rows("SELECT count(*) FROM communications WHERE deviceUserId = 22 AND receivedAt IS NOT NULL").equals("2"));
        // The device's copy has the product disabled (0) with a stock of 4.
        assertEquals("Beer,0.5 l,4.2,0,4", device("product 3"));
        assertEquals("2,0", rows("SELECT count(*), sum(sent) FROM communications WHERE deviceUserId = 23")); // Hugo never synced: queued
        // The device's next report carries its sales of stock products, kept per device on the main device.
        device("stop DeviceService");
        // The users' list is opened and shown before the MainDeviceService requested meanwhile is
        // run.
        home.findViewById(R.id.deviceUser).performClick();
        AppRun.waitUntil("the users", () -> rowView(R.id.recyclerViewUsers, "Gina", R.id.textViewSyncAt) != null);
        runStartedServices("MainDeviceService");
        AppRun.waitUntil("the main device's listener", () -> listening(PORT));
        device("start AppClosedService");
        // One row per device and stock product: device user 22 sold 0 of product 3.
        AppRun.waitUntil("the stock report", () -> rows("SELECT deviceUserId, productId, quantity FROM products_stock").equals("22,3,0"));
    }

    @Test
    public void chat() {
        deviceListening();
        home.findViewById(R.id.buttonChat).performClick();
        // The chat dialog is recognised by its description field.
        Dialog d = dialogWith(R.id.editTextDescription);
        ((TextView) d.findViewById(R.id.editTextDescription)).setText("Bring ice to the bar");
        // Only the first user is switched on; the second user's switch is turned off.
        switchUser(d, "Gina", true);
        switchUser(d, "Hugo", false);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second tap while the dialog still shows sends nothing more.
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chat counts as answered once chatReceivedAt is set for user 22.
        AppRun.waitUntil("the chat acknowledged", () -> rows("SELECT chatReceivedAt IS NOT NULL FROM device_users WHERE userId = 22").equals("1"));
        // A single received communication row for user 22, so the second tap queued nothing.
        assertEquals("3,1", rows("SELECT communicationType, receivedAt IS NOT NULL FROM communications WHERE deviceUserId = 22"));
        String messages = device("messages Bring ice to the bar");
        // The device's message list quotes the text with a "Message: " prefix.
        assertTrue(messages, messages.contains("\"Message: Bring ice to the bar\""));
        // The communications log and its filters (user, type, time), each picked from its list, then Search.
        home.findViewById(R.id.messages).performClick();
        // The log's list may not exist yet, hence the null check before its text is read.
        AppRun.waitUntil("the chat in the log", () -> home.findViewById(R.id.recyclerViewCommands) != null
                && text(home.findViewById(R.id.recyclerViewCommands)).contains("Bring ice to the bar"));
        assertEquals("", search(1, 1, 0)); // Gina, product changes, all the time
        assertTrue(search(1, 2, 1).contains("Bring ice to the bar")); // Gina, messages, the last 5 minutes
        assertEquals("", search(2, 2, 0)); // Hugo, messages
        // Its view made again without the screen being destroyed, as from a back stack: each list shows an entry once.
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment log = fm.findFragmentById(R.id.mainContent);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once, while the fragment instance and the activity stay.
        fm.beginTransaction().detach(log).commitNow();
        fm.beginTransaction().attach(log).commitNow();
        for (int id : new int[]{R.id.autoCompleteLayoutUsers, R.id.autoCompleteLayoutCommands, R.id.autoCompleteLayoutTime}) {
            ListAdapter entries = ((AutoCompleteTextView) home.findViewById(id)).getAdapter();
            // All entries in adapter order. Comparing them with the distinct list fails on any
            // repeat, e.g. [All, A, All] against [All, A].
            List<Object> shown = IntStream.range(0, entries.getCount()).mapToObj(entries::getItem).collect(Collectors.toList());
            assertEquals(shown.stream().distinct().collect(Collectors.toList()), shown);
        }
    }

    @Test
    public void logLeftWhileSearching() throws Exception {
        home.findViewById(R.id.messages).performClick();
        // Waits for the log screen and for the latest dialog to close, so the search below is the
        // only one running.
        AppRun.waitUntil("the log", () -> home.findViewById(R.id.buttonSearch) != null && !ShadowDialog.getLatestDialog().isShowing());
        // Search, and at once a configuration change makes the screen anew, before the search's result is shown.
        home.findViewById(R.id.buttonSearch).performClick();
        // recreate replaces this activity instance with a new one while the search is still
        // running.
        home.recreate();
        Thread.sleep(2000); // the query ends meanwhile, its result queued on the main thread after the change
        // No assertion follows. The test fails only if something throws while the late result is
        // delivered or before that.
        AppRun.waitUntil("the screen made anew", () -> true);
    }

    /** Picks the filters at the given places of their lists, searches, and gives the log's text. */
    private String search(int user, int type, int time) {
        pick(R.id.autoCompleteLayoutUsers, user);
        pick(R.id.autoCompleteLayoutCommands, type);
        pick(R.id.autoCompleteLayoutTime, time);
        home.findViewById(R.id.buttonSearch).performClick();
        AppRun.waitUntil("the search", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Lays the screen out so the list's rows exist as child views before their text is read.
        AppRun.screen(home);
        // trim drops the space text() adds after each child, so an empty list gives "".
        return text(home.findViewById(R.id.recyclerViewCommands)).trim();
    }

    private void pick(int listId, int position) {
        AutoCompleteTextView list = home.findViewById(listId);
        // The false argument sets the text without filtering, so the dropdown does not open.
        list.setText(list.getAdapter().getItem(position).toString(), false);
        // Calls the screen's listener directly, as a tap would, with no parent view and the
        // position also used as the id.
        list.getOnItemClickListener().onItemClick(null, list, position, position);
    }

    @Test
    public void productStatus() {
        deviceListening();
        home.findViewById(R.id.products).performClick();
        // Renames the product, sets its price and disables it, adding no stock.
        editProduct("Cola", "Cola zero", "3.40", false, null);
        // Product 2 shows receivedProducts 1 once the device has acknowledged the change.
        AppRun.waitUntil("the product status acknowledged", () -> rows("SELECT receivedProducts FROM products WHERE id = 2").equals("1"));
        // One communication of type 2 for user 22, acknowledged.
        assertEquals("2,1", rows("SELECT communicationType, receivedAt IS NOT NULL FROM communications WHERE deviceUserId = 22"));
        assertEquals("Cola zero,3.4,0", rows("SELECT name, price, enabled FROM products WHERE id = 2"));
        // The device's copy matches: the new name, the same size, price 3.4, disabled, stock 0.
        assertEquals("Cola zero,0.33 l,3.4,0,0", device("product 2"));
        String messages = device("messages Cola zero");
        // The message gives the old name first, then the new values, with the price as typed to
        // two decimals.
        assertTrue(messages, messages.contains("\"'Cola' ->  Name: Cola zero, Price 3.40, Enabled: No\""));
        // A product dialog open when its screen is recreated closes.
        ActivityController<HomeActivity> other = Robolectric.buildActivity(HomeActivity.class).setup();
        other.get().findViewById(R.id.products).performClick();
        AppRun.waitUntil("the products", () -> {
            // The screen is laid out on each try so the rows appear as children of the list.
            AppRun.screen(other.get());
            ViewGroup list = other.get().findViewById(R.id.recyclerViewProducts);
            return list != null && list.getChildCount() > 0;
        });
        ((ViewGroup) other.get().findViewById(R.id.recyclerViewProducts)).getChildAt(0).findViewById(R.id.imageView).performClick();
        dialogWith(R.id.editTextProductName);
        other.recreate();
        // After the recreation, mainContent holds HomeFragment.
        AppRun.waitUntil("the users' tab", () -> other.get().getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof HomeFragment);
        // Runs the rest of the life cycle, so the second activity is torn down before stop().
        other.pause().stop().destroy();
    }

    @Test
    public void history() {
        deviceListening();
        // The device must be listening to receive the history request.
        requestHistoryOf("Gina");
        // The history is marked received on the user first, then on its communication.
        AppRun.waitUntil("the history answered", () -> rows("SELECT historyReceivedAt IS NOT NULL FROM device_users WHERE userId = 22").equals("1")
                && rows("SELECT receivedAt IS NOT NULL FROM communications WHERE deviceUserId = 22").equals("1"));
        // One acknowledged communication of type 4 for user 22.
        assertEquals("4,1", rows("SELECT communicationType, receivedAt IS NOT NULL FROM communications WHERE deviceUserId = 22"));
    }

    /** Asks the user's history from the turnover screen. */
    private void requestHistoryOf(String user) {
        home.findViewById(R.id.history).performClick();
        // The turnover screen counts as loaded when both buttons are present.
        AppRun.waitUntil("the turnover", () -> home.findViewById(R.id.buttonHistory) != null && home.findViewById(R.id.buttonPrint) != null);
        home.findViewById(R.id.buttonHistory).performClick();
        // The history dialog is recognised by its time spinner.
        Dialog d = dialogWith(R.id.spinnerTime);
        // Only this user's switch is set; the others stay as the dialog sets them.
        switchUser(d, user, true);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void historyAwaitedUntilAnswered() {
        device("ping 127.0.0.1");
        // The main device's services are destroyed and the device's service is not started, so
        // nothing answers the request.
        for (ServiceController<? extends Service> s : services) s.destroy();
        services.clear();
        AppRun.waitUntil("the main device's listener closed", () -> !listening(PORT)); // and the device does not listen
        requestHistoryOf("Gina");
        // One second beyond the check interval, so at least one check has run by the time the wait
        // ends.
        long checked = System.currentTimeMillis() + 6000; // the screen checks for answers about every 5 s
        AppRun.waitUntil("a check for answers", () -> System.currentTimeMillis() > checked);
        // The waiting panel is still visible and reports that none of the one requested history
        // has been answered.
        assertTrue(home.findViewById(R.id.linearLayout).isShown());
        assertEquals("Received 0 of 1 histories.", ((TextView) home.findViewById(R.id.textViewMessage)).getText().toString());
    }

    /** The device pings the main device, which then stops listening so that the device can. */
    private void deviceListening() {
        device("ping 127.0.0.1");
        // Both sides listen on PORT, so the main device's services must stop first. The list is
        // cleared so stop() does not destroy them again.
        for (ServiceController<? extends Service> s : services) s.destroy();
        services.clear();
        AppRun.waitUntil("the main device's listener closed", () -> !listening(PORT));
        // The device's service can bind PORT only once it is free.
        device("start DeviceService");
    }

    private void editProduct(String product, String name, String price, boolean enabled, String addStock) {
        // The product's row must be in the laid-out list before its edit image can be clicked.
        AppRun.waitUntil("the product " + product, () -> rowView(R.id.recyclerViewProducts, product, R.id.imageView) != null);
        rowView(R.id.recyclerViewProducts, product, R.id.imageView).performClick();
        Dialog d = dialogWith(R.id.editTextProductName);
        ((TextView) d.findViewById(R.id.editTextProductName)).setText(name);
        ((TextView) d.findViewById(R.id.editTextProductPrice)).setText(price);
        ((android.widget.CompoundButton) d.findViewById(R.id.switchEnabled)).setChecked(enabled);
        // With null, the stock field is left as the dialog fills it.
        if (addStock != null) ((TextView) d.findViewById(R.id.editTextAddReduceQuantity)).setText(addStock);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Dialog dialogWith(int viewId) {
        // Waits until the newest dialog is showing and contains the view, then returns it. An
        // older dialog that is still open is never returned.
        AppRun.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void switchUser(Dialog d, String user, boolean on) {
        // The user rows may be filled in after the dialog shows, so the switch is waited for.
        AppRun.waitUntil(user + " in the dialog", () -> userSwitch(d, user) != null);
        userSwitch(d, user).setChecked(on);
    }

    private static android.widget.CompoundButton userSwitch(Dialog d, String user) {
        // Finds the row whose textViewUser equals the name exactly and returns its switch, or null
        // if there is no such row yet.
        ViewGroup users = d.findViewById(R.id.linearLayoutUsers);
        for (int i = 0; i < users.getChildCount(); i++)
            if (((TextView) users.getChildAt(i).findViewById(R.id.textViewUser)).getText().toString().equals(user))
                return users.getChildAt(i).findViewById(R.id.switchUser);
        return null;
    }

    /** The view of a list row whose texts contain the given text. */
    @SuppressWarnings("unchecked")
    private <T extends View> T rowView(int listId, String text, int viewId) {
        // Null when the list is not on the screen, so callers can wait on it.
        ViewGroup list = home.findViewById(listId);
        if (list == null) return null;
        AppRun.screen(home); // lays the screen out
        // Returns from the first row whose combined text contains the text: "Cola" also matches a
        // row named "Cola zero".
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i).findViewById(viewId);
        return null;
    }

    private static String text(View v) {
        // A TextView, which includes buttons and edit fields, gives its text. A group gives each
        // child's text followed by a space, and other views give "". For example, a group holding
        // "Info" and "Logout" gives "Info Logout ".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        return out.toString();
    }

    // ------------------------------------------------------------------ shared by both sides

    /** The device is on Wi-Fi (Robolectric's default is mobile data only), as the socket code checks. */
    static void wifiOn() {
        ConnectivityManager cm = AppRun.app().getSystemService(ConnectivityManager.class);
        // A connected and available Wi-Fi NetworkInfo with subtype 0.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        ShadowConnectivityManager scm = shadowOf(cm);
        // Each existing Wi-Fi network is given the connected info, and the same info becomes the
        // active network's.
        for (android.net.Network n : cm.getAllNetworks())
            if (cm.getNetworkInfo(n).getType() == ConnectivityManager.TYPE_WIFI) scm.addNetwork(n, wifi);
        scm.setActiveNetworkInfo(wifi);
    }

    /** Logs in from the start; a main device or a device of one asks for permissions, which the user grants. */
    static Activity loginGranting(String user, String password) throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRun.launch().get();
        // Waits on the launched activity until mainContent holds the login fragment.
        AppRun.waitUntil("the login form", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof LoginFragment);
        ((TextView) activity.findViewById(R.id.editTextUsername)).setText(user);
        ((TextView) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        // A dialog comes before the permission request, and its positive button leads to the
        // request.
        AppRun.waitUntil("the permission question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(AppRun.app()).getNextStartedActivity(); // the system's permission screen
        // The permissions are granted on the shadow application before the result is delivered, so
        // a check inside the callback finds them granted.
        shadowOf(AppRun.app()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission is
        // reported as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // The screen the app moves to after the grant, used by the tests as the main device's
        // home.
        return AppRun.next().get();
    }

    /** Rows of a query on the app's database, columns joined by ',' and rows by ';'. */
    static String rows(String sql, Object... args) {
        StringBuilder out = new StringBuilder();
        // The args fill the query's ? placeholders, and try-with-resources closes the cursor.
        try (Cursor c = App.get().getDatabaseManager().getOpenHelper().getReadableDatabase().query(sql, args)) {
            while (c.moveToNext()) {
                if (out.length() > 0) out.append(';');
                // Two rows (1,0) and (0,1) give "1,0;0,1". A NULL value appears as "null", and a
                // query with no rows gives "".
                for (int i = 0; i < c.getColumnCount(); i++) out.append(i > 0 ? "," : "").append(c.getString(i));
            }
        }
        return out.toString();
    }

    static boolean listening(int port) {
        try (Socket s = new Socket()) {
            // Connects with a 500 ms timeout. Success means something listens on the port; any
            // failure, whether refused or timed out, gives false.
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
