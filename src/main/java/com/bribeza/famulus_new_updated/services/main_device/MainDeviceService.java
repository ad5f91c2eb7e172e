/*
 * Runs as a foreground service that, for each stored device user with a positive port, runs a
 * DeviceCommunicationThread listening on that port and passes every accepted connection to
 * DeviceIncomingMessages. onStartCommand posts the notification and registers a network callback.
 * That callback writes the current IP into AppSettings when a network becomes available and blanks
 * it when the network is lost. onStartCommand then starts a supervisor thread that every 60
 * seconds prunes stopped listeners and starts listeners for ports not yet covered. The listener
 * list and mainRunning are changed only while holding the service lock, which both the supervisor
 * and clean() take.
 */
package com.bribeza.famulus_new_updated.services.main_device;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.models.AppSettings;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.network.main_device.DeviceIncomingMessages;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainDeviceService extends Service {
    private AppSettingsDao appSettingsDao;
    private ConnectivityManager connectivityManager;
    private NotificationManager manager;
    /**
     * Listeners owned by the service; exist() keeps this to at most one per port. clean() sets it
     * to null.
     */
    private List<DeviceCommunicationThread> deviceCommunicationThreads = new ArrayList<>();
    /**
     * Differs from DeviceService's ID, so the two notifications stay separate.
     */
    private static final int NOTIFICATION_ID = 11123;
    /** Daos **/
    private DeviceUsersDao deviceUsersDao;
    /** Flags **/
    private boolean mainRunning = false;


    /** Threads **/
    private Thread incomingDeviceThread;

    private static final String CHANNEL_ID = "MyServiceChannelMainDevice";

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }


    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID,
                "My Service Channel",
                NotificationManager.IMPORTANCE_HIGH
        );
        manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.maindevice))
                .setContentText(getString(R.string.notification_content))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);

        appSettingsDao = App.get().getDatabaseManager().getAppSettingsDao();

        // Transport types in a NetworkRequest are alternatives, so either Wi-Fi or cellular with
        // Internet satisfies it.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        connectivityManager = (ConnectivityManager) this.getSystemService(ConnectivityManager.class);
        // requestNetwork also asks the system to bring up such a network. The callback stays
        // registered until clean() unregisters it.
        connectivityManager.requestNetwork(networkRequest, networkCallback);

        mainRunning = true;
        // Assigned before the supervisor starts because that thread reads it first.
        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();

        incomingDeviceThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The device list is read once, when the supervisor starts. Example: users on
                // ports 5001 and 0 give one listener on 5001; port 0 is skipped.
                List<DeviceUsers> devices = MainDeviceService.this.deviceUsersDao.get();
                while(mainRunning){
                    try{
                        // The flag is checked again under the lock because clean() nulls the list
                        // while holding the same lock; without the check the loop could use the
                        // null list.
                        synchronized (MainDeviceService.this) {
                            if(!mainRunning){
                                break;
                            }
                            // Pruning first lets a port whose listener failed, for example on a
                            // bind error, be retried in the same pass, because exist() no longer
                            // finds it.
                            removeClosedThread();
                            for(DeviceUsers device : devices){
                                if(device.getDevicePort() > 0 && !exist(device.getDevicePort())){
                                    DeviceCommunicationThread thread = new DeviceCommunicationThread(
                                            device.getName(),
                                            device.getDevicePort()
                                    );
                                    new Thread(thread).start();
                                    deviceCommunicationThreads.add(thread);
                                }
                            }
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // Sets the 60-second rescan interval. It also means the supervisor may
                        // sleep up to a minute after clean() before it sees mainRunning false and
                        // exits.
                        Thread.sleep(60000);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep ends the supervisor thread with an
                        // unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        incomingDeviceThread.start();

        return START_STICKY;
    }

    /**
     * Linear search by port; the caller holds the service lock. A closed listener has port 0, so
     * it never matches a positive port.
     */
    private boolean exist(int port){
        boolean exist = false;
        for(DeviceCommunicationThread thread : this.deviceCommunicationThreads){
            if(thread.port == port){
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Uses the iterator's remove so entries can be deleted during iteration without a
     * ConcurrentModificationException.
     */
    private void removeClosedThread(){
        try{
            Iterator<DeviceCommunicationThread> iterator = this.deviceCommunicationThreads.iterator();
            while(iterator.hasNext()){
                DeviceCommunicationThread thread = iterator.next();
                if(!thread.running){
                    iterator.remove();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** Inner class for devices */
    class DeviceCommunicationThread implements Runnable{
        private boolean running;
        private int port;
        private String deviceUser;
        private ServerSocket server;

        public DeviceCommunicationThread(String deviceUser, int port){
            this.deviceUser = deviceUser;
            this.port = port;
            running = true;
        }
        /**
         * Closing the socket makes a blocked accept throw, so run() ends in its catch block, which
         * calls close() again. Port is zeroed so exist() stops matching this listener.
         */
        public void close(){
            running = false;
            try{
                if(server != null){
                    server.close();
                }
            }catch(Exception e){
                throw new RuntimeException(e);
            }
            port = 0;
        }

        @Override
        public void run() {
            try {
                // A bind failure, such as a port already in use, goes to the catch block. The
                // listener is marked stopped and the next supervisor pass starts a new one.
                server = new ServerSocket(port);
                while (running) {
                    Socket connection = server.accept();
                    // A one-shot single-thread executor is made for each connection. shutdown()
                    // takes no new tasks but lets the submitted one finish, after which its thread
                    // ends.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            new DeviceIncomingMessages(getApplicationContext(), connection).start();
                        }
                    });
                    executor.shutdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }
    }

    /**
     * Stops the supervisor and closes every listener while holding the lock, then unregisters the
     * network callback outside the lock.
     */
    private void clean(){
        try{
            synchronized (this) {
                mainRunning = false;
                for(DeviceCommunicationThread thread : deviceCommunicationThreads){
                    thread.close();
                }

                if (manager != null) {
                    manager.cancelAll();
                }
                deviceCommunicationThreads.clear();
                // The supervisor checks mainRunning under the same lock before touching the list,
                // so it never reaches the null value.
                deviceCommunicationThreads = null;
                deviceUsersDao = null;
                appSettingsDao = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            if(connectivityManager != null && networkCallback != null){
                // Stops callbacks once the DAO fields are nulled. Setting networkCallback to null
                // means a second clean(), as when onTaskRemoved is followed by onDestroy, skips
                // unregistering again. An unregister of a callback that is no longer registered
                // would throw IllegalArgumentException.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        clean();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clean();
        stopService(new Intent(getApplicationContext(), MainDeviceService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Created with the service instance, before onStartCommand registers it.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){
        //when the network is available
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            // The database work runs on a one-shot executor, off the callback thread. onLost, by
            // contrast, queries directly on the callback thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try{
                        AppSettings appSettings = appSettingsDao.get();
                        String ip = InternetConnection.getIPAddress(true);
                        // On first run there is no settings row yet. One is inserted with both IP
                        // fields set to the current IP and the currency set to the euro sign.
                        if(appSettings == null){
                            AppSettings appSettings1 = new AppSettings();
                            appSettings1.setMyIP(ip);
                            appSettings1.setMyPreviousIP(ip);
                            appSettings1.setCurrency("\u20ac");
                            App.get().getDatabaseManager().getAppSettingsDao().insert(appSettings1);
                        }else{
                            // When the row exists, only the IP is updated.
                            App.get().getDatabaseManager().getAppSettingsDao().updateIp(ip);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        }
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        }
        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            try{
                AppSettings appSettings = appSettingsDao.get();
                if(appSettings != null){
                    // Runs only when a settings row exists, and overwrites the stored IP with an
                    // empty string.
                    App.get().getDatabaseManager().getAppSettingsDao().updateIp("");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

}
