package com.bribeza.famulus_new_updated;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bribeza.famulus_new_updated.activities.login.LoginFragment;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/** Runs the app in Robolectric as a device would: its backend is the stand-in in stubs/backend. */
public final class AppRun {
    /** Uncaught exceptions of the app's threads; the app's own handler would end the test JVM. */
    public static final List<Throwable> crashes = new ArrayList<>();

    private AppRun() {
    }

    /** The backend stand-in on the port that the build's backend.url names. */
    public static Backend startBackend() throws IOException {
        return Backend.start(Integer.getInteger("backend.port", 18093), Paths.get("stubs/backend/data.json"),
                Files.createTempDirectory("backend-data"));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (its clock 100 ms a step), and lets the app's background threads work, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            if (Thread.getDefaultUncaughtExceptionHandler() instanceof DefaultExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                    e.printStackTrace();
                    crashes.add(e);
                });
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher of the manifest, as the device starts it, with the settings of this test's application. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws ReflectiveOperationException {
        // Storage keeps its SharedPreferences in a static field, which outlives one test's application here.
        Field pref = Storage.class.getDeclaredField("pref");
        pref.setAccessible(true);
        pref.set(null, null);
        Storage.init(app());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup();
    }

    /** Logs in from the start through the login form, and returns the screen that opens next. */
    public static ActivityController<? extends Activity> login(String user, String password) throws ReflectiveOperationException {
        FragmentActivity activity = (FragmentActivity) launch().get();
        waitUntil("the login form", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof LoginFragment);
        ((TextView) activity.findViewById(R.id.editTextUsername)).setText(user);
        ((TextView) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        return next();
    }

    /** WorkManager as the test host gives it (Robolectric runs no androidx.startup provider); work runs at once. */
    public static void initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** Waits for the next activity that the app starts, and starts it. */
    public static ActivityController<? extends Activity> next() throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        waitUntil("the next screen", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** The views of a screen that show, with their ids and texts, one a line. */
    public static String screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(root, "  ", out);
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && v.getResources() != null ? idName(v) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    private static String idName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the screen into a PNG. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        screen(activity);
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target", name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
