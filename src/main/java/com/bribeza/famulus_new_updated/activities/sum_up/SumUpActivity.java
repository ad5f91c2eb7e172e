/*
 * Hosts SumUpFragment in R.id.mainContent and hands it the launching intent's extras as its
 * arguments. The fragment starts the SumUp login and checkout screens with this activity as the
 * caller, so their results come back here. onActivityResult routes them into the fragment: request
 * 1 goes to pay and request 2 goes to checkResult. While alive, the activity also registers itself
 * as Constants.lastOpenedActivity.
 */
package com.bribeza.famulus_new_updated.activities.sum_up;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.databinding.ActivitySumUpBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class SumUpActivity extends AppCompatActivity {
    private ActivitySumUpBinding binding;
    /**
     * These codes must match the fragment's, because the fragment passes them to SumUpAPI and this
     * activity receives the results.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_CODE_PAYMENT = 2;
    private static final int REQUEST_CODE_CARD_READER_PAGE = 4;
    /**
     * Kept so onActivityResult can call into the fragment; after recreation it is looked up again
     * rather than created.
     */
    private SumUpFragment sumUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to whichever orientation Constants.isPortrait reports at creation,
        // allowing only a sensor flip within that orientation.
        if (Constants.isPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        binding = ActivitySumUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(this, binding.getRoot(), ContextCompat.getColor(this, R.color.md_theme_primary));

        // This replaces the default handler for every thread in the process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));

        // The fragment is created only on a fresh start. After recreation the fragment manager
        // restores it, and replacing it would open the login screen a second time.
        if (savedInstanceState == null) {
            move(getIntent().getExtras());
        } else {
            sumUpFragment = (SumUpFragment) getSupportFragmentManager().findFragmentById(R.id.mainContent);
        }

        Constants.lastOpenedActivity = this;
    }

    private void move(Bundle extras) {
        sumUpFragment = new SumUpFragment();
        sumUpFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, sumUpFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, leaving the fragment's screen unchanged.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if(data != null)
                sumUpFragment.pay(data);
        }
        if(requestCode == REQUEST_CODE_PAYMENT) {
            if(data != null)
                sumUpFragment.checkResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer activity's registration survives this
        // one's destruction.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        super.onDestroy();
    }
}
