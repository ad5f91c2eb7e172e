/*
 * Landscape payment screen that shows a PaymentFragment in R.id.paymentContainer and, as a
 * PaymentPaneHost, lets fragments put a side pane into R.id.paymentPaneContainer or remove it. Its
 * top bar hides the view-mode, printing-mode and print controls, shows the user name from
 * PaymentViewModel, adds partial, free and full payment buttons that call the matching trigger
 * methods on the fragment, and shows a pending-prints badge that starts PrintManager when tapped.
 * Like the portrait screen it publishes itself as Constants.lastOpenedActivity, installs a
 * process-wide exception handler and sends the back button to order history or to the table or
 * landscape product screen.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityPaymentLandscapeBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class PaymentLandscapeActivity extends AppCompatActivity implements PaymentPaneHost {

    private ActivityPaymentLandscapeBinding binding;
    private PaymentFragment paymentFragment;
    private PaymentViewModel paymentViewModel;
    private Handler handler;
    /**
     * Set when the pending-prints icon is tapped and cleared by a posted task 3000 ms later; taps
     * in between start no further print run.
     */
    private boolean pendingPrintsClicked = false;
    /**
     * The launch extras, used both as the fragment's arguments and to decide where back leads.
     */
    private Bundle paymentBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        binding = ActivityPaymentLandscapeBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = binding.getRoot();
        setContentView(linearLayout);
        Constants.lastOpenedActivity = this;
        DialogUtils.addStatusBarOverlay(this, linearLayout, ContextCompat.getColor(this, R.color.md_theme_primary));
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        paymentBundle = getIntent().getExtras();
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // after a configuration change.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        Storage.remove("activityKey");
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (paymentBundle != null && paymentBundle.getString("type", "").equalsIgnoreCase("history")) {
                        Intent intent = new Intent(PaymentLandscapeActivity.this, OrderHistoryActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                    Storage.get("vm", ViewMode.Category.ordinal());
                    // Unlike the portrait screen, non-waiters always return to
                    // ProductLandscapeActivity whatever view mode is stored.
                    Class<?> activity = userType == DeviceUserType.WAITER.ordinal() ? TableActivity.class : ProductLandscapeActivity.class;
                    Intent intent = new Intent(PaymentLandscapeActivity.this, activity);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On recreation the fragment manager has already restored the fragment, so only the
        // reference is looked up again; without it the top bar buttons would find paymentFragment
        // null and do nothing.
        if (savedInstanceState == null) {
            showPaymentFragment();
        } else {
            paymentFragment = (PaymentFragment) getSupportFragmentManager().findFragmentById(R.id.paymentContainer);
        }
        setupTopBar();
    }

    /**
     * commitNow() attaches the fragment synchronously, so it is in the container before
     * setupTopBar() runs; with no extras its arguments are null.
     */
    private void showPaymentFragment() {
        paymentFragment = new PaymentFragment();
        paymentFragment.setArguments(paymentBundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.paymentContainer, paymentFragment)
                .commitNow();
    }

    private void setupTopBar() {
        binding.topBar.spinnerViewMode.setVisibility(View.GONE);
        binding.topBar.spinnerPrintingMode.setVisibility(View.GONE);
        binding.topBar.linearLayoutTopBarPrint.setVisibility(View.GONE);
        paymentViewModel.getDeviceUserName().observe(this, s -> binding.topBar.textViewTopBarUsername.setText(s));
        // Items are appended to iconBarContainer in call order, so the buttons appear as partial,
        // free, full.
        addPaymentAction(getString(R.string.footer_partial_payment), R.drawable.cash_multiple, view -> {
            // Null if no PaymentFragment was found in the container after recreation; the tap is
            // then ignored.
            if (paymentFragment != null) {
                paymentFragment.triggerPartialPayment();
            }
        });
        addPaymentAction(getString(R.string.footer_free_payment), R.drawable.cash_free, view -> {
            if (paymentFragment != null) {
                paymentFragment.triggerFreePayment();
            }
        });
        addPaymentAction(getString(R.string.footer_full_payment), R.drawable.cash, view -> {
            if (paymentFragment != null) {
                paymentFragment.triggerFullPayment();
            }
        });
        centerPaymentActions();
        setupPendingPrintsBadge();
    }

    /**
     * A width of 0 with weight 1 makes the icon bar take the leftover width of its parent, and
     * centre gravity puts the buttons in the middle of it. The cast requires the bar's parent to
     * be a LinearLayout.
     */
    private void centerPaymentActions() {
        LinearLayout linearLayout = binding.topBar.iconBarContainer;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1f;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(android.view.Gravity.CENTER);
    }

    /**
     * Inflating with attachToRoot false and then calling addView uses the container's layout
     * params while appending exactly one item per call.
     */
    private void addPaymentAction(String title, int iconResId, View.OnClickListener listener) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.landscape_top_bar_item, binding.topBar.iconBarContainer, false);
        AppCompatImageView imageView = itemView.findViewById(R.id.imageViewTopBarIcon);
        MaterialTextView textView = itemView.findViewById(R.id.textViewTopBarLabel);
        textView.setText(title);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, iconResId));
        itemView.setOnClickListener(listener);
        binding.topBar.iconBarContainer.addView(itemView);
    }

    private void setupPendingPrintsBadge() {
        // The badge shows how many unprinted orders the view model reports; a null or empty list
        // clears the badge and hides the icon.
        paymentViewModel.getUnPrintedOrdersCount().observe(this, integers -> {
            try {
                if (integers == null || integers.isEmpty()) {
                    binding.topBar.imageViewTopBarPendingPrints.clearBadge();
                    binding.topBar.imageViewTopBarPendingPrints.setVisibility(View.GONE);
                    return;
                }
                int count = integers.size();
                binding.topBar.imageViewTopBarPendingPrints.setBadgeValue(count);
                binding.topBar.imageViewTopBarPendingPrints.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.topBar.imageViewTopBarPendingPrints.setOnClickListener(view -> {
            DialogUtils.disable(this);
            if (!pendingPrintsClicked) {
                pendingPrintsClicked = true;
                DialogUtils.enable(this);
                Toast.makeText(this, getString(R.string.notification_printing), Toast.LENGTH_SHORT).show();
                PrintManager printManager = new PrintManager(this);
                printManager.startPrinting();
                // The handler runs on the main looper, so the flag is reset on the UI thread where
                // it is also set.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingPrintsClicked = false;
                    }
                }, 3000);
            }
            DialogUtils.enable(this);
        });
    }

    @Override
    public void showPaymentPane(PaymentPaneFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.paymentPaneContainer, fragment)
                .commitNow();
    }

    @Override
    public void clearPaymentPane() {
        // Does nothing when no pane is shown, so callers may clear without checking first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer activity has already taken the shared reference.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try {
            binding = null;
            paymentFragment = null;
            paymentViewModel = null;
            handler = null;
            SunmiPrinter.resetLcd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
