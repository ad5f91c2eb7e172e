/*
 * Backs the order history screen. It reads, cancels and deletes orders and their receipts,
 * categories, products and options through the DAOs taken from the app's database manager. It sums
 * receipt and free amounts, and tallies sold items into paid, free and cancelled groups that are
 * saved to Storage before an order history print. It also builds turnover payloads for upload and
 * shrinks them to fit a size limit. Print, fiscal and order lookups run on the shared executor,
 * and their callbacks run on that worker thread.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.CancelTransactionCallBack;
import com.bribeza.famulus_new_updated.interfaces.PaymentFiscalDialogCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.interfaces.TurnoverUploadedCallBack;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOver;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOverBuilder;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.bribeza.famulus_new_updated.web.FiskalyManagement;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * The order and receipt queries and changes here go straight to the DAOs held in the fields below.
 * Nothing is cached between calls except the executor and the WebManager.
 */
public class OrderHistoryViewModel extends AndroidViewModel {

    /**
     * All DAOs are fetched once in the constructor. clean() sets every non-final one to null, so
     * any later call that goes through them throws NullPointerException.
     */
    private CategoriesDao categoriesDao;
    private EventsDao eventsDao;
    private OrdersDao ordersDao;
    private OrderOptionsDao orderOptionsDao;
    private OrderProductsDao orderProductsDao;
    private PrintersCategoriesDao printersCategoriesDao;
    private OrderCategoriesDao orderCategoriesDao;
    /**
     * This field is final, so clean() leaves it in place and deleteOrderHistory can still reach it
     * after clean().
     */
    private final PrintedOrderCategoriesDao printedOrderCategoriesDao;
    private ProductsDao productsDao;
    private ReceiptsDao receiptsDao;
    private ReceiptProductsDao receiptProductsDao;
    private ReceiptOptionsDao receiptOptionsDao;

