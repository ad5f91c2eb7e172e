/*
 * Hosts the table-number screen. On creation it locks the screen to its current orientation,
 * inflates the layout, hides the action bar, adds a status bar overlay in the theme's primary
 * colour, installs a crash handler and places a TableFragment into the mainContent container. It
 * then records itself as the last opened activity, both in a static field and in storage, starts
 * the background service and swallows back presses.
 */
package com.bribeza.famulus_new_updated.activities.table;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityTableBinding;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class TableActivity extends AppCompatActivity {

    //****************************************************************************************

    private ActivityTableBinding binding;

    //****************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensor variants allow a 180-degree flip but never a switch between portrait and
        // landscape while this screen is shown.
        if(Constants.isPortrait(this)) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The binding must be inflated and set as content before move(), because the fragment goes
        // into R.id.mainContent inside this layout.
        this.binding = ActivityTableBinding.inflate(getLayoutInflater());
        RelativeLayout relativeLayoutRoot = binding.getRoot();
        setContentView(relativeLayoutRoot);
        // hide action bar
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        DialogUtils.addStatusBarOverlay(this, relativeLayoutRoot, ContextCompat.getColor(this, R.color.md_theme_primary));
        // add global exception handler
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this,this));
        // move
        move();
        // save last viewed activity
        Constants.lastOpenedActivity = this;
        // store in Shared preferences
        Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName());
        // start service
        new ServiceManagement(getApplication()).start();
        // disable back button
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // An enabled callback with an empty body consumes every back press, so the back button
            // cannot leave this screen.
            @Override
            public void handleOnBackPressed() {
                // Do nothing
            }
        });
    }

    //****************************************************************************************

    private void move() {
        TableFragment tableFragment = new TableFragment();
        // replace rather than add leaves a single TableFragment in the container if this runs
        // again.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, tableFragment).commit();
    }

    //****************************************************************************************

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only while it still points to this instance, so a newer
        // activity's entry survives this one's destruction.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        binding = null;
    }

    //****************************************************************************************

}
