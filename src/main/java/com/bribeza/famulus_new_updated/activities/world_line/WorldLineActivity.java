/*
 * Hosts the payment-terminal fragment in a screen locked to the current orientation, and passes
 * the launching intent's extras to it as arguments. The back button rebuilds the order id from the
 * stored "opdk" value and returns to the portrait or landscape payment screen, clearing activities
 * above it. Constants.lastOpenedActivity points at this instance while it lives.
 */
package com.bribeza.famulus_new_updated.activities.world_line;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ActivityWorldLineBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

public class WorldLineActivity extends AppCompatActivity {

    private ActivityWorldLineBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensor variants let the screen turn 180 degrees while it stays in the orientation
        // the device reports now.
        if(Constants.isPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        binding = ActivityWorldLineBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        setContentView(root);

        Bundle b = getIntent().getExtras();

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DialogUtils.addStatusBarOverlay(WorldLineActivity.this, root, ContextCompat.getColor(WorldLineActivity.this, R.color.md_theme_primary));

        // Replaces the process-wide default handler for uncaught exceptions; the fragment installs
        // another one in onViewCreated.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        Constants.lastOpenedActivity = this;

        // If the extras are null, the fragment keeps an amount of zero and starts no transaction.
        move(b);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // "opdk" must not be empty, because its first character is the mode. For '0' or
                // '1' the rest is a single order id ("112" gives 12). For any other mode the rest
                // is "id|oId:tId|...", so "312|5:3" gives 12.
                String paymentData = Storage.get("opdk", "");
                int orderId = 0;
                char activity = paymentData.charAt(0);
                if(activity == '0' || activity == '1') {
                    orderId = Integer.parseInt(paymentData.substring(1));
                } else {
                    String[] arr = paymentData.substring(1).split("\\|");
                    if(arr.length > 0) {
                        orderId = Integer.parseInt(arr[0]);
                    }
                }

                Intent intent;
                if(Constants.isPortrait(WorldLineActivity.this)) {
                    intent = new Intent(WorldLineActivity.this, PaymentActivity.class);
                } else {
                    intent = new Intent(WorldLineActivity.this, PaymentLandscapeActivity.class);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("orderId", orderId);
                // Modes '1' and '3' reopen the payment screen with type "history"; every other
                // mode passes an empty type.
                bundle.putString("type", activity == '1' || activity == '3' ? "history" : "");
                intent.putExtras(bundle);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing payment activity in the task is reused
                // and the activities above it are finished, so no new copy is stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void move(Bundle b) {
        WorldLineFragment fragment = new WorldLineFragment();
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if no newer activity has replaced it, so destroying this
        // activity does not wipe another's entry.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        binding = null;
    }
}
