/*
 * View model for the login screen. It passes login, event-fetch and session-update requests to a
 * WebManager, and each result comes back through the callback the caller supplied. It also stores
 * credentials and a session token through LoginDao on a background thread, and reads the token and
 * the device role back from local DAOs. For the two temporary accounts named in string resources,
 * it instead fills the local database with a full offline demo setup. clean nulls all three
 * fields, so methods that use them must not run after it; createDemoEvent fetches its DAOs from
 * App on every call.
 */
package com.bribeza.famulus_new_updated.activities.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.LoginDao;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.Login;
import com.bribeza.famulus_new_updated.database.models.Options;
import com.bribeza.famulus_new_updated.database.models.PriceLists;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ReceiptSize;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginViewModel extends AndroidViewModel {

    /**
     * Built from the Application in the constructor; login, getEvent and updateLogin delegate to
     * it.
     */
    private WebManager webManager;
    /**
     * Taken from App's shared database manager, so it sees the same rows as other screens.
     */
    private LoginDao loginDao;
    private EventsDao eventsDao;

    /**
     * App.get() must already return an initialised instance with a database manager, or
     * construction fails.
     */
    public LoginViewModel(@NonNull Application application) {
        super(application);

        webManager = new WebManager(application);
        loginDao = App.get().getDatabaseManager().getLoginDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
    }

    /**
     * After this, login, getEvent, saveLogin, updateLogin, getSessionToken and isMainDevice would
     * throw NullPointerException. In saveLogin that exception is raised inside the background
     * task, where it is caught and printed.
     */
    public void clean() {
        webManager = null;
        loginDao = null;
        eventsDao = null;
    }

    /**
     * Returns no value; the outcome of the request reaches the caller only through loginCallBack.
     */
    public void login(String username, String password, LoginCallBack loginCallBack) {
        webManager.login(username, password, loginCallBack);
    }

    public void getEvent(String sessionToken, GetDataCallBack getDataCallBack) {
        webManager.getEvent(sessionToken, getDataCallBack, false);
    }

    /**
     * Returns before the write happens, because the work runs on a new single-thread executor. The
     * task reads the loginDao field when it runs, not when it is queued.
     */
    public void saveLogin(String username, String password, String sessionToken) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // delete and insert run in sequence inside one task, so the insert always
                    // follows the removal and never races it.
                    loginDao.delete();

                    Login login = new Login();
                    login.setUsername(username);
                    login.setPassword(password);
                    login.setSessionKey(sessionToken);
                    loginDao.insert(login);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown still lets the queued task run to completion, then lets the thread end, so
        // repeated calls do not leave idle threads behind.
        executor.shutdown();
    }

    /**
     * The outcome arrives through updateLoginCallBack, as success or as failure with a response
     * code and an error message.
     */
    public void updateLogin(String sessionToken, UpdateLoginCallBack updateLoginCallBack) {
        webManager.updateLogin(sessionToken, updateLoginCallBack);
    }

    /**
     * Runs the DAO query on the calling thread and returns whatever token saveLogin last stored.
     */
    public String getSessionToken() {
        return loginDao.getSessionToken();
    }

    public boolean isMainDevice() {
        // The stored user type is an int compared with an enum ordinal. Reordering the
        // DeviceUserType constants would change what every saved value means.
        return eventsDao.getDeviceUserType() == DeviceUserType.MAIN_DEVICE.ordinal();
    }

    /**
     * Returns true only when the username and password match one of the two temporary pairs,
     * ignoring case; all inserts then happen synchronously on the calling thread. Otherwise it
     * writes nothing and returns false.
     */
    public boolean createDemoEvent(String username, String password) {
        String temporaryUserWaiter = getApplication().getString(R.string.temporary_user_waiter);
        String temporaryPasswordWaiter = getApplication().getString(R.string.temporary_password_waiter);
        String temporaryUserCashRegister = getApplication().getString(R.string.temporary_user_cash_register);
        String temporaryPasswordCashRegister = getApplication().getString(R.string.temporary_password_cash_register);
        // Each username must pair with its own password. For example, the waiter username with the
        // cash-register password matches only if the two password strings are equal ignoring case.
        if ((username.equalsIgnoreCase(temporaryUserWaiter) && password.equalsIgnoreCase(temporaryPasswordWaiter))
                || (username.equalsIgnoreCase(temporaryUserCashRegister) && password.equalsIgnoreCase(temporaryPasswordCashRegister))) {
            // Create demo event
            Events events = new Events();
            events.setEventId(1);
            events.setName(getApplication().getString(R.string.temporary_event_name));
            events.setCompany("Demo company");
            // The calendar starts at the current moment in the default time zone and is used only
            // to derive tomorrow's date.
            Calendar c = new GregorianCalendar();
            events.setStartDate(DateTimeUtils.getCurrentDate());
            c.add(Calendar.DATE, 1);
            // Adding one DATE unit gives tomorrow. For a login on day D, the window runs from
            // 09:00:00 on D to 04:00:00 on D+1, crossing midnight.
            events.setEndDate(DateTimeUtils.sdfUTCDate.format(c.getTime()));
            events.setStartTime("09:00:00");
            events.setEndTime("04:00:00");
            events.setHasMainDevice(false);
            events.setPriceListId(1);
            events.setPriceListName("Demo price list");
            events.setDeviceUserId(1);
            events.setDeviceUserName(username);
            events.setEnableCalculator(true);
            // The outer condition guarantees that the username matches at least one temporary
            // user, so at least one of these branches sets the user type. If both usernames were
            // equal ignoring case, the cashier type would win.
            if (username.equalsIgnoreCase(temporaryUserWaiter)) {
                events.setUserType(DeviceUserType.WAITER.ordinal());
            }
            if (username.equalsIgnoreCase(temporaryUserCashRegister)) {
                events.setUserType(DeviceUserType.CASHIER.ordinal());
            }
            events.setAllowOhViewing(true);
            events.setEnablePaymentScreen(true);
            events.setEnableAfterPayment(true);
            events.setPaidWithoutPrint(false);
            events.setOhUpdateInterval(2);
            // Both PIN levels get the same resource value, so one PIN unlocks either level in the
            // demo.
            events.setLevel1Pin(getApplication().getString(R.string.temporary_event_pin));
            events.setLevel2Pin(getApplication().getString(R.string.temporary_event_pin));
            events.setEnableTurnOver(true);
            events.setEnableDebugging(false);
            events.setUsePinCode(true);
            events.setEventTakeAway(false);
            events.setDeviceTakeAway(false);
            events.setEnableProductPriceModification(false);
            events.setPrints(1);
            // Stored as an ordinal, like the user type, so it depends on the order of
            // ReceiptSize's constants.
            events.setDeviceReceiptSize(ReceiptSize.SMALL.ordinal());
            events.setShowPricesOnReceipt(true);
            events.setHasFiscalPrinter(false);
            events.setFiscalPrinterIP("");
            events.setHasSumUp(true);
            events.setHasVivaWallet(true);
            events.setUseStock(false);
            // The event row is inserted before the Storage values are written, and it uses a DAO
            // fetched from App, not the eventsDao field.
            App.get().getDatabaseManager().getEventsDao().insert(events);
            // Saved as getEvent saves a real event's start and end: the order history and app info read them.
            Storage.save("event_start_date_time", events.getStartDate() + " " + events.getStartTime());
            Storage.save("event_end_date_time", events.getEndDate() + " " + events.getEndTime());

            // Create demo printers
            Printers printers = new Printers();
            // Printer ids 1 and 2 are the targets of the two PrintersCategories rows at the end.
            printers.setId(1);
            printers.setName("Printer 1");
            printers.setMac("B0:E8:92:FC:0E:BC");
            printers.setModel("TM-T20");
            printers.setManufacturer("EPSON");
            App.get().getDatabaseManager().getPrintersDao().insert(printers);

            Printers printers2 = new Printers();
            printers2.setId(2);
            printers2.setName("Printer 2");
            printers2.setMac("B0:E8:92:FC:1C:E0");
            printers2.setModel("TM-T20");
            printers2.setManufacturer("EPSON");
            App.get().getDatabaseManager().getPrintersDao().insert(printers2);

            // Create demo price list
            PriceLists priceLists = new PriceLists();
            // Id 1 matches the priceListId set on the event. Every category, product and printer
            // route below also uses price list 1.
            priceLists.setId(1);
            priceLists.setName("Demo price list");
            priceLists.setAssigned(true);
            priceLists.setEnabled(true);
            App.get().getDatabaseManager().getPriceListsDao().insert(priceLists);

            // Category 1 holds products 1 to 3, and category 2 holds products 4 to 6, by their
            // categoryId.
            Categories categories = new Categories();
            categories.setId(1);
            categories.setName(getApplication().getString(R.string.temporary_price_list_category_beverages));
            categories.setItemOrder(1);
            categories.setEnabled(true);
            categories.setPriceListId(1);
            App.get().getDatabaseManager().getCategoriesDao().insert(categories);

            Products products = new Products();
            products.setId(1);
            products.setCategoryId(1);
            products.setName(getApplication().getString(R.string.temporary_price_list_product_mineral_gas));
            products.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_mineral_gas_extra_info));
            // Each price resource must parse with Double.parseDouble. A value such as one with a
            // comma decimal separator throws NumberFormatException, which leaves the rows inserted
            // so far in place and ends the method without returning.
            products.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_mineral_gas_price)));
            products.setItemOrder(1);
            products.setEnabled(true);
            products.setPriceListId(1);
            App.get().getDatabaseManager().getProductsDao().insert(products);

            Products products2 = new Products();
            products2.setId(2);
            products2.setCategoryId(1);
            products2.setName(getApplication().getString(R.string.temporary_price_list_product_mineral_natural));
            products2.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_mineral_natural_extra_info));
            products2.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_mineral_natural_price)));
            products2.setItemOrder(2);
            products2.setPriceListId(1);
            products2.setEnabled(true);
            App.get().getDatabaseManager().getProductsDao().insert(products2);

            Products products3 = new Products();
            products3.setId(3);
            products3.setCategoryId(1);
            products3.setName(getApplication().getString(R.string.temporary_price_list_product_cola));
            products3.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_cola_extra_info));
            products3.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_cola_price)));
            products3.setItemOrder(3);
            products3.setPriceListId(1);
            products3.setEnabled(true);
            App.get().getDatabaseManager().getProductsDao().insert(products3);

            Categories categories2 = new Categories();
            categories2.setId(2);
            categories2.setName(getApplication().getString(R.string.temporary_price_list_category_food));
            categories2.setItemOrder(2);
            categories2.setEnabled(true);
            categories2.setPriceListId(1);
            App.get().getDatabaseManager().getCategoriesDao().insert(categories2);

            Products products4 = new Products();
            products4.setId(4);
            products4.setCategoryId(2);
            products4.setName(getApplication().getString(R.string.temporary_price_list_product_pig_head));
            products4.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_pig_head_extra_info));
            products4.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_pig_head_price)));
            products4.setItemOrder(1);
            products4.setPriceListId(1);
            products4.setEnabled(true);
            App.get().getDatabaseManager().getProductsDao().insert(products4);

            // Options 1 to 3 belong to product 4 and options 4 to 6 to product 5, each set reusing
            // the same three names and prices. Product 6 gets no options.
            Options options = new Options();
            options.setId(1);
            options.setProductId(4);
            options.setItemOrder(1);
            options.setName(getApplication().getString(R.string.temporary_price_list_product_option_ketchup));
            options.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_ketchup_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options);

            Options options2 = new Options();
            options2.setId(2);
            options2.setProductId(4);
            options2.setItemOrder(2);
            options2.setName(getApplication().getString(R.string.temporary_price_list_product_option_mayo));
            options2.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_mayo_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options2);

            Options options3 = new Options();
            options3.setId(3);
            options3.setProductId(4);
            options3.setItemOrder(3);
            options3.setName(getApplication().getString(R.string.temporary_price_list_product_option_serif));
            options3.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_serif_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options3);

            Products products5 = new Products();
            products5.setId(5);
            products5.setCategoryId(2);
            products5.setName(getApplication().getString(R.string.temporary_price_list_product_house_sausage));
            products5.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_house_sausage_extra_info));
            products5.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_house_sausage_price)));
            products5.setItemOrder(2);
            products5.setPriceListId(1);
            products5.setEnabled(true);
            App.get().getDatabaseManager().getProductsDao().insert(products5);

            Options options4 = new Options();
            options4.setId(4);
            options4.setProductId(5);
            options4.setItemOrder(1);
            options4.setName(getApplication().getString(R.string.temporary_price_list_product_option_ketchup));
            options4.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_ketchup_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options4);

            Options options5 = new Options();
            options5.setId(5);
            options5.setProductId(5);
            options5.setItemOrder(2);
            options5.setName(getApplication().getString(R.string.temporary_price_list_product_option_mayo));
            options5.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_mayo_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options5);

            Options options6 = new Options();
            options6.setId(6);
            options6.setProductId(5);
            options6.setItemOrder(3);
            options6.setName(getApplication().getString(R.string.temporary_price_list_product_option_serif));
            options6.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_option_serif_price)));
            App.get().getDatabaseManager().getOptionsDao().insert(options6);

            Products products6 = new Products();
            products6.setId(6);
            products6.setCategoryId(2);
            products6.setName(getApplication().getString(R.string.temporary_price_list_product_turtles));
            products6.setExtraInfo(getApplication().getString(R.string.temporary_price_list_product_turtles_extra_info));
            products6.setPrice(Double.parseDouble(getApplication().getString(R.string.temporary_price_list_product_turtles_price)));
            products6.setItemOrder(3);
            products6.setEnabled(true);
            products6.setPriceListId(1);
            App.get().getDatabaseManager().getProductsDao().insert(products6);

            // Routes category 1 to printer 1 and category 2 to printer 2 under price list 1, so
            // each demo category has its own printer.
            PrintersCategories printersCategories = new PrintersCategories();
            printersCategories.setPriceListId(1);
            printersCategories.setPrinterId(1);
            printersCategories.setProductCategoryId(1);
            App.get().getDatabaseManager().getPrintersCategoriesDao().insert(printersCategories);

            PrintersCategories printersCategories2 = new PrintersCategories();
            printersCategories2.setPriceListId(1);
            printersCategories2.setPrinterId(2);
            printersCategories2.setProductCategoryId(2);
            App.get().getDatabaseManager().getPrintersCategoriesDao().insert(printersCategories2);
            // Reached only after every insert above has run.
            return true;
        }
        // Nothing has been written on this path.
        return false;
    }
}
