/*
 * Static helpers that turn data into strings: gzip plus Base64 packing, readable byte sizes, Gson
 * round trips for SoldProducts and lists of Communications, Bundle-to-JSON conversion and
 * fixed-width splitting. The methods share no state.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.models.Communications;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    public static String gzipBase64(String data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before bos is read, which writes the gzip
        // trailer; reading inside the block would give incomplete data. NO_WRAP keeps the Base64
        // output on one line.
        try (GZIPOutputStream gos = new GZIPOutputStream(bos)) {
            gos.write(data.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    public static String formatBytes(long bytes) {
        // Example: 1536 gives 1.5 KB and 1048576 gives 1.0 MB; there is no larger unit, and the
        // decimal separator follows the default locale.
        if (bytes < 1024) return bytes + " B";
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format(Locale.getDefault(), "%.1f KB", kb);
        double mb = kb / 1024.0;
        return String.format(Locale.getDefault(), "%.1f MB", mb);
    }

    public static String serializeToJson(SoldProducts myClass) {
        return new Gson().toJson(myClass);
    }

    public static SoldProducts deserializeFromJson(String jsonString) {
        return new Gson().fromJson(jsonString, SoldProducts.class);
    }

    public static String serializeToJsonCommunication(List<Communications> myClass) {
        return new Gson().toJson(myClass);
    }

    public static List<Communications> deserializeFromJsonCommunication(String jsonString) {
        // The anonymous TypeToken subclass keeps the List<Communications> element type, which a
        // plain List.class would lose to erasure, so Gson builds Communications objects.
        Type listType = new TypeToken<List<Communications>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    public static String convertBundletoJSONString(Bundle bundle) {
        String param = "";

        // A null bundle yields an empty string rather than "{}".
        if (bundle == null) {
            return param;
        }

        JSONObject jsonObject = new JSONObject();

        Set<String> keys = bundle.keySet();

        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // JSONObject.wrap turns arrays, collections and maps into JSON types; a key whose
                // put throws is skipped and the rest are still converted.
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
            }
        }
        return jsonObject.toString();
    }

    public static String[] splitIntoChunks(String line, int chunkSize) {
        if (line == null || line.isEmpty() || chunkSize <= 0) {
            return new String[0]; // Return empty array for invalid input
        }

        int length = line.length();
        int numChunks = (int) Math.ceil((double) length / chunkSize); // Calculate the number of chunks

        String[] parts = new String[numChunks];

        // Example: "abcdefg" with size 3 gives ceil(7/3) = 3 chunks, "abc", "def" and "g"; only
        // the last may be shorter.
        for (int i = 0; i < numChunks; i++) {
            int start = i * chunkSize;
            int end = Math.min(start + chunkSize, length); // Ensure the end index does not exceed the string length
            parts[i] = line.substring(start, end); // Extract substring
        }

        return parts;
    }
}
