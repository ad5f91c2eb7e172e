/*
 * Logs in through the real login form against a test backend that each test starts and stops, and
 * checks where each account ends up. A cashier lands on the product screen, with the event, the
 * products and a session token stored locally and the login recorded by the backend. A main-device
 * user lands on the home screen once its permissions are granted. Refused accounts keep the form
 * open and raise a dialog whose text must equal the matching string resource.
 */
package com.bribeza.famulus_new_updated.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.database.DatabaseManager;
import com.bribeza.famulus_new_updated.database.Storage;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Login from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // startBackend makes a new temporary output directory on each call, so files such as
        // logins.jsonl hold only this test's requests.
        backend = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T> T db(Callable<T> query) throws Exception {
        // Submits the query to a new single-thread executor and blocks on its result, so database
        // reads run off the test thread. An exception in the query comes back wrapped in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void cashierLogsInAndTheEventLoads() throws Exception {
        Activity next = AppRun.login("cashier1", "cashier1pass").get();

        assertEquals(ProductLandscapeActivity.class, next.getClass());
        DatabaseManager db = App.get().getDatabaseManager();
        assertEquals("Summer fair", db(() -> db.getEventsDao().getEventName()));
        assertEquals("Cola", db(() -> db.getProductsDao().getProduct(2)).getName());
        assertFalse(db(() -> db.getLoginDao().getSessionToken()).isEmpty());
        // Read with default true, so false shows that the login stored false under imduk. The
        // main-device test reads it with default false for the opposite case.
        assertFalse(Storage.get("imduk", true));
        // The backend's logins.jsonl must name the user, which shows that the request reached it.
        assertTrue(Files.readString(backend.outDir().resolve("logins.jsonl")).contains("cashier1"));
        // the stand-ins that App.onCreate starts: the Sunmi printer lookup answered
        assertNotNull(App.get().getSelectedSunmiPrinter());
    }

    @Test
    public void mainDeviceUserOpensHome() throws Exception {
        // with a main device the app asks for these first; the user grants them
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(HomeActivity.class, AppRun.login("main1", "main1pass").get().getClass());
        // Default false here, so only a stored true passes.
        assertTrue(Storage.get("imduk", false));
    }

    @Test
    public void refusedLoginsShowTheirMessage() throws Exception {
        Activity login = AppRun.launch().get();
        // One activity serves all four tries, and each must raise a new dialog with its own
        // message: an empty password first, then a wrong one, then the two refused accounts.
        assertEquals(login.getString(R.string.login_err_empty_user_pass), tryLogin(login, "cashier1", ""));
        assertEquals(login.getString(R.string.login_err_wrong_user_pass), tryLogin(login, "cashier1", "wrong"));
        assertEquals(login.getString(R.string.login_err_event_finished), tryLogin(login, "expired1", "expiredpass"));
        assertEquals(login.getString(R.string.login_err_no_price_list), tryLogin(login, "nolist1", "nolistpass"));
        assertFalse(login.isFinishing());
    }

    /** Types into the form, clicks Login and returns the message of the dialog that shows. */
    private static String tryLogin(Activity login, String user, String password) {
        AppRun.waitUntil("the login form", () -> login.findViewById(R.id.buttonLogin) != null);
        // Taken before the click, so the wait below accepts only a dialog raised by this attempt
        // and not the one left by the previous attempt.
        Dialog before = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.editTextUsername)).setText(user);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        AppRun.waitUntil("a message", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Closed, so the next attempt starts with the form uncovered.
        dialog.dismiss();
        return message;
    }
}
