/*
 * Gives the app info screen its event settings and order statistics, using DAOs taken from App's
 * database manager. It also writes payment and debugging settings back into the Events record that
 * eventsDao.get() returns. The LiveData getters return the DAO queries unchanged. enabledDebugging
 * and the two Fiskaly calls run on one single-thread executor, while the save methods run on the
 * caller's thread. The count and sum queries switch between an all-time query and one bounded by
 * the stored event start time.
 */
package com.bribeza.famulus_new_updated.activities.app_info;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.interfaces.CheckFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.interfaces.RegisterFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInfoViewModel extends AndroidViewModel {

    private EventsDao eventsDao;

    private PrintersDao printersDao;

    private OrdersDao ordersDao;

    private final DeviceUsersDao deviceUsersDao;

    /**
     * With a single thread, the debugging, registration and lookup tasks never overlap; they run
     * in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AppInfoViewModel(@NonNull Application application) {

        super(application);

        eventsDao = App.get().getDatabaseManager().getEventsDao();
        printersDao = App.get().getDatabaseManager().getPrintersDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();

        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets tasks already queued finish, but any later submission is rejected with
        // RejectedExecutionException.
        executor.shutdown();
    }

    /**
     * Only the three reassignable DAOs are cleared; deviceUsersDao stays. After this call, any
     * method that reads eventsDao, printersDao or ordersDao would dereference null.
     */
    public void clean() {

        try {

            eventsDao = null;
            printersDao = null;
            ordersDao = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If there is no Events record, nothing is stored and the caller gets no signal either way.
     */
    public void saveVivaWallet(String isvClientId, String isvClientSecret) {

        Events event = eventsDao.get();

        if (event != null) {

            event.setIsvClientId(isvClientId);
            event.setIsvClientSecret(isvClientSecret);
            eventsDao.update(event);
        }
    }

    public void enabledDebugging() {

        // Runs on the shared single-thread executor. The update is fire-and-forget and gives
        // no completion signal.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                Events event = eventsDao.get();

                if (event != null) {

                    event.setEnableDebugging(true);
                    eventsDao.update(event);
                }
            }
        });
    }

    /**
     * The callback is reached only through WebManager when internet is available, so offline it is
     * never called and callers must not wait on it. The session token is read on the executor
     * thread.
     */
    public void registerFiskalyDevice(Context context, RegisterFiskalyDeviceCallBack registerFiskalyDeviceCallBack) {

        executor.execute(new Runnable() {
            @Override
            public void run() {

                if (InternetConnection.hasInternetAvailable(context)) {

                    WebManager webManager = new WebManager(context);

                    String sessionToken = App.get().getDatabaseManager().getLoginDao().getSessionToken();

                    webManager.registerFiskalyDevice(sessionToken, registerFiskalyDeviceCallBack);
                }
            }
        });
    }

    public void getFiskalyDevice(Context context, CheckFiskalyDeviceCallBack checkFiskalyDeviceCallBack) {

        executor.execute(new Runnable() {
            @Override
            public void run() {

                if (InternetConnection.hasInternetAvailable(context)) {

                    WebManager webManager = new WebManager(context);

                    String sessionToken = App.get().getDatabaseManager().getLoginDao().getSessionToken();

                    webManager.getFiskalyDevice(sessionToken, checkFiskalyDeviceCallBack);
                }
            }
        });
    }

    public void saveSumUp(String affiliateKey) {

        Events event = eventsDao.get();

        if (event != null) {

            event.setAffiliateKey(affiliateKey);
            eventsDao.update(event);
        }
    }

    public LiveData<Events> get() {
        return eventsDao.getEvent();
    }

    /**
     * This is a synchronous count, not LiveData, so it does not update when printers change.
     */
    public int getTotalPrinters() {
        return printersDao.getTotalPrinters();
    }

    /**
     * The current time is compared with the stored event start. If now is not after the start,
     * every printed order is counted; otherwise the stored start string filters the query. For
     * example, with a start at 18:00, a call at 17:30 uses the all-time count and a call at 19:00
     * uses the filtered one.
     */
    public LiveData<Integer> getTotalPrintedOrders() {

        try {

            String eventStartDateTime = Storage.get(
                    "event_start_date_time",
                    ""
            );

            // A new GregorianCalendar holds the current date and time, which makes it the "now"
            // side of the comparison.
            Calendar mCalendar = new GregorianCalendar();

            Date eventStartDate = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
            Calendar mCurrentCalendar = new GregorianCalendar();

            mCurrentCalendar.setTime(eventStartDate);

            // Once the event has started, only orders since its start are counted
            if (!mCalendar.after(mCurrentCalendar)) {

                return ordersDao.getTotalPrintedOrders();
            }

            return ordersDao.getTotalPrintedOrders(
                    eventStartDateTime
            );

        } catch (ParseException e) {

            // A start time that cannot be parsed reaches the caller as an unchecked exception
            // instead of a fallback query.
            throw new RuntimeException(e);
        }
    }

    public LiveData<Integer> getPendingOrders() {

        return ordersDao.getPendingOrders();
    }

    /**
     * Unlike the back navigation, a missing "utk" defaults to main device here, so with no stored
     * type the sum comes from deviceUsersDao and the event start is never read.
     */
    public LiveData<Double> getOrdersSum() {

        if (Storage.get(
                "utk",
                DeviceUserType.MAIN_DEVICE.ordinal()
        ) == DeviceUserType.MAIN_DEVICE.ordinal()) {

            return deviceUsersDao.getOrdersSum();
        }

        try {

            String eventStartDateTime = Storage.get(
                    "event_start_date_time",
                    ""
            );

            Calendar mCalendar = new GregorianCalendar();

            Date eventStartDate = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
            Calendar mCurrentCalendar = new GregorianCalendar();

            mCurrentCalendar.setTime(eventStartDate);

            // Once the event has started, only orders since its start are summed
            if (!mCalendar.after(mCurrentCalendar)) {

                return ordersDao.getOrdersSum();
            }

            return ordersDao.getOrdersSum(
                    eventStartDateTime
            );

        } catch (ParseException e) {

            throw new RuntimeException(e);
        }
    }
}
