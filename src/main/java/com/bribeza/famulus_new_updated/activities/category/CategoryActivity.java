/*
 * Portrait-only screen that shows a CategoryFragment. As the CategorySelectionHost, it turns a
 * category opened there into a ProductActivity start that carries the category's id and name. It
 * registers itself as the last opened activity and installs the process-wide exception handler.
 * The back callback consumes back for every user, but only a waiter is actually navigated away.
 */
package com.bribeza.famulus_new_updated.activities.category;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityCategoryBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class CategoryActivity extends AppCompatActivity implements CategorySelectionHost {

    private ActivityCategoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        RelativeLayout view = binding.getRoot();
        setContentView(view);

        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(
                this,
                view,
                ContextCompat.getColor(this, R.color.md_theme_primary)
        );

        // commitNow runs the transaction synchronously, so the fragment is attached before this
        // activity registers itself as last opened.
        move();

        Constants.lastOpenedActivity = this;
        Storage.saveLastOpenedActivity(this, getClass().getCanonicalName());

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // A missing "utk" value counts as waiter, so without a stored type, back leads to
                // the table list.
                int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());

                // Only waiters go back to the table list; other users stay here
                if (userType == DeviceUserType.WAITER.ordinal()) {

                    Intent intent = new Intent(CategoryActivity.this, TableActivity.class);

                    startActivity(intent);

                    finish();
                }
            }
        });
    }

    private void move() {

        CategoryFragment fragment = new CategoryFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainContent, fragment).commitNow();
    }

    /**
     * The id and name travel as extras under the keys "categoryId" and "categoryName". Finishing
     * here means back from the product screen does not come back to this list.
     */
    @Override
    public void onCategoryOpened(int categoryId, String categoryName) {

        Intent intent = new Intent(CategoryActivity.this, ProductActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);

        intent.putExtras(bundle);

        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }

        try {

            binding = null;

            // System.gc only suggests a collection; the runtime is free to ignore it.
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
