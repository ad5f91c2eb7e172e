/*
 * Hosts the order history screen. On creation it may lock the orientation to portrait, inflates
 * the layout with a status bar overlay, installs a process-wide uncaught exception handler and
 * records itself as the last opened activity in both Constants and Storage. It then places a new
 * OrderHistoryFragment into the mainContent container. The back button is routed to that
 * fragment's backPressed instead of finishing the activity, and onDestroy drops the references set
 * up here.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityOrderHistoryBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class OrderHistoryActivity extends AppCompatActivity {
    private OrderHistoryFragment orderHistoryFragment;
    private ActivityOrderHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A resource value of 0 locks the screen to sensor portrait; any other value leaves the
        // orientation free.
        if(getResources().getInteger(R.integer.orientation_landscape) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        binding = ActivityOrderHistoryBinding.inflate(getLayoutInflater());
        FrameLayout view = binding.getRoot();
        setContentView(view);

        DialogUtils.addStatusBarOverlay(this, view, ContextCompat.getColor(this, R.color.md_theme_primary));

        // This replaces the handler for every thread in the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Constants.lastOpenedActivity = this;
        Storage.saveLastOpenedActivity(this, OrderHistoryActivity.this.getClass().getCanonicalName());

        // Registered before move() runs, but it can only fire after onCreate returns, by which
        // time orderHistoryFragment is set.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                orderHistoryFragment.backPressed();
            }
        });

        move();
    }

    private void move() {
        orderHistoryFragment = new OrderHistoryFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainContent, orderHistoryFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            orderHistoryFragment = null;
            binding = null;
            // Cleared only while the shared reference still points here, so a newer activity that
            // has already registered itself is left in place.
            if(Constants.lastOpenedActivity == this) {
                Constants.lastOpenedActivity = null;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
