/*
 * Builds the flat row list for the printer settings screen and saves the user's
 * printer-to-category choices. generatePrinterCategories reads printers, categories and existing
 * links from the DAOs and emits one header row per printer followed by category rows. save checks
 * that list on a background thread, rewrites the links and reports through
 * PrinterSettingsCallBack. printSettingPrints hands the same list to PrintManager. All of these
 * rely on the DAO fields set in the constructor, and clean sets them to null, so clean must be
 * called last.
 */
package com.bribeza.famulus_new_updated.activities.printer_settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterSettingsViewModel extends AndroidViewModel {
    private PrintersCategoriesDao printersCategoriesDao;
    private CategoriesDao categoriesDao;
    private PrintersDao printersDao;
    private PriceListsDao priceListsDao;

    public PrinterSettingsViewModel(Application application) {
        super(application);

        this.printersCategoriesDao = App.get().getDatabaseManager().getPrintersCategoriesDao();
        this.categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        this.printersDao = App.get().getDatabaseManager().getPrintersDao();
        this.priceListsDao = App.get().getDatabaseManager().getPriceListsDao();
    }

    /**
     * Drops the DAO references. After this, generatePrinterCategories fails on its first DAO call
     * and returns an empty list, and save fails inside its worker without calling the callback.
     */
    public void clean() {
        try {
            this.printersCategoriesDao = null;
            this.categoriesDao = null;
            this.printersDao = null;
            this.priceListsDao = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows for each printer come in this order: one type 0 header with category id -1, then one
     * type 1 row per category unless the device is the main device, then a type 1 "Others" row
     * with category id 0. A row is enabled when the link table has at least one match for its
     * printer and category. Example: 2 printers and 3 categories on a waiter device give 2 × (1 +
     * 3 + 1) = 10 rows; on the main device they give 2 × 2 = 4.
     */
    public List<PrinterSettingItem> generatePrinterCategories() {
        final List<PrinterSettingItem> mainItemList = new ArrayList<>();

        try {
            // The user type is stored as an enum ordinal under "utk". A missing value counts as
            // waiter.
            final int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            final List<Categories> categoriesList = this.categoriesDao.get();
            final List<Printers> printersList = this.printersDao.getPrinters();
            Categories category;
            PrinterSettingItem item;
            int innerItemCount;

            for (final Printers printer : printersList) {
                item = new PrinterSettingItem();
                item.setPrinterId(printer.getId());
                item.setPrinterName(printer.getName());
                item.setPrinterModel(printer.getModel());
                item.setPrinterMac(printer.getMac());
                item.setType(0);
                item.setCategoryId(-1);
                mainItemList.add(item);

                if (userType != DeviceUserType.MAIN_DEVICE.ordinal()) { // not the main device
                    for (int catCount = 0; catCount < categoriesList.size(); catCount++) {
                        category = categoriesList.get(catCount);
                        item = new PrinterSettingItem();
                        item.setPrinterId(printer.getId());
                        item.setPrinterName(printer.getName());
                        item.setPrinterModel(printer.getModel());
                        item.setPrinterMac(printer.getMac());
                        item.setCategoryId(category.getId());
                        item.setCategoryName(category.getName());
                        item.setType(1);
                        innerItemCount = this.printersCategoriesDao.get(printer.getId(), category.getId());
                        item.setEnabled(innerItemCount > 0);
                        mainItemList.add(item);
                    }
                }

                // "Others" entry with category id 0
                item = new PrinterSettingItem();
                item.setPrinterId(printer.getId());
                item.setPrinterName(printer.getName());
                item.setPrinterModel(printer.getModel());
                item.setPrinterMac(printer.getMac());
                item.setCategoryId(0);
                item.setCategoryName(getApplication().getString(R.string.cat_others));
                item.setType(1);
                innerItemCount = this.printersCategoriesDao.get(printer.getId(), 0);
                item.setEnabled(innerItemCount > 0);
                mainItemList.add(item);
            }
        } catch (Exception e) {
            // An exception part way through is only logged, so the caller gets the rows built so
            // far.
            e.printStackTrace();
        }

        return mainItemList;
    }

    /**
     * Hands the whole print job to PrintManager. Errors from creating or starting it are only
     * logged, and nothing here calls printedCallBack.
     */
    public void printSettingPrints(final PrinterSettingsActivity activity,
                                   final List<PrinterSettingItem> mainItemList,
                                   final PrintedCallBack printedCallBack) {
        try {
            new PrintManager(getApplication(),
                    activity, mainItemList, printedCallBack
            ).printSettingPrints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new single-thread executor, so the callback fires on that worker thread rather
     * than the main thread. It is not called at all if an exception is thrown. A value of false
     * means validation failed and nothing was written.
     */
    public void save(final List<PrinterSettingItem> mainItemList, final PrinterSettingsCallBack callBack) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    final List<Categories> categoriesList = categoriesDao.get();
                    boolean hasCategory = false;

                    // When the "imduk" flag is false, every category needs an enabled type 1 row.
                    // The outer loop stops at the first category without one, which leaves
                    // hasCategory false. With an empty category list hasCategory also stays false,
                    // so save reports false.
                    if (!Storage.get("imduk", false)) {
                        PrinterSettingItem item;

                        // every category must be enabled on at least one printer
                        for (final Categories category : categoriesList) {
                            hasCategory = false;

                            for (int i = 0; i < mainItemList.size(); i++) {
                                item = mainItemList.get(i);

                                if (item.getType() == 1 &&
                                        category.getId() == item.getCategoryId() &&
                                        item.isEnabled()) {
                                    hasCategory = true;
                                    break;
                                }
                            }

                            if (!hasCategory) {
                                break;
                            }
                        }
                    } else {
                        hasCategory = true;
                    }

                    // Separately, at least one enabled "Others" row (category id 0) is required,
                    // and one enabled row on any printer is enough.
                    if (hasCategory) {
                        hasCategory = false;
                        for (int i = 0; i < mainItemList.size(); i++) {
                            PrinterSettingItem item = mainItemList.get(i);

                            if (item.getType() == 1 && item.getCategoryId() == 0) {
                                if (item.isEnabled()) {
                                    hasCategory = true;
                                }
                            }
                        }
                    }

                    if (!hasCategory) {
                        callBack.onPrinterSettingsSuccess(false);
                        return;
                    }

                    // The rewrite is triggered by the first enabled Others row found. It deletes
                    // the existing assigned links, inserts one link for every enabled row in the
                    // list tagged with the assigned price list id, and then break ends the outer
                    // scan. Validation above ensures such a row exists, so the callback normally
                    // receives true.
                    hasCategory = false;
                    for (int i = 0; i < mainItemList.size(); i++) {
                        final PrinterSettingItem item = mainItemList.get(i);

                        if (item.getCategoryId() != -1) {
                            if (item.getCategoryId() == 0 && item.isEnabled()) {
                                printersCategoriesDao.deleteAssigned();
                                hasCategory = true;

                                for (int j = 0; j < mainItemList.size(); j++) {
                                    final PrinterSettingItem s = mainItemList.get(j);
                                    if (s.isEnabled()) {
                                        final PrintersCategories printersCategories = new PrintersCategories();
                                        // The assigned price list id is fetched again for each
                                        // inserted link.
                                        printersCategories.setPriceListId(priceListsDao.getAssignedId());
                                        printersCategories.setPrinterId(s.getPrinterId());
                                        printersCategories.setProductCategoryId(s.getCategoryId());
                                        printersCategoriesDao.insert(printersCategories);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    callBack.onPrinterSettingsSuccess(hasCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown only blocks new submissions. The queued save still runs, and the worker thread
        // ends after it.
        executor.shutdown();
    }
}
