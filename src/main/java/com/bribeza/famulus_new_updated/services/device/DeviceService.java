/*
 * Runs as a foreground service that accepts TCP connections on the port read from EventsDao and
 * hands each accepted socket to MainDeviceIncomingMessages on a new thread. onCreate creates the
 * notification channel. onStartCommand posts the ongoing notification, loads the DAOs and starts
 * the listener thread. The running flag and the server socket are shared between that thread and
 * clean(), and both sides hold the service lock, so a stop that arrives before the bind still
 * closes the socket. Any bind or accept failure clears running and stops the service.
 */
package com.bribeza.famulus_new_updated.services.device;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.network.device.MainDeviceIncomingMessages;

import java.net.ServerSocket;
import java.net.Socket;

public class DeviceService extends Service {
    private NotificationManager manager;
    /**
     * Differs from MainDeviceService's ID, so the two services' notifications do not replace each
     * other.
     */
    private static final int NOTIFICATION_ID = 11124;
    /**
     * Loop flag for the listener thread; set true in onStartCommand and false by clean() or by a
     * listener failure.
     */
    private boolean running = false;
    /**
     * Null until the listener thread has bound it.
     */
    private ServerSocket server;
    private EventsDao eventsDao;


    private static final String CHANNEL_ID = "MyServiceChannelDevice";
    private AppSettingsDao appSettingsDao;
    /** Threads **/
    private Thread incomingMainDeviceThread;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }


    private void createNotificationChannel() {
        // The channel has to exist before startForeground posts to it in onStartCommand.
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
        // Called first because a service launched with startForegroundService must enter the
        // foreground soon after it starts.
        startForeground(NOTIFICATION_ID, notification);
        appSettingsDao = App.get().getDatabaseManager().getAppSettingsDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        running = true;
        incomingMainDeviceThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The port lookup runs inside the new thread, not on the thread that called
                // onStartCommand.
                int devicePort = eventsDao.getDevicePort();
                try {
                    ServerSocket socket = new ServerSocket(devicePort);
                    // This lock pairs with clean(). If clean ran before this point, running is
                    // already false and the new socket is closed at once. If clean runs later, it
                    // finds server set and closes it.
                    synchronized (DeviceService.this) {
                        server = socket;
                        if (!running) {
                            socket.close();
                            return;
                        }
                    }
                    while (running) {
                        // Blocks until a client connects. When clean() closes the socket, accept
                        // throws and control goes to the catch block.
                        Socket connection = server.accept();
                        // Giving each connection its own thread keeps a slow client from holding
                        // up the next accept.
                        new Thread(
                            new MainDeviceIncomingMessages(
                                    getApplicationContext(),
                                    connection
                            )
                        ).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    running = false;
                    // stopSelf leads to onDestroy, which calls clean() and closes the socket.
                    stopSelf();
                    return;
                }
            }
        });
        incomingMainDeviceThread.start();

        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, which binds the port again.
        return START_STICKY;
    }
    /**
     * server is still null if the listener thread has not bound yet. The thread then closes the
     * socket itself once it binds.
     */
    private synchronized void clean(){
        // Cleared before the socket closes, so the accept loop exits rather than looping again.
        running = false;
        if (manager != null) {
            // cancelAll removes every notification this app has shown, not only this service's.
            manager.cancelAll();
        }
        try {
            if (server != null) {
                server.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        appSettingsDao = null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the app's task is removed from recents, so the listener is shut down along
        // with the task.
        clean();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clean();
        stopService(new Intent(getApplicationContext(), DeviceService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
