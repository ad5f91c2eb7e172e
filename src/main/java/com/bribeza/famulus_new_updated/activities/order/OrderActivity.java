/*
 * Hosts the order screen. It fixes portrait orientation, adds a status bar overlay and a crash
 * handler, then places one OrderFragment into the mainContent container. It records itself as the
 * last opened activity, both in the static Constants field and in Storage. It hands every back
 * press to that fragment. As the CategorySelectionHost, it replaces itself with ProductActivity
 * when a category is opened.
 */
package com.bribeza.famulus_new_updated.activities.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategorySelectionHost;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityOrderBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class OrderActivity extends AppCompatActivity implements CategorySelectionHost {
    private ActivityOrderBinding binding;
    private OrderFragment orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Add overlay to status bar
        DialogUtils.addStatusBarOverlay(
                OrderActivity.this,
                binding.getRoot(),
                ContextCompat.getColor(this, R.color.md_theme_primary)
        );

        // Replaces the process-wide handler for uncaught exceptions on every thread, not only for
        // this screen; each onCreate installs a new handler bound to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        move();

        Constants.lastOpenedActivity = OrderActivity.this;
        Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName());

        // This callback is always enabled, so the default back behaviour never runs from here.
        // orderFragment must already be set by move() above.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                orderFragment.backPressed();
            }
        });
    }

    private void move() {
        orderFragment = new OrderFragment();
        // commitNow runs the replacement synchronously instead of queueing it, so the fragment is
        // attached before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, orderFragment)
                .commitNow();
    }

    @Override
    public void onCategoryOpened(int categoryId, String categoryName) {
        Intent _intent = new Intent(OrderActivity.this, ProductActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("categoryId", categoryId);
        mBundle.putString("categoryName", categoryName);
        _intent.putExtras(mBundle);
        // finish() takes this screen off the back stack, so it is not resumed when the product
        // screen closes.
        startActivity(_intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, because a newer
        // activity may already have replaced it.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try {
            binding = null;
            orderFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
