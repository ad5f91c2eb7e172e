/*
 * Backs the payment screen by reading order, product, option and event data and by writing payment
 * state through DAOs obtained from the application's database manager. Payment state is stored as
 * the ordinal of PaymentStatus, so reordering that enum changes the meaning of rows already saved.
 * Per-product calls such as paidPartial and paidFree record partial payments, after which
 * checkIfPaidFully promotes the whole order to paid once nothing remains. Settling a list of
 * orders at once also builds a single receipt with product and option rows, records a pending
 * print entry and enqueues a PrintOrderWorker job. clean() clears most DAO fields, so it must come
 * after every other call.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.schedular.PrintOrderWorker;
import com.bribeza.famulus_new_updated.utilities.Constants;

import java.util.List;

public class PaymentViewModel extends AndroidViewModel {
    /**
     * Each DAO is fetched from the App singleton when the view model is built; the six fields up
     * to categoriesDao stay non-final because clean() sets them to null.
     */
    private EventsDao eventsDao = App.get().getDatabaseManager().getEventsDao();
    private OrdersDao ordersDao = App.get().getDatabaseManager().getOrdersDao();
    private OrderCategoriesDao orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
    private OrderProductsDao orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
    private OrderOptionsDao orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
    private CategoriesDao categoriesDao = App.get().getDatabaseManager().getCategoriesDao();

    /**
     * The receipt and printer DAOs are final and are not touched by clean(), so the
     * receipt-building path keeps working after it.
     */
    private final ReceiptsDao receiptsDao = App.get().getDatabaseManager().getReceiptsDao();
    private final ReceiptProductsDao receiptProductsDao = App.get().getDatabaseManager().getReceiptProductsDao();
    private final ReceiptOptionsDao receiptOptionsDao = App.get().getDatabaseManager().getReceiptOptionsDao();
    private final PrintersDao printersDao = App.get().getDatabaseManager().getPrintersDao();
    private final PrintersCategoriesDao printersCategoriesDao = App.get().getDatabaseManager().getPrintersCategoriesDao();
    private final PrintedOrderCategoriesDao printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();

    public PaymentViewModel(Application application) {
        super(application);
    }

    /**
     * Only the six non-final DAO fields are nulled; any later call that goes through one of them,
     * such as get, getOrderAmount or getEvent, would throw a NullPointerException.
     */
    public void clean() {
        try {
            eventsDao = null;
            ordersDao = null;
            orderCategoriesDao = null;
            orderProductsDao = null;
            orderOptionsDao = null;
            categoriesDao = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OrderProducts> get(int orderId) {
        return orderProductsDao.getOrderForPayment(orderId);
    }

    public double getOrderAmount(int orderId) {
        return ordersDao.getOrderAmount(orderId);
    }


    public List<OrderProducts> get(List<Integer> orderIds) {
        return orderProductsDao.getOrderForPayment(orderIds);
    }

    public int getPaymentStatus(int orderId) {
        return ordersDao.getPaymentStatus(orderId);
    }

    public String getCategoryName(int id) {
        return categoriesDao.getCategoryName(id);
    }

    public String getCreatedAt(int orderId) {
        return ordersDao.getCreatedAt(orderId);
    }

    public List<OrderOptions> getOrderOptions(int localProductId) {
        return orderOptionsDao.get(localProductId);
    }

    /**
     * Passes the same product id and quantity to both the product and option DAOs, so a product's
     * options are marked free together with it. An exception in the second call leaves the first
     * write in place and is only printed.
     */
    public void paidFree(int id, int quantity) {
        try {
            orderProductsDao.paidFree(id, quantity);
            orderOptionsDao.paidFree(id, quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike paidOrderFully(int), the order and its categories get the PAID status while products
     * and options go through the DAOs' free-payment updates.
     */
    public void paidFullFree(int orderId) {
        try {
            ordersDao.paidFully(orderId, PaymentStatus.PAID.ordinal());

            orderCategoriesDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
            orderProductsDao.paidFullFree(orderId);
            orderOptionsDao.paidFullFree(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both DAO calls share the product id and quantity, keeping a product's options in step with
     * its partial payment.
     */
    public void paidPartial(int id, int quantity) {
        try {
            orderProductsDao.paidPartial(id, quantity);
            orderOptionsDao.paidPartial(id, quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProductsPaid(int orderId) {
        try {
            orderProductsDao.updateProductsPaid(orderId, PaymentStatus.PAID.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads how many units of the order are still unpaid. Zero marks the order, categories,
     * products and options as PAID and returns true. A DAO exception returns false. Because
     * paidOrderFully catches its own errors, true can still be returned when one of those writes
     * failed.
     */
    public boolean checkIfPaidFully(int orderId) {
        try {
            int remaining = orderProductsDao.isPaidFully(orderId);
            if (remaining == 0) {
                paidOrderFully(orderId);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when every product's quantity equals its free-paid count; an order with no
     * products also gives true, while an exception while reading gives false.
     */
    public boolean checkIfPaidFullyFree(int orderId) {
        try {
            List<OrderProducts> products = orderProductsDao.get(orderId);
            for (OrderProducts orderProducts : products) {
                // Comparing through intValue() compares the numbers rather than object identity; a
                // null value throws and, through the catch, yields false.
                if (orderProducts.getQuantity().intValue() != orderProducts.getFreePaid().intValue()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Four separate DAO updates with no shared rollback. An exception stops the remaining ones,
     * leaves earlier ones written, and is only printed.
     */
    public void paidOrderFully(int orderId) {
        try {
            ordersDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
            orderCategoriesDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
            orderProductsDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
            orderOptionsDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every listed order PAID before any receipt rows are built, so receipt creation reads
     * orders already in their paid state. An exception at any later point leaves these status
     * writes in place.
     */
    public void paidOrderFully(List<Integer> orders) {
        try {
            ordersDao.paidFully(orders, PaymentStatus.PAID.ordinal());
            orderCategoriesDao.paidFully(orders, PaymentStatus.PAID.ordinal());
            orderProductsDao.paidFully(orders, PaymentStatus.PAID.ordinal());
            orderOptionsDao.paidFully(orders, PaymentStatus.PAID.ordinal());

            // All given orders are collected on a single receipt
            Receipts receipt = null;
            // Stays 0 until the first existing order inserts the receipt; it is narrowed to int
            // wherever it is passed on.
            long receiptId = 0;
            for (int id : orders) {
                Orders order = ordersDao.getOrder(id);
                // Ids with no stored order are skipped. If none exist, receipt stays null and
                // nothing is printed.
                if (order != null) {
                    List<OrderProducts> products = orderProductsDao.getProducts(id);
                    List<OrderOptions> options = orderOptionsDao.getAll(id);

                    // The first order found sets the receipt's table, user and printed time and
                    // inserts the row; later orders add their amounts to the stored receipt.
                    if (receipt == null) {
                        receipt = new Receipts();
                        receipt.setTable(order.getTable());
                        receipt.setAmount(order.getAmount());
                        receipt.setDeviceUserId(order.getDeviceUserId());
                        receipt.setPrinted(order.getPrintedAt());
                        receipt.setDeviceUserName(order.getDeviceUserName());
                        receipt.setStatus(0);
                        receiptId = receiptsDao.insert(receipt);
                        receipt.setId(receiptId);
                    } else {
                        // Running total kept in memory and written back after each order: orders
                        // of 12.50 and 7.00 give a stored amount of 19.50 after the second update.
                        receipt.setAmount(receipt.getAmount() + order.getAmount());
                        receiptsDao.update(receipt);
                    }

                    for (OrderProducts product : products) {
                        // Every product and option row of every order is linked to the same
                        // receiptId, which ties all listed orders to one receipt.
                        ReceiptProducts product1 = getReceiptProduct(id, product, (int) receiptId);
                        receiptProductsDao.insert(product1);
                    }

                    for (OrderOptions option : options) {
                        ReceiptOptions option1 = getReceiptOption(id, option, (int) receiptId);
                        receiptOptionsDao.insert(option1);
                    }
                }
            }

            if (receipt != null) {
                // Only the printer-category entry fetched with 0 decides where the receipt goes.
                // If that entry or its printer is missing, the receipt and its rows stay saved,
                // but no print entry or job is created.
                PrintersCategories category = printersCategoriesDao.get(0);
                if (category != null) {
                    Printers printers = printersDao.getPrinter(category.getPrinterId());
                    if (printers != null) {
                        PrintedOrderCategories printedOrderCategories = getPrintedOrderCategory((int) receiptId, printers);
                        // The pending print row is stored before the job is enqueued, so a print
                        // record exists even if the job never runs.
                        printedOrderCategoriesDao.insert(printedOrderCategories);

                        //region Creating Data
                        Data.Builder builder = new Data.Builder();
                        // The worker input is a flat key-value Data object; a key renamed here has
                        // to be renamed wherever this input is read.
                        builder.putInt("type", PrintType.RECEIPT.ordinal());
                        builder.putInt("id", printers.getId());
                        builder.putInt("receiptId", (int) receiptId);
                        builder.putString("name", printers.getName());
                        builder.putString("model", printers.getModel());
                        builder.putString("mac", printers.getMac());
                        //endregion

                        //region Creating Work Request
                        OneTimeWorkRequest worker = new OneTimeWorkRequest
                                .Builder(PrintOrderWorker.class)
                                .setInputData(builder.build())
                                .addTag(printers.getName())
                                .build();
                        //endregion

                        //enqueueing Task
                        WorkManager.getInstance(getApplication()).enqueue(worker);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the print-tracking row for a receipt. The order and category ids are 0 because the
     * row is keyed by receiptId instead. It starts as NOT_PRINTED with a fresh request code from
     * Constants.
     */
    private static PrintedOrderCategories getPrintedOrderCategory(int receiptId, Printers printer) {
        PrintedOrderCategories printedOrderCategories = new PrintedOrderCategories();
        printedOrderCategories.setOrderId(0);
        printedOrderCategories.setCategoryId(0);
        printedOrderCategories.setDuplicate(0);
        printedOrderCategories.setReceiptType(1);
        printedOrderCategories.setReceiptId(receiptId);
        printedOrderCategories.setCopies(0);
        printedOrderCategories.setPrintingOption(PrintingOption.CATEGORY.ordinal());
        printedOrderCategories.setModel(printer.getModel());
        printedOrderCategories.setPrinterId(printer.getId());
        printedOrderCategories.setMacAddress(printer.getMac());
        printedOrderCategories.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());
        printedOrderCategories.setRequestCode(Constants.getRequestCode());
        return printedOrderCategories;
    }

    /**
     * The receipt quantity is what was not already partly paid. An option with quantity 4 and
     * partialPaid 1 is copied with quantity 3, at the unchanged unit price.
     */
    private static ReceiptOptions getReceiptOption(int id, OrderOptions option, long receiptId) {
        ReceiptOptions option1 = new ReceiptOptions();
        option1.setProductId(option.getProductId());
        option1.setOptionId(option.getOptionId());
        option1.setName(option.getName());
        option1.setQuantity(option.getQuantity() - option.getPartialPaid());
        option1.setPrice(option.getPrice());
        option1.setExtraInfo(option.getExtraInfo());
        option1.setOrderId(id);
        option1.setReceiptId(receiptId);
        return option1;
    }

    /**
     * Copies the product under its local row id and subtracts partialPaid in the same way as for
     * options. For example, quantity 5 with partialPaid 2 gives 3 on the receipt.
     */
    private static ReceiptProducts getReceiptProduct(int id, OrderProducts product, long receiptId) {
        ReceiptProducts product1 = new ReceiptProducts();
        product1.setLocalProductId(product.getId());
        product1.setCategoryId(product.getCategoryId());
        product1.setCategoryName("");
        product1.setQuantity(product.getQuantity() - product.getPartialPaid());
        product1.setProductId(product.getProductId());
        product1.setProductName(product.getName());
        product1.setOrderId(id);
        product1.setExtraInfo(product.getExtraInfo());
        product1.setPrice(product.getPrice());
        product1.setReceiptId(receiptId);
        return product1;
    }

    public Events getEvent() {
        return eventsDao.get();
    }

    public LiveData<String> getDeviceUserName() {
        return eventsDao.getDeviceUserName();
    }

    /**
     * Despite the method name, this returns the DAO's LiveData list of pending print entries, not
     * a single count. Observers are updated when that data changes.
     */
    public LiveData<List<Integer>> getUnPrintedOrdersCount() {
        return printedOrderCategoriesDao.getPendingOrders();
    }
}
