/*
 * Portrait payment screen that fills R.id.mainContent with either a combined-payment fragment or a
 * single payment fragment, picked from the launching intent's extras, and sends the back button to
 * order history or to the table, category or product screen. onCreate publishes the activity as
 * Constants.lastOpenedActivity, installs a process-wide uncaught exception handler and removes the
 * stored "activityKey" before placing the fragment. onDestroy drops the shared reference only
 * while it still points here, then calls SunmiPrinter.resetLcd().
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityPaymentBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class PaymentActivity extends AppCompatActivity {

    private ActivityPaymentBinding binding;
    private PaymentFragment paymentFragment;
    /**
     * Set only when move() chooses the combined flow; otherwise it stays null.
     */
    private CombinePaymentFragment combinePaymentFragment;
    private Bundle savedBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        FrameLayout frameLayout = binding.getRoot();
        setContentView(frameLayout);
        Constants.lastOpenedActivity = this;
        DialogUtils.addStatusBarOverlay(this, frameLayout, ContextCompat.getColor(this, R.color.md_theme_primary));
        // The default handler applies to every thread in the process, so each payment screen
        // created replaces whatever handler an earlier activity installed.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        // These are the intent extras, not the saved state. After recreation they are still
        // present, so move() only runs on first creation to keep the restored fragment.
        final Bundle finalSavedInstanceState = getIntent().getExtras();
        Storage.remove("activityKey");
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    Intent intent;
                    // A missing "type" reads as "", so only an explicit "history" (any case)
                    // returns to order history; everything else falls through to the role-based
                    // choice below.
                    if (finalSavedInstanceState != null && finalSavedInstanceState.getString("type", "").equalsIgnoreCase("history")) {
                        intent = new Intent(PaymentActivity.this, OrderHistoryActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // Both values default when nothing is stored, so a fresh install counts as a
                    // waiter and goes to TableActivity. Non-waiters use "vm": Category opens
                    // CategoryActivity, and any other mode opens ProductActivity.
                    int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                    int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
                    Class<?> activity = userType == DeviceUserType.WAITER.ordinal() ?
                            TableActivity.class :
                            viewMode == ViewMode.Category.ordinal() ? CategoryActivity.class : ProductActivity.class;
                    intent = new Intent(PaymentActivity.this, activity);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (finalSavedInstanceState != null && savedInstanceState == null)
            move(finalSavedInstanceState);
    }

    /**
     * "paymentType" equal to "combine" in any case selects CombinePaymentFragment; any other
     * value, or none, selects PaymentFragment. Either way the whole extras bundle becomes the
     * fragment's arguments, and replace() removes anything already in mainContent.
     */
    private void move(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString("paymentType", "").equalsIgnoreCase("combine")) {
                combinePaymentFragment = new CombinePaymentFragment();
                combinePaymentFragment.setArguments(bundle);
                // commit() is asynchronous, so the fragment is attached on a later pass of the
                // main thread, not by the time move() returns.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainContent, combinePaymentFragment)
                        .commit();
            } else {
                paymentFragment = new PaymentFragment();
                paymentFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainContent, paymentFragment)
                        .commit();
            }
        } else {
            paymentFragment = new PaymentFragment();
            paymentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainContent, paymentFragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer activity may already have set itself as lastOpenedActivity before this one is
        // destroyed, so the field is cleared only if it still refers to this instance.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try {
            paymentFragment = null;
            binding = null;
            SunmiPrinter.resetLcd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
