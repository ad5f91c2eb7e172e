/*
 * Hosts the product screen and picks one of two fragments from the stored view mode. onCreate
 * locks portrait orientation, hides the action bar and records this activity as the last opened
 * one, both in a static field and in Storage with its extras as JSON. It then installs a
 * process-wide uncaught exception handler, copies the category id and name from the extras and
 * shows the fragment. A back press disables the UI, runs the fragment's back logic on a background
 * thread, then re-enables the UI through a main-thread Handler.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityProductBinding;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductActivity extends AppCompatActivity {
    private ActivityProductBinding binding;
    private Handler handler;
    private Fragment fragment;
    /**
     * These defaults apply when the intent has no extras, and 0 and an empty name are passed to
     * ProductFragment unchanged.
     */
    private int categoryId = 0;
    private String categoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.binding = ActivityProductBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }


        DialogUtils.addStatusBarOverlay(this, this.binding.getRoot(),
                ContextCompat.getColor(this, R.color.md_theme_primary));
        final Bundle bundle = this.getIntent().getExtras();
        Constants.lastOpenedActivity = this;


        if (bundle != null) {
            Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName(),
                    StringUtils.convertBundletoJSONString(Objects.requireNonNull(bundle)));
        } else {
            Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName());
        }


        this.handler = new Handler(Looper.getMainLooper());
        // Replaces the handler for every thread in the process each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        if (bundle != null) {
            this.categoryId = bundle.getInt("categoryId", 0);
            this.categoryName = bundle.getString("categoryName", "");
        }

        // Must come after the extras are read, because move copies categoryId and categoryName
        // into the fragment arguments.
        this.move();

        this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The UI stays disabled until the background task posts DialogUtils.enable through
                // handler, which runs it on the main thread.
                DialogUtils.disable(ProductActivity.this);

                if (fragment instanceof ProductFragment) {
                    runOnce(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((ProductFragment) fragment).backPressed();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.enable(ProductActivity.this);
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                if (fragment instanceof ProductModeFragment) {
                    runOnce(new Runnable() {
                        @Override
                        public void run() {
                            // The session is saved before ProductModeFragment's own back handling
                            // runs, and both run on the worker thread.
                            try {
                                ((ProductModeFragment) fragment).saveSession();
                                ((ProductModeFragment) fragment).backPressed();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.enable(ProductActivity.this);
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Each call makes its own single-thread executor, and shutdown lets the submitted task finish
     * before the thread ends. Tasks from separate back presses can therefore run at the same time.
     */
    private static void runOnce(Runnable task) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    private void move() {
        try {
            // The view mode is stored as an ordinal under "vm" and defaults to Category. Only
            // Category mode passes the category arguments.
            if (Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal()) {
                this.fragment = new ProductFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("categoryId", this.categoryId);
                bundle.putString("categoryName", this.categoryName);
                this.fragment.setArguments(bundle);
            } else {
                this.fragment = new ProductModeFragment();
            }

            // commitNow applies the replace synchronously, so the fragment is attached by the time
            // onCreate continues.
            this.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainContent, this.fragment)
                    .commitNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Clears the static reference only if it still points here, so a newer activity that
            // registered itself keeps its entry.
            if (Constants.lastOpenedActivity == this) {
                Constants.lastOpenedActivity = null;
            }
            this.binding = null;
            this.categoryName = null;
            this.fragment = null;
            this.handler = null;
            // This is only a request to the runtime; a collection is not guaranteed.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
