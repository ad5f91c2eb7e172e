/*
 * Checks and requests the Android runtime permissions needed by one of two device roles and, once
 * a request returns with the needed set granted, asks the hosting LoginFragment to fetch data for
 * the current session key. The role flags start from Storage and can be replaced through
 * setValues. requestPermission uses them to pick which permissions to check, shows a confirmation
 * dialog and launches a multiple-permission request for those still missing. The launcher
 * callback, registered in the constructor, merges the answers into the same boolean fields that
 * requestPermission filled, so it relies on requestPermission having run first.
 * isPermissionsGranted rechecks the live grants without prompting.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.login.LoginFragment;
import com.bribeza.famulus_new_updated.database.Storage;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final String TAG = "PermissionManager";
    private final Activity activity;
    private final Fragment fragment;
    /**
     * Grant flags shared by requestPermission, isPermissionsGranted and the result callback; each
     * is set by a live check and then overwritten by a request result only when that result
     * carries its key.
     */
    private boolean isLocationFinePermissionGranted;
    private boolean isLocationCoarsePermissionGranted;
    private boolean isPostNotificationPermissionGranted;
    private boolean isAccessWifiPermissionGranted;
    private boolean isNearByWifiPermissionGranted;
    /**
     * Selects the permission set: true means fine and coarse location plus Wi-Fi state, false
     * means notifications, fine location and nearby Wi-Fi.
     */
    private boolean isMainDevice = false;
    /**
     * Read only by isPermissionsGranted, where false makes it report true without any check.
     */
    private boolean hasMainDevice = false;
    /**
     * Null until setValues; the callback calls fetchData only when this is non-empty, and passes
     * it on.
     */
    private String sessionKey = null;

    private final ActivityResultLauncher<String[]> permissionResultLauncher;

    public PermissionManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        // Stored defaults for the role flags, both false when nothing is saved; setValues can
        // later replace them.
        hasMainDevice = Storage.get("has_main_device", false);
        isMainDevice = Storage.get("imduk", false);

        // AndroidX requires result launchers to be registered before the fragment is created, so
        // this manager has to be built during the fragment's initialisation or onCreate rather
        // than later.
        permissionResultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions()
                , result -> {
                    // The callback reads sessionKey and the role flags when the result arrives, so
                    // it uses whatever values they hold at that moment, not at launch time.
                    if (sessionKey != null && !sessionKey.isEmpty()) {
                        if (isMainDevice) {
                            // The result map holds only the requested permissions; a null entry
                            // means the permission was not in the request, which requestPermission
                            // only does when it was already granted, so the null checks keep the
                            // stored value instead of clearing it.
                            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                                isLocationFinePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));
                            }
                            if (result.get(Manifest.permission.ACCESS_COARSE_LOCATION) != null) {
                                isLocationCoarsePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION));
                            }
                            if (result.get(Manifest.permission.ACCESS_WIFI_STATE) != null) {
                                isAccessWifiPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_WIFI_STATE));
                            }
                            // Example: fine location was already granted, while coarse location
                            // and Wi-Fi state were requested and both granted, so all three flags
                            // are true and fetchData runs; if the user denies any one, nothing is
                            // called.
                            if (isLocationFinePermissionGranted && isLocationCoarsePermissionGranted && isAccessWifiPermissionGranted) {
                                if (fragment instanceof LoginFragment) {
                                    ((LoginFragment) fragment).fetchData(sessionKey);
                                }
                            }
                        } else {
                            // Notifications and nearby Wi-Fi are runtime permissions only from
                            // Android 13 (TIRAMISU); below that requestPermission already set both
                            // flags to true, so here fine location alone decides the outcome.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (result.get(Manifest.permission.POST_NOTIFICATIONS) != null) {
                                    isPostNotificationPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.POST_NOTIFICATIONS));
                                }
                                if (result.get(Manifest.permission.NEARBY_WIFI_DEVICES) != null) {
                                    isNearByWifiPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.NEARBY_WIFI_DEVICES));
                                }
                            }
                            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                                isLocationFinePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));
                            }

                            // Example on Android 12: both newer flags are true from
                            // requestPermission, fine location is requested and granted, so
                            // fetchData(sessionKey) runs.
                            if (isPostNotificationPermissionGranted && isLocationFinePermissionGranted && isNearByWifiPermissionGranted) {
                                if (fragment instanceof LoginFragment) {
                                    ((LoginFragment) fragment).fetchData(sessionKey);
                                }
                            }
                        }
                    } else {
                        // Without a session key the answers are only recorded in the flags; no
                        // fetch is started.
                        if (isMainDevice) {
                            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                                isLocationFinePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));
                            }
                            if (result.get(Manifest.permission.ACCESS_COARSE_LOCATION) != null) {
                                isLocationCoarsePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION));
                            }
                            if (result.get(Manifest.permission.ACCESS_WIFI_STATE) != null) {
                                isAccessWifiPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_WIFI_STATE));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (result.get(Manifest.permission.POST_NOTIFICATIONS) != null) {
                                    isPostNotificationPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.POST_NOTIFICATIONS));
                                }
                                if (result.get(Manifest.permission.NEARBY_WIFI_DEVICES) != null) {
                                    isNearByWifiPermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.NEARBY_WIFI_DEVICES));
                                }
                                if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                                    isLocationFinePermissionGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Overrides the stored role flags and sets the key that the result callback passes to
     * fetchData; call it before requestPermission so that the right permission set is checked.
     */
    public void setValues(String sessionKey, boolean hasMainDevice, boolean isMainDevice) {
        this.hasMainDevice = hasMainDevice;
        this.isMainDevice = isMainDevice;
        this.sessionKey = sessionKey;
    }

    public void requestPermission() {
        List<String> permissionRequests = new ArrayList<>();
        // Refreshes the flags from the live grant state first, so the request list below holds
        // only permissions not yet granted and the callback starts from current values.
        if (isMainDevice) {
            isLocationFinePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            isLocationCoarsePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            isAccessWifiPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isPostNotificationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            } else {
                // Below Android 13 there is no runtime notification permission, so the flag counts
                // as granted and the callback's three-flag check can pass on fine location.
                isPostNotificationPermissionGranted = true;
            }
            isLocationFinePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isNearByWifiPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED;
            } else {
                isNearByWifiPermissionGranted = true;
            }
        }

        if (isMainDevice) {
            if (!isLocationFinePermissionGranted) {
                permissionRequests.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!isLocationCoarsePermissionGranted) {
                permissionRequests.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (!isAccessWifiPermissionGranted) {
                permissionRequests.add(Manifest.permission.ACCESS_WIFI_STATE);
            }
        } else {
            // Both newer permissions are added only on Android 13 or later, since they cannot be
            // requested at runtime on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isPostNotificationPermissionGranted) {
                    permissionRequests.add(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isNearByWifiPermissionGranted) {
                    permissionRequests.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                }
            }
            if (!isLocationFinePermissionGranted) {
                permissionRequests.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        // The dialog is shown whether or not anything is missing, and setCancelable(false) means
        // it can only be closed with Yes or No, where No just dismisses it.
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.permission))
                .setMessage(activity.getString(R.string.grant_permission)).setCancelable(false)
                .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // With an empty list nothing is launched, so the result callback and its
                        // fetchData call do not run from this tap; the list is the one built when
                        // requestPermission ran, not rebuilt on the click.
                        if (!permissionRequests.isEmpty()) {
                            permissionResultLauncher.launch(permissionRequests.toArray(new String[0]));
                        }
                    }
                }).setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Rechecks the live permissions for the current role, stores them in the shared flags and
     * reports the result, without prompting the user.
     */
    public boolean isPermissionsGranted() {
        if (!hasMainDevice) {
            // A device with hasMainDevice false counts as fully permitted, whatever its actual
            // grants.
            return true;
        } else {
            if (isMainDevice) {
                isLocationFinePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                isLocationCoarsePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                isAccessWifiPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;

                // Fine location, coarse location and Wi-Fi state must all be granted; any one
                // missing makes this false.
                return isLocationFinePermissionGranted && isLocationCoarsePermissionGranted && isAccessWifiPermissionGranted;
            } else {
                // A non-main device is judged on notifications, fine location and nearby
                // Wi-Fi, the same set that requestPermission asks for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isPostNotificationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                    isNearByWifiPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED;
                } else {
                    isPostNotificationPermissionGranted = true;
                    isNearByWifiPermissionGranted = true;
                }
                isLocationFinePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                return isPostNotificationPermissionGranted && isLocationFinePermissionGranted && isNearByWifiPermissionGranted;
            }
        }
    }
}
