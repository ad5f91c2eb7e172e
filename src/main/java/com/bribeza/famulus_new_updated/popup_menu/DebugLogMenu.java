/*
 * Builds the debugging screen's popup menu and routes each menu click to the DebuggingFragment.
 * The menu has five entries: two radio-style entries that switch between stored logs and live
 * output, a filter entry, a delete entry and a stop entry. The click listener recognises an entry
 * by comparing its title, ignoring case, with the string resources. The filter entry opens
 * DebugFilterDialog, pre-filled with the last applied values, and turns the dialog's result into
 * an SQL condition fragment for fragment.applyFilter. build() must run before show(), because
 * customPowerMenu is null until build() creates it.
 */
package com.bribeza.famulus_new_updated.popup_menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.debug.DebuggingFragment;
import com.bribeza.famulus_new_updated.activities.debug.SelectedFiltersCallBack;
import com.bribeza.famulus_new_updated.dialogs.DebugFilterDialog;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DebugLogMenu {

    private PINStatusCallBack pinStatusCallBack;
    private CustomPowerMenu customPowerMenu;
    /**
     * Last applied filter selection, used to pre-fill the dialog the next time it opens. All five
     * values are reset to "" when the dialog returns without applying.
     */
    private String type = "", fromDate = "", toDate = "", fromTime = "", toTime = "";
    private final List<IconPowerMenuItem> menuItems;
    private final Activity activity;
    private final DebuggingFragment fragment;
    private final Context context;
    /**
     * Each title check is a separate if, so every entry whose title matches the clicked title is
     * handled.
     */
    private final OnMenuItemClickListener<IconPowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<IconPowerMenuItem>() {
        @Override
        public void onItemClick(int position, IconPowerMenuItem item) {
            // Selecting live mode marks this entry's radio icon and clears the show-logs icon, so
            // only one of the two looks selected.
            if (context.getString(R.string.debug_menu_show_live).equalsIgnoreCase(item.getTitle())) {
                item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));
                unselectLiveMode(context.getString(R.string.debug_menu_show_logs));
                fragment.startLive();
            }
            if (context.getString(R.string.debug_menu_show_logs).equalsIgnoreCase(item.getTitle())) {
                item.setIcon(ContextCompat.getDrawable(context, R.drawable.radio_selected));
                unselectLiveMode(context.getString(R.string.debug_menu_show_live));
                fragment.showLogs();
            }
            if (context.getString(R.string.debug_menu_filter).equalsIgnoreCase(item.getTitle())) {
                new DebugFilterDialog(type, fromDate, fromTime, toDate, toTime, new SelectedFiltersCallBack() {
                    @Override
                    public void onSelectedFilters(boolean apply, String type, String fromDate, String toDate, String fromTime, String toTime) {

                        // Stays empty when the filter is not applied, so applyFilter receives ""
                        // in that case.
                        String filterQuery = "";
                        if (apply) {
                            DebugLogMenu.this.type = type;
                            DebugLogMenu.this.fromDate = fromDate;
                            DebugLogMenu.this.toDate = toDate;
                            DebugLogMenu.this.fromTime = fromTime;
                            DebugLogMenu.this.toTime = toTime;

                            // "All" adds no header condition, so only the date range restricts the
                            // results.
                            if (!type.equals("All")) {
                                filterQuery += " AND header LIKE '%" + type + "%' ";
                            }
                            // Appends ":00" seconds to each time. For example, dates D1 and D2
                            // with times T1 and T2 give " AND dateTime BETWEEN 'D1 T1:00' AND 'D2
                            // T2:00' ", so the times are expected without a seconds part.
                            filterQuery += " AND dateTime BETWEEN '" + fromDate + " " + fromTime + ":00' AND '" + toDate + " " + toTime + ":00' ";
                        } else {
                            DebugLogMenu.this.type = "";
                            DebugLogMenu.this.fromDate = "";
                            DebugLogMenu.this.toDate = "";
                            DebugLogMenu.this.fromTime = "";
                            DebugLogMenu.this.toTime = "";
                        }

                        fragment.applyFilter(filterQuery);

                    }
                }).show(fragment.getChildFragmentManager(), "DebugFilterDialog");
            }
            if (context.getString(R.string.debug_menu_delete_logs).equalsIgnoreCase(item.getTitle())) {
                fragment.deleteLogs();
            }
            if (context.getString(R.string.debug_menu_stop_debugging).equalsIgnoreCase(item.getTitle())) {
                fragment.stopDebugging();
            }
        }
    };

    public DebugLogMenu(Context context, Activity activity, DebuggingFragment fragment) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.menuItems = new ArrayList<>();
    }

    public void setPinStatusCallBack(PINStatusCallBack callBack) {
        pinStatusCallBack = callBack;
    }

    /**
     * Finds the first menu item whose title matches, ignoring case, and gives it the blank radio
     * icon. Exceptions, such as when build() has not run and customPowerMenu is null, are caught
     * and printed.
     */
    private void unselectLiveMode(String title) {
        try {
            for (int i = 0; i < customPowerMenu.getItemList().size(); i++) {
                if (((IconPowerMenuItem) customPowerMenu.getItemList().get(i)).getTitle().equalsIgnoreCase(title)) {
                    ((IconPowerMenuItem) customPowerMenu.getItemList().get(i)).setIcon(ContextCompat.getDrawable(context, R.drawable.radio_blank));
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the list first so that calling build() again does not duplicate the entries. The
     * show-logs entry starts with the selected radio icon and live mode starts blank.
     */
    private void createItems() {
        menuItems.clear();
        menuItems.add(new IconPowerMenuItem(
                ContextCompat.getDrawable(context, R.drawable.radio_selected), context.getString(R.string.debug_menu_show_logs), true
        ));
        menuItems.add(new IconPowerMenuItem(
                ContextCompat.getDrawable(context, R.drawable.radio_blank), context.getString(R.string.debug_menu_show_live), true
        ));
        // The last three entries have no icon and showIcon set to false, so the adapter leaves
        // their icon slot empty.
        menuItems.add(new IconPowerMenuItem(
                null, context.getString(R.string.debug_menu_filter), false
        ));
        menuItems.add(new IconPowerMenuItem(
                null, context.getString(R.string.debug_menu_delete_logs), false
        ));
        menuItems.add(new IconPowerMenuItem(
                null, context.getString(R.string.debug_menu_stop_debugging), false
        ));

    }

    /**
     * Recreates the items and the menu each time it is called. The menu is 300 dp wide, converted
     * to pixels, and auto-dismiss closes it after any item click.
     */
    public void build() {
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
     * Throws if build() was never called, because customPowerMenu is still null.
     */
    public void show(View where) {
        customPowerMenu.showAsAnchorLeftTop(where);
    }

}
