package com.bribeza.famulus_new_updated.payment;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.database.DatabaseManager;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.interfaces.RegisterFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.web.WebManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import backend.Backend;

/** Shared steps of the payment tests: database work off the main thread, orders made as the ordering screens make them. */
final class PaymentRun {
    private PaymentRun() {
    }

    /**
     * Logs in from the start and closes the ordering screen that opens, so that its own checks of the basket
     * (CategoryViewModel drops a basket category whose lines it does not see yet) do not race the basket built here.
     */
    static void login(String user, String password) throws Exception {
        AppRun.login(user, password).pause().stop().destroy();
    }

    /** The device on Wi-Fi, as the receipt printers need (the test host's Wi-Fi is off). */
    static void wifiOn() {
        ConnectivityManager cm = AppRun.app().getSystemService(ConnectivityManager.class);
        for (Network network : cm.getAllNetworks()) {
            if (cm.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                Shadows.shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
        }
    }

    static DatabaseManager db() {
        return App.get().getDatabaseManager();
    }

    /** Runs database work on a worker thread, as the app does, and waits for it. */
    static <T> T bg(Callable<T> call) throws Exception {
        Future<T> f = Executors.newSingleThreadExecutor().submit(call);
        AppRun.waitUntil("database work", f::isDone);
        return f.get();
    }

    /**
     * An order as the ordering screens make it: each line {productId, quantity, optionIds...} goes into the basket
     * through ProductViewModel.saveProductSession, then OrderManager.saveOrder stores it.
     */
    /** Registers the logged-in event's Fiskaly device with the backend and waits for its answer. */
    static void registerFiskalyDevice() throws Exception {
        boolean[] registered = new boolean[1];
        new WebManager(AppRun.app()).registerFiskalyDevice(bg(() -> db().getLoginDao().getSessionToken()), new RegisterFiskalyDeviceCallBack() {
            public void onRegisterFiskalyDeviceSuccess() {
                registered[0] = true;
            }

            public void onRegisterFiskalyDeviceFailure(int status, String message) {
            }
        });
        AppRun.waitUntil("the Fiskaly device registered", () -> registered[0]);
    }

    static int order(int[]... lines) throws Exception {
        return bg(() -> {
            ProductViewModel basket = new ProductViewModel(App.get());
            for (int[] line : lines) {
                Products p = db().getProductsDao().getProduct(line[0]);
                List<Integer> options = new ArrayList<>();
                for (int i = 2; i < line.length; i++) options.add(line[i]);
                basket.saveProductSession(line[0], p.getCategoryId(), db().getCategoriesDao().getCategoryName(p.getCategoryId()),
                        p.getName(), p.getExtraInfo(), p.getPrice(), line[1], "", options, line[0] + ":" + System.nanoTime());
            }
            OrderManager manager = new OrderManager(App.get());
            return manager.saveOrder(manager.calculateOrderAmount(), false);
        });
    }

    /** Opens a payment screen, as the ordering and history screens open it. */
    static FragmentActivity pay(Intent intent) throws Exception {
        return (FragmentActivity) AppRun.start(intent).get();
    }

    static FragmentActivity pay(Class<?> screen, int orderId) throws Exception {
        return pay(new Intent(AppRun.app(), screen).putExtra("orderId", orderId));
    }

    /** The payment list of a payment screen, once its rows are shown. */
    static RecyclerView rows(FragmentActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerViewOrder);
        AppRun.waitUntil("the order's rows", () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return rows;
    }

    /** Taps + on the product row at the given adapter position. */
    static void plus(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.buttonIncrement).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Waits for a shown dialog, other than the given one, that has the view, and returns it. */
    static Dialog nextDialog(Dialog before, int viewId) {
        AppRun.waitUntil("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a shown alert other than the given one, and returns it. */
    static Dialog nextAlert(Dialog before) {
        return nextDialog(before, android.R.id.message);
    }

    static String message(Dialog d) {
        return text(d, android.R.id.message);
    }

    /** The printer stand-ins' folder for this test, set before any printing code runs. */
    static File printerOutput() throws IOException {
        File dir = Files.createTempDirectory("printer-output").toFile();
        System.setProperty("printer.output.dir", dir.getPath());
        return dir;
    }

    /** The print jobs of the printer stand-ins whose file names start with the prefix, in order. */
    static String printed(File dir, String prefix) {
        File[] files = dir.listFiles((d, n) -> n.startsWith(prefix));
        Arrays.sort(files, Comparator.comparingInt(f -> Integer.parseInt(f.getName().replaceAll(".*-|\\.txt", ""))));
        StringBuilder out = new StringBuilder();
        try {
            for (File f : files) out.append(new String(Files.readAllBytes(f.toPath()))).append('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }

    /** What the backend stand-in kept in one of its JSON-lines files. */
    static String kept(Backend backend, String file) {
        File f = backend.outDir().resolve(file).toFile();
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
