/*
 * Decides at startup whether to show the login form or go straight to a working screen. onCreate
 * sets the orientation, inflates the layout and installs a process-wide crash handler. It then
 * checks the stored session token on a worker thread. With no token it places LoginFragment in
 * mainContent and passes on the a and b query parameters of the launching Intent's data Uri. With
 * a token it calls move(), which picks a target activity from stored flags and the last recorded
 * activity key; each screen change is posted to the main-looper Handler and ends in moveTo.
 */
package com.bribeza.famulus_new_updated.activities.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.app_info.AppInfoActivity;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingsActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityLoginBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UpdateDetector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity
{
    private LoginViewModel mViewModel;

    private ActivityLoginBinding binding;

    /**
     * Assigned on the worker thread or in the failure path, then read by the Uri-handling Runnable
     * that is posted afterwards to the main thread.
     */
    private LoginFragment loginFragment;

    /**
     * Bound to the main looper so code running on the executor threads can hand view, fragment and
     * activity work back to the UI thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UpdateDetector.checkForUpdate(this);

        handler = new Handler(Looper.getMainLooper());
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The sensor variants keep the chosen axis but still let the screen turn 180 degrees with
        // the device.
        if (Constants.isPortrait(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        RelativeLayout parent = binding.getRoot();
        setContentView(parent);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        DialogUtils.addStatusBarOverlay(this, parent, ContextCompat.getColor(this, R.color.md_theme_primary));

        // This replaces the default handler for every thread in the process, not just this
        // activity's, so uncaught exceptions on the executor threads also go to it.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler( this, this));

        // A one-shot single-thread executor keeps the token lookup off the main thread; shutdown
        // below only refuses new tasks, so the queued task still runs.
        ExecutorService tokenExecutor = Executors.newSingleThreadExecutor();
        tokenExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    String sessionToken = mViewModel.getSessionToken();
                    // Both null and an empty string count as logged out; any other value skips the
                    // form and goes to move().
                    if (sessionToken == null || sessionToken.equalsIgnoreCase(""))
                    {
                        loginFragment = new LoginFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Skips the transaction if the activity was already torn down while the
                        // lookup ran.
                        if(!fragmentManager.isDestroyed())
                        {
                            fragmentManager.beginTransaction().replace(R.id.mainContent, loginFragment).commit();
                        }
                        // Posted after the fragment is assigned, so loginFragment is set by the
                        // time this Runnable reads it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try
                                {
                                    // Login data passed in through a scanned link
                                    Uri uri = getIntent().getData();
                                    if(uri != null)
                                    {
                                        // Both values go to the fragment as they are, including
                                        // null when a parameter is missing from the Uri.
                                        String a = uri.getQueryParameter("a");
                                        String b = uri.getQueryParameter("b");
                                        loginFragment.setScannedData(a, b);
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    else
                    {
                        move();
                    }
                }
                catch (Exception e)
                {
                    // If the token lookup throws, the login form is shown anyway;
                    // commitAllowingStateLoss lets the commit proceed even after the activity
                    // state has been saved.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            if(!fragmentManager.isDestroyed())
                            {
                                loginFragment = new LoginFragment();
                                fragmentManager.beginTransaction().replace(R.id.mainContent, loginFragment).commitAllowingStateLoss();
                            }
                        }
                    });
                }
            }
        });
        tokenExecutor.shutdown();

        // Passing true enables the callback at once, and its empty body consumes each press so the
        // system default never runs.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                // Back navigation is disabled on the login screen.
            }
        });
    }

    /**
     * Called on the token worker thread: it reads the stored flags there and hands all navigation
     * to the main-thread Handler. A true imduk flag takes precedence over everything else and
     * opens HomeActivity with no extras.
     */
    private void move()
    {
        try
        {
            boolean isImduk = Storage.get("imduk", false);
            // Read before branching so the posted Runnable can capture it; the WAITER ordinal is
            // passed as the default.
            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            if (isImduk)
            {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        moveTo(HomeActivity.class, null);
                    }
                });
            }
            else
            {
                // resetPrinting runs on its own thread and nothing waits for it, so the navigation
                // below may start before it finishes.
                ExecutorService resetExecutor = Executors.newSingleThreadExecutor();
                resetExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        App.get().getDatabaseManager().getOrdersDao().resetPrinting();
                    }
                });
                resetExecutor.shutdown();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String activityKey = Storage.get("activityKey", "");
                        boolean isPorky = Storage.get("porky", false);
                        // Used when activityKey is set but contains none of the names checked
                        // below.
                        Class target = CategoryActivity.class;
                        Bundle bundle = new Bundle();

                        // These are plain substring tests run in order with no else, so when
                        // several match, the last match wins. For example, a key containing
                        // ProductActivity with porky false yields ProductLandscapeActivity.
                        if (!activityKey.equalsIgnoreCase(""))
                        {
                            
                            if(activityKey.contains("TableActivity"))
                                target = TableActivity.class;

                            // When porky is false, Category, Product and Order keys all resolve to
                            // ProductLandscapeActivity.
                            if(activityKey.contains("CategoryActivity"))
                                target = isPorky ? CategoryActivity.class : ProductLandscapeActivity.class;

                            if(activityKey.contains("ProductLandscapeActivity"))
                                target = ProductLandscapeActivity.class;

                            if(activityKey.contains("ProductActivity"))
                            {
                                target = isPorky ? ProductActivity.class : ProductLandscapeActivity.class;
                                // The saved JSON must hold both categoryId and categoryName. If
                                // either is missing or the text is malformed, getInt or getString
                                // throws, the bundle stays empty and the target is kept. For
                                // example, {"categoryId":5,"categoryName":"Drinks"} puts 5 and
                                // Drinks into the bundle.
                                String activityData = Storage.get("activityDataKey", "");
                                if(!activityData.equalsIgnoreCase(""))
                                {
                                    try
                                    {
                                        JSONObject jsonObject = new JSONObject(activityData);
                                        if(jsonObject.length() > 0)
                                        {
                                            int categoryId = jsonObject.getInt("categoryId");
                                            String categoryName = jsonObject.getString("categoryName");
                                            bundle.putInt("categoryId", categoryId);
                                            bundle.putString("categoryName", categoryName);
                                        }
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if(activityKey.contains("OrderActivity"))
                                target = isPorky ? OrderActivity.class : ProductLandscapeActivity.class;

                            if(activityKey.contains("OrderHistoryActivity"))
                                target = OrderHistoryActivity.class;

                            if(activityKey.contains("AppInfoActivity"))
                                target = AppInfoActivity.class;

                            if(activityKey.contains("PrinterSettingsActivity"))
                                target = PrinterSettingsActivity.class;
                        }
                        else
                        {
                            // With no saved key, a WAITER user always lands on TableActivity.
                            // Otherwise, porky false gives ProductLandscapeActivity; porky true
                            // gives CategoryActivity when the stored vm equals the Category
                            // ordinal (also its default), and ProductActivity for any other value.
                            if(userType == DeviceUserType.WAITER.ordinal())
                                target = TableActivity.class;
                            else
                                target = isPorky ? Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal() ? CategoryActivity.class : ProductActivity.class : ProductLandscapeActivity.class;
                        }

                        // This bundle is never null, so moveTo always calls putExtras, even when
                        // no keys were added.
                        moveTo(target, bundle);
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Exceptions from the Storage reads stop here and are not rethrown, so the caller's
            // fallback to the login form does not run.
            e.printStackTrace();
        }
    }

    /**
     * Finishing right after startActivity removes the login screen from the back stack, so
     * pressing back in the target does not return here.
     */
    private void moveTo(Class c, Bundle bundle)
    {
        Intent intent = new Intent(LoginActivity.this, c);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void showDensity()
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dpiClassification = displayMetrics.densityDpi;
        String density = "";
        if (dpiClassification <= DisplayMetrics.DENSITY_LOW)
            density = "ldpi";
        else if (dpiClassification <= DisplayMetrics.DENSITY_MEDIUM)
            density = "mdpi";
        else if (dpiClassification <= DisplayMetrics.DENSITY_HIGH)
            density = "hdpi";
        else if (dpiClassification <= DisplayMetrics.DENSITY_XHIGH)
            density = "xhdpi";
        else if (dpiClassification <= DisplayMetrics.DENSITY_XXHIGH)
            density = "xxhdpi";
        else
            density = "xxxhdpi";
        Toast.makeText(this, density, Toast.LENGTH_LONG).show();
    }
}
