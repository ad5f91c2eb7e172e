/*
 * Hosts the main-device settings screen. It inflates a frame layout, tints a status-bar overlay,
 * installs a default uncaught-exception handler and puts a fresh MainDeviceSettingsFragment into
 * R.id.mainContent. A back press leaves the screen by opening another activity, chosen from two
 * stored ordinals, "utk" and "vm", and then finishing this one.
 */
package com.bribeza.famulus_new_updated.activities.main_device_settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityMainDeviceSettingsBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class MainDeviceSettingsActivity extends AppCompatActivity {
    private ActivityMainDeviceSettingsBinding binding;
    private MainDeviceSettingsFragment mainDeviceSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the orientation_landscape integer resource is 0, the screen is locked to sensor
        // portrait. Any other value leaves the requested orientation unchanged.
        if (getResources().getInteger(R.integer.orientation_landscape) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        binding = ActivityMainDeviceSettingsBinding.inflate(getLayoutInflater());
        FrameLayout view = binding.getRoot();
        setContentView(view);
        DialogUtils.addStatusBarOverlay(this, view, ContextCompat.getColor(this, R.color.md_theme_primary));
        // This replaces the process-wide default handler. The fragment replaces it again in its
        // onViewCreated.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        move();
        // The callback is enabled from the start, so it handles every back press here instead of
        // the default finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // Missing keys fall back to WAITER and Category, so a device with nothing
                    // stored goes to TableActivity.
                    int utk = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                    int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
                    // WAITER goes to TableActivity in any orientation. Otherwise landscape gives
                    // ProductLandscapeActivity, and portrait gives CategoryActivity when "vm"
                    // holds the Category ordinal, else ProductActivity. Example: utk not WAITER,
                    // portrait, vm equal to Category gives CategoryActivity.
                    Class<?> classToOpen = (utk == DeviceUserType.WAITER.ordinal()) ? TableActivity.class : (!Constants.isPortrait(MainDeviceSettingsActivity.this)) ? ProductLandscapeActivity.class : (viewMode == ViewMode.Category.ordinal()) ? CategoryActivity.class : ProductActivity.class;

                    Intent intent = new Intent(MainDeviceSettingsActivity.this, classToOpen);
                    startActivity(intent);
                    // Finishing right after the start removes this screen, so Back from the opened
                    // activity does not return here.
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void move() {
        mainDeviceSettingsFragment = new MainDeviceSettingsFragment();
        // commitNow applies the replacement immediately instead of on a later main-loop pass.
        // replace drops whatever fragment held mainContent.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, mainDeviceSettingsFragment).commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Dropping these references lets the fragment and binding be collected. System.gc()
            // below only requests a collection.
            mainDeviceSettingsFragment = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
