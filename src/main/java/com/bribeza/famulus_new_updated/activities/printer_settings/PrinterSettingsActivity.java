/*
 * Hosts PrinterSettingsFragment as the whole screen. It locks the orientation where needed, sets
 * up the layout and status bar overlay, and records itself as the last opened activity. Every back
 * press is handed to the fragment, which picks the next screen and finishes this activity.
 */
package com.bribeza.famulus_new_updated.activities.printer_settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityPrinterSettingsBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class PrinterSettingsActivity extends AppCompatActivity {

    private PrinterSettingsFragment printerSettingsFragment;
    private ActivityPrinterSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A value of 0 for this resource integer marks a non-landscape configuration, so the
        // screen is locked to portrait and may still flip upside down by sensor.
        if (getResources().getInteger(R.integer.orientation_landscape) == 0) {// portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        binding = ActivityPrinterSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        DialogUtils.addStatusBarOverlay(this, binding.getRoot(), ContextCompat.getColor(this, R.color.md_theme_primary));

        // The app-wide uncaught exception handler is bound to this activity; the fragment later
        // installs its own in the same way.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        // The static reference and the stored canonical class name both record this screen as the
        // last one opened.
        Constants.lastOpenedActivity = this;
        Storage.saveLastOpenedActivity(this, getClass().getCanonicalName());

        // Back never finishes the activity directly; the fragment's backPressed starts the screen
        // that suits the stored user type and then finishes this one.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                printerSettingsFragment.backPressed();
            }
        });

        move();

    }

    /**
     * Each call creates a new fragment and replaces whatever sits in mainContent. It also
     * refreshes the field that the back callback calls, so it runs in onCreate before any back
     * press can arrive.
     */
    private void move() {
        printerSettingsFragment = new PrinterSettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.mainContent, printerSettingsFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this instance, so a newer
        // activity that has already replaced it keeps its entry.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try {
            binding = null;
            printerSettingsFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
