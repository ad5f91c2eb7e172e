/*
 * Hosts the debug log screen: it inflates the layout, hides the action bar, records itself as the
 * last opened activity, installs a default uncaught exception handler and places a
 * DebuggingFragment in mainContent. Back navigation chooses the next screen from the stored user
 * type and view mode, then finishes this activity.
 */
package com.bribeza.famulus_new_updated.activities.debug;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityDebuggingBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class DebuggingActivity extends AppCompatActivity {

    private ActivityDebuggingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Lock to portrait when the device is not configured for landscape
        if (getResources().getInteger(R.integer.orientation_landscape) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        binding = ActivityDebuggingBinding.inflate(getLayoutInflater());
        RelativeLayout view =  binding.getRoot();
        setContentView(view);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(this, view, ContextCompat.getColor(this, R.color.md_theme_primary));

        // Kept in a static field and also persisted through Storage; onDestroy clears the static
        // field only while it still points here, so a newer activity's entry is not wiped.
        Constants.lastOpenedActivity = this;
        Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName());

        // Replaces the process-wide handler for all threads; DebuggingFragment installs its own
        // one in onViewCreated, which replaces this one.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                   // Stored user type MAIN_DEVICE goes to HomeActivity and WAITER to
                   // TableActivity. Any other type goes by the stored view mode: Category goes to
                   // CategoryActivity, anything else to ProductActivity. A missing "utk" value
                   // defaults to WAITER, so it leads to TableActivity.
                   Class activity = userType == DeviceUserType.MAIN_DEVICE.ordinal() ? HomeActivity.class :  userType == DeviceUserType.WAITER.ordinal() ? TableActivity.class : Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal() ? CategoryActivity.class : ProductActivity.class;
                    Intent intent = new Intent(DebuggingActivity.this, activity);
                    startActivity(intent);
                    DebuggingActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        move();
    }

    /**
     * replace() swaps out whatever fragment is already in mainContent, so a recreated activity
     * shows one DebuggingFragment rather than a stacked second one.
     */
    private void move() {
        DebuggingFragment fragment = new DebuggingFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }

        try {
            // Releases the view binding so the destroyed activity's view tree is not held by this
            // field.
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
