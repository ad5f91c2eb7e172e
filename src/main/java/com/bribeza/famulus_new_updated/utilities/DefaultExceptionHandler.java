/*
 * Restarts the app at its login screen after a crash: on an uncaught exception it prints the
 * trace, asks AlarmManager to open LoginActivity about one second later, finishes the held
 * activity if there is one, and ends the process with status 2. If any step throws, that exception
 * is printed and the handler returns without calling exit.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    Activity activity = null;
    Context context = null;


    public DefaultExceptionHandler(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {

            ex.printStackTrace();

            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
            );
            // The pending intent is built on the App base context rather than the crashing
            // activity, so the alarm can still launch it after this process is gone.
            PendingIntent pending = PendingIntent.getActivity(App.get().getBaseContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) App.get().getBaseContext().getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock milliseconds, so the target is now plus 1000 ms; RTC alarms do
            // not wake a sleeping device.
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pending);

            //finish current activity
            if (activity != null) {
                activity.finish();
            }

            // used to force terminate the process.
            System.exit(2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
