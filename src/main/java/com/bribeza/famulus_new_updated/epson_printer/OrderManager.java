/*
 * Turns the current ordering session, held in session category, product and option tables, into a
 * saved order and reports sales totals to a main device. The constructor caches every DAO from the
 * app's database manager. calculateOrderAmount previews the session total. saveOrder copies the
 * session into order, order-category, order-product and order-option rows, stores a recomputed
 * total, clears the session through deleteSession, then either prints or marks the order printed.
 * The session must be filled before saveOrder runs, because it is emptied once all rows are
 * written. sendOrderSumToMainDevice works separately, reading saved orders and sold stock
 * quantities.
 */
package com.bribeza.famulus_new_updated.epson_printer;

import android.content.Context;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CashRegisterCounterDao;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.models.CashRegisterCounter;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderCategories;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.database.models.SessionCategories;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.SyncStatus;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;
import com.bribeza.famulus_new_updated.network.device.OrderSum;
import com.bribeza.famulus_new_updated.network.device.SendMessageToMainDevice;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class OrderManager {

    /**
     * Kept only to build the PrintManager and the SendMessageToMainDevice sender.
     */
    private final Context context;
    private final SessionCategoriesDao sessionCategoriesDao;
    private final SessionProductsDao sessionProductsDao;
    private final SessionOptionsDao sessionOptionsDao;
    private final CategoriesDao categoriesDao;
    private final PrintersCategoriesDao printersCategoriesDao;
    private final EventsDao eventsDao;
    private final PriceListsDao priceListsDao;
    private final OrdersDao ordersDao;
    private final OrderCategoriesDao orderCategoriesDao;
    private final OrderProductsDao orderProductsDao;
    private final OrderOptionsDao orderOptionsDao;
    private final CashRegisterCounterDao cashRegisterCounterDao;
    private final ProductsDao productsDao;
    private final PrintedOrderCategoriesDao printedOrderCategoriesDao;

    /**
     * Needs App to be initialised, since every DAO is fetched once here from its database manager
     * and reused for the object's lifetime.
     */
    public OrderManager(Context context) {

        this.context = context;
        this.sessionCategoriesDao = App.get().getDatabaseManager().getSessionCategoriesDao();
        this.sessionProductsDao = App.get().getDatabaseManager().getSessionProductsDao();
        this.sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        this.categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        this.printersCategoriesDao = App.get().getDatabaseManager().getPrintersCategoriesDao();
        this.eventsDao = App.get().getDatabaseManager().getEventsDao();
        this.priceListsDao = App.get().getDatabaseManager().getPriceListsDao();
        this.ordersDao = App.get().getDatabaseManager().getOrdersDao();
        this.orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        this.orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        this.orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        this.cashRegisterCounterDao = App.get().getDatabaseManager().getCashRegisterCounterDao();
        this.productsDao = App.get().getDatabaseManager().getProductsDao();
        this.printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
    }

    /**
     * Adds quantity times price for each session product, plus each of its options. Example: two
     * products at 3.50 with one option at 1 × 0.50 gives 7.00 + 0.50 = 7.50. An empty session
     * returns 0.
     */
    public double calculateOrderAmount() {

        double amount = 0;

        List<SessionProducts> sessionProducts = sessionProductsDao.getSessionProducts();

        //  Compute amount
        for (SessionProducts sessionProduct : sessionProducts) {

            amount += sessionProduct.getQuantity() * sessionProduct.getProductPrice();

            // Options are matched to their product line by the session product's element code, not
            // by product id.
            List<SessionOptions> sessionOptions = sessionOptionsDao.getSessionOptions(sessionProduct.getElementCode());

            for (SessionOptions sessionOption : sessionOptions) {
                amount += sessionOption.getQuantity() * sessionOption.getOptionPrice();
            }
        }

        return amount;
    }

    /**
     * Returns the new order row id as an int. Exceptions are caught and printed, not thrown. The
     * result is 0 if failure happens before the insert, and the inserted id if it happens later.
     * The amount argument is only the initial value: it is overwritten by the total recomputed
     * from the copied rows.
     */
    public int saveOrder(double amount, boolean isPrint) {

        // Stays 0 until the order insert succeeds, which makes 0 the caller's sign that nothing
        // was saved.
        long orderId = 0;

        try {
            // Read once so that the order and every category, product and option row get the same
            // payment status: NONE when set, PAID otherwise.
            boolean epsk = Storage.get("epsk", false);

            //  Delete records in SessionProducts table in which quantity equal zero
            sessionProductsDao.deleteZeroQuantity();

            // Supplies device user id, name, type and print copies for all rows; if it is null,
            // the resulting exception is caught and 0 is returned.
            Events events = eventsDao.get();

            Orders order = new Orders();

            // The test-order counter is bumped before anything is inserted, so it still counts if
            // the save fails later.
            if (!Constants.isEventStarted()) {
                //  Increment printed test order  counter
                int testOrder = Storage.get("printed_test_order", 0);
                Storage.save("printed_test_order", ++testOrder);
            }

            order.setCreatedAt(DateTimeUtils.getCurrentDateTime());
            order.setAmount(amount);
            order.setDeviceUserId(events.getDeviceUserId());
            order.setDeviceUserName(events.getDeviceUserName());
            // Stores the PrintingOption ordinal, defaulting to CATEGORY (0).
            order.setPrintingOption(Storage.get("printing_option", PrintingOption.CATEGORY.ordinal()));

            // Only a waiter device records the stored table; any other type gets "_". An unset utk
            // defaults to WAITER, so it is treated as a waiter.
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {

                order.setTable(Storage.get("table", ""));

            } else {

                order.setTable("_");
            }

            order.setDeviceUserType(events.getUserType());
            //  0: NotPrinted
            //  1: Partial printed
            //  2: Printing
            //  3: Printed
            order.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());

            //  0: Do not sync
            //  1: Pending to sync
            //  2: Sync
            order.setSyncStatus(SyncStatus.NOT_SYNC.ordinal());

            //  0: Not uploaded
            //  1: Pending to Upload
            //  2: Uploaded
            order.setUploadStatus(UploadStatus.NOT_UPLOADED.ordinal());

            //  0: Unpaid
            //  1: Paid
            order.setPaymentStatus(epsk ? PaymentStatus.NONE.ordinal() : PaymentStatus.PAID.ordinal());

            // getAssignedId is queried again for each category, product and option, so all rows
            // take the price list assigned at save time.
            order.setPriceListId(priceListsDao.getAssignedId());

            // Print copies
            order.setCopies(events.getPrints());

            // Fiscal-printed is set to false only when hfk is on; otherwise the Orders default is
            // kept.
            if (Storage.get("hfk", false)) {

                order.setFiscalPrinted(false);
            }

            // Every row written for this order carries a request code from Constants.
            order.setRequestCode(Constants.getRequestCode());

            // Child rows use this id narrowed to int as their order id.
            orderId = ordersDao.insert(order);

            // For cashier devices a counter row is added for this order. Its value is the latest
            // counter plus one, or 1 when none exists. Example: latest 41 gives 42.
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()) {

                //  Increment counter
                CashRegisterCounter r = App.get().getDatabaseManager().getCashRegisterCounterDao().get();

                CashRegisterCounter obj = new CashRegisterCounter();
                obj.setOrderId(orderId);
                obj.setCounter(r != null ? r.getCounter() + 1 : 1);

                cashRegisterCounterDao.insert(obj);
            }

            // Categories whose product count is zero are skipped, so no empty order-category rows
            // are written. Zero-quantity lines were already deleted above, so a category holding
            // only those is skipped too.
            List<SessionCategories> categories = sessionCategoriesDao.getSession();

            double totalAmount = 0;

            for (SessionCategories category : categories) {

                int productsPerCategory = sessionProductsDao.getSessionCategory(category.getCategoryId());

                if (productsPerCategory > 0) {

                    OrderCategories orderCategories = new OrderCategories();
                    orderCategories.setOrderId((int) orderId);
                    orderCategories.setDeviceUserId(events.getDeviceUserId());
                    orderCategories.setCategoryId(category.getCategoryId());
                    orderCategories.setName(category.getCategoryName());
                    orderCategories.setPrintingOption(Storage.get("printing_option", PrintingOption.CATEGORY.ordinal()));
                    //  0: NotPrinted
                    //  1: Partial printed
                    //  2: Printing
                    //  3: Printed
                    orderCategories.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());
                    // New order categories start with duplicate 0, and free-paid and partial-paid
                    // amounts on products and options likewise start at 0.
                    orderCategories.setDuplicate(0);
                    //  0: Unpaid
                    //  1: Paid
                    orderCategories.setPaymentStatus(epsk ? PaymentStatus.NONE.ordinal() : PaymentStatus.PAID.ordinal());
                    orderCategories.setCopies(events.getPrints());
                    orderCategories.setRequestCode(Constants.getRequestCode());
                    orderCategories.setPriceListId(priceListsDao.getAssignedId());

                    orderCategoriesDao.insert(orderCategories);

                    // Only session products of this category are copied under its order-category
                    // row.
                    List<SessionProducts> products = sessionProductsDao.getSessionProducts(category.getCategoryId().intValue());

                    for (SessionProducts product : products) {

                        OrderProducts orderProducts = new OrderProducts();
                        orderProducts.setOrderId((int) orderId);
                        orderProducts.setCategoryId(category.getCategoryId());
                        orderProducts.setDeviceUserId(events.getDeviceUserId());
                        orderProducts.setProductId(product.getProductId());
                        orderProducts.setName(product.getProductName());
                        orderProducts.setQuantity(product.getQuantity());
                        orderProducts.setExtraInfo(product.getExtraInfo());
                        orderProducts.setPrice(product.getProductPrice());
                        orderProducts.setDescription(product.getDescription());
                        orderProducts.setFreePaid(0);
                        //  0: Unpaid
                        //  1: Paid
                        orderProducts.setPaymentStatus(epsk ? PaymentStatus.NONE.ordinal() : PaymentStatus.PAID.ordinal());
                        orderProducts.setPartialPaid(0);

                        // The order total is built from the copied products and options; it is
                        // independent of the amount argument.
                        totalAmount += orderProducts.getQuantity() * orderProducts.getPrice();

                        //  Save price list id
                        orderProducts.setPriceListId(priceListsDao.getAssignedId());
                        orderProducts.setRequestCode(Constants.getRequestCode());

                        // The inserted order-product row id, not the catalogue product id, is what
                        // links this product's options.
                        long productRowId = orderProductsDao.insert(orderProducts);

                        List<SessionOptions> options = sessionOptionsDao.getSessionOptions(product.getElementCode());

                        for (SessionOptions option : options) {

                            OrderOptions orderOptions = new OrderOptions();
                            orderOptions.setOrderId((int) orderId);
                            orderOptions.setDeviceUserId(events.getDeviceUserId());
                            // Links the option to the order-product row just inserted, narrowed to
                            // int.
                            orderOptions.setProductId((int) productRowId);
                            orderOptions.setOptionId(option.getOptionId());
                            orderOptions.setName(option.getOptionName());
                            orderOptions.setExtraInfo(option.getExtraInfo());
                            orderOptions.setQuantity(option.getQuantity());
                            orderOptions.setPrice(option.getOptionPrice());
                            orderOptions.setFreePaid(0);
                            orderOptions.setPartialPaid(0);
                            //  0: Unpaid
                            //  1: Paid
                            orderOptions.setPaymentStatus(epsk ? PaymentStatus.NONE.ordinal() : PaymentStatus.PAID.ordinal());
                            //  Save price list id
                            orderOptions.setPriceListId(priceListsDao.getAssignedId());

                            // Example: a product 2 × 3.00 with an option 2 × 0.50 adds 6.00 + 1.00
                            // = 7.00 to the total.
                            totalAmount += orderOptions.getQuantity() * orderOptions.getPrice();

                            orderOptions.setRequestCode(Constants.getRequestCode());

                            orderOptionsDao.insert(orderOptions);
                        }
                    }
                }
            }

            // Set total amount
            ordersDao.updateAmount((int) orderId, totalAmount);

            //  Empty tables
            deleteSession();

            // When the event is set to paid-without-print, all categories and the order are marked
            // printed and nothing is printed. Otherwise printing happens only if isPrint is true.
            // Either way the session is already cleared at this point.
            if (!eventsDao.getPaidWithoutPrint()) {

                if (isPrint) {

                    // A positive intprik prints just this order by id; otherwise the no-argument
                    // print is used.
                    int intprik = Storage.get("intprik", 0);

                    PrintManager printManager = new PrintManager(context);

                    if (intprik > 0) {

                        printManager.print((int) orderId);
                    }
                    else {

                        printManager.print();
                    }
                }
            }
            else {

                // Mark as printed
                orderCategoriesDao.printed((int) orderId);

                // All order is printed
                ordersDao.printed((int) orderId, DateTimeUtils.getCurrentDateTime());
            }

            // The background worker counters are cleared only after a save that reached this point
            // without an exception.
            Storage.remove("background_worker_counter");
            Storage.remove("background_worker_counter_shown");
        } catch (Exception e) {

            // A failure after the order insert leaves a partly written order. It also leaves the
            // session intact, because deleteSession runs only after every row is inserted.
            e.printStackTrace();
        }

        return (int) orderId;
    }

    /**
     * Empties the three session tables and removes the table, locik and locnk keys. saveOrder
     * calls this after writing rows; it can also be called on its own to discard a session.
     */
    public void deleteSession() {

        sessionCategoriesDao.delete();
        sessionProductsDao.delete();
        sessionOptionsDao.delete();

        // Remove shared preferences
        Storage.remove("table");
        Storage.remove("locik");
        Storage.remove("locnk");
    }

    /**
     * Runs only when sync_status is true and the event has a main device. It sends the device user
     * id, assigned price list, order count, order sum, sold stock string and a request code.
     * Exceptions are printed and swallowed.
     */
    public void sendOrderSumToMainDevice() {

        try {

            if (Storage.get("sync_status", false) && eventsDao.hasMainDevice()) {

                StringBuilder stockProducts = new StringBuilder();

                // With hsk on, each stock product's sold quantity is counted for the current
                // business day, which runs from 04:00 to 04:00.
                if (Storage.get("hsk", false)) {

                    List<Products> products = productsDao.getStockProducts();

                    for (Products product : products) {

                        // The time is read for each product, so a loop crossing 04:00 could use
                        // different windows for different products.
                        Calendar calendar = new GregorianCalendar();

                        calendar.setTime(new Date());

                        String from, to;

                        // The business day switches at 04:00
                        if (calendar.get(Calendar.HOUR_OF_DAY) < 4) {

                            from = DateTimeUtils.getNextDate(-1);
                            to = DateTimeUtils.getCurrentDate();
                        }
                        else {

                            from = DateTimeUtils.getCurrentDate();
                            to = DateTimeUtils.getNextDate(+1);
                        }

                        int quantity = orderProductsDao.getSoldQuantity(product.getId(), from + " 04:00:00", to + " 04:00:00");

                        if (quantity > 0) {

                            // Each sold product adds "-id:quantity", e.g. "-12:3-15:1". The
                            // leading dash is stripped when OrderSum is built, giving "12:3-15:1".
                            // Products with no sales are left out.
                            stockProducts.append(String.format("-%s:%s", product.getId(), quantity));
                        }
                    }
                }

                double sum;
                int orderUsers;

                // If the current time is after the stored event start, totals count only orders
                // since that start. Otherwise the unfiltered totals are used.
                String eventStartDateTime = Storage.get("event_start_date_time", "");
                Calendar now = new GregorianCalendar();
                Date eventStartTime = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
                Calendar eventStart = new GregorianCalendar();
                eventStart.setTime(eventStartTime);

                if (now.after(eventStart)) {

                    sum = ordersDao.getTotalOrdersSum(eventStartDateTime);
                    orderUsers = ordersDao.getTotalOrders(eventStartDateTime);
                }
                else {

                    sum = ordersDao.getTotalOrdersSum();
                    orderUsers = ordersDao.getTotalOrders();
                }

                OrderSum orderSum = new OrderSum(eventsDao.getDeviceUserId(),
                        priceListsDao.getAssignedId(),
                        orderUsers,
                        sum,
                        stockProducts.length() > 0 ? stockProducts.substring(1) : "",
                        Constants.getRequestCode());

                // The collected sum is handed to SendMessageToMainDevice, which does the actual
                // sending to the main device.
                new SendMessageToMainDevice(context, orderSum).send();
            }
        }
        catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
