/*
 * Starts and stops the app's foreground services according to two boolean flags read from Storage.
 * start() always launches AppClosedService, then, only when "has_main_device" is true, launches
 * MainDeviceService if "imduk" is true or DeviceService otherwise. Every start and stop is guarded
 * by isServiceRunning, which looks the service class up in ActivityManager's list of running
 * services. stop() stops whichever of the three services it finds running.
 */
package com.bribeza.famulus_new_updated.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.services.device.DeviceService;
import com.bribeza.famulus_new_updated.services.main_device.MainDeviceService;

public class ServiceManagement {
    public static String CATEGORY_INTENT = "com.bribeza.famulus_new_updated.category";
    public static String PRODUCT_INTENT = "com.bribeza.famulus_new_updated.product";
    public static String INTENT_TYPE = "com.bribeza.famulus_new_updated.type";
    public static String PRODUCT_STATUS_INTENT = "com.bribeza.famulus_new_updated.product_status";
    public static String ORDER_INTENT = "com.bribeza.famulus_new_updated.order";
    public static String SERVICE_INTENT = "com.bribeza.famulus";
    public static String PRINTER_ERROR_INTENT = "com.bribeza.famulus_new_updated.printer_error";
    public static String OFFLINE_PRINTER_INTENT = "com.bribeza.famulus_new_updated.offline_printers";
    /**
     * Used both to start and stop services and to reach ActivityManager, and kept for the object's
     * whole lifetime.
     */
    private final Context context;

    public ServiceManagement(Context context) {
        this.context = context;
    }


    private void startMainDeviceService() {
        Storage.get("imduk", false);
        if (!isServiceRunning(MainDeviceService.class)) {
            // The running check matters: a second startForegroundService would run onStartCommand
            // again, and that method starts a further listener thread on the same port.
            context.startForegroundService(new Intent(context, MainDeviceService.class));
        }
    }

    private void startDeviceService() {
        Storage.get("imduk", false);
        if (!isServiceRunning(DeviceService.class)) {
            context.startForegroundService(new Intent(context, DeviceService.class));
        }
    }

    /**
     * Example: has_main_device true and imduk false starts AppClosedService and DeviceService;
     * has_main_device false starts only AppClosedService, whatever imduk holds.
     */
    public void start() {
        boolean hasMainDevice = Storage.get("has_main_device", false);
        boolean imDuk = Storage.get("imduk", false);
        startDefaultService();
        if (hasMainDevice) {
            if (imDuk) {
                startMainDeviceService();
            } else {
                startDeviceService();
            }
        }
    }

    private void startDefaultService() {
        boolean hasMainDevice = Storage.get("has_main_device", false);
        if (hasMainDevice) {
            if (!isServiceRunning(AppClosedService.class)) {
                // ContextCompat uses startForegroundService where the platform has it and plain
                // startService on older releases.
                ContextCompat.startForegroundService(context, new Intent(context, AppClosedService.class));
            }
        } else {
            if (!isServiceRunning(AppClosedService.class)) {
                ContextCompat.startForegroundService(context, new Intent(context, AppClosedService.class));
            }
        }
    }

    /**
     * Matches on the fully qualified class name. On newer Android releases getRunningServices
     * lists only the caller's own services, which is enough here because all three services belong
     * to this app. Any exception is swallowed and reported as "not running", so the caller will
     * then try a start or skip a stop.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return false;
    }

    /**
     * Each service is checked and stopped on its own, so a service that is not running is simply
     * skipped.
     */
    public void stop() {
        if (isServiceRunning(MainDeviceService.class)) {
            context.stopService(new Intent(context, MainDeviceService.class));
        }
        if (isServiceRunning(DeviceService.class)) {
            context.stopService(new Intent(context, DeviceService.class));
        }
        if (isServiceRunning(AppClosedService.class)) {
            context.stopService(new Intent(context, AppClosedService.class));
        }
    }


}
