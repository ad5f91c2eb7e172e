/*
 * Shows the Viva report in this activity's mainContent container, locked to the sensor orientation
 * that matches the device layout, and routes the back gesture to the payment screen for the
 * current order. The order comes from a code kept in Storage under "opdk". Its first character
 * picks both how the id is parsed and whether the payment screen opens in history mode. The
 * activity registers itself as the last opened activity, and when destroyed it clears that record
 * and resets the printer's LCD.
 */
package com.bribeza.famulus_new_updated.activities.viva_wallet;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityVivaReportBinding;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

@SuppressWarnings("FieldCanBeLocal")
public class VivaReportActivity extends AppCompatActivity {

    public static final String TAG="DEEP LINK ACTIVITY";

    private ActivityVivaReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Constants.isPortrait(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        binding = ActivityVivaReportBinding.inflate(getLayoutInflater());
        RelativeLayout mainLayout=binding.getRoot();
        setContentView(mainLayout);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(this,mainLayout, ContextCompat.getColor(this,R.color.md_theme_primary));


        // Replaces the process-wide handler for uncaught exceptions on every thread, not only for
        // this activity.
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultExceptionHandler(this,this));

        move();

        // Recorded after the fragment is shown; onDestroy clears it only if it still points here.
        Constants.lastOpenedActivity =this;

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int orderId=0;
                char flagType;


                // The stored code must be non-empty with a numeric id part, since charAt(0) and
                // parseInt below are not guarded.
                String orderCode= Storage.get("opdk", "");
                flagType=orderCode.charAt(0);
                // Prefix 0 or 1 means the rest is the bare id; for example, "1123" gives id 123.
                if (flagType == '0' || flagType == '1') {
                    orderId=Integer.parseInt(orderCode.substring(1));
                }
                else{
                    // Other prefixes carry a '|'-separated suffix after the order id.
                    String[] parts = orderCode.substring(1).split("\\|");
                    // For example, "3123|5" splits into "123" and "5", and only 123 is used as the
                    // order id.
                    if (parts.length > 0) orderId = Integer.parseInt(parts[0]);
                }

                Class<?> cls;
                if(Constants.isPortrait(VivaReportActivity.this))
                    cls = PaymentActivity.class;
                else
                    cls = PaymentLandscapeActivity.class;
                Intent intent = new Intent(VivaReportActivity.this, cls);
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", orderId);
                // Prefixes 1 and 3 open the payment screen in history mode; 0, 2 and any other
                // prefix pass an empty type.
                bundle.putString("type", (flagType == '1' || flagType == '3') ? "history" : "");
                intent.putExtras(bundle);
                // If the payment activity is already in the task, the activities above it are
                // cleared. Together with finish(), this keeps back from returning to the report.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    private void move() {
        Fragment f = new VivaReportFragment();
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.replace(R.id.mainContent, f);
        transaction.commit();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another activity may have registered since this one, so the reference is cleared only if
        // it is still this one.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        // Dropping the binding releases its reference to the view hierarchy after destruction.
        binding=null;
        SunmiPrinter.resetLcd();
    }
}
