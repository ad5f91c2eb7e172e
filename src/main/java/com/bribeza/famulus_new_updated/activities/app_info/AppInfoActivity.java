/*
 * Hosts the app info screen: it locks the screen to its current orientation family and shows an
 * AppInfoFragment in the mainContent container. It records itself as the last opened activity,
 * both in the static Constants field and in Storage. Back navigation never simply pops this
 * screen. Instead it starts the start screen chosen from the stored user type and view settings,
 * then finishes this activity. onDestroy clears the static reference only while it still points
 * here, so a newer activity that has already registered itself is left in place.
 */
package com.bribeza.famulus_new_updated.activities.app_info;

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
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityAppInfoBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class AppInfoActivity extends AppCompatActivity {

    private ActivityAppInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The sensor variants keep the current orientation family but still let the device turn to
        // the opposite side of it, for example upside-down portrait.
        if (Constants.isPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }

        binding = ActivityAppInfoBinding.inflate(getLayoutInflater());
        RelativeLayout view = binding.getRoot();
        setContentView(view);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(
                this,
                view,
                ContextCompat.getColor(this, R.color.md_theme_primary)
        );

        // The static field and the stored class name together let other code find the screen that
        // is open now and the one opened last.
        Constants.lastOpenedActivity = this;
        Storage.saveLastOpenedActivity(this, getClass().getCanonicalName());

        // This replaces the default handler for every thread in the process, not just this screen,
        // with one built on this activity.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                try {

                    // Return to the start screen that matches the device user type and view settings
                    Class<?> activity;

                    // When "porky" is false, users who are neither main device nor waiter go to
                    // ProductLandscapeActivity, and "vm" is never read.
                    boolean orientationChange
                            = Storage.get("porky", false);

                    // A missing "utk" value counts as waiter, so on a device with no stored type,
                    // back leads to TableActivity.
                    int userType = Storage.get(
                            "utk",
                            DeviceUserType.WAITER.ordinal()
                    );

                    if (userType == DeviceUserType.MAIN_DEVICE.ordinal()) {

                        activity = HomeActivity.class;

                    } else if (userType == DeviceUserType.WAITER.ordinal()) {

                        activity = TableActivity.class;

                    } else {

                        if (!orientationChange) {

                            activity = ProductLandscapeActivity.class;

                        } else {

                            int vm = Storage.get(
                                    "vm",
                                    ViewMode.Category.ordinal()
                            );

                            if (vm == ViewMode.Category.ordinal()) {

                                activity = CategoryActivity.class;

                            } else {

                                activity = ProductActivity.class;
                            }
                        }
                    }

                    Intent intent = new Intent(AppInfoActivity.this, activity);

                    startActivity(intent);

                    // Finishing keeps this screen off the back stack, so back from the start
                    // screen does not return here.
                    finish();

                } catch (Exception e) {
                    // Any failure is only logged; the activity stays open and back seems to do
                    // nothing.
                    e.printStackTrace();
                }
            }
        });

        // The fragment is added only after the back callback is in place, with an asynchronous
        // commit, so it attaches after onCreate returns.
        move();
    }

    private void move() {

        AppInfoFragment fragment = new AppInfoFragment();

        getSupportFragmentManager()
                .beginTransaction()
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

            // Dropping the binding releases this activity's hold on the inflated view tree.
            binding = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
