/*
 * Supplies the settings screen with data from the app's database. Its getters return LiveData
 * straight from AppSettingsDao and EventsDao. sendPing builds a Ping and sends it to the main
 * device off the caller's thread. The PingCallBack goes unchanged to SendMessageToMainDevice, so
 * results reach the caller only through it.
 */
package com.bribeza.famulus_new_updated.activities.main_device_settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.communication.ping.Ping;
import com.bribeza.famulus_new_updated.communication.ping.PingCallBack;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.network.device.SendMessageToMainDevice;
import com.bribeza.famulus_new_updated.utilities.Constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainDeviceSettingsViewModel extends AndroidViewModel {
    private final AppSettingsDao appSettingsDao;
    private final EventsDao eventsDao;

    public MainDeviceSettingsViewModel(@NonNull Application application) {
        super(application);
        // Both DAOs come from the App singleton's database manager. The passed application is used
        // only by the superclass and by getApplication() in sendPing.
        this.appSettingsDao = App.get().getDatabaseManager().getAppSettingsDao();
        this.eventsDao = App.get().getDatabaseManager().getEventsDao();
    }

    public LiveData<String> getMyIP() {
        return appSettingsDao.getMyIP();
    }

    public LiveData<String> getLastSyncedOrder() {
        return appSettingsDao.getLastSyncedOrder();
    }

    public LiveData<Integer> getPort() {
        return eventsDao.getPort();
    }

    public LiveData<String> getDeviceUserName() {
        return eventsDao.getDeviceUserName();
    }

    public void sendPing(String myIp, String mainDeviceIp, PingCallBack pingCallBack) {

        // Each call creates a new single-thread executor, shut down once the ping is queued, so the
        // DAO read and the network send never run on the caller's thread.
        ExecutorService pingExecutor = Executors.newSingleThreadExecutor();
        pingExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // The device user id is read from eventsDao inside the worker, and
                    // Constants.getRequestCode() is called once per ping.
                    Ping ping = new Ping(myIp, eventsDao.getDeviceUserId(), Constants.getRequestCode());

                    SendMessageToMainDevice sendMessageToMainDevice = new SendMessageToMainDevice(getApplication(), mainDeviceIp, ping, pingCallBack);
                    sendMessageToMainDevice.send();
                } catch (Exception e) {
                    // An exception while building or sending is only printed. This method does not
                    // report it through pingCallBack.
                    e.printStackTrace();
                }
            }
        });
        pingExecutor.shutdown();

    }


}
