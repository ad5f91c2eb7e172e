/*
 * Backs the main device's home screen. It takes its DAOs from the App database manager and uses
 * them to expose live lists of device users, communications, products and settings. It builds
 * category-grouped turnover lists, which are then printed through PrintManager or exported as an
 * XLS file. Outgoing product status changes, order history requests and chat messages are first
 * stored as unsent Communications rows, then passed to sendMessagesToDevices, which hands them to
 * SendMessageToDevice for each device that synced recently and accepts a socket connection. Most
 * writes run on a new single-thread executor, so these methods return before the work is done, and
 * separate calls are not ordered.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home;

import android.app.Application;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.CommandItem;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.ListItem;
import com.bribeza.famulus_new_updated.activities.order.OrderItem;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsStockDao;
import com.bribeza.famulus_new_updated.database.models.AppSettings;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.network.main_device.ChatMessage;
import com.bribeza.famulus_new_updated.network.main_device.ProductStatus;
import com.bribeza.famulus_new_updated.network.main_device.RequestOrderHistory;
import com.bribeza.famulus_new_updated.network.main_device.SendMessageToDevice;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * Every DAO field is filled once in the constructor and read by the methods below, including from
 * background executor threads, until clean() clears most of them.
 */
public class HomeViewModel extends AndroidViewModel {
    private DeviceUsersDao deviceUsersDao;
    private AppSettingsDao appSettingsDao;
    private CategoriesDao categoriesDao;
    private EventsDao eventsDao;
    private ProductsDao productsDao;
    private CommunicationsDao communicationsDao;
    private OrderProductsDao orderProductsDao;
    private final OrderOptionsDao orderOptionsDao;
    private ProductsStockDao productsStockDao;
    /**
     * Starts as false in the constructor. Because it is written with setValue, it must only be
     * written from the main thread.
     */
    private final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    private WebManager webManager;

    /**
     * Needs the App singleton and its database manager to be ready. It also sets a LiveData value,
     * so it must run on the main thread.
     */
    public HomeViewModel(Application application) {
        super(application);
        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();
        appSettingsDao = App.get().getDatabaseManager().getAppSettingsDao();
        categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        productsStockDao = App.get().getDatabaseManager().getProductsStockDao();
        webManager = new WebManager(getApplication());
        getShowProgress().setValue(false);
    }

