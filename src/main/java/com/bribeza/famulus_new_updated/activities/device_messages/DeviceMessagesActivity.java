/*
 * Hosts DeviceMessagesFragment as a full-screen page. onCreate picks sensor portrait or sensor
 * landscape from Constants.isPortrait, sets up the layout and status bar overlay, attaches the
 * fragment synchronously and sends back presses to it. While alive, the activity also records
 * itself in the shared Constants.lastOpenedActivity field.
 */
package com.bribeza.famulus_new_updated.activities.device_messages;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.databinding.ActivityDeviceMessagesBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class DeviceMessagesActivity extends AppCompatActivity {
    private ActivityDeviceMessagesBinding binding;
    private DeviceMessagesFragment deviceMessagesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sensor orientations still allow a 180 degree flip within the chosen portrait or
        // landscape family.
        if (!Constants.isPortrait(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        binding = ActivityDeviceMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                this, this));
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        DialogUtils.addStatusBarOverlay(this, binding.getRoot(), ContextCompat.getColor(this, R.color.md_theme_primary));
        move();
        Constants.lastOpenedActivity = this;
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                deviceMessagesFragment.backPressed();
            }
        });
    }
    private void move(){
        // commitNow attaches the fragment before onCreate continues, so this field is set and the
        // fragment attached before the back callback below can call it.
        deviceMessagesFragment = new DeviceMessagesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, deviceMessagesFragment).commitNow();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the shared field still points here, so a newer activity that has
        // already replaced it is not wiped.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try{
            binding = null;
            System.gc();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
