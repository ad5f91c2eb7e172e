/*
 * Builds the Android intent that asks another app to run a card payment, and turns the activity
 * result that comes back into a response object. A caller gets the intent from
 * formatPurchaseRequest, launches it through an activity result launcher, and passes the returned
 * ActivityResult to parsePurchaseResponse. One Gson instance handles both directions. The request
 * and response travel as JSON strings in intent extras, and the session id travels in its own
 * extra.
 */
package com.bribeza.famulus_new_updated.wpi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.famulus_new_updated.wpi.model.WpiPurchaseRequest;
import com.bribeza.famulus_new_updated.wpi.model.WpiPurchaseResponse;

public class WpiProtocol {

    private final Gson GSON = new GsonBuilder().create();

    public Intent formatPurchaseRequest(final String sessionId, final WpiPurchaseRequest request) {
        final String stringRequest = GSON.toJson(request);

        final Intent startIntent = new Intent("com.worldline.payment.action.PROCESS_TRANSACTION");
        // REORDER_TO_FRONT brings an already running instance of the handling activity forward
        // instead of starting another one.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startIntent.putExtra("WPI_SERVICE_TYPE", "WPI_SVC_PAYMENT");
        startIntent.putExtra("WPI_REQUEST", stringRequest);
        startIntent.putExtra("WPI_VERSION", "2.2");
        startIntent.putExtra("WPI_SESSION_ID", sessionId);
        Log.i("WPI", "Formatted request: " + stringRequest);
        Log.i("WPI", "Starting transaction: " + startIntent);
        Log.i("WPI", "Starting transaction: " + startIntent.getExtras());
        return startIntent;
    }

    public WpiPurchaseResponse parsePurchaseResponse(final ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            throw new RuntimeException("Intent cancelled.");
        } else if (activityResult.getResultCode() != Activity.RESULT_OK) {
            throw new RuntimeException("Invalid result code: " + activityResult.getResultCode());
        } else {
            final Intent intentData = activityResult.getData();
            if (intentData == null) {
                throw new RuntimeException("Received intent without bundled data");
            }

            final String returnedResponse = intentData.getStringExtra("WPI_RESPONSE");
            final WpiPurchaseResponse wpiPurchaseResponse = GSON.fromJson(returnedResponse, WpiPurchaseResponse.class);

            Log.i("WPI", "Parsed response: " + wpiPurchaseResponse);

            // sessionId is transient, so Gson skips it when parsing. It is filled here from the
            // separate WPI_SESSION_ID extra of the returned intent.
            wpiPurchaseResponse.setSessionId(intentData.getStringExtra("WPI_SESSION_ID"));
            return wpiPurchaseResponse;
        }
    }
}
