/*
 * Hosts the main device screen, where a bottom navigation bar swaps one of four fragments into
 * mainContent through move(), which maps index 0 to 3 to a fragment and attaches optional
 * arguments. The fields requestCode, productId and deviceUserId hold pending arguments. add() and
 * select() set them and then select a tab in code, the tab listeners copy them into a Bundle, and
 * move() clears them before building the fragment, so each value serves one navigation only.
 * restartServices() stops and restarts the background services on a worker thread behind a
 * progress overlay, and back presses are consumed without effect.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.CommandsFragment;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.HomeFragment;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.ProductStatusFragment;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.TurnOverFragment;
import com.bribeza.famulus_new_updated.databinding.ActivityHomeBinding;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class HomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate and nulled in onDestroy; the restart callback checks it for null to detect a
     * destroyed activity.
     */
    private ActivityHomeBinding binding;
    private Fragment selectedFragment;
    /**
     * An empty string means no request code is pending; add() sets it and move() resets it.
     */
    private String requestCode = "";
    private int productId = 0;
    private int deviceUserId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource value of zero locks the screen to sensor portrait; any other value leaves the
        // orientation unchanged.
        if (getResources().getInteger(R.integer.orientation_landscape) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        RelativeLayout root = getBinding().getRoot();
        setContentView(root);
        // This replaces the handler for uncaught exceptions on every thread of the process, not
        // only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // On API 35 and later the root gets a top margin equal to the system bar inset, and a
        // colored view is laid behind the status bar so that area is not left blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, compat) -> {
                Insets systemBars = compat.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets ime = compat.getInsets(WindowInsetsCompat.Type.ime());

                int bottomInset = Math.max(systemBars.bottom, ime.bottom);

                // The cast requires the root's layout params to support margins; the listener
                // writes only the top margin.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.topMargin = systemBars.top;
                v.setLayoutParams(mlp);

                return compat;
            });
            // Add a placeholder view for the status bar area
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View statusBarPlaceholder = new View(this);
            statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.md_theme_primary));
            // The height starts at 0 and is set later from the status bar inset by the listener
            // below.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            statusBarPlaceholder.setLayoutParams(params);
            decorView.addView(statusBarPlaceholder);

            // Handle window insets
            statusBarPlaceholder.setOnApplyWindowInsetsListener((v, insets) -> {
                // This uses the platform WindowInsets.Type API, which exists from API 30, so the
                // API 35 check above covers it.
                android.graphics.Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
                ViewGroup.LayoutParams layoutParams = statusBarPlaceholder.getLayoutParams();
                layoutParams.height = statusBarInsets.top;
                statusBarPlaceholder.setLayoutParams(layoutParams);
                return insets;
            });
        }
        // The first fragment is shown directly rather than through the navigation listener, which
        // is attached later in initializeObservables().
        move(0, null);
        // An enabled callback with an empty body consumes every back press, so back never finishes
        // this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do Nothing
            }
        });
        getBinding().headerLayout.textViewTitle.setText(getString(R.string.connected_user_users));
        getBinding().headerLayout.imageView1.setVisibility(View.GONE);
        // The listeners are attached after the first fragment is placed, so that placement does
        // not pass through them.
        initializeObservables();
    }

    /**
     * The select listener turns a tab into a move() call with arguments taken from the pending
     * fields, and the reselect listener acts only on the messages tab.
     */
    private void initializeObservables() {
        getBinding().bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // These are separate if checks, but each menu id matches at most one, so only one
                // move() runs per tap.
                if (item.getItemId() == R.id.deviceUser)
                    HomeActivity.this.move(0, null);
                if (item.getItemId() == R.id.products)
                    HomeActivity.this.move(1, null);
                if (item.getItemId() == R.id.history) {
                    Bundle bundle = new Bundle();
                    // For example, select(7) leaves deviceUserId at 7, so TurnOverFragment
                    // receives deviceUserId=7; a plain tab tap passes no arguments.
                    if (HomeActivity.this.deviceUserId > 0) {
                        bundle.putInt("deviceUserId", HomeActivity.this.deviceUserId);
                        HomeActivity.this.move(2, bundle);
                    } else
                        HomeActivity.this.move(2, null);
                }
                if (item.getItemId() == R.id.messages) {
                    DialogUtils.disable(HomeActivity.this);
                    Bundle bundle = new Bundle();
                    // A request code wins over a product id, so after add("abc", 5) only
                    // requestCode is put in the Bundle.
                    if (!HomeActivity.this.requestCode.equalsIgnoreCase("")) {
                        bundle.putString("requestCode", HomeActivity.this.requestCode);
                        HomeActivity.this.move(3, bundle);
                    } else {
                        if (HomeActivity.this.productId > 0) {
                            bundle.putInt("productId", HomeActivity.this.productId);
                            HomeActivity.this.move(3, bundle);
                        } else
                            HomeActivity.this.move(3, null);
                    }
                }
                return true;
            }
        });
        // Because a reselect listener is set, tapping the current tab does not call the select
        // listener, so the fragment is rebuilt only when add() left messages arguments pending.
        getBinding().bottomNavigation.setOnItemReselectedListener(new NavigationBarView.OnItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                // With nothing pending, reselecting the messages tab does nothing and, unlike the
                // select path, does not call DialogUtils.disable.
                if (item.getItemId() == R.id.messages) {
                    Bundle bundle = new Bundle();
                    if (!HomeActivity.this.requestCode.equalsIgnoreCase("")) {
                        DialogUtils.disable(HomeActivity.this);
                        bundle.putString("requestCode", HomeActivity.this.requestCode);
                        HomeActivity.this.move(3, bundle);
                    } else if (HomeActivity.this.productId > 0) {
                        DialogUtils.disable(HomeActivity.this);
                        bundle.putInt("productId", HomeActivity.this.productId);
                        HomeActivity.this.move(3, bundle);
                    }
                }
            }
        });
    }

    /**
     * The fields must be set before setSelectedItemId, because the tab listener reads them during
     * that call. If messages is already the current tab, the reselect listener runs instead and
     * still uses them.
     */
    public void add(String requestCode, int productId) {
        this.requestCode = requestCode;
        this.productId = productId;
        getBinding().bottomNavigation.setSelectedItemId(R.id.messages);
    }

    /**
     * If history is already the current tab, the reselect listener ignores it, so no fragment is
     * rebuilt and deviceUserId stays pending until the next move() clears it.
     */
    public void select(int deviceUserId) {
        this.requestCode = "";
        this.productId = 0;
        this.deviceUserId = deviceUserId;
        getBinding().bottomNavigation.setSelectedItemId(R.id.history);
    }

    /**
     * The pending fields are cleared first, so callers must copy them into the Bundle before
     * calling, as the listeners do. Any exception while building or committing is printed, and the
     * current content stays in place.
     */
    public void move(int value, Bundle bundle) {
        requestCode = "";
        productId = 0;
        deviceUserId = 0;
        try {
            // A value outside 0 to 3 creates no new fragment and leaves selectedFragment as it
            // was.
            if (value == 0) {
                selectedFragment = new HomeFragment();
            }
            if (value == 1) {
                selectedFragment = new ProductStatusFragment();
            }
            if (value == 2) {
                selectedFragment = new TurnOverFragment();
            }
            if (value == 3) {
                selectedFragment = new CommandsFragment();
            }
            if (null != bundle) {
                selectedFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // commit() schedules the replacement rather than running it at once, so the new
            // fragment is attached slightly later on the main thread.
            transaction.replace(R.id.mainContent, selectedFragment).commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showSettingMenu() {
        getBinding().headerLayout.imageView4.setVisibility(View.VISIBLE);
    }

    /**
     * Disables the UI and shows a spinner, then on one worker thread calls stop, waits 2 s, calls
     * start and waits 2 s, which is about 4 s in all. It then restores the UI on the main thread.
     * An interrupt during a wait is rethrown as RuntimeException on the worker, and the UI restore
     * step is not reached.
     */
    public void restartServices() {
        ServiceManagement serviceManagement = new ServiceManagement(HomeActivity.this);
        DialogUtils.disable(HomeActivity.this);
        KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(this, KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.restarting_service));
        kProgressHUD.show();
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                serviceManagement.stop();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                serviceManagement.start();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null binding means onDestroy has already run, so the views are left
                        // untouched and the HUD is not dismissed.
                        if (binding == null) {
                            return;
                        }
                        kProgressHUD.dismiss();
                        DialogUtils.enable(HomeActivity.this);
                        binding.headerLayout.imageView1.setVisibility(View.GONE);
                    }
                });
            }
        });
        // shutdown() lets the task already submitted run to the end and then lets the single
        // thread stop.
        executorService.shutdown();
    }

    public void hideSettingMenu() {
        getBinding().headerLayout.imageView4.setVisibility(View.GONE);
    }

    public ActivityHomeBinding getBinding() {
        return binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dropping these references after super.onDestroy lets the views and fragment be
            // collected; later callbacks must check binding for null.
            this.selectedFragment = null;
            this.requestCode = null;
            this.binding = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
