/*
 * Shared UI helpers: builders for non-cancellable progress HUDs, modal alert and yes/no dialogs,
 * and an alert throttled per message type by a next-show time kept in Storage. Also window touch
 * blocking, status-bar inset handling from API 33 on, and dp/pixel conversion. The throttled show
 * reads and updates Storage first and only then delegates to the plain show, so the stored time
 * moves ahead each time a box appears.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.enumerations.MessageType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DialogUtils {

    /**
     * Only builds the HUD; nothing appears until show() is called on it. Back press does not
     * dismiss it, and the 0.5 dim amount darkens the screen behind it by half.
     */
    public static KProgressHUD createKProgressHUD(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }
    /**
     * Same settings as the spinner variant above, but with a caller-chosen style and two lines of
     * text.
     */
    public static KProgressHUD createKProgressHUD(Context context, KProgressHUD.Style style, String label, String detailLabel) {
        return KProgressHUD.create(context)
                .setStyle(style)
                .setLabel(label)
                .setDetailsLabel(detailLabel)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }
    /**
     * The bar runs from 0 to 100, so progress values are percentages, e.g. 45 fills it to 45 of
     * 100. Unlike the other two builders, it leaves the animation speed at the library default.
     */
    public static KProgressHUD createDeterministicKProgressHUD(Context context, String label, String detailLabel) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                .setLabel(label)
                .setDetailsLabel(detailLabel)
                .setCancellable(false)
                .setMaxProgress(100)
                .setDimAmount(0.5f);
    }

    //show the message box only if it was not shown for this message type
    //within the configured minutes
    public static void show(final Activity createdActivity, String title, String message, int messageType) {
        // Stays false unless one of the five branches below decides to show, so a messageType
        // matching no listed ordinal displays nothing.
        Boolean shouldShowMessageBox = false;
        try
        {
            // messageType is compared with enum ordinals, so callers must pass
            // MessageType.X.ordinal(); reordering the enum constants changes which int selects
            // which branch.
            if (messageType == MessageType.Printer_Offline.ordinal()) {
                // An empty value means no box of this type has been shown yet. Otherwise it holds
                // the next allowed show time, written by DateTimeUtils.getNextDateTime and read
                // back by getCurrentDateTimeCalendar, so those two must agree on format.
                String scheduleTimeForPrinterOffline = Storage.get("sopmak", "");
                if (scheduleTimeForPrinterOffline.equalsIgnoreCase("")) {//message box is not shown yet
                    //save next time
                    Storage.save("sopmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    shouldShowMessageBox = true;
                }
                else { //Printer offline message box is shown already.
                    Date dateTimeForPrinterOfflineMessage = DateTimeUtils.getCurrentDateTimeCalendar(scheduleTimeForPrinterOffline);
                    Calendar begin = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.setTime(new Date());
                    begin.setTime(dateTimeForPrinterOfflineMessage);
                    // Shows only when now is strictly after the stored time. Example with a stored
                    // time of 10:05: a call at 10:04 is suppressed and leaves Storage unchanged,
                    // while a call at 10:06 shows the box and stores a new time from
                    // Constants.minutesHideMessageBox.
                    if(end.compareTo(begin) > 0) {//current time is past the saved next time
                        //Time is up, let's show the message box again and push the next time ahead
                        shouldShowMessageBox = true;
                        Storage.save("sopmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    }
                }
            }

            // Same throttle as the printer-offline branch, but under its own Storage key, so each
            // message type keeps its own timer and showing one type does not delay another.
            if (messageType == MessageType.No_Network.ordinal()) {
                String scheduleTimeForNoNetwork = Storage.get("spemak", "");
                if (scheduleTimeForNoNetwork.equalsIgnoreCase("")) {//message box is not shown yet
                    //save next time
                    Storage.save("spemak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    shouldShowMessageBox = true;
                }
                else { //message box is shown already.
                    Date dateTimeForPrinterOfflineMessage = DateTimeUtils.getCurrentDateTimeCalendar(scheduleTimeForNoNetwork);
                    Calendar begin = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.setTime(new Date());
                    begin.setTime(dateTimeForPrinterOfflineMessage);
                    if(end.compareTo(begin) > 0) {//current time is past the saved next time
                        //Time is up, let's show the message box again and push the next time ahead
                        shouldShowMessageBox = true;
                        Storage.save("spemak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    }
                }
            }

            if (messageType == MessageType.Background_Worker.ordinal()) {
                String scheduleTimeForBackgroundWorker = Storage.get("sbwmak", "");
                if (scheduleTimeForBackgroundWorker.equalsIgnoreCase("")) {//message box is not shown yet
                    //save next time
                    Storage.save("sbwmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    shouldShowMessageBox = true;
                }
                else { //message box is shown already.
                    Date dateTimeForPrinterOfflineMessage = DateTimeUtils.getCurrentDateTimeCalendar(scheduleTimeForBackgroundWorker);
                    Calendar begin = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.setTime(new Date());
                    begin.setTime(dateTimeForPrinterOfflineMessage);
                    if(end.compareTo(begin) > 0) {//current time is past the saved next time
                        //Time is up, let's show the message box again and push the next time ahead
                        shouldShowMessageBox = true;
                        Storage.save("sbwmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    }
                }
            }

            if (messageType == MessageType.Main_Device_Message.ordinal()) {
                String scheduleTimeForMainDevice = Storage.get("smdmak", "");
                if (scheduleTimeForMainDevice.equalsIgnoreCase("")) {//message box is not shown yet
                    //save next time
                    Storage.save("smdmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    shouldShowMessageBox = true;
                }
                else { //message box is shown already.
                    Date dateTimeForPrinterOfflineMessage = DateTimeUtils.getCurrentDateTimeCalendar(scheduleTimeForMainDevice);
                    Calendar begin = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.setTime(new Date());
                    begin.setTime(dateTimeForPrinterOfflineMessage);
                    if(end.compareTo(begin) > 0) {//current time is past the saved next time
                        //Time is up, let's show the message box again and push the next time ahead
                        shouldShowMessageBox = true;
                        Storage.save("smdmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    }
                }
            }

            // Last throttled type; a MessageType without its own branch and key here never shows
            // through this overload.
            if (messageType == MessageType.Category_Not_Assigned.ordinal()) {
                String scheduleTimeForCategoryNotAssigned = Storage.get("snacmak", "");
                if (scheduleTimeForCategoryNotAssigned.equalsIgnoreCase("")) {//message box is not shown yet
                    //save next time
                    Storage.save("snacmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    shouldShowMessageBox = true;
                }
                else { //message box is shown already.
                    Date dateTimeForPrinterOfflineMessage = DateTimeUtils.getCurrentDateTimeCalendar(scheduleTimeForCategoryNotAssigned);
                    Calendar begin = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.setTime(new Date());
                    begin.setTime(dateTimeForPrinterOfflineMessage);
                    if(end.compareTo(begin) > 0) {//current time is past the saved next time
                        //Time is up, let's show the message box again and push the next time ahead
                        shouldShowMessageBox = true;
                        Storage.save("snacmak", DateTimeUtils.getNextDateTime(Constants.minutesHideMessageBox));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // A storage or date parse failure is only printed. The flag keeps whatever value it
            // had, so a failure before it is set suppresses the box.
            e.printStackTrace();
        }
        // Delegates to the three-argument overload, which shows the box with no throttling.
        if (shouldShowMessageBox)
            show(createdActivity, title, message);
    }

    /**
     * Not cancelable, so back press and taps outside do not close it; only the OK button dismisses
     * it.
     */
    public static void show(final Activity createdActivity, String title, String message) {
        new MaterialAlertDialogBuilder(createdActivity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(createdActivity.getString(R.string.ok), (dialog, id) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * The yes text is supplied by the caller and goes on the positive button, while the no label
     * from R.string.no sits in the neutral slot. Because the dialog is not cancelable, the user
     * must press one of the two.
     */
    public static void confirmYesNo(final Activity createdActivity, String title, String message, String yesButtonText, DialogInterface.OnClickListener onClick, DialogInterface.OnClickListener onNo) {
        new MaterialAlertDialogBuilder(createdActivity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesButtonText, onClick)
                .setNeutralButton(createdActivity.getString(R.string.no), onNo)
                .show();
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE so the activity window ignores every touch until enable() clears it.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void disable(Context context) {
        Activity activity = (Activity) context;

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    /**
     * Undoes disable(). A null context is ignored here, whereas disable() has no such check.
     */
    public static void enable(Context context) {
        if (context != null) {
            Activity activity = (Activity) context;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


    /**
     * Acts only on API 33 (TIRAMISU) and above; on older versions it returns without changes. Each
     * call adds one more overlay view to the decor view.
     */
    public static void addStatusBarOverlay(Activity activity, View toolbar, int backgroundColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // A) Handle bottom nav + keyboard
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                Insets bars =
                        insets.getInsets(WindowInsetsCompat.Type.systemBars());

                Insets ime =
                        insets.getInsets(WindowInsetsCompat.Type.ime());

                // The taller of the system-bar and keyboard insets becomes the bottom padding,
                // e.g. 48 px bars with a 900 px keyboard give 900, so content stays above both.
                int bottomPadding = Math.max(bars.bottom, ime.bottom);

                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding);

                // Toolbar offset (status bar)
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) v.getLayoutParams();

                // Moves the toolbar below the status bar. The toolbar's layout params must be
                // MarginLayoutParams, or the cast above throws.
                params.topMargin = bars.top;
                v.setLayoutParams(params);

                // Insets are returned unconsumed so other views still receive them.
                return insets;
            });

            // B) Status bar color overlay
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            // A plain view tinted with backgroundColor covers the status bar area. It starts at
            // height 0 and gets its real height from the inset listener below.
            View statusBarOverlay = new View(activity);
            statusBarOverlay.setBackgroundColor(backgroundColor);
            root.addView(statusBarOverlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 0
            ));

            statusBarOverlay.setOnApplyWindowInsetsListener((v3, insets) -> {
                int top = insets.getInsets(WindowInsets.Type.statusBars()).top;

                ViewGroup.LayoutParams p = statusBarOverlay.getLayoutParams();
                // The height follows the status bar inset on every dispatch, so it tracks changes
                // such as the bar being hidden, when top is 0.
                p.height = top;
                statusBarOverlay.setLayoutParams(p);

                return insets;
            });
        }
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At 160 dpi, 1 dp equals 1 px; at 480 dpi the factor is 3, so 10 dp gives 30 px.
        return dp * (metrics.densityDpi / 160f);
    }
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }
}
