/*
 * Compares the version number saved in Storage with the literal 52 and, when a different earlier
 * value is found, clears the cache directory and calls Constants.cleanStorage, then saves 52.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.util.Log;

import com.bribeza.famulus_new_updated.database.Storage;

import java.io.File;

public class UpdateDetector {
    public static void checkForUpdate(Context context) {
        int lastSavedVersion = Storage.get("last_version", -1);

        // -1 means nothing was saved yet, so a first run only records 52 without clearing.
        if (lastSavedVersion != -1 && lastSavedVersion != 52) {
            // App was updated
            Log.d("UpdateDetector", "App updated from version " + lastSavedVersion + " to 52");
            clearCache(context);
            Constants.cleanStorage();
        }

        // Save current version
        Storage.save("last_version", 52);
    }

    private static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                // Only direct entries are deleted; a non-empty subdirectory makes File.delete
                // return false, and it stays.
                for (File file : cacheDir.listFiles()) {
                    file.delete();
                }
            }
            Log.d("UpdateDetector", "Cache cleared");
        } catch (Exception e) {
            Log.e("UpdateDetector", "Error clearing cache", e);
        } finally {
            // Being in finally, cleanStorage runs even when listing or deleting throws.
            Constants.cleanStorage();
        }
    }
}
