/*
 * Declares the data operations on Events: insert, update and delete of the record, with a plain
 * getter and a LiveData getter. It adds many single-value reads, such as the device user's name,
 * id, type and port, plus PIN and debugging calls.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.database.models.Events;

public interface EventsDao {
    void insert(Events event);

    void update(Events event);

    Events get();

    void delete(Events event);

    LiveData<Events> getEvent();

    LiveData<String> getDeviceUserName();

    LiveData<Boolean> hasStock();

    boolean hasMainDevice();

    String getDeviceUserNameReceipt();

    LiveData<Integer> getPort();

    String getEventName();

    void delete();

    int getDeviceUserId();

    int getDeviceUserType();

    boolean getShowSales();

    int getPrints();

    int getDevicePort();

    boolean getPaidWithoutPrint();

    int isPINValid(String pin);

    void disableDebugging();
}
