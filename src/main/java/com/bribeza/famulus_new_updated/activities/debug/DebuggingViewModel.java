/*
 * Builds raw SQL over debug_logs, always restricted to status 1 and ordered by id descending. The
 * caller's where text is inserted into the query unchanged, either with a LIMIT and OFFSET for
 * paging or without them for a full filtered list. It also deletes or soft-deletes logs and turns
 * debugging off.
 */
package com.bribeza.famulus_new_updated.activities.debug;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.DebugLogsDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.models.DebugLogs;

import java.util.List;

public class DebuggingViewModel extends AndroidViewModel {

    private final DebugLogsDao debugLogsDao;
    private final EventsDao eventsDao;

    /**
     * The %s comes right after "status = 1", so a filter must be empty or begin with a connective
     * such as AND. The offset is left as a product for SQLite to evaluate; for example, page 2 and
     * limit 20 give "OFFSET 2 * 20", which is 40.
     */
    private final String query = "SELECT * FROM debug_logs WHERE status = 1 %s ORDER BY id DESC Limit %d OFFSET %d * %d";
    private final String filterQuery = "SELECT * FROM debug_logs WHERE status = 1 %s ORDER BY id DESC";


    public DebuggingViewModel(@NonNull Application application) {
        super(application);
        debugLogsDao = App.get().getDatabaseManager().getDebugLogsDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
    }

    public LiveData<List<DebugLogs>> getLive(int limit) {
        return debugLogsDao.getLive(limit);
    }

    public List<DebugLogs> get(int page, int limit, String where) {
        // The arguments follow the placeholders in order: where, then limit, then page and limit
        // for the offset product.
        String finalQuery = String.format(query, where, limit, page, limit);
        return debugLogsDao.get(new SimpleSQLiteQuery(finalQuery));
    }

    public List<DebugLogs> get(String where) {
        String finalQuery = String.format(filterQuery, where);
        return debugLogsDao.get(new SimpleSQLiteQuery(finalQuery));
    }

    public void delete() {
        debugLogsDao.delete();
    }

    public void softDelete() {
        debugLogsDao.softDelete();
    }

    /**
     * Removes the stored "endegk" entry and then disables debugging through EventsDao, which runs
     * a database write on the calling thread.
     */
    public void stopDebugging() {
        Storage.remove("endegk");
        eventsDao.disableDebugging();
    }


}
