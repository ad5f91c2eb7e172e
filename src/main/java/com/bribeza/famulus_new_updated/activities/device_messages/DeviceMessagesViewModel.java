/*
 * Exposes the stored Communications records as LiveData for the device messages screen, getting
 * its DAO from the app-wide database manager when built.
 */
package com.bribeza.famulus_new_updated.activities.device_messages;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.models.Communications;

import java.util.List;

public class DeviceMessagesViewModel extends AndroidViewModel {

    private final CommunicationsDao communicationsDao;

    public DeviceMessagesViewModel(@NonNull Application application) {
        super(application);
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
    }

    public LiveData<List<Communications>> getLive() {
        // Passes the DAO's LiveData through unchanged, so updates come from the database layer.
        return communicationsDao.getLive();
    }
}
