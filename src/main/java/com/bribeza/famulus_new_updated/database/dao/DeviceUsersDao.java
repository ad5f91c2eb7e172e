/*
 * Declares the data operations on DeviceUsers: single and batch inserts and a full delete. It also
 * covers lookups of IP, port, name and last sync time by id, and updates to the port, order
 * totals, sync times and chat and history states. Observed lists and sums come back as LiveData.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.database.models.DeviceUsers;

import java.util.List;

public interface DeviceUsersDao {
    void insert(DeviceUsers product);

    void insert(List<DeviceUsers> products);

    void delete();

    void resetChat();

    void resetHistory();

    LiveData<List<DeviceUsers>> getHistoryReceivedAt();

    /**
     * chatReceived and historyReceived select by a port string, while their pending counterparts
     * take an int id.
     */
    void chatReceived(String port, String date);

    void chatPending(int id, String date);

    List<DeviceUsers> get();

    LiveData<List<DeviceUsers>> getLive();

    String getIP(int id);

    int getPort(int id);

    void updatePort(int id, int port);

    String getName(int id);

    void historyReceived(String port, String date);

    void historyPending(int id, String date);

    LiveData<Double> getOrdersSum();

    String getLastSyncAt(int id);

    void updateOrder(int orders, double sumOrders, int plId, String deviceUserId);

    void updateSyncAt(int id, String syncAt, String lastSyncAt);
}