    /**
     * After this call, each method that reads one of these fields fails with a
     * NullPointerException that most of them catch and print, so call it only when the screen no
     * longer uses this view model. orderOptionsDao is final and stays set.
     */
    public void clean() {
        try {
            deviceUsersDao = null;
            appSettingsDao = null;
            categoriesDao = null;
            eventsDao = null;
            productsDao = null;
            communicationsDao = null;
            orderProductsDao = null;
            productsStockDao = null;
            webManager = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LiveData<List<DeviceUsers>> getLive() {
        return deviceUsersDao.getLive();
    }

    /**
     * The id lists, date bounds and limit are passed unchanged to CommunicationsDao; how they
     * filter the rows is decided by that query.
     */
    public LiveData<List<CommandItem>> getCommunicationLive(List<Integer> ids, List<Integer> list, String from, String to, int limit) {
        return communicationsDao.getLive(ids, list, from, to, limit);
    }

    /**
     * A one-shot read with the same filters as getCommunicationLive but no row limit, returning a
     * plain list instead of LiveData.
     */
    public List<CommandItem> getCommunication(List<Integer> ids, List<Integer> list, String from, String to) {
        return communicationsDao.get(ids, list, from, to);
    }

    public LiveData<List<Products>> getAllProducts() {
        return productsDao.selectAllProductModeStock();
    }

    // Resets the used stock quantities once per day, after 4 AM.
    public void resetStock() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // "suk" holds the day of the last reset in the DateTimeUtils.getCurrentDate
                    // format, which getCurrentDateCalendar parses back into a Date.
                    String suk = Storage.get("suk", "");
                    Date date_;
                    // With no stored "suk" date today is used and stored, so the very first run never
                    // resets. After that the date is written whenever a reset has happened.
                    if (suk.equalsIgnoreCase("")) {
                        date_ = DateTimeUtils.getCurrentDateCalendar(DateTimeUtils.getCurrentDate());
                        Storage.save("suk", DateTimeUtils.getCurrentDate());
                    } else {
                        date_ = DateTimeUtils.getCurrentDateCalendar(suk);
                    }
                    // Both calendars are cut to midnight so the comparison below is by calendar
                    // day only; the times of day do not matter.
                    Calendar disabled_date = new GregorianCalendar();
                    disabled_date.setTime(date_);
                    disabled_date.set(Calendar.HOUR_OF_DAY, 0);
                    disabled_date.set(Calendar.MINUTE, 0);
                    disabled_date.set(Calendar.SECOND, 0);
                    disabled_date.set(Calendar.MILLISECOND, 0);

                    Calendar todayCalendar = new GregorianCalendar();
                    todayCalendar.setTime(new Date());
                    todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    todayCalendar.set(Calendar.MINUTE, 0);
                    todayCalendar.set(Calendar.SECOND, 0);
                    todayCalendar.set(Calendar.MILLISECOND, 0);

                    // Strictly greater means a second call on the same day does nothing. Example:
                    // last reset yesterday, called today at 02:30, so the day check passes but the
                    // hour check fails; a call today after 04:00 resets and stores today.
                    if (todayCalendar.compareTo(disabled_date) > 0) {
                        Calendar c = new GregorianCalendar();
                        c.setTime(new Date());
                        // HOUR_OF_DAY is read in the device's default time zone, so the 4 AM
                        // boundary follows local time.
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        if (hour >= 4) {
                            // Every stock product has its used quantity set to 0 and is saved one
                            // row at a time.
                            for (Products product : productsDao.getStockProducts()) {
                                product.setUsedQuantity(0);
                                productsDao.update(product);
                            }
                            // The date is saved only after the loop ends. If an update throws, the
                            // catch below skips the save and the next call tries the whole reset
                            // again.
                            Storage.save("suk", DateTimeUtils.getCurrentDate());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // shutdown still lets the one queued task finish, so the reset runs after this method has
        // returned.
        executor.shutdown();
    }

    public List<Products> selectAllProducts() {
        return productsDao.get();
    }

    public LiveData<AppSettings> getAppSettings() {
        return appSettingsDao.getLive();
    }

    public LiveData<Boolean> hasStock() {
        return eventsDao.hasStock();
    }

    public LiveData<List<DeviceUsers>> getHistoryReceivedAt() {
        return deviceUsersDao.getHistoryReceivedAt();
    }

    public String getName(int id) {
        return deviceUsersDao.getName(id);
    }

    /**
     * An id of 0 loads every turnover row, and any other id loads only the rows for that id. Rows
     * are merged by add into per-category lists, then flattened as one header item per category
     * followed by its product items. If an exception occurs, whatever has been built so far is
     * returned.
     */
    public List<OrderItem> getTurnOver(int id) {
        List<OrderItem> result = new ArrayList<>();
        try {
            Map<Integer, List<OrderItem>> map_list = new HashMap<>();
            List<OrderProducts> list = new ArrayList<>();
            if (id == 0) {
                list = orderProductsDao.getTurnOver();
            } else {
                list = orderProductsDao.getTurnOver(id);
            }

            for (OrderProducts item : list) {
                add(map_list, item);
            }

            // HashMap key order is unspecified, so the order of categories in the result may
            // differ from database order. Within a category, items keep the order in which they
            // first appeared.
            for (Integer category_id : map_list.keySet()) {
                String name = categoriesDao.getCategoryName(category_id);
                // Header rows have product id 0, quantity 0 and 0 in the second-to-last argument,
                // where product rows built in add pass 1. getOrderHistoryItems drops these rows
                // because their quantity is 0.
                result.add(new OrderItem(category_id, name, 0, "", "", 0.0, 0, false,
                        "", null, "", 0, 0));
                List<OrderItem> values = map_list.get(category_id);
                if (values != null) {
                    result.addAll(values);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public int hasTurnOver(int id) {
        return orderProductsDao.hasTurnOver(id);
    }

    /**
     * Rows of the same category with the same product id and an exactly equal price are merged
     * into one OrderItem, with quantities summed. Example: product 7 at 2.5 with quantities 1 and
     * 3 gives one item of 4, while a row at 3.0 gives a separate item. When rows merge, the first
     * row's extra info, enabled flag and free/paid value are kept.
     */
    private void add(Map<Integer, List<OrderItem>> map_list, OrderProducts item) {
        try {
            if (!map_list.containsKey(item.getCategoryId())) {
                ArrayList<OrderItem> orders = new ArrayList<>();
                map_list.put(item.getCategoryId(), orders);
            }

            String category_name = categoriesDao.getCategoryName(item.getCategoryId());
            String product_name = productsDao.getName(item.getProductId());
            boolean found = false;
            OrderItem orderItem = null;
            List<OrderItem> list = map_list.get(item.getCategoryId());
            for (OrderItem temp : list) {
                // Prices are compared as doubles with ==, so only identical values merge.
                if (temp.getProductId() == item.getProductId() && temp.getPrice() == item.getPrice()) {
                    found = true;
                    orderItem = temp;
                    break;
                }
            }

            if (found) {
                orderItem.setQuantity(orderItem.getQuantity() + item.getQuantity());
                // Each order row's options add quantity times price to the item's option amount.
                // Example: two options of quantity 2 at 0.5 add 2.0.
                List<OrderOptions> options = orderOptionsDao.get(item.getId());
                for (OrderOptions option : options) {
                    orderItem.setOptionAmount(orderItem.getOptionAmount() + (option.getQuantity() * option.getPrice()));
                }
            } else {
                OrderItem orderItem1 = new OrderItem(item.getCategoryId(), category_name,
                        item.getProductId(), product_name, item.getExtraInfo(), item.getPrice(),
                        item.getQuantity(), productsDao.isEnabled(item.getProductId()), "",
                        null, "", 1,
                        item.getFreePaid() != null ? item.getFreePaid() : 0);
                List<OrderOptions> options = orderOptionsDao.get(item.getId());
                for (OrderOptions option : options) {
                    orderItem1.setOptionAmount(orderItem1.getOptionAmount() + (option.getQuantity() * option.getPrice()));
                }
                list.add(orderItem1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The new total stock is written on a background thread, so a read made right after this call
     * may still see the old value.
     */
    public void updateStock(int id, int stock) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    productsDao.updateTotalStock(id, stock);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Runs on the caller's thread. saveProductStatus calls it with the "|"-joined request codes of
     * the status messages it just queued.
     */
    public void defaultProductCommunication(int product_id, String requestCodes) {
        try {
            productsDao.defaultProductCommunication(product_id, requestCodes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the product has no allowed-at time, or when the current moment is strictly
     * after it. saveProductStatus sets this time to getNextDateTime(1) on every save, so changes
     * are blocked until then. A parse failure is rethrown unchecked rather than caught.
     */
    public boolean isProductChangedAllowed(int product_id) {
        boolean allowed = true;
        Products product = productsDao.getProduct(product_id);
        String allowed_at = product.getAllowedAt();
        if (allowed_at != null && !allowed_at.equalsIgnoreCase("")) {
            try {
                Date allowed_date = DateTimeUtils.getCurrentDateTimeCalendar(allowed_at);
                Calendar allowed_calendar = new GregorianCalendar();
                allowed_calendar.setTime(new Date());
                int result = allowed_calendar.getTime().compareTo(allowed_date);
                allowed = result > 0;
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
        return allowed;
    }

    /**
     * Builds a readable change message by comparing the new values with the stored product before
     * overwriting them, which is why every setter comes after the comparisons. It then saves the
     * product and queues one ProductStatus message per connected device. It runs synchronously and
     * ends in sendMessagesToDevices, which opens sockets, so it must not be called on the main
     * thread.
     */
    public void saveProductStatus(int category_id, int id, String product_name,
                                  String extraInfo, double price, boolean enabled, int quantity) {
        Gson gson = new Gson();
        try {
            StringBuilder message = new StringBuilder();
            Products product = productsDao.getProduct(id);
            product.setAllowedAt(DateTimeUtils.getNextDateTime(1));
            // Names and extra info are compared after trimming and without regard to case, so a
            // change in letter case alone adds nothing to the message but is still saved below.
            if (!product.getName().trim().equalsIgnoreCase(product_name.trim())) {
                message.append(String.format(", %s: %s", getApplication().getString(R.string.app_info_event_info_name), product_name));
            }

            if (!product.getExtraInfo().trim().equalsIgnoreCase(extraInfo.trim())) {
                message.append(String.format(", %s: %s", getApplication().getString(R.string.maindevice_product_detail_extra_info), extraInfo));
            }

            if (product.getPrice() != price) {
                message.append(String.format(", %s %s", getApplication().
                        getString(R.string.maindevice_product_new_price), String.format(Locale.getDefault(), "%.2f", price)));
            }

            // The enabled state is added whether or not it changed. The message therefore always
            // holds at least one ", label: value" part, and the replace below always finds a
            // leading comma.
            if (enabled) {
                message.append(String.format(", %s: %s",
                        getApplication().getString(R.string.maindevice_product_detail_enabled),
                        getApplication().getString(R.string.yes)));
            } else {
                message.append(String.format(", %s: %s",
                        getApplication().getString(R.string.maindevice_product_detail_enabled),
                        getApplication().getString(R.string.no)));
            }

            // Quantity changes are detected against the total quantity, which is the value
            // overwritten below.
            if (product.getTotalQuantity() != quantity) {
                message.append(String.format(", %s %s", getApplication().
                        getString(R.string.maindevice_stock), quantity));
            }

            product.setName(product_name);
            product.setExtraInfo(extraInfo);
            product.setPrice(price);
            product.setEnabled(enabled);
            product.setTotalQuantity(quantity);
            App.get().getDatabaseManager().getProductsDao().update(product);

            // This swaps the leading comma for a space, then prefixes the new name. Example: only
            // the enabled part ", Enabled: Yes" becomes "'Cola' ->  Enabled: Yes", with two spaces
            // because the original space after the comma stays.
            message.replace(0, 1, " ");
            message.insert(0, String.format("'%s' ->", product.getName()));

            String requestCodes = "";

            // Each device in App.deviceUsers gets its own request code and Communications row.
            // requestCodes grows as "|code" per device, so with two devices it reads "|a|b", and
            // with none it stays empty. The product is already saved before this loop runs.
            for (DeviceUsers users : App.deviceUsers) {
                String requestCode = Constants.getRequestCode();
                requestCodes += "|" + requestCode;
                String data = gson.toJson(new ProductStatus(CommunicationType.ProductStatus.ordinal(),
                        category_id, id, product_name, extraInfo, price, enabled, 0, quantity, requestCode));
                Communications item = new Communications();
                item.setCommunicationType(CommunicationType.ProductStatus.ordinal());
                item.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                item.setDeviceUserId(users.getUserId());
                item.setDeviceUserName(deviceUsersDao.getName(users.getUserId()));
                item.setProductMessage(message.toString());
                item.setSent(false);
                item.setData(data);
                item.setRequestCode(requestCode);
                communicationsDao.insert(item);
            }

            defaultProductCommunication(id, requestCodes);
            sendMessagesToDevices();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sends pending communications to devices that synced recently and whose socket is reachable.
    private void sendMessagesToDevices() {
        try {
            List<DeviceUsers> list = App.deviceUsers;
            if (list == null || list.isEmpty()) {
                list = deviceUsersDao.get();
            }

            for (DeviceUsers users : list) {
                boolean start = false;
                // Each device is handled on its own. A device with no pending rows is skipped, and
                // so is a device without a stored IP or recent sync; its rows stay unsent for a
                // later call.
                List<Communications> communications = communicationsDao.pending(users.getUserId());
                if (!communications.isEmpty()) {
                    // IP, port and last sync time are read for the device user id of the first
                    // pending row.
                    String ip = deviceUsersDao.getIP(communications.get(0).getDeviceUserId());
                    int port = deviceUsersDao.getPort(communications.get(0).getDeviceUserId());

                    if (ip != null && !ip.equalsIgnoreCase("")) {
                        String sync_at = deviceUsersDao.getLastSyncAt(communications.get(0).getDeviceUserId());
                        if (sync_at != null && !sync_at.equalsIgnoreCase("")) {
                            Date sync_at_date = DateTimeUtils.getCurrentDateTimeCalendar(sync_at);

                            Calendar now = new GregorianCalendar();
                            now.setTime(new Date());
                            // The cutoff is now minus Constants.minutesNotConnected minutes, and
                            // the last sync must be strictly later. Example: with a window of N
                            // minutes, a device that synced N+1 minutes ago is treated as not
                            // connected.
                            now.add(Calendar.MINUTE, Constants.minutesNotConnected * -1);
                            if (sync_at_date.compareTo(now.getTime()) > 0) {
                                try {
                                    // This connection only checks that the device is reachable and
                                    // is closed at once. If it fails, start stays false and
                                    // nothing is sent to that device on this call.
                                    Socket socket = new Socket(ip, port);
                                    start = true;
                                    if (socket.isConnected())
                                        socket.close();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        if (start) {
                            // SendMessageToDevice receives the whole pending list for this user in
                            // one batch.
                            new SendMessageToDevice(getApplication(), users.getUserId(),
                                    communications).send();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Both bounds of the time window are computed once, when this method is called, so the
     * returned LiveData covers a fixed window that does not move forward over time.
     */
    public LiveData<List<Communications>> getProductsLive() {
        return communicationsDao.getProductsLive(CommunicationType.ProductStatus.ordinal(),
                DateTimeUtils.subtractCurrentDateTime(5), DateTimeUtils.getCurrentDateTime());
    }

    public Products getProduct(int id) {
        return productsDao.getProduct(id);
    }

    public String getProductCommunicationMessage(int id) {
        return productsDao.getProductCommunicationMessage(id);
    }

    /**
     * On a background thread it clears the earlier history state and every stored order product
     * and option, so turnover is empty until rows are written again. It then creates or refreshes
     * one History request per device id and pushes all pending messages. The products list must
     * not be null.
     */
    public void requestOrderHistory(List<Integer> ids, List<Integer> products, int minutes) {
        Gson gson = new Gson();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceUsersDao.resetHistory();
                    orderProductsDao.delete();
                    orderOptionsDao.delete();
                    String productLimit = "";
                    // Builds a comma-separated list of product names. Example: ids 3 and 8 named
                    // Cola and Beer build ", Cola, Beer", then substring(1).trim() gives "Cola,
                    // Beer". An empty list leaves the string empty.
                    if (!products.isEmpty()) {
                        for (int limit : products) {
                            productLimit += ", " + productsDao.getName(limit);
                        }
                        productLimit = productLimit.substring(1).trim();
                    }

                    for (int id : ids) {
                        String requestCode = Constants.getRequestCode();
                        boolean update = false;
                        // Each device keeps at most one History row from here: an existing row is
                        // reused and updated in place, and otherwise a new one is inserted.
                        Communications item = communicationsDao.get(id, CommunicationType.History.ordinal());
                        if (item == null) {
                            item = new Communications();
                            update = false;
                        } else {
                            update = true;
                        }


                        item.setCommunicationType(CommunicationType.History.ordinal());
                        item.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                        item.setDeviceUserId(id);
                        item.setDeviceUserName(deviceUsersDao.getName(id));
                        // A new request code, sent set to false and receivedAt cleared make a
                        // reused row count as a new pending request.
                        item.setRequestCode(requestCode);
                        item.setSent(false);
                        item.setReceivedAt(null);
                        RequestOrderHistory requestOrderHistory = new RequestOrderHistory(
                                CommunicationType.History.ordinal(), id, products,
                                productLimit, minutes, requestCode);
                        item.setData(gson.toJson(requestOrderHistory, RequestOrderHistory.class));
                        if (update) {
                            communicationsDao.update(item);
                        } else {
                            communicationsDao.insert(item);
                        }
                        // Stores this request code on the device user, together with the History
                        // row holding the same code.
                        deviceUsersDao.historyPending(id, requestCode);
                    }
                    sendMessagesToDevices();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Every selected item is treated as a device user id and gets its own newly inserted Chat row
     * and request code. Unlike History, chat rows are never reused. All pending messages are
     * pushed once at the end.
     */
    public void sendChatMessage(List<ListItem> selectedItem, String message) {
        Gson gson = new Gson();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceUsersDao.resetChat();
                    for (ListItem id : selectedItem) {
                        String requestCode = Constants.getRequestCode();
                        ChatMessage chatMessage = new ChatMessage(CommunicationType.Chat.ordinal(),
                                id.getId(), message, requestCode);
                        Communications item = new Communications();
                        item.setCommunicationType(CommunicationType.Chat.ordinal());
                        item.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                        item.setDeviceUserId(id.getId());
                        item.setDeviceUserName(deviceUsersDao.getName(id.getId()));
                        item.setSent(false);
                        item.setData(gson.toJson(chatMessage, ChatMessage.class));
                        item.setRequestCode(requestCode);
                        communicationsDao.insert(item);
                        deviceUsersDao.chatPending(id.getId(), requestCode);
                    }
                    sendMessagesToDevices();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * The length is from 0 to 49, so an empty string is possible. Each character comes from codes
     * 32 to 127.
     */
    public String random() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = generator.nextInt(50);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * Queues 50 random chat messages for every device in App.deviceUsers, so 3 devices give 150
     * rows, then makes a single send pass.
     */
    public void sendTestChatMessage() {
        Gson gson = new Gson();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceUsersDao.resetChat();
                    for (int _i = 0; _i < 50; _i++) {
                        for (DeviceUsers user : App.deviceUsers) {
                            String requestCode = Constants.getRequestCode();
                            ChatMessage chatMessage = new ChatMessage(CommunicationType.Chat.ordinal(),
                                    user.getUserId(), random(), requestCode);
                            Communications item = new Communications();
                            item.setCommunicationType(CommunicationType.Chat.ordinal());
                            item.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                            item.setDeviceUserId(user.getUserId());
                            item.setDeviceUserName(deviceUsersDao.getName(user.getUserId()));
                            item.setSent(false);
                            item.setData(gson.toJson(chatMessage, ChatMessage.class));
                            item.setRequestCode(requestCode);
                            communicationsDao.insert(item);
                            deviceUsersDao.chatPending(user.getUserId(), requestCode);
                        }
                    }

                    sendMessagesToDevices();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Merges the items into sold products, collects the options of those products, and saves both
     * as JSON string sets under "phk" and "phok" before PrintManager prints the order history.
     * With no item of positive quantity, nothing is saved or printed, and callBack is not called
     * from here, since it is only handed to PrintManager.
     */
    public void print(List<OrderItem> items, HomeActivity activity,
                      String upperMessage, PrintedCallBack callBack) {
        try {
            List<SoldProducts> sold_list = getOrderHistoryItems(items);
            List<SoldProducts> options_list = new ArrayList<>();
            if (!sold_list.isEmpty()) {
                Set<Integer> option_products = new HashSet<>();
                for (SoldProducts sold : sold_list) {
                    // Options are fetched once per product id rather than by order. They are merged
                    // per product and option id, with quantities summed.
                    List<OrderOptions> options = option_products.add(sold.getProductId())
                            ? orderOptionsDao.getOrderOptions(sold.getProductId()) : new ArrayList<>();
                    for (OrderOptions option : options) {
                        int quantity = option.getQuantity();
                        // Options with a quantity of zero or less are left out of the printout.
                        if (quantity > 0) {
                            addSoldOption(options_list, quantity, option.getOptionId(), sold.getProductId(),
                                    option.getName(), option.getExtraInfo(), option.getPrice());
                        }
                    }
                }

                // A HashSet of JSON strings keeps no list order, so the printed order may differ
                // from the item order.
                Set<String> set = new HashSet<>();
                for (int i = 0; i < sold_list.size(); i++) {
                    set.add(StringUtils.serializeToJson(sold_list.get(i)));
                }
                Storage.save("phk", set);

                set = new HashSet<>();
                for (SoldProducts item : options_list) {
                    set.add(StringUtils.serializeToJson(item));
                }

                // "phok" is written even when there are no options, so no earlier value is printed.
                Storage.save("phok", set);
                PrintManager printManager = new PrintManager(getApplication(), activity, callBack);
                printManager.printOrderHistory("", "", upperMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A linear search for the entry matching both product id and option id. It returns null when
     * there is none, and also when the search throws.
     */
    private SoldProducts getSoldOptions(List<SoldProducts> list, int product_id, int option_id) {
        try {
            for (SoldProducts products : list) {
                if (products.getProductId() == product_id && products.getOptionId() == option_id) {
                    return products;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The first time a product and option pair appears, a new entry is made with its name, extra
     * info and price. Later matches only add to its quantity, so a different price on a later row
     * is ignored.
     */
    private void addSoldOption(List<SoldProducts> list, int quantity, int option_id,
                               int product_id, String name, String extra_info, double price) {
        try {
            SoldProducts item = getSoldOptions(list, product_id, option_id);
            if (item == null) {
                item = new SoldProducts();
                item.setOptionId(option_id);
                item.setProductId(product_id);
                item.setProductName(name);
                item.setCategoryName("");
                item.setExtraInfo(extra_info);
                item.setPrice(price);
                item.setQuantity(quantity);
                list.add(item);
            } else {
                int temp = item.getQuantity() + quantity;
                item.setQuantity(temp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Items with a quantity of zero or less, such as the category headers from getTurnOver, are
     * dropped. The rest merge when product id and exact price match and name and extra info match
     * without regard to case. Example: "Cola" at 2.0 quantity 2 and "cola" at 2.0 quantity 1 give
     * one entry of 3.
     */
    public List<SoldProducts> getOrderHistoryItems(List<OrderItem> items) {
        List<SoldProducts> sold_list = new ArrayList<>();
        try {
            for (OrderItem orderItem : items) {
                int quantity = orderItem.getQuantity();
                if (quantity > 0) {
                    SoldProducts item = getSoldProduct(sold_list, orderItem.getProductId(),
                            orderItem.getProductName(), orderItem.getExtraInfo(), orderItem.getPrice());
                    if (item == null) {
                        item = new SoldProducts();
                        item.setProductId(orderItem.getProductId());
                        item.setProductName(orderItem.getProductName());
                        // Category id and name are taken from the first matching item; later
                        // merged items change only the quantity.
                        item.setCategoryId(orderItem.getCategoryId());
                        item.setCategoryName("");
                        item.setExtraInfo(orderItem.getExtraInfo());
                        item.setPrice(orderItem.getPrice());
                        item.setQuantity(orderItem.getQuantity());
                        sold_list.add(item);
                    } else {
                        int temp = item.getQuantity() + orderItem.getQuantity();
                        item.setQuantity(temp);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sold_list;
    }

    /**
     * Returns the first entry matching all four keys. It returns null when none matches or when
     * the comparison throws, and in either case the caller adds a new entry.
     */
    private SoldProducts getSoldProduct(List<SoldProducts> list, int id, String name, String extra_info, double price) {
        try {
            for (SoldProducts item : list) {
                if (item.getProductId() == id && item.getProductName().equalsIgnoreCase(name) && item.getExtraInfo().equalsIgnoreCase(extra_info)
                        && item.getPrice() == price) return item;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Writes one sheet holding a bold header row, one row per item of type 1 with that product's
     * merged options indented below it, and a grand total. The file goes to Download/Famulus on
     * external storage. The result is true only after the workbook has been written and the stream
     * closed, and any exception gives false.
     */
    public boolean generateXLS(String filename, List<OrderItem> items) {
        try {
            HSSFWorkbook hwb = new HSSFWorkbook();
            HSSFSheet sheet = hwb.createSheet(getApplication().getString(R.string.history_turn_over));
            Font headerFont = hwb.createFont();
            headerFont.setFontHeightInPoints((short) 12);
            headerFont.setColor(IndexedColors.BLACK.getIndex());
            headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);

            Font font = hwb.createFont();
            font.setFontHeightInPoints((short) 12);
            font.setColor(IndexedColors.BLACK.getIndex());

            HSSFCellStyle cellStyle = hwb.createCellStyle();
            cellStyle.setFont(headerFont);

            HSSFCellStyle cellStyleData = hwb.createCellStyle();
            cellStyleData.setFont(font);

            HSSFRow rowhead = sheet.createRow(0);
            HSSFCell cat_cell = rowhead.createCell(0);
            HSSFCell prod_cell = rowhead.createCell(1);
            HSSFCell extra_info_cell = rowhead.createCell(2);
            HSSFCell quantity_cell = rowhead.createCell(3);


            HSSFCell price_cell = rowhead.createCell(4);
            HSSFCell product_total_cell = rowhead.createCell(5);

            quantity_cell.setCellStyle(cellStyle);
            cat_cell.setCellStyle(cellStyle);
            prod_cell.setCellStyle(cellStyle);
            extra_info_cell.setCellStyle(cellStyle);
            price_cell.setCellStyle(cellStyle);
            product_total_cell.setCellStyle(cellStyle);

            cat_cell.setCellValue(getApplication().getString(R.string.maindevice_export_category));
            prod_cell.setCellValue(getApplication().getString(R.string.maindevice_export_product));
            extra_info_cell.setCellValue(getApplication().getString(R.string.maindevice_export_extra_info));
            quantity_cell.setCellValue(getApplication().getString(R.string.maindevice_export_quantity));
            // The price header is formatted with the currency symbol stored under "currency",
            // which defaults to the euro sign.
            price_cell.setCellValue(getApplication().getString(R.string.maindevice_export_price, Storage.get("currency", "\u20ac")));
            product_total_cell.setCellValue(getApplication().getString(R.string.maindevice_export_total));

            int row_index = 1;
            double total_amount = 0;
            Set<Integer> exported_option_products = new HashSet<>();
            for (OrderItem orderItem : items) {
                // Only items whose type is 1 are exported, so the category headers built by
                // getTurnOver, which pass 0 in that constructor slot, are skipped.
                if (orderItem.getType() == 1) {
                    HSSFRow row = sheet.createRow(row_index);
                    HSSFCell cell_1 = row.createCell(0);
                    HSSFCell cell_2 = row.createCell(1);
                    HSSFCell cell_3 = row.createCell(2);
                    HSSFCell cell_4 = row.createCell(3);
                    HSSFCell cell_5 = row.createCell(4);
                    HSSFCell cell_6 = row.createCell(5);

                    cell_4.setCellStyle(cellStyleData);
                    cell_1.setCellStyle(cellStyleData);
                    cell_2.setCellStyle(cellStyleData);
                    cell_3.setCellStyle(cellStyleData);
                    cell_5.setCellStyle(cellStyleData);
                    cell_6.setCellStyle(cellStyleData);

                    cell_4.setCellValue(orderItem.getQuantity());
                    cell_1.setCellValue(orderItem.getCategoryName());
                    cell_2.setCellValue(orderItem.getProductName());
                    cell_3.setCellValue(orderItem.getExtraInfo());
                    cell_5.setCellValue(orderItem.getPrice());
                    // The line total is quantity times price, and the same amount is added to the
                    // grand total.
                    cell_6.setCellValue(orderItem.getQuantity() * orderItem.getPrice());
                    total_amount += (orderItem.getQuantity() * orderItem.getPrice());
                    row_index += 1;

                    // Options are loaded for a product id only the first time it is exported. A
                    // second row for the same product, for example at another price, gets no
                    // option rows, so its options are not counted twice.
                    List<OrderOptions> options = exported_option_products.add(orderItem.getProductId())
                            ? orderOptionsDao.getOrderOptions(orderItem.getProductId()) : new ArrayList<>();
                    List<SoldProducts> sold_options = new ArrayList<>();
                    // Options with the same option id are merged by adding their quantities.
                    // Unlike print, options with a quantity of zero are still exported here.
                    for (OrderOptions orderOptions : options) {
                        boolean found = false;
                        for (SoldProducts item : sold_options) {
                            if (item.getOptionId() == orderOptions.getOptionId()) {
                                item.setQuantity(item.getQuantity() + orderOptions.getQuantity());
                                found = true;
                            }
                        }
                        if (!found) {
                            SoldProducts item = new SoldProducts();
                            item.setOptionId(orderOptions.getOptionId());
                            item.setProductId(orderOptions.getProductId());
                            item.setProductName(orderOptions.getName());
                            item.setCategoryName("");
                            item.setExtraInfo(orderOptions.getExtraInfo());
                            item.setPrice(orderOptions.getPrice());
                            item.setQuantity(orderOptions.getQuantity());
                            sold_options.add(item);
                        }
                    }

                    for (SoldProducts options_item : sold_options) {
                        HSSFRow option_row = sheet.createRow(row_index);
                        HSSFCell option_cell_1 = option_row.createCell(0);
                        HSSFCell option_cell_2 = option_row.createCell(1);
                        HSSFCell option_cell_3 = option_row.createCell(2);
                        HSSFCell option_cell_4 = option_row.createCell(3);
                        HSSFCell option_cell_5 = option_row.createCell(4);
                        HSSFCell option_cell_6 = option_row.createCell(5);

                        option_cell_4.setCellValue(options_item.getQuantity());
                        option_cell_1.setCellValue(" ");
                        // Option names are prefixed with "* " and the category cell is left blank,
                        // which sets them apart from product rows.
                        option_cell_2.setCellValue(String.format("* %s", options_item.getProductName()));
                        option_cell_3.setCellValue(options_item.getExtraInfo());
                        option_cell_5.setCellValue(options_item.getPrice());
                        option_cell_6.setCellValue(options_item.getQuantity() * options_item.getPrice());
                        total_amount += (options_item.getQuantity() * options_item.getPrice());
                        row_index += 1;
                    }
                }
            }

            // One empty row is left before the total. Example: data in rows 1 to 3 leaves
            // row_index at 4, so row 4 stays blank and the grand total goes in columns 4 and 5 of
            // row 5.
            row_index += 1;
            HSSFRow row = sheet.createRow(row_index);
            HSSFCell cell_1 = row.createCell(4);
            HSSFCell cell_2 = row.createCell(5);

            cell_1.setCellStyle(cellStyle);
            cell_2.setCellStyle(cellStyle);

            cell_1.setCellValue(getApplication().getString(R.string.maindevice_export_grand_total));
            cell_2.setCellValue(total_amount);

            File root = new File(Environment.getExternalStorageDirectory() + "/Download/Famulus/");
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream below throws and the method returns false.
            if (!root.exists()) root.mkdirs();
            File filePath = new File(Environment.getExternalStorageDirectory() + "/Download/Famulus/" + filename);
            // An existing file with the same name is overwritten.
            FileOutputStream fileOut = new FileOutputStream(filePath);
            try {
                hwb.write(fileOut);
            } finally {
                fileOut.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The device user id is read from the events table and passed with callBack to WebManager on a
     * background thread, so this method returns before the logout request is made.
     */
    public void logout(LogoutCallBack callBack) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int userId = eventsDao.getDeviceUserId();
                    webManager.logout(userId, callBack);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Uses setValue, so it must be called on the main thread; a background caller would need
     * postValue on the object returned by getShowProgress.
     */
    public void setShowProgress(Boolean show) {
        getShowProgress().setValue(show);
    }

    public MutableLiveData<Boolean> getShowProgress() {
        return showProgress;
    }
}
