package com.bribeza.famulus_new_updated;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bribeza.famulus_new_updated.activities.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start: the backend stand-in, then the app from its launcher (App, LoginActivity), its screen
 * printed and saved as target/start.png. With -Dstart.user and -Dstart.password the two are typed
 * into the login form and sent, and the next screen is printed too (target/start-next.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void start() throws Exception {
        Backend backend = AppRun.startBackend();
        try {
            ActivityController<? extends Activity> login = AppRun.launch();
            FragmentActivity activity = (FragmentActivity) login.get();
            AppRun.waitUntil("the login form", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof LoginFragment);
            String screen = AppRun.screen(activity);
            System.out.println(screen);
            System.out.println("Screenshot: " + AppRun.screenshot(activity, "start"));
            assertTrue(screen, screen.contains("#editTextUsername") && screen.contains("#buttonLogin"));

            String user = System.getProperty("start.user", "");
            if (user.isEmpty()) return;
            login.close();
            // a main device asks for these first; the user grants them
            shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS);
            Activity next = AppRun.login(user, System.getProperty("start.password", "")).get();
            System.out.println(AppRun.screen(next));
            System.out.println("Screenshot: " + AppRun.screenshot(next, "start-next"));
        } finally {
            backend.stop();
        }
    }
}
