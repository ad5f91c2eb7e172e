/*
 * Builds an options popup menu whose entries depend on the device role flags and on stored
 * preferences, and carries out whatever the user picks. createItems fills menuItems, build wraps
 * that list in a CustomPowerMenu, and show anchors it to a view, so the setters and build must run
 * before show or performClick. One click listener matches the tapped title against localized
 * strings and then navigates to another screen, toggles a stored preference, runs a PIN-guarded
 * action or starts background work. Order-history printing runs from onState on a worker thread,
 * reads the order DAOs, merges the product lines, saves them to Storage and hands them to
 * PrintManager, and onSuccessPrint then restores the UI on the main thread.
 */
package com.bribeza.famulus_new_updated.popup_menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.app_info.AppInfoActivity;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.category.CategoryFragment;
import com.bribeza.famulus_new_updated.activities.category.CategoryViewModel;
import com.bribeza.famulus_new_updated.activities.debug.DebuggingActivity;
import com.bribeza.famulus_new_updated.activities.device_messages.DeviceMessagesActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingsActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductModeFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.activities.table.TableViewModel;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.dialogs.ChatMessageFragment;
import com.bribeza.famulus_new_updated.dialogs.PinDialog;
import com.bribeza.famulus_new_updated.dialogs.RequestHistoryDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The class implements both callback interfaces so it can pass itself to PinDialog and
 * PrintManager: onState starts order-history printing, and onSuccessPrint closes the shared
 * progress HUD when printing ends or fails.
 */
public class PopupMenu implements PINStatusCallBack, PrintedCallBack {

    /**
     * Used for strings and drawables, and also cast to Activity in moveTo, the logout confirmation
     * and the test-order navigation, and to HomeActivity for the chat and history dialogs, so it
     * must be an activity of the matching type wherever those items can be tapped.
     */
    private Context context;
    /**
     * Used separately from context to start the debugging screen, to read the debug title and to
     * construct PrintManager for order-history printing.
     */
    private Activity activity;
    private LogoutCallBack logoutCallBack;
    private List<IconPowerMenuItem> menuItems;
    private CustomPowerMenu customPowerMenu;
    /**
     * Checked with instanceof to choose which logout or test-order implementation runs; when it is
     * null or of another type, those actions do nothing after the PIN step.
     */
    private ViewModel viewModel;
    /**
     * These three flags are set only by the constructor and are read only in createItems, so a
     * change in device role takes effect only when a new instance is built.
     */
    private boolean hasMainDevice = false;
    private boolean isMainDevice = false;
    private boolean enableDebugging = false;
    private OrdersDao ordersDao;
    private OrderProductsDao orderProductsDao;
    /**
     * Bound to the main looper so that work on background threads can post UI changes such as
     * enabling input and dismissing the HUD.
     */
    private Handler handler;
    private Fragment fragment;
    /**
     * Shared between onState, which creates and shows it, and onSuccessPrint, which dismisses it;
     * the print-products action uses its own local HUD instead.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Passed to the PinDialog opened by the update-event item; if setPinStatusCallBack was never
     * called, that dialog receives null.
     */
    private PINStatusCallBack pinStatusCallBack;

