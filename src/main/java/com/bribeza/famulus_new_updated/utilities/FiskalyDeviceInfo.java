package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bribeza.famulus_new_updated.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This device's details for registering it with fiskaly through the backend.
 */
public class FiskalyDeviceInfo {

    /**
     * ssaid is the ANDROID_ID, the same value WebManager.getFiskalyDevice looks the device up by.
     * The other keys describe the device and the app version.
     */
    public static JSONObject buildDeviceInfoJson(Context context) throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("ssaid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfo.put("manufacturer", Build.MANUFACTURER);
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
        deviceInfo.put("appVersion", BuildConfig.VERSION_NAME);
        return deviceInfo;
    }
}