    private final WebManager webManager;
    /**
     * A cached pool starts a new thread when none is idle. Printing and fiscal lookups submitted
     * here run off the caller's thread, and their callbacks are invoked from that pool thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Each DAO comes from App.get().getDatabaseManager(), so the application singleton must be set
     * up before this ViewModel is created.
     */
    public OrderHistoryViewModel(Application application) {
        super(application);
        categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        printersCategoriesDao = App.get().getDatabaseManager().getPrintersCategoriesDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        receiptsDao = App.get().getDatabaseManager().getReceiptsDao();
        receiptProductsDao = App.get().getDatabaseManager().getReceiptProductsDao();
        receiptOptionsDao = App.get().getDatabaseManager().getReceiptOptionsDao();
        webManager = new WebManager(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After shutdown, further execute calls from printOrderHistory, printFiscal or
        // getFiskalyOrder are rejected with RejectedExecutionException. Tasks already running are
        // allowed to finish.
        executor.shutdown();
    }

    /**
     * Drops the DAO references. The try block only assigns nulls, so the catch is not reached by
     * those assignments.
     */
    public void clean() {
        try {
            categoriesDao = null;
            eventsDao = null;
            ordersDao = null;
            orderOptionsDao = null;
            orderProductsDao = null;
            printersCategoriesDao = null;
            orderCategoriesDao = null;
            productsDao = null;
            receiptsDao = null;
            receiptProductsDao = null;
            receiptOptionsDao = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Set<Integer> getOrderIdsWithReceipts() {
        // The DAO list is copied into a HashSet, so repeated order ids collapse and contains
        // checks are constant time.
        return new HashSet<>(receiptsDao.getOrderIdsWithReceipts());
    }

    public Map<Integer, Receipts> getLatestReceiptByOrder() {
        Map<Integer, Receipts> latestReceiptByOrder = new HashMap<>();
        // Each receipt is keyed by its order id. If the query returned two receipts for one order,
        // the later one in the list would replace the earlier one.
        for (Receipts receipt : receiptsDao.getLatestReceiptPerOrder()) {
            latestReceiptByOrder.put(receipt.getOrderId(), receipt);
        }
        return latestReceiptByOrder;
    }

    /**
     * Receipt amounts are recomputed here from their product and option lines rather than read as
     * stored. The sum is set on each returned receipt object.
     */
    public List<Receipts> getReceipts(int orderId) {
        List<Receipts> receipts = receiptsDao.getByOrderId(orderId);
        for (Receipts receipt : receipts) {
            double receiptAmount = 0.0;
            List<ReceiptProducts> products = receiptProductsDao.get(receipt.getId());
            for (ReceiptProducts product : products) {
                // A line with a null price or null quantity adds nothing. For example, two
                // products at 3.50 × 2 plus one option at 0.50 × 2 give 7.00 + 1.00 = 8.00.
                if (product.getPrice() != null && product.getQuantity() != null) {
                    receiptAmount += product.getPrice() * product.getQuantity();
                }
            }
            List<ReceiptOptions> options = receiptOptionsDao.getByReceiptId(receipt.getId());
            for (ReceiptOptions option : options) {
                if (option.getPrice() != null && option.getQuantity() != null) {
                    receiptAmount += option.getPrice() * option.getQuantity();
                }
            }
            receipt.setAmount(receiptAmount);
        }
        return receipts;
    }

    /**
     * Reuses getReceipts, so each receipt's amount is the freshly summed value. The null check
     * skips any receipt whose amount is still unset.
     */
    public double getReceiptsTotal(int orderId) {
        List<Receipts> receipts = getReceipts(orderId);
        double total = 0.0;
        for (Receipts receipt : receipts) {
            if (receipt.getAmount() != null) {
                total += receipt.getAmount();
            }
        }
        return total;
    }

    public LiveData<List<Orders>> getLive() {
        try {
            // A ParseException from the stored start time is rethrown unchecked, so the caller
            // receives a RuntimeException.
            String eventStartDateTime = Storage.get("event_start_date_time", "");

            Calendar eventStartCalendar = new GregorianCalendar();
            Date eventStartDate = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
            Calendar eventStartCalendars = new GregorianCalendar();
            eventStartCalendars.setTime(eventStartDate);

            // eventStartCalendar holds the current time. Once now is later than the stored event
            // start, only orders tied to that start are observed; otherwise the unfiltered live
            // query is used.
            if (eventStartCalendar.after(eventStartCalendars)) {
                return ordersDao.getLive(eventStartDateTime);
            } else {
                return ordersDao.getLive();
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isShowSales() {
        return eventsDao.getShowSales();
    }

    public void changeTable(int orderId, String newTable) {
        ordersDao.changeTable(orderId, newTable);
    }

    /**
     * Marks the order and its category, product and option rows with the CANCELLED ordinal, in
     * that order. An exception is only printed, so rows updated before the failure stay cancelled.
     */
    public void cancelOrder(int orderId) {
        try {
            ordersDao.cancelled(orderId, PaymentStatus.CANCELLED.ordinal());
            orderCategoriesDao.cancelled(orderId, PaymentStatus.CANCELLED.ordinal());
            orderProductsDao.cancelled(orderId, PaymentStatus.CANCELLED.ordinal());
            orderOptionsDao.cancelled(orderId, PaymentStatus.CANCELLED.ordinal());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The Fiskaly cancel is sent with the receipt's record id and request code, and the outcome
     * goes to the callback.
     */
    public void cancelFiskaly(int receiptId, CancelTransactionCallBack cancelTransactionCallBack) {
        Receipts receipt = receiptsDao.getReceipt(receiptId);
        if (receipt != null) {
            FiskalyManagement fiskalyManagement = new FiskalyManagement(
                    getApplication());
            fiskalyManagement.uploadFiskalyCancelOrder(
                    receipt.getReceiptRecordId(),
                    receipt.getRequestCode(),
                    cancelTransactionCallBack);
        } else {
            // With no stored receipt for this id, the callback gets failure code 0 at once and no
            // network call is made.
            cancelTransactionCallBack.onCancelTransactionFailure(
                    0,
                    "Cannot cancel fiskaly order because it is not uploaded yet");
        }
    }

    /**
     * Records the cancellation locally by storing the record id of the cancelling transaction on
     * the receipt row.
     */
    public void cancelFiscalyOrder(int receiptId, String cancelledRecordId) {
        receiptsDao.cancelled(receiptId, cancelledRecordId);
    }

    /**
     * Same four-step cancel as cancelOrder, but the DAO calls take no order id. Exceptions are
     * printed and swallowed.
     */
    public void cancelAll() {
        try {
            ordersDao.cancelled(PaymentStatus.CANCELLED.ordinal());
            orderCategoriesDao.cancelled(PaymentStatus.CANCELLED.ordinal());
            orderProductsDao.cancelled(PaymentStatus.CANCELLED.ordinal());
            orderOptionsDao.cancelled(PaymentStatus.CANCELLED.ordinal());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getCategoryName(int id) {
        return categoriesDao.getCategoryName(id);
    }

    public int getCategoryPrintStatus(int orderId, int category_id) {
        return orderCategoriesDao.getOrderCategoryStatus(orderId, category_id);
    }

    /**
     * Marks the category's row for this order as printed. The per-printer state read by
     * getPrintStatus is held in a separate table.
     */
    public void printedOrderCategory(int orderId, int category_id) {
        orderCategoriesDao.printed(orderId, category_id);
    }

    public int getOrderStatus(int orderId) {
        return ordersDao.getOrderStatus(orderId);
    }

    public int getPrintStatus(int orderId, int category_id,String printer) {
        return printedOrderCategoriesDao.getPrintStatus(orderId, category_id,printer);
    }

    public boolean isProductEnabled(int productId) {
        return productsDao.isEnabled(productId);
    }

    public String getTable(int orderId) {
        return ordersDao.getTable(orderId);
    }

    public List<String> getPrinterNames(int categoryId) {
        return printersCategoriesDao.getAssignedPrinterNames(categoryId);
    }

    public List<OrderProducts> getOrderProducts(int orderId) {
        return orderProductsDao.get(orderId);
    }

    public List<OrderOptions> getOrderOptions(int orderProductsId) {
        return orderOptionsDao.get(orderProductsId);
    }

    /**
     * Adds price × free-paid count over the free product lines and free option lines of the order.
     * For example, a 4.00 product with 2 free and a 0.50 option with 2 free give 8.00 + 1.00 =
     * 9.00.
     */
    public double getFreeAmount(int orderId) {
        double free_amount = 0.0;
        List<OrderProducts> orderProductsList = orderProductsDao.getFreeProducts(orderId);
        List<OrderOptions> orderOptionsList = orderOptionsDao.getFreeOptions(orderId);

        for (OrderProducts orderProducts : orderProductsList) {
            double productPrice = orderProducts.getPrice();
            int freePaidCount = orderProducts.getFreePaid();
            free_amount += productPrice * freePaidCount;
        }

        for (OrderOptions orderOptions : orderOptionsList) {
            double optionPrice = orderOptions.getPrice();
            int freePaidCount = orderOptions.getFreePaid();
            free_amount += optionPrice * freePaidCount;
        }

        return free_amount;
    }

    /**
     * Finds an existing tally entry that is the same product id, the same trimmed name and extra
     * info ignoring case, and exactly the same double price. Lines that differ in any of these
     * become separate entries.
     */
    private SoldProducts getSoldProduct(List<SoldProducts> soldProducts, int productId, String productName, String extraInfo, double price) {
        try {
            for (SoldProducts exSoldProducts : soldProducts) {
                // A null name or extra info on either side throws inside trim. That exception is
                // caught and null is returned, so addSoldProduct then adds a new entry instead of
                // merging.
                if ((exSoldProducts.getProductId() == productId) &&
                        (exSoldProducts.getProductName().trim().equalsIgnoreCase(productName.trim())) &&
                        (exSoldProducts.getExtraInfo().trim().equalsIgnoreCase(extraInfo.trim())) &&
                        (exSoldProducts.getPrice() == price)) {
                    return exSoldProducts;
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Options are matched only by product id and option id. Name, extra info and price play no
     * part here, unlike getSoldProduct.
     */
    private SoldProducts getSoldOptions(List<SoldProducts> soldOptions, int productId, int optionId) {
        try {
            for (SoldProducts exSoldOptions : soldOptions) {
                if ((exSoldOptions.getProductId() == productId) &&
                        (exSoldOptions.getOptionId() == optionId)) {
                    return exSoldOptions;
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Either adds a new tally entry or raises the quantity of a matching one. For example, two
     * lines of the same product at 2.50 with quantities 3 and 1 give a single entry with quantity
     * 4.
     */
    private void addSoldProduct(List<SoldProducts> soldProducts, int quantity, int categoryId, int productId, String productName, String extraInfo, double price) {
        try {
            SoldProducts s = getSoldProduct(soldProducts, productId, productName, extraInfo, price);
            // The category name is left blank on a new entry. The first matching line sets the id,
            // name, category, extra info and price that later merged lines share.
            if (s == null) {
                SoldProducts soldProducts1 = new SoldProducts();
                soldProducts1.setProductId(productId);
                soldProducts1.setProductName(productName);
                soldProducts1.setCategoryId(categoryId);
                soldProducts1.setCategoryName("");
                soldProducts1.setExtraInfo(extraInfo);
                soldProducts1.setPrice(price);
                soldProducts1.setQuantity(quantity);

                soldProducts.add(soldProducts1);
            } else {
                // Merged quantities are added as int values, and the other fields of the existing
                // entry are kept unchanged.
                int exQuantity = s.getQuantity();
                s.setQuantity(exQuantity + quantity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The productId passed in is the catalog product id of the sold product group. The first
     * option seen for each product and option pair fixes the stored name, extra info and price.
     */
    private void addSoldOption(List<SoldProducts> soldOptions, int quantity, int optionId, int productId, String productName, String extraInfo, double price) {
        try {
            SoldProducts soldOptions1 = getSoldOptions(soldOptions, productId, optionId);
            if (soldOptions1 == null) {
                SoldProducts soldOptions2 = new SoldProducts();
                soldOptions2.setOptionId(optionId);
                soldOptions2.setProductId(productId);
                soldOptions2.setProductName(productName);
                soldOptions2.setCategoryName("");
                soldOptions2.setExtraInfo(extraInfo);
                soldOptions2.setPrice(price);
                soldOptions2.setQuantity(quantity);

                soldOptions.add(soldOptions2);
            } else {
                int exQuantity = soldOptions1.getQuantity();
                soldOptions1.setQuantity(exQuantity + quantity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds six tallies (products and options, each split into paid, free and cancelled) and
     * saves each one to Storage. An empty orderIds list means every order in the current event, or
     * all orders when the event has not started yet.
     */
    public void getOrderHistoryItems(final List<Integer> orderIds) {
        List<SoldProducts> paidSoldProducts = new ArrayList<>();
        List<SoldProducts> freeSoldProducts = new ArrayList<>();
        List<SoldProducts> cancelSoldProducts = new ArrayList<>();
        List<SoldProducts> paidSoldOptions = new ArrayList<>();
        List<SoldProducts> freeSoldOptions = new ArrayList<>();
        List<SoldProducts> cancelSoldOptions = new ArrayList<>();
        List<Orders> ordersList = new ArrayList<>();
        // The order lines counted below, by order_products id, which an option's productId holds
        Set<Integer> countedLines = new HashSet<>();
        Set<Integer> cancelledLines = new HashSet<>();
        try {
            if (!orderIds.isEmpty()) {
                // The orderIds filter and the event-start filter are exclusive: a non-empty
                // orderIds list uses only the ids given.
                ordersList = ordersDao.get(orderIds);
            } else {
                String eventStartDateTime = Storage.get("event_start_date_time", "");

                Calendar eventStartCalendar = new GregorianCalendar();
                Date eventStartDate = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
                Calendar eventStartCalendars = new GregorianCalendar();
                eventStartCalendars.setTime(eventStartDate);

                // Same current-time versus stored event start test as in getLive, but it picks
                // between the actual-orders query and the unfiltered one.
                if (eventStartCalendar.after(eventStartCalendars)) {
                    ordersList = ordersDao.getActualOrders(eventStartDateTime);
                } else {
                    ordersList = ordersDao.get();
                }
            }

            // prepare all sold products
            for (Orders orders : ordersList) {
                // For a cancelled order, every product line is counted as cancelled no matter how
                // much of it was free.
                int orderId = orders.getId();
                List<OrderProducts> orderProductsList = orderProductsDao.get(orderId);
                for (OrderProducts orderProducts : orderProductsList) {
                    if (orders.getPaymentStatus() == PaymentStatus.CANCELLED.ordinal()) {
                        cancelledLines.add(orderProducts.getId());
                        addSoldProduct(cancelSoldProducts, orderProducts.getQuantity(), orderProducts.getCategoryId(),
                                orderProducts.getProductId(), orderProducts.getName(), orderProducts.getExtraInfo(),
                                orderProducts.getPrice());
                    } else {
                        countedLines.add(orderProducts.getId());
                        // A line's quantity is split into paid and free parts. For example,
                        // quantity 5 with freePaid 2 gives 3 paid and 2 free; a part of zero or
                        // less is not added to its group.
                        int paidQuantity = orderProducts.getQuantity() - orderProducts.getFreePaid();
                        int freePaidQuantity = orderProducts.getFreePaid();
                        if (paidQuantity > 0) {
                            addSoldProduct(paidSoldProducts, paidQuantity, orderProducts.getCategoryId(),
                                    orderProducts.getProductId(), orderProducts.getName(), orderProducts.getExtraInfo(),
                                    orderProducts.getPrice());
                        }
                        if (freePaidQuantity > 0) {
                            addSoldProduct(freeSoldProducts, freePaidQuantity, orderProducts.getCategoryId(),
                                    orderProducts.getProductId(), orderProducts.getName(), orderProducts.getExtraInfo(),
                                    orderProducts.getPrice());
                        }
                    }
                }
            }
            // Each product group pulls its options from the option lines of the product lines
            // collected above; cancelledLines is used for the cancelled group.
            if (!paidSoldProducts.isEmpty()) {
                Set<Integer> paidOptionIds = new HashSet<>();
                for (SoldProducts paidSoldProduct : paidSoldProducts) {
                    // Options are looked up by product id across all orders; only those of the
                    // lines counted above count, each once, as a product can stand in several rows.
                    List<OrderOptions> orderOptionsList = orderOptionsDao.getOrderOptions(paidSoldProduct.getProductId());
                    for (OrderOptions options : orderOptionsList) {
                        // The id set is created once per group, so an option row reached again
                        // through another tally entry of the same product id is skipped. That
                        // keeps its quantity from being added twice.
                        if (!countedLines.contains(options.getProductId()) || !paidOptionIds.add(options.getId())) {
                            continue;
                        }
                        // Paid option quantity is total minus free-paid. For example, an option of
                        // quantity 3 with 1 free adds 2 here and 1 in the free group below.
                        int paidQuantity = options.getQuantity() - options.getFreePaid();
                        if (paidQuantity > 0) {
                            addSoldOption(paidSoldOptions, paidQuantity, options.getOptionId(), paidSoldProduct.getProductId(),
                                    options.getName(), options.getExtraInfo(), options.getPrice());
                        }
                    }
                }
            }
            if (!freeSoldProducts.isEmpty()) {
                Set<Integer> freeOptionIds = new HashSet<>();
                for (SoldProducts freeSoldProduct : freeSoldProducts) {
                    List<OrderOptions> orderOptionsList = orderOptionsDao.getOrderOptions(freeSoldProduct.getProductId());
                    for (OrderOptions options : orderOptionsList) {
                        // Uses countedLines like the paid group, since a free option line belongs
                        // to an order that was not cancelled. It has its own dedup set, so the
                        // same option row can add to both the paid and the free tally.
                        if (!countedLines.contains(options.getProductId()) || !freeOptionIds.add(options.getId())) {
                            continue;
                        }
                        int freePaidQuantity = options.getFreePaid();
                        if (freePaidQuantity > 0) {
                            addSoldOption(freeSoldOptions, freePaidQuantity, options.getOptionId(), freeSoldProduct.getProductId(),
                                    options.getName(), options.getExtraInfo(), options.getPrice());
                        }
                    }
                }
            }
            // Cancelled options keep their whole quantity, with no free-paid split and no zero
            // check, matching how cancelled products are counted.
            if (!cancelSoldProducts.isEmpty()) {
                Set<Integer> cancelOptionIds = new HashSet<>();
                for (SoldProducts cancelSoldProducts1 : cancelSoldProducts) {
                    List<OrderOptions> orderOptionsList = orderOptionsDao.getOrderOptions(cancelSoldProducts1.getProductId());
                    for (OrderOptions options : orderOptionsList) {
                        if (!cancelledLines.contains(options.getProductId()) || !cancelOptionIds.add(options.getId())) {
                            continue;
                        }
                        addSoldOption(cancelSoldOptions, options.getQuantity(), options.getOptionId(), cancelSoldProducts1.getProductId(),
                                options.getName(), options.getExtraInfo(), options.getPrice());
                    }
                }
            }

            // save sold products to persistence
            Set<String> productList_paid_KEY = new LinkedHashSet<>();
            // Each entry is stored as a JSON string. The product sets are LinkedHashSets, so the
            // order in which entries were first tallied is kept.
            for (SoldProducts soldProducts : paidSoldProducts) {
                String soldProducts1 = StringUtils.serializeToJson(soldProducts);
                productList_paid_KEY.add(soldProducts1);
            }
            // A group is saved even when it has no entries, so nothing stored under that key
            // before is kept.
            Storage.save("phk", productList_paid_KEY);
            Set<String> productList_freePaid_KEY = new LinkedHashSet<>();
            for (SoldProducts soldProducts : freeSoldProducts) {
                String soldProducts1 = StringUtils.serializeToJson(soldProducts);
                productList_freePaid_KEY.add(soldProducts1);
            }
            Storage.save("phfk", productList_freePaid_KEY);
            Set<String> productList_cancelled_KEY = new LinkedHashSet<>();
            for (SoldProducts soldProducts : cancelSoldProducts) {
                String soldProducts1 = StringUtils.serializeToJson(soldProducts);
                productList_cancelled_KEY.add(soldProducts1);
            }
            Storage.save("phck", productList_cancelled_KEY);
            // The option groups use plain HashSets, so their stored order is not defined by the
            // tally order.
            Set<String> optionList_paid_KEY = new HashSet<>();
            for (SoldProducts soldOptions : paidSoldOptions) {
                String soldMode = StringUtils.serializeToJson(soldOptions);
                optionList_paid_KEY.add(soldMode);
            }
            Storage.save("phok", optionList_paid_KEY);
            Set<String> optionList_freePaid_KEY = new HashSet<>();
            for (SoldProducts soldOptions : freeSoldOptions) {
                String soldMode = StringUtils.serializeToJson(soldOptions);
                optionList_freePaid_KEY.add(soldMode);
            }
            Storage.save("phfok", optionList_freePaid_KEY);
            Set<String> optionList_cancelled_KEY = new HashSet<>();
            for (SoldProducts soldOptions : cancelSoldOptions) {
                String soldMode = StringUtils.serializeToJson(soldOptions);
                optionList_cancelled_KEY.add(soldMode);
            }
            Storage.save("phcok", optionList_cancelled_KEY);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while reading or saving is printed and rethrown unchecked, so a caller
            // such as printOrderHistory sees it. Groups saved before the failure keep their new
            // contents.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Removes every order, order product, category, option and printed-category row. A failure is
     * only printed, and the tables cleared before it stay cleared.
     */
    public void deleteOrderHistory() {
        try {
            ordersDao.delete();
            orderProductsDao.delete();
            orderCategoriesDao.delete();
            orderOptionsDao.delete();
            printedOrderCategoriesDao.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteOrderHistory(List<Integer> orderIds) {
        try {
            // While an event is running, the selected orders are kept but marked CANCELLED, and
            // only their printed-category rows are deleted. Otherwise all their rows are removed.
            if (Constants.isEventStarted()) {
                ordersDao.cancelled(orderIds, PaymentStatus.CANCELLED.ordinal());
                orderProductsDao.cancelled(orderIds, PaymentStatus.CANCELLED.ordinal());
                orderCategoriesDao.cancelled(orderIds, PaymentStatus.CANCELLED.ordinal());
                orderOptionsDao.cancelled(orderIds, PaymentStatus.CANCELLED.ordinal());
                printedOrderCategoriesDao.delete(orderIds);
            } else {
                ordersDao.delete(orderIds);
                orderProductsDao.delete(orderIds);
                orderCategoriesDao.delete(orderIds);
                orderOptionsDao.delete(orderIds);
                printedOrderCategoriesDao.delete(orderIds);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void printOrderHistory(OrderHistoryActivity orderHistoryActivity, final List<Integer> orderIds, PrintedCallBack printedCallBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs first so the six tallies in Storage match orderIds before either
                    // printer is started.
                    getOrderHistoryItems(orderIds);
                    String dateFrom, dateTo;
                    // The date range covers all orders when no ids are given, or else only the
                    // first and last dates among the selected orders.
                    if (orderIds.isEmpty()) {
                        dateFrom = ordersDao.getFirstOrderDate();
                        dateTo = ordersDao.getLastOrderDate();
                    } else {
                        dateFrom = ordersDao.getFirstOrderDate(orderIds);
                        dateTo = ordersDao.getLastOrderDate(orderIds);
                    }

                    // A stored value of 1 under this key selects the Sunmi printer, which is given
                    // no date range. Any other value uses PrintManager with the dates and the
                    // activity.
                    if (Storage.get("intprik", 0) == 1) {
                        SunmiPrinter sunmiPrinter = new SunmiPrinter(getApplication());
                        sunmiPrinter.printOrderHistory(printedCallBack);
                    } else {
                        PrintManager printManager = new PrintManager(getApplication(), orderHistoryActivity, printedCallBack);
                        printManager.printOrderHistory(dateFrom, dateTo, "");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception, including one from getOrderHistoryItems, is printed and
                    // onSuccessPrint is still invoked.
                    printedCallBack.onSuccessPrint();
                }
            }
        });
    }

    /**
     * Errors from the web manager are printed and not passed on. The result reaches the caller
     * only through the callback.
     */
    public void upload(TurnOver turnOver, TurnoverUploadedCallBack turnoverUploadedCallBack) throws JSONException {
        try {
            webManager.upload(turnOver, turnoverUploadedCallBack);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the UPLOADED ordinal on the given orders, presumably once the turnover built from them
     * has been sent.
     */
    public void uploaded(List<Integer> orderIds) {
        ordersDao.uploaded(orderIds, UploadStatus.UPLOADED.ordinal());
    }

    /**
     * Passes the NOT_UPLOADED ordinal to the DAO so that orders are again counted as waiting for
     * upload.
     */
    public void pending() {
        ordersDao.pending(UploadStatus.NOT_UPLOADED.ordinal());
    }

    public TurnOver getTurnOver() {
        return getTurnOver(Constants.maxUploadOrdersOneTry);
    }

    /**
     * The turnover is assembled from the orders, event, category, product and option DAOs, capped
     * at limit orders and scoped by the stored event start time.
     */
    public TurnOver getTurnOver(int limit) {
        String eventStartDateTime = Storage.get("event_start_date_time", "");
        TurnOver turnOver = TurnOverBuilder.build(ordersDao, eventsDao, orderCategoriesDao,
                orderProductsDao, orderOptionsDao, limit, eventStartDateTime);
        return turnOver;
    }

    public long getUploadPayloadSize(TurnOver turnOver) {
        try {
            return webManager.getUploadPayloadSize(turnOver);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed size computation returns 0, which callers read as fitting any limit.
            return 0;
        }
    }

    /**
     * Halves the order cap until the payload fits. For example, starting at 100 it tries 50, 25,
     * 12, 6, 3 and then 1. At 1 it returns that turnover even if it is still over maxBytes.
     */
    public TurnOver getTurnOverWithinSizeLimit(long maxBytes) {
        int limit = Constants.maxUploadOrdersOneTry;
        TurnOver turnOver = getTurnOver(limit);
        while (limit > 1 && getUploadPayloadSize(turnOver) > maxBytes) {
            limit = limit / 2;
            turnOver = getTurnOver(limit);
        }
        return turnOver;
    }

    /**
     * Integer.MAX_VALUE lifts the order cap, so the result is the size of everything the builder
     * would send at once.
     */
    public long getPendingUploadSizeBytes() {
        return getUploadPayloadSize(getTurnOver(Integer.MAX_VALUE));
    }

    /**
     * Counts orders with the NOT_UPLOADED ordinal, scoped by the stored event start time.
     */
    public int getPendingUploadingOrders() {
        String eventStartDateTime = Storage.get("event_start_date_time", "");
        return ordersDao.getPendingUploadingOrders(UploadStatus.NOT_UPLOADED.ordinal(), eventStartDateTime);
    }

    public void printFiscal(int orderId, PaymentFiscalDialogCallBack paymentFiscalDialogCallBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Orders orders = ordersDao.getOrder(orderId);
                int paymentStatus = orders.getPaymentStatus();
                // Only a PAID order passes its amount to the dialog. Any other status passes false
                // and 0.0, and the fiscal-printed flag is passed in both cases.
                if (paymentStatus == PaymentStatus.PAID.ordinal()) {
                    paymentFiscalDialogCallBack.onShowDialog(true, orders.getAmount(), orders.getFiscalPrinted());
                } else {
                    paymentFiscalDialogCallBack.onShowDialog(false, 0.0, orders.getFiscalPrinted());
                }
            }
        });
    }

    public void getFiskalyOrder(int orderId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Orders orders = ordersDao.getOrder(orderId);
            }
        });
    }
}
