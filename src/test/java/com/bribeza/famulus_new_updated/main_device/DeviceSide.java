package com.bribeza.famulus_new_updated.main_device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.device_messages.DeviceMessagesActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.services.device.DeviceService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device side of MainDeviceLinkTest: a second run of the app, in its own JVM, that logs in as device1 from
 * the start and then does what the lines on its standard input ask, answering each with a line "PEER ...".
 * Not a test of its own (surefire does not pick the name).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSide {
    private Activity settings;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void serve() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            AppRun.waitUntil("a command", () -> true);
            if (!in.ready()) {
                Thread.sleep(20);
                continue;
            }
            String command = in.readLine();
            if (command == null || command.equals("quit")) break;
            String[] idAndCommand = command.split(" ", 2);
            String reply;
            try {
                reply = run(idAndCommand[1].split(" ", 2));
            } catch (Throwable t) {
                t.printStackTrace();
                reply = "error " + t;
            }
            System.out.println("PEER " + idAndCommand[0] + " " + reply.replace('\n', '|'));
            System.out.flush();
        }
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
    }

    private String run(String[] c) throws Exception {
        switch (c[0]) {
            case "login":
                AppRun.initWorkManager();
                MainDeviceLinkTest.wifiOn();
                settings = MainDeviceLinkTest.loginGranting("device1", "device1pass");
                return settings.getClass().getSimpleName();
            case "ping": // as a user: the main device's address typed in, Start sync clicked
                TextView button = settings.findViewById(R.id.buttonStartStopSync);
                stopSync(settings);
                if (c.length > 1) ((TextView) settings.findViewById(R.id.editTextEnterMainDeviceIP)).setText(c[1]);
                button.performClick();
                AppRun.waitUntil("the ping's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing());
                String answer = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
                clickDialog(DialogInterface.BUTTON_POSITIVE);
                return answer + "; " + button.getText() + "; ip " + Storage.get("ip", "") + "; sync " + Storage.get("sync_status", false)
                        + "; last " + ((TextView) settings.findViewById(R.id.textViewLastSync)).getText() + "; " + comms();
            case "leave": // Start sync clicked on another settings screen, which is left before the ping is answered
                // (or, "leave answered", once it is answered but before the answer is shown)
                ActivityController<MainDeviceSettingsActivity> other = Robolectric.buildActivity(MainDeviceSettingsActivity.class).setup();
                stopSync(other.get());
                ((TextView) other.get().findViewById(R.id.editTextEnterMainDeviceIP)).setText("127.0.0.1");
                other.get().findViewById(R.id.buttonStartStopSync).performClick();
                while (c.length > 1 && !Storage.get("sync_status", false)) Thread.sleep(20); // the main looper not run meanwhile
                if (c.length > 1) Thread.sleep(500);
                other.pause().stop().destroy();
                int[] steps = {0};
                AppRun.waitUntil("the ping's time limit", () -> ++steps[0] > 60); // 6 s of the main looper's clock
                return "left";
            case "change": // Change IP clicked on another settings screen, opened with the sync running, a new address typed in
                ActivityController<MainDeviceSettingsActivity> resumed = Robolectric.buildActivity(MainDeviceSettingsActivity.class).setup();
                ((TextView) resumed.get().findViewById(R.id.editTextEnterMainDeviceIP)).setText(c[1]);
                resumed.get().findViewById(R.id.buttonChangeIP).performClick();
                AppRun.waitUntil("the ping's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing());
                String changed = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
                clickDialog(DialogInterface.BUTTON_POSITIVE);
                resumed.pause().stop().destroy();
                return changed + "; ip " + Storage.get("ip", "") + "; myip " + Storage.get("myip", "");
            case "scan": // the scanner answers with the text of the QR code it read
                settings.findViewById(R.id.buttonScanIP).performClick();
                Intent scanner = shadowOf(AppRun.app()).getNextStartedActivity();
                shadowOf(settings).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", c[1]));
                AppRun.waitUntil("the scanned address", () -> true);
                return ((TextView) settings.findViewById(R.id.editTextEnterMainDeviceIP)).getText().toString();
            case "start": // the app's services as the table screen starts them; c[1] names the one to run
                new ServiceManagement(settings).start();
                Intent intent;
                while ((intent = shadowOf(AppRun.app()).getNextStartedService()) != null) {
                    String name = intent.getComponent().getClassName();
                    if (name.endsWith(c[1]) && !services.containsKey(c[1])) {
                        @SuppressWarnings("unchecked")
                        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                        services.put(c[1], Robolectric.buildService(cls, intent).create().startCommand(0, 1));
                    }
                }
                if (c[1].equals("DeviceService"))
                    AppRun.waitUntil("the device's listener", () -> MainDeviceLinkTest.listening(MainDeviceLinkTest.PORT));
                return "started " + c[1];
            case "stop":
                ServiceController<? extends Service> s = services.remove(c[1]);
                if (s == null) return "not running";
                s.destroy();
                if (c[1].equals("DeviceService"))
                    AppRun.waitUntil("the listener closed", () -> !MainDeviceLinkTest.listening(MainDeviceLinkTest.PORT));
                return "stopped " + c[1];
            case "comms":
                return comms();
            case "product":
                return MainDeviceLinkTest.rows("SELECT name, extraInfo, price, enabled, totalQuantity FROM products WHERE id = ?", c[1]);
            case "messages": // the device messages screen, as opened from the header menu; waits (12 s at most) for a text
                Activity messages = Robolectric.buildActivity(DeviceMessagesActivity.class).setup().get();
                String screen = "";
                for (int i = 0; i < 100 && !screen.contains(c[1]); i++) {
                    AppRun.waitUntil("the messages", () -> true);
                    screen = AppRun.screen(messages);
                }
                messages.finish();
                return screen.substring(screen.indexOf("#recyclerViewCommands")).replaceAll("\n *", " ");
            default:
                return "unknown " + c[0];
        }
    }

    /** The device's communications: type, request code, received or not. */
    private static String comms() {
        return "comms " + MainDeviceLinkTest.rows("SELECT communicationType, requestCode, receivedAt IS NOT NULL FROM communications");
    }

    /** As a user: Stop sync clicked when the screen shows the sync running, confirmed, and the notice closed. */
    private static void stopSync(Activity screen) {
        TextView button = screen.findViewById(R.id.buttonStartStopSync);
        if (button.getText().toString().equals(screen.getString(R.string.btn_stop_sync))) {
            button.performClick();
            clickDialog(DialogInterface.BUTTON_POSITIVE); // stop
            AppRun.waitUntil("sync stopped", () -> !Storage.get("sync_status", false));
            clickDialog(DialogInterface.BUTTON_POSITIVE); // the notice
        }
    }

    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppRun.waitUntil("the click handled", () -> true);
    }
}
