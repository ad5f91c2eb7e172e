/*
 * Turns one broadcast Intent into UI work. handleMessage reads an integer type from the extras
 * and, for each BroadcastType it knows, does one of three things: shows a dialog on the held
 * activity, raises a system notification, or calls an update method on the held fragment when that
 * fragment is of the expected class. Each instance holds a single intent, so it can only ever
 * dispatch that intent's contents. Almost all of the work is posted to a main-thread Handler,
 * which lets handleMessage be invoked from any thread.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.HomeFragment;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.TurnOverFragment;
import com.bribeza.famulus_new_updated.activities.order.OrderFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductModeFragment;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.services.ServiceManagement;

public class BroadcastMessages {

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;
    private final Context context;
    private final Handler handler;

    public BroadcastMessages(Context context, Intent intent, Fragment fragment, Activity activity) {
        this.context = context;
        this.intent = intent;
        this.fragment = fragment;
        this.activity = activity;
        // Bound to the main looper, so every posted lambda runs on the UI thread where the dialogs
        // and fragment updates are made.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void handleMessage() {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                // The type is compared against enum ordinals, so the sender must encode it with
                // the same BroadcastType order; reordering the enum silently remaps every message.
                // A missing key reads as 0 and so matches whichever constant is first. The checks
                // below are separate ifs, but ordinals are distinct, so at most one branch runs.
                int type = bundle.getInt(ServiceManagement.INTENT_TYPE);
                // OFFLINE_PRINTER
                if (type == BroadcastType.OFFLINE_PRINTER.ordinal()) {
                    String title = bundle.getString("title");
                    String message = bundle.getString("message");
                    handler.post(() -> DialogUtils.show(activity, title, message, MessageType.Printer_Offline.ordinal()));
                }
                // NO_NETWORK
                if (type == BroadcastType.NO_NETWORK.ordinal()) {
                    String title = bundle.getString("title");
                    String message = bundle.getString("message");
                    handler.post(() -> DialogUtils.show(activity, title, message, MessageType.No_Network.ordinal()));
                }
                // BACKGROUND_WORKER
                if (type == BroadcastType.BACKGROUND_WORKER.ordinal()) {
                    String title = bundle.getString("title");
                    String message = bundle.getString("message");
                    handler.post(() -> DialogUtils.show(activity, title, message, MessageType.Background_Worker.ordinal()));
                }
                // PRINTER_ERROR
                if (type == BroadcastType.PRINTER_ERROR.ordinal()) {
                    String title = bundle.getString("title");
                    String message = bundle.getString("message");
                    handler.post(() -> DialogUtils.show(activity, title, message));
                }
                // CHAT
                if (type == BroadcastType.CHAT.ordinal()) {
                    String title = bundle.getString("title");
                    // Chat payloads carry their body under "content", not "message" as the other
                    // dialog types do.
                    String message = bundle.getString("content");
                    // This dialog call runs directly on the thread that invoked handleMessage;
                    // only the notification below goes through the handler.
                    DialogUtils.show(activity, title, message);
                    handler.post(() -> showNotification(title, message));
                }
                // PRODUCT_STATUS
                if (type == BroadcastType.PRODUCT_STATUS.ordinal()) {
                    // The bundle is captured, and its values are read only when the posted lambda
                    // runs. Absent keys come back as 0, 0.0, false or null. If the held fragment
                    // is none of the three product-aware types, the status update is dropped.
                    if (fragment instanceof ProductFragment) {
                        handler.post(() -> ((ProductFragment) fragment)
                                .handleProductStatus(bundle.getInt("categoryId"),
                                        bundle.getInt("productId"),
                                        bundle.getString("productName"),
                                        bundle.getString("extraInfo"),
                                        bundle.getDouble("price"),
                                        bundle.getBoolean("enabled"),
                                        bundle.getInt("stock")));
                    }
                    if (fragment instanceof ProductModeFragment) {
                        handler.post(() -> ((ProductModeFragment) fragment)
                                .handleProductStatus(bundle.getInt("categoryId"),
                                        bundle.getInt("productId"),
                                        bundle.getString("productName"),
                                        bundle.getString("extraInfo"),
                                        bundle.getDouble("price"),
                                        bundle.getBoolean("enabled"),
                                        bundle.getInt("stock")));
                    }
                    if (fragment instanceof OrderFragment) {
                        handler.post(() -> ((OrderFragment) fragment)
                                .handleProductStatus(bundle.getInt("categoryId"),
                                        bundle.getInt("productId"),
                                        bundle.getString("productName"),
                                        bundle.getString("extraInfo"),
                                        bundle.getDouble("price"),
                                        bundle.getBoolean("enabled"),
                                        bundle.getInt("stock")));
                    }
                }
                // HISTORY
                if (type == BroadcastType.HISTORY.ordinal()) {
                    // History and user-status broadcasts carry no data used here; they only tell a
                    // matching fragment to refresh, and any other fragment ignores them.
                    if (fragment instanceof TurnOverFragment) {
                        handler.post(() -> ((TurnOverFragment) fragment).update());
                    }
                }
                // USER_STATUS
                if (type == BroadcastType.USER_STATUS.ordinal()) {
                    if (fragment instanceof HomeFragment) {
                        handler.post(() -> ((HomeFragment) fragment).updateUserStatus());
                    }
                }
            } catch (Exception e) {
                // An exception thrown while reading the bundle or posting is printed and the
                // message dropped. Exceptions inside the posted lambdas happen later on the main
                // thread and are not caught here.
                e.printStackTrace();
            }
        }
    }

    private void showNotification(String title, String content) {
        // Without the notification permission the method returns quietly, so a chat still shows
        // its dialog but no system notification.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder and the channel below share Constants.CHANNEL as their id, so the
        // notification lands on the channel created here. The vibrate array alternates wait and
        // buzz durations in milliseconds. The light blinks red, 3 s on and 3 s off. On Android 8
        // and later, the channel's own settings decide sound and vibration.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // create notification channel
        NotificationChannel notificationChannel = new NotificationChannel(Constants.CHANNEL, "famulus", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("famulus description");
        // Creating a channel whose id already exists only updates its name and description, so
        // repeating this on every chat is allowed.
        notificationManager.createNotificationChannel(notificationChannel);

        // Because the id is the fixed Constants.channelId, each new chat notification replaces the
        // previous one instead of stacking.
        notificationManager.notify(Constants.channelId, builder.build());
    }

}
