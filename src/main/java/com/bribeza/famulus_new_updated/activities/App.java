/*
 * Sets up process-wide services when the app starts. It keeps itself as a static instance for
 * get(), initialises Storage and SumUpState, and asks the Sunmi printer SDK for a default printer,
 * which arrives through a callback. It also wraps the default uncaught-exception handler. The Room
 * database is built lazily on the first getDatabaseManager() call and kept until destroyInstance()
 * closes and drops it.
 */
package com.bribeza.famulus_new_updated.activities;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.bribeza.famulus_new_updated.database.DatabaseManager;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.sumup.merchant.reader.api.SumUpState;
import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.SdkException;

import java.util.List;
import java.util.concurrent.TimeoutException;

public class App extends Application {
    private DatabaseManager databaseManager;
    private static App instance;

    public static App get(){
        return instance;
    }
    public static List<DeviceUsers> deviceUsers;

    @Override
    public void onCreate() {
        super.onCreate();
        // get() returns null until this assignment runs.
        instance = this;
        Storage.init(this);
        SumUpState.init(this);
        initPrinter();

        // Captured before being replaced so the wrapper below can pass non-ignored crashes on to
        // it.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable throwable) {
                // A TimeoutException on the FinalizerWatchdogDaemon thread is swallowed; every
                // other uncaught throwable reaches the previous handler.
                if (thread.getName().equals("FinalizerWatchdogDaemon") && throwable instanceof TimeoutException) {
                // thread blocked for a long time
                } else {
                defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    public DatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            // If the schema version changes and no migration path exists, Room drops and recreates
            // the tables, so stored data is lost.
            databaseManager = Room.databaseBuilder(getApplicationContext(), DatabaseManager.class, Constants.databaseName)
                    .fallbackToDestructiveMigration(true)
                    .build();
        }
        return databaseManager;
    }

    public void destroyInstance() {
        if (databaseManager != null && databaseManager.isOpen()){
            databaseManager.close();
        }
        // Cleared even when already closed, so the next getDatabaseManager() call builds a fresh
        // instance.
        databaseManager = null;
    }

    private PrinterSdk.Printer selectSunmiPrinter;


    private void initPrinter() {
        try {
            PrinterSdk.getInstance().getPrinter(this, new PrinterSdk.PrinterListen() {
                @Override
                public void onDefPrinter(PrinterSdk.Printer printer) {
                    // Until this callback fires, getSelectedSunmiPrinter() returns null.
                    selectSunmiPrinter = printer;
                }

                @Override
                public void onPrinters(List<PrinterSdk.Printer> list) {

                }
            });
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    public PrinterSdk.Printer getSelectedSunmiPrinter() {
        return selectSunmiPrinter;
    }

    public void destroySunmiPrinter() {
        PrinterSdk.getInstance().destroy();
        selectSunmiPrinter = null;
    }
}