    /**
     * Each branch compares the title case-insensitively with a localized string in a separate if,
     * with no else, so a title equal to two strings would trigger both actions; the position
     * argument is never read, which lets performClick pass 0.
     */
    private final OnMenuItemClickListener<IconPowerMenuItem> onMenuItemClickListener =
            new OnMenuItemClickListener<IconPowerMenuItem>() {
                @Override
                public void onItemClick(int position, IconPowerMenuItem item) {
                    // Logout always asks for the PIN first and records pinType 2; nothing happens
                    // if the PIN is not confirmed.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_logout))) {
                        pinType = 2;
                        new PinDialog(new PINStatusCallBack() {
                            @Override
                            public void onState(boolean isConfirmed, boolean isSubmitting) {
                                if (!isConfirmed)
                                    return;
                                // A HomeViewModel logs out at once with a progress indicator; the
                                // other view models first show a yes/no dialog that warns about an
                                // order history that is not empty.
                                if (viewModel instanceof HomeViewModel) {
                                    ((HomeViewModel) viewModel).setShowProgress(true);
                                    ((HomeViewModel) viewModel).logout(logoutCallBack);
                                } else
                                    DialogUtils.confirmYesNo((Activity) context, context.getString(R.string.logout_title),
                                            context.getString(R.string.logout_non_empty_history),
                                            context.getString(R.string.logout_title), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // Input is disabled before the view-model logout
                                                    // starts, so the user cannot trigger more actions
                                                    // while logout is running.
                                                    DialogUtils.disable(context);
                                                    if (viewModel instanceof TableViewModel) {
                                                        ((TableViewModel) viewModel).setShowProgress(true);
                                                        ((TableViewModel) viewModel).logout(logoutCallBack);
                                                    }
                                                    if (viewModel instanceof CategoryViewModel) {
                                                        ((CategoryViewModel) viewModel).setShowProgress(true);
                                                        ((CategoryViewModel) viewModel).logout(logoutCallBack);
                                                    }
                                                    // Unlike the table and category branches, the
                                                    // product branch starts logout without turning on
                                                    // the progress indicator.
                                                    if (viewModel instanceof ProductViewModel) {
                                                        ((ProductViewModel) viewModel).logout(logoutCallBack);
                                                    }
                                                    dialogInterface.dismiss();
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                            }
                        }).show(fragment.getChildFragmentManager(), "PinDialog");
                    }
                    // makeTestOrder runs on a worker thread, and OrderActivity opens 3000 ms after
                    // that call returns, whether or not the order succeeded. The current activity
                    // is then finished.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.test_order))) {
                        if (viewModel instanceof TableViewModel) {
                            runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    ((TableViewModel) viewModel).makeTestOrder();
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, OrderActivity.class);
                                            context.startActivity(intent);
                                            ((Activity) context).finish();
                                        }
                                    }, 3000);
                                }
                            });
                        }
                        // Same flow as the table branch; only one of the two can match because
                        // viewModel has a single runtime type.
                        if (viewModel instanceof CategoryViewModel) {
                            runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    ((CategoryViewModel) viewModel).makeTestOrder();
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, OrderActivity.class);
                                            context.startActivity(intent);
                                            ((Activity) context).finish();
                                        }
                                    }, 3000);
                                }
                            });
                        }
                    }
                    // The view mode is stored under "vm" as a ViewMode ordinal; tapping the mode
                    // that is already stored does nothing. For example, with "vm" set to Category,
                    // tapping category mode skips the whole block.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_category_mode)))
                        if (Storage.get("vm", ViewMode.Category.ordinal()) != ViewMode.Category.ordinal()) {
                            item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));

                            Storage.save("vm", ViewMode.Category.ordinal());
                            unselectViewMode(context.getString(R.string.menu_product_mode));
                            customPowerMenu.getAdapter().notifyDataSetChanged();
                            // The screen changes only when the current fragment belongs to the
                            // other mode; otherwise just the stored value and the radio icons
                            // change.
                            if (fragment instanceof ProductModeFragment)
                                moveTo(CategoryActivity.class);
                        }
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_product_mode)))
                        if (Storage.get("vm", ViewMode.Category.ordinal()) != ViewMode.Product.ordinal()) {
                            item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));

                            Storage.save("vm", ViewMode.Product.ordinal());
                            unselectViewMode(context.getString(R.string.menu_category_mode));
                            customPowerMenu.getAdapter().notifyDataSetChanged();
                            if (fragment instanceof CategoryFragment || fragment instanceof ProductFragment)
                                moveTo(ProductActivity.class);
                        }
                    // The two printing-mode items act as a radio pair stored under
                    // "printing_option". Unlike the view-mode items, they save and redraw even
                    // when the tapped mode is already selected.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.submenu_printing_mode_normal))) {
                        item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));
                        unselectPrintingMode(context.getString(R.string.submenu_printing_mode_one_ticket));
                        Storage.save("printing_option", PrintingOption.CATEGORY.ordinal());
                        // notifyDataSetChanged is needed because setIcon changes only the item
                        // objects; without it the adapter keeps showing the old radio icons.
                        customPowerMenu.getAdapter().notifyDataSetChanged();
                    }
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.submenu_printing_mode_one_ticket))) {
                        item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));
                        unselectPrintingMode(context.getString(R.string.submenu_printing_mode_normal));
                        Storage.save("printing_option", PrintingOption.PRODUCT.ordinal());
                        customPowerMenu.getAdapter().notifyDataSetChanged();
                    }
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.maindevice)))
                        moveTo(MainDeviceSettingsActivity.class);
                    // pinType is set to 1 before navigating, but onState reacts only to pinType 3,
                    // so this value does not start order-history printing.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_printer_setting))) {
                        pinType = 1;
                        moveTo(PrinterSettingsActivity.class);
                    }
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_order_history)))
                        moveTo(OrderHistoryActivity.class);
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_info)))
                        moveTo(AppInfoActivity.class);
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_message)))
                        moveTo(DeviceMessagesActivity.class);
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.popup_send_message)))
                        sendChatMessage();
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.popup_extract_order_history)))
                        sendRequestHistory();
                    // Confirmation handling is left to the externally supplied callback rather
                    // than to this class.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_update_event))) {
                        new PinDialog(pinStatusCallBack).show(fragment.getChildFragmentManager(), "PinDialog");
                    }
                    // Uses activity rather than context to launch the debugging screen and to
                    // finish the current one.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.debug_menu))) {
                        Intent intent = new Intent(activity, DebuggingActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    // After the PIN is confirmed, a local spinner is shown and input is disabled,
                    // then the product price list prints on a worker thread; the success callback
                    // posts the dismissal and re-enabling.
                    if (item.getTitle().equalsIgnoreCase(context.getString(R.string.menu_print_products))) {
                        new PinDialog(new PINStatusCallBack() {
                            @Override
                            public void onState(boolean isConfirmed, boolean isSubmitting) {
                                if (isConfirmed) {
                                    final KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(context, KProgressHUD.Style.SPIN_INDETERMINATE,
                                            context.getString(R.string.please_wait), context.getString(R.string.app_info_printing_product));
                                    kProgressHUD.show();
                                    DialogUtils.disable(context);
                                    runInBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            new PrintManager(context, (Activity) context, new PrintedCallBack() {
                                                @Override
                                                public void onSuccessPrint() {
                                                    new Handler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            kProgressHUD.dismiss();
                                                            DialogUtils.enable(context);
                                                        }
                                                    });
                                                }
                                            }).printProductPrice();
                                        }
                                    });
                                }
                            }
                        }).show(fragment.getChildFragmentManager(), "PinDialog");
                    }
                }
            };

    /**
     * Only stores the arguments, fetches both DAOs from the App database manager and creates a
     * main-looper handler; no menu exists until build is called.
     */
    public PopupMenu(Context context, Activity activity, Fragment fragment, boolean hasMainDevice, boolean isMainDevice, boolean enableDebugging) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.hasMainDevice = hasMainDevice;
        this.isMainDevice = isMainDevice;
        this.enableDebugging = enableDebugging;
        this.ordersDao = App.get().getDatabaseManager().getOrdersDao();
        this.orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setPinStatusCallBack(PINStatusCallBack pinStatusCallBack) {
        this.pinStatusCallBack = pinStatusCallBack;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets log out call back.
     *
     * @param logoutCallBack the log out call back
     */
    public void setLogoutCallBack(LogoutCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    /**
     * Build.
     */
    public void build() {
        // Each call starts a fresh item list, so rebuilding does not duplicate entries; the width
        // is 300 dp converted to pixels, and auto-dismiss closes the menu after any click.
        menuItems = new ArrayList<>();
        createItems();
        customPowerMenu = new CustomPowerMenu.Builder<>(context, new IconMenuAdapter())
                .addItemList(menuItems)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setWidth((int) DialogUtils.convertDpToPixel(300, context))
                .setAutoDismiss(true)
                .build();
    }

    /**
     * Show.
     *
     * @param v the anchor view
     */
    public void show(View v) {
        // Requires build to have run since the last clear, because clear sets customPowerMenu to
        // null.
        customPowerMenu.showAsAnchorLeftTop(v);
    }

    /**
     * Clear.
     */
    public void clear() {
        // Empties both lists but keeps menuItems as an empty list, so build must run again before
        // show or performClick can do anything.
        menuItems.clear();
        customPowerMenu.clearItems();
        customPowerMenu = null;
    }

    /**
     * Get menu items list.
     *
     * @return the list
     */
    public List<IconPowerMenuItem> getMenuItems() {
        // Returns the live list rather than a copy, so changes made by a caller affect
        // performClick and clear.
        return menuItems;
    }

    /**
     * Perform click.
     *
     * @param menuItemTitle the menu item title
     */
    public void performClick(String menuItemTitle) {
        // Fires the listener for the first item whose title matches case-insensitively, on the
        // calling thread; an unknown title does nothing.
        for (IconPowerMenuItem item : menuItems)
            if (item.getTitle().equalsIgnoreCase(menuItemTitle)) {
                onMenuItemClickListener.onItemClick(0, item);
                break;
            }
    }

    /**
     * Create items.
     */
    public void createItems() {
        // Items are appended in display order, so info is always first and logout always last;
        // this method appends without clearing, which is why build supplies a new list.
        menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_info), false));
        if (!isMainDevice) {
            menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_order_history), false));
            menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_message), false));
        }

        // Both stored values are read with defaults, so a missing "intprik" counts as 0 and makes
        // a non-main device count as having no printer.
        boolean isNoDevice = Storage.get("pwopk", false);
        boolean isDeviceWithoutPrinter = !isMainDevice && Storage.get("intprik", 0) == 0;
        // A main device always gets the printer-setting entry; any other device gets it only when
        // "pwopk" is false and "intprik" is 0.
        if (!isMainDevice) {
            // Printer Setting entry for a device that is not a Main device
            if (!isNoDevice && isDeviceWithoutPrinter)
                menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_printer_setting), false));
        } else
            // This will show a Printer Setting icon for a Main device
            menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_printer_setting), false));

        // Only a device that is not the main device, but is linked to one, can open the main
        // device settings.
        if (hasMainDevice && !isMainDevice)
            menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.maindevice), false));

        menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_update_event), false));

        // Everything in this block applies only to devices that are not the main device.
        if (!isMainDevice) {
            int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
            int printingMode = Storage.get("printing_option", PrintingOption.CATEGORY.ordinal());
            int intPrinter = Storage.get("intprik", 0);

            // The view-mode radio pair is hidden when "intprik" equals 1; the radio items pass
            // true as the third argument, and plain entries pass false.
            if (intPrinter != 1) {
                menuItems.add(new IconPowerMenuItem(ContextCompat.getDrawable(context,
                        viewMode == ViewMode.Category.ordinal() ? R.drawable.radio_selected : R.drawable.radio_blank),
                        context.getString(R.string.menu_category_mode), true));
                menuItems.add(new IconPowerMenuItem(ContextCompat.getDrawable(context,
                        viewMode == ViewMode.Product.ordinal() ? R.drawable.radio_selected : R.drawable.radio_blank),
                        context.getString(R.string.menu_product_mode), true));
            }

            // The test-order entry appears only when Constants.backEndType is below 2.
            if (Constants.backEndType < 2)
                menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.test_order), false));

            // The user type defaults to WAITER, so the printing-mode pair appears only for a
            // stored CASHIER whose "intprik" is not 1.
            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());

            if (userType == DeviceUserType.CASHIER.ordinal() && intPrinter != 1) {
                menuItems.add(new IconPowerMenuItem(ContextCompat.getDrawable(context,
                        printingMode == ViewMode.Category.ordinal() ? R.drawable.radio_selected : R.drawable.radio_blank),
                        context.getString(R.string.submenu_printing_mode_normal), true));
                menuItems.add(new IconPowerMenuItem(ContextCompat.getDrawable(context,
                        printingMode == ViewMode.Product.ordinal() ? R.drawable.radio_selected : R.drawable.radio_blank),
                        context.getString(R.string.submenu_printing_mode_one_ticket), true));
            }
        }

        // The debug entry is added just before logout so that logout stays last.
        if (enableDebugging)
            menuItems.add(new IconPowerMenuItem(null, activity.getString(R.string.debug_menu), false));

        menuItems.add(new IconPowerMenuItem(null, context.getString(R.string.menu_logout), false));
    }

    /**
     * Records which PIN-guarded item was chosen last: printer setting sets 1 and logout sets 2,
     * while onState acts only when the value is 3.
     */
    private int pinType = 0;

    /**
     * Searches the power menu's own item list, not menuItems, and blanks the icon of the first
     * title match; any exception, for example when customPowerMenu is null, is caught and printed,
     * and the caller must redraw afterwards.
     */
    private void unselectPrintingMode(String title) {
        try {
            for (int j = 0; j < customPowerMenu.getItemList().size(); j++)
                if (((IconPowerMenuItem) customPowerMenu.getItemList().get(j)).getTitle().equalsIgnoreCase(title)) {
                    ((IconPowerMenuItem) customPowerMenu.getItemList().get(j)).setIcon(ContextCompat.getDrawable(context, R.drawable.radio_blank));
                    break;
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same search as unselectPrintingMode, used for the view-mode pair; the redraw is again left
     * to the caller.
     */
    private void unselectViewMode(String title) {
        try {
            for (int j = 0; j < customPowerMenu.getItemList().size(); j++)
                if (((IconPowerMenuItem) customPowerMenu.getItemList().get(j)).getTitle().equalsIgnoreCase(title)) {
                    ((IconPowerMenuItem) customPowerMenu.getItemList().get(j)).setIcon(ContextCompat.getDrawable(context, R.drawable.radio_blank));
                    break;
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the destination and finishes the current activity, so Back does not return to it;
     * context must be an Activity or the cast throws.
     */
    private void moveTo(Class destinationActivity) {
        Intent intent = new Intent(context, destinationActivity);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Each call creates its own single-thread executor; shutdown still lets the submitted task
     * finish and then ends the thread, so tasks from separate calls may run at the same time.
     */
    private static void runInBackground(Runnable task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Opens the chat dialog with user id 0 and an empty username and makes it non-cancelable;
     * context must be a HomeActivity for the fragment manager cast.
     */
    private void sendChatMessage() {
        ChatMessageFragment chatMessageFragment = new ChatMessageFragment();
        chatMessageFragment.setCancelable(false);

        final Bundle arguments = new Bundle();
        arguments.putInt("deviceUserId", 0);
        arguments.putString("deviceUsername", "");
        chatMessageFragment.setArguments(arguments);

        chatMessageFragment.show(((HomeActivity) context).getSupportFragmentManager(), "ChatMessageFragment");
    }

    /**
     * Non-cancelable like the chat dialog, and it also requires context to be a HomeActivity.
     */
    private void sendRequestHistory() {
        RequestHistoryDialog dialog = new RequestHistoryDialog();
        dialog.setCancelable(false);
        dialog.show(((HomeActivity) context).getSupportFragmentManager(), "RequestHistoryDialog");
    }

    /**
     * Acts only when the PIN is confirmed and pinType is 3; input is disabled and the shared HUD
     * is shown before the database work moves to a worker thread.
     */
    @Override
    public void onState(boolean isConfirmed, boolean isSubmitting) {
        if (isConfirmed && pinType == 3) {
            DialogUtils.disable(context);
            kProgressHUD = DialogUtils.createKProgressHUD(context, KProgressHUD.Style.SPIN_INDETERMINATE,
                    context.getString(R.string.please_wait), context.getString(R.string.order_history_printing));
            kProgressHUD.show();
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With no stored orders, the UI is re-enabled on the main thread and
                        // nothing is printed.
                        List<Integer> orderIds = ordersDao.getOrderIds();
                        if (orderIds.isEmpty()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        DialogUtils.enable(context);
                                        kProgressHUD.dismiss();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            return;
                        }
                        List<SoldProducts> soldProducts = new ArrayList<>();
                        // Merges all product lines of the listed orders into one entry per product
                        // id, name, extra info and price.
                        soldProducts = getOrderHistoryItems(orderIds);
                        // An empty result still goes through onSuccessPrint so that the HUD closes
                        // and input returns.
                        if (soldProducts.isEmpty()) {
                            onSuccessPrint();
                            return;
                        }
                        // Each sold product is stored under "phk" as its JSON string; because a
                        // HashSet is used, identical JSON strings are kept only once.
                        Set<String> soldProductsSet = new HashSet<>();
                        for (int i = 0; i < soldProducts.size(); i++)
                            soldProductsSet.add(StringUtils.serializeToJson(soldProducts.get(i)));

                        Storage.save("phk", soldProductsSet);
                        String startDate;
                        String endDate;
                        if (orderIds.isEmpty()) {
                            startDate = ordersDao.getFirstOrderDate();
                            endDate = ordersDao.getLastOrderDate();
                        } else {
                            // The printed date range is limited to the orders whose ids were read.
                            startDate = ordersDao.getFirstOrderDate(orderIds);
                            endDate = ordersDao.getLastOrderDate(orderIds);
                        }
                        // Passes this as the PrintedCallBack, so onSuccessPrint closes the shared
                        // HUD when printing finishes.
                        PrintManager printManager = new PrintManager(context, activity, PopupMenu.this);
                        printManager.printOrderHistory(startDate, endDate, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onSuccessPrint();
                    }
                }
            });
        }
    }

    /**
     * Method to get the orders list for the order history from the local database
     *
     * @param orderIds - ids list
     * @return - list of orders
     */
    public List<SoldProducts> getOrderHistoryItems(List<Integer> orderIds) {
        // An empty id list loads all orders, otherwise only the listed ones. For example, lines of
        // product 5 "Cola", extra "", price 2.5 with quantities 2 and 3 become one entry with
        // quantity 5. An exception stops the loop and returns whatever was merged so far.
        List<SoldProducts> _soldProducts = new ArrayList<>();
        List<Orders> orders = new ArrayList<>();

        try {
            if (orderIds.isEmpty()) orders = ordersDao.get();
            else orders = ordersDao.get(orderIds);

            for (Orders order : orders) {
                List<OrderProducts> orderProducts = orderProductsDao.get(order.getId().intValue());
                for (OrderProducts orderProduct : orderProducts) {
                    // check if a sold product with the same product id, name, extra and price already exists
                    // then update its quantity otherwise add new
                    SoldProducts existsProduct = getSoldProduct(_soldProducts, orderProduct.getProductId(),
                            orderProduct.getName(), orderProduct.getExtraInfo(), orderProduct.getPrice());
                    if (existsProduct == null) {
                        SoldProducts newSoldProduct = new SoldProducts();
                        newSoldProduct.setProductId(orderProduct.getProductId());
                        newSoldProduct.setProductName(orderProduct.getName());
                        newSoldProduct.setCategoryId(orderProduct.getCategoryId());
                        // The category name is left empty; only the category id is copied from the
                        // order line.
                        newSoldProduct.setCategoryName("");
                        newSoldProduct.setExtraInfo(orderProduct.getExtraInfo());
                        newSoldProduct.setPrice(orderProduct.getPrice());
                        newSoldProduct.setQuantity(orderProduct.getQuantity());
                        _soldProducts.add(newSoldProduct);
                    } else
                        existsProduct.setQuantity(existsProduct.getQuantity() + orderProduct.getQuantity());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return _soldProducts;
    }

    /**
     * Method to find an already existing sold product
     *
     * @param productId - sold product id
     * @param existsSP  - sold products
     * @return - the matching sold product, otherwise null
     */
    private SoldProducts getSoldProduct(List<SoldProducts> existsSP, int productId, String name, String extraInfo, double price) {
        // A linear search that returns the first entry with the same product id and price,
        // compared with exact double equality, and with name and extra info compared
        // case-insensitively.
        for (SoldProducts sp : existsSP)
            if (sp.getProductId() == productId && sp.getProductName().equalsIgnoreCase(name)
                    && sp.getExtraInfo().equalsIgnoreCase(extraInfo) && sp.getPrice() == price)
                return sp;

        return null;
    }

    @Override
    public void onSuccessPrint() {
        // Posts to the main-thread handler because it is called from worker threads; the try block
        // catches failures such as a HUD that was never created.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DialogUtils.enable(context);
                    kProgressHUD.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops the references to the context, activity, fragment, view model and callbacks so they
     * can be garbage collected. If menuItems or customPowerMenu is already null, the first calls
     * throw and the remaining fields keep their values.
     */
    public void destroy() {
        try {
            menuItems.clear();
            customPowerMenu.clearItems();
            viewModel = null;
            logoutCallBack = null;
            pinStatusCallBack = null;
            context = null;
            menuItems = null;
            activity = null;
            fragment = null;
            orderProductsDao = null;
            ordersDao = null;
            kProgressHUD = null;
            handler = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
