/*
 * Writes debug log rows to the local database only while the stored "endegk" flag is on. One
 * shared instance, created lazily by newInstance, owns a single background thread. Callers choose
 * whether each row is written inline or queued on that thread. The public save fetches the DAO
 * into a field, and the private save then uses that field for the insert.
 */
package com.bribeza.famulus_new_updated.utilities;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.DebugLogsDao;
import com.bribeza.famulus_new_updated.database.models.DebugLogs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugManager {

    private static DebugManager instance;
    private DebugLogsDao debugLogsDao;
    /**
     * A single worker runs queued writes one at a time, in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DebugManager newInstance() {
        if (instance == null) {
            instance = new DebugManager();
        }
        return instance;
    }

    public void save(String activity, String fragment, String className, String function, String header,
                     String message, String errorMessage, int type, boolean isSeparateThread) {
        try {
            // The DAO and the flag are re-read on every call, so turning the flag off stops new
            // rows at once, though rows already queued are still written.
            debugLogsDao = App.get().getDatabaseManager().getDebugLogsDao();
            boolean enableDebugging = Storage.get("endegk", false);
            if (enableDebugging) {
                if (isSeparateThread) {
                    // Calls share one background executor. The caller returns before the
                    // row is written, and a failure there is only printed.
                    executor.execute(() -> {
                        try {
                            save(activity, fragment, className, function, header, message, errorMessage, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    save(activity, fragment, className, function, header, message, errorMessage, type);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void save(String activity, String fragment, String className, String function, String header,
                      String message, String errorMessage, int type) {
        try {
            DebugLogs debugLogs = new DebugLogs();
            debugLogs.setActivity(activity);
            debugLogs.setFragment(fragment);
            debugLogs.setClassName(className);
            debugLogs.setFunction(function);
            debugLogs.setHeader(header);
            debugLogs.setMessage(message);
            // The timestamp is taken when the row is built, so a queued row records when the
            // worker reached it, not when save was called.
            debugLogs.setDateTime(DateTimeUtils.getCurrentDateTime());
            debugLogs.setErrorMessage(errorMessage);
            debugLogs.setType(type);
            debugLogs.setStatus(1);
            debugLogs.setUploadStatus(0);

            debugLogsDao.insert(debugLogs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
