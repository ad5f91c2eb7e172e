/*
 * Turns order payments into a card-app hand-off, online-payment requests and local fiscal
 * receipts. pay builds a payment-app deep link for an amount and launches it. checkOnlinePayment
 * and saveOnlinePayment pack the stored event's ids and the login session token into request
 * objects for WebManager. The paid* methods mark order rows as paid through the DAOs.
 * saveFullFiscalReceipt and saveFiscalReceipt copy order products and their options into receipt,
 * receipt-product and receipt-option rows keyed by a request code. Five DAOs are taken once in the
 * constructor; the remaining DAOs are fetched from App on each call.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.interfaces.CheckOnlinePaymentCallBack;
import com.bribeza.famulus_new_updated.interfaces.PaymentDialogCloseCallBack;
import com.bribeza.famulus_new_updated.network.online_payment.OnlinePayment;
import com.bribeza.famulus_new_updated.network.online_payment.OnlinePaymentLicense;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PaymentManager {
    /**
     * Used both to build WebManager and to start the payment activity, so it may be a non-Activity
     * context; pay adds FLAG_ACTIVITY_NEW_TASK for that case.
     */
    private final Context context;
    private final OrdersDao ordersDao;
    private final OrderCategoriesDao orderCategoriesDao;
    private final OrderProductsDao orderProductsDao;
    private final OrderOptionsDao orderOptionsDao;
    private final EventsDao eventsDao;
    private final WebManager webManager;

    /**
     * App.get() and its database manager must already be set up, because every DAO is read here at
     * construction.
     */
    public PaymentManager(Context context) {
        this.context = context;
        webManager = new WebManager(context);
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
    }

    /**
     * amountL is placed into the URI as given, so callers pass minor units (pay sends cents). Each
     * call draws a fresh random UUID as clientTransactionId; it is not stored anywhere in this
     * class. Tip is fixed at "0", and the callback scheme is fixed as well.
     */
    private String getVivaWalletDeepLink(String amountL) {
        String messageTransactionId = UUID.randomUUID().toString();
        String result =
                String.format("vivapayclient://pay/v1?merchantKey=%s&appId=%s&action=%s&amount=%s&clientTransactionId=%s&tipAmount=%s&show_receipt=true&show_rating=false&show_transaction_result=true&withInstallments=false&ISV_customerTrns=%s&paymentMethod=%s&callback=mycallbackscheme://result",
                        "123456789", "com.bribeza.famulus_new_updated", "sale",
                        amountL,
                        messageTransactionId,
                        "0",
                        "message",
                        "CardPresent"
                        );

        return result;
    }

    /**
     * The amount is rounded to the nearest cent, so 12.50 becomes "1250" and 1.15 becomes "115".
     */
    public void pay(double amount) {
        // Math.round returns a long, and concatenation turns it into a digits-only string; for
        // example 9.999 gives 999.9, which rounds to 1000.
        String amountInCents = Math.round(amount * 100) + "";
        // Formatting with the default locale can print a comma as the decimal separator (for
        // example "0,38"), so commas are turned into dots before Double.parseDouble reads the
        // value back.
        String isvAmount = String.format(Locale.getDefault(), "%.2f",
                (amount * Constants.isvPercentage) / 100).replace(",", ".");
        // The int cast truncates toward zero rather than rounding.
        int c = (int) (Double.parseDouble(isvAmount) * 100);
        if (c < 0) c = 1;
        String strC = c < 10 ? "0" + c : c + "";

        String deepLink = getVivaWalletDeepLink(amountInCents);
        Log.d("Deeplink", deepLink);
        // ACTION_VIEW with the custom vivapayclient scheme lets Android pick whichever installed
        // app handles that scheme.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Keeps the launched payment screen out of the recent-apps list.
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // If no app handles the scheme, startActivity throws ActivityNotFoundException. It is
        // caught and printed here, so pay returns normally and the caller gets no sign of failure.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * paidBy is compared with OnlinePaymentType ordinals, so at most one check flag is true. A
     * value matching none of the three sends all flags false. The result arrives through the
     * callback that WebManager receives. If no event is stored, event.getEventId() throws a
     * NullPointerException.
     */
    public void checkOnlinePayment(int paidBy, CheckOnlinePaymentCallBack checkOnlinePaymentCallBack) {
        String sessionToken = App.get().getDatabaseManager().getLoginDao().getSessionToken();
        Events event = App.get().getDatabaseManager().getEventsDao().get();
        OnlinePaymentLicense onlinePaymentLicense = new OnlinePaymentLicense();
        onlinePaymentLicense.setEventId(event.getEventId());
        onlinePaymentLicense.setDeviceUserId(event.getDeviceUserId());
        onlinePaymentLicense.setCheckVivaWallet(paidBy == OnlinePaymentType.VivaWallet.ordinal());
        onlinePaymentLicense.setCheckSumUp(paidBy == OnlinePaymentType.SumUp.ordinal());
        onlinePaymentLicense.setCheckWorldLine(paidBy == OnlinePaymentType.WorldLine.ordinal());
        webManager.checkOnlinePayment(sessionToken, onlinePaymentLicense, checkOnlinePaymentCallBack);
    }

    /**
     * Writes the PAID ordinal to the order, its categories, its products and its options, each
     * through its own DAO call.
     */
    public void paidOrderFully(int orderId) {
        ordersDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
        orderCategoriesDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
        orderProductsDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
        orderOptionsDao.paidFully(orderId, PaymentStatus.PAID.ordinal());
    }

    /**
     * The same id and partialPaid count go to both the product and option DAOs; what the id
     * matches is decided by their queries.
     */
    public void paidPartial(int id, int partialPaid) {
        orderProductsDao.paidPartial(id, partialPaid);
        orderOptionsDao.paidPartial(id, partialPaid);
    }

    /**
     * Sets the PAID ordinal on the order's product rows only; categories, options and the order
     * row itself are untouched.
     */
    public void updateProductsPaid(int orderId){
        orderProductsDao.updateProductsPaid(orderId, PaymentStatus.PAID.ordinal());
    }

    /**
     * Not a pure check. When the DAO reports 0, the order is cascaded to PAID at every level
     * before true is returned. Any other count leaves the rows as they are and returns false.
     */
    public boolean checkIfPaidFully(int orderId) {
        if (orderProductsDao.isPaidFully(orderId) == 0) {
            paidOrderFully(orderId);
            return true;
        }
        return false;
    }

    /**
     * Uses the same ordinal-to-flag mapping as checkOnlinePayment. No callback is passed, so the
     * caller learns nothing about the request's outcome.
     */
    public void saveOnlinePayment(int appOrderId, int paidBy, double amount, boolean splitPayment, String transactionId, String transactionStatus, String description) {
        String sessionToken = App.get().getDatabaseManager().getLoginDao().getSessionToken();
        Events event = App.get().getDatabaseManager().getEventsDao().get();
        OnlinePayment onlinePayment = new OnlinePayment();

        onlinePayment.setAppOrderId(appOrderId);
        onlinePayment.setDeviceUserId(event.getDeviceUserId());
        onlinePayment.setEventId(event.getEventId());
        onlinePayment.setPaidByVivaWallet(paidBy == OnlinePaymentType.VivaWallet.ordinal());
        onlinePayment.setPaidByWorldLine(paidBy == OnlinePaymentType.WorldLine.ordinal());
        onlinePayment.setPaidBySumUp(paidBy == OnlinePaymentType.SumUp.ordinal());
        onlinePayment.setAmount(amount);
        onlinePayment.setSplitPayment(splitPayment);
        onlinePayment.setTransactionId(transactionId);
        onlinePayment.setTransactionStatus(transactionStatus);
        onlinePayment.setDescription(description);

        webManager.saveOnlinePayment(sessionToken, onlinePayment);
    }

    public Events getEvent() {
        return eventsDao.get();
    }

    /**
     * The receipt row is inserted first because its id links every receipt product and option.
     * Each product is billed for quantity minus freePaid minus partialPaid, with nulls read as 0.
     * For example, quantity 5, freePaid 1 and partialPaid 2 puts 2 on the receipt. The total is
     * handed to the callback rather than returned.
     */
    public void saveFullFiscalReceipt(int orderId, String requestCode, PaymentDialogCloseCallBack paymentDialogCloseCallBack) {
        List<OrderProducts> orderProducts = App.get().getDatabaseManager().getOrderProductsDao().getProducts(orderId);
        Receipts receipt = new Receipts();
        receipt.setOrderId(orderId);
        receipt.setStatus(0);
        receipt.setRequestCode(requestCode);
        boolean isPartial = false;
        double total = 0;
        long receiptId = App.get().getDatabaseManager().getReceiptsDao().insert(receipt);
        for (OrderProducts orderProduct : orderProducts) {
            int freePaid = orderProduct.getFreePaid() == null ? 0 : orderProduct.getFreePaid();
            int partialPaid = orderProduct.getPartialPaid() == null ? 0 : orderProduct.getPartialPaid();
            int quantity = orderProduct.getQuantity() - freePaid - partialPaid;
            // The first product with partialPaid above 0 flags the receipt as partial, both in
            // memory and in the database. The isPartial guard limits this to a single update. The
            // flag is set even when that product's remaining quantity is 0 and it is skipped.
            if (!isPartial && partialPaid > 0) {
                isPartial = true;
                receipt.setPartial(true);
                App.get().getDatabaseManager().getReceiptsDao().updatePartial((int) receiptId, true);
            }
            // Products whose remaining quantity is 0 or negative add no rows and nothing to the
            // total.
            if (quantity > 0) {
                ReceiptProducts receiptProduct = new ReceiptProducts();
                receiptProduct.setProductName(orderProduct.getName());
                receiptProduct.setReceiptId(receiptId);
                receiptProduct.setExtraInfo(orderProduct.getExtraInfo());
                receiptProduct.setRequestCode(requestCode);
                receiptProduct.setQuantity(quantity);
                receiptProduct.setPrice(orderProduct.getPrice());
                receiptProduct.setLocalProductId(orderProduct.getId());
                receiptProduct.setOrderId(orderProduct.getOrderId());

                total += (orderProduct.getPrice() * quantity);

                long receiptProductId = App.get().getDatabaseManager().getReceiptProductsDao().insert(receiptProduct);

                // Sums the per-unit prices of the product's options so the receipt product can
                // store a combined unit price.
                double receiptOptionsPrice = 0;
                List<OrderOptions> orderOptions = App.get().getDatabaseManager().getOrderOptionsDao().get(orderProduct.getId());
                for (OrderOptions orderOption : orderOptions) {
                    ReceiptOptions receiptOption = new ReceiptOptions();
                    receiptOption.setOrderId(orderOption.getOrderId());
                    receiptOption.setLocalReceiptProductId(receiptProductId);
                    receiptOption.setReceiptId(receiptId);
                    receiptOption.setProductId(orderOption.getProductId());
                    receiptOption.setOptionId(orderOption.getOptionId());
                    receiptOption.setName(orderOption.getName());
                    // Each option takes the product's remaining quantity, not a quantity of its
                    // own.
                    receiptOption.setQuantity(quantity);
                    receiptOption.setPrice(orderOption.getPrice());
                    receiptOptionsPrice = receiptOptionsPrice + orderOption.getPrice();
                    total += (orderOption.getPrice() * quantity);
                    receiptOption.setExtraInfo(orderOption.getExtraInfo());
                    App.get().getDatabaseManager().getReceiptOptionsDao().insert(receiptOption);
                }
                // Example: product price 4.00 with options 0.50 and 1.00 and quantity 2 stores a
                // unit price of 5.50. The total gains 8.00 from the product and 3.00 from the
                // options, 11.00 in all.
                App.get().getDatabaseManager().getReceiptProductsDao().updatePrice(receiptProductId, receiptProduct.getPrice() + receiptOptionsPrice);
            }
        }
        // With a null callback the receipt rows are still saved, but no dialog is shown and the
        // total is lost.
        if (paymentDialogCloseCallBack != null) {
            paymentDialogCloseCallBack.showFiscalDialog(true, requestCode, total);
        }
    }

    /**
     * Adds only items whose entered quantity is above 0, using the entered quantity in place of
     * the order quantity. Returns the receipt value of what was added; an empty list, or one with
     * no entered quantities, returns 0.
     */
    public double saveFiscalReceipt(int orderId, String requestCode, List<PaymentItem> paymentItems) {

        double receiptPrice = 0;
        for (PaymentItem paymentItem : paymentItems) {
            boolean hasEnterQuantity = paymentItem.getEnterQuantity() > 0;
            if (hasEnterQuantity) {
                // The lookup by request code runs for every item, so the first item inserts the
                // receipt and later items find it. All items therefore share one receipt, and a
                // receipt already stored under that code is reused.
                Receipts receipt = App.get().getDatabaseManager().getReceiptsDao().get(requestCode);
                long receiptId;
                if (receipt == null) {
                    receipt = new Receipts();
                    receipt.setOrderId(paymentItem.getOrderId());
                    receipt.setRequestCode(requestCode);
                    receipt.setStatus(0);
                    // Receipts created here are always marked partial, unlike
                    // saveFullFiscalReceipt, which sets the flag only when a product has
                    // partialPaid above 0.
                    receipt.setPartial(true);
                    receiptId = App.get().getDatabaseManager().getReceiptsDao().insert(receipt);
                } else {
                    receiptId = receipt.getId();
                }

                // A missing product makes getName() throw a NullPointerException, after the
                // receipt row may already have been inserted.
                OrderProducts orderProduct = App.get().getDatabaseManager().getOrderProductsDao().getProduct(paymentItem.getLocalProductId());
                ReceiptProducts receiptProduct = new ReceiptProducts();
                receiptProduct.setProductName(orderProduct.getName());
                receiptProduct.setReceiptId(receiptId);
                receiptProduct.setExtraInfo(orderProduct.getExtraInfo());
                receiptProduct.setRequestCode(requestCode);
                receiptProduct.setQuantity(paymentItem.getEnterQuantity());
                receiptProduct.setPrice(orderProduct.getPrice());
                receiptPrice = receiptPrice + (paymentItem.getEnterQuantity() * orderProduct.getPrice());
                receiptProduct.setLocalProductId(paymentItem.getLocalProductId());
                receiptProduct.setOrderId(orderProduct.getOrderId());

                long receiptProductId = App.get().getDatabaseManager().getReceiptProductsDao().insert(receiptProduct);

                double receiptOptionsPrice = 0;
                List<OrderOptions> orderOptions = App.get().getDatabaseManager().getOrderOptionsDao().get(paymentItem.getLocalProductId());
                for (OrderOptions orderOption : orderOptions) {
                    ReceiptOptions receiptOption = new ReceiptOptions();
                    receiptOption.setOrderId(orderOption.getOrderId());
                    receiptOption.setLocalReceiptProductId(receiptProductId);
                    receiptOption.setReceiptId(receiptId);
                    receiptOption.setProductId(orderOption.getProductId());
                    receiptOption.setOptionId(orderOption.getOptionId());
                    receiptOption.setName(orderOption.getName());
                    receiptOption.setQuantity(paymentItem.getEnterQuantity());
                    receiptOption.setPrice(orderOption.getPrice());
                    receiptOptionsPrice = receiptOptionsPrice + orderOption.getPrice();
                    receiptPrice = receiptPrice + (paymentItem.getEnterQuantity() * orderOption.getPrice());
                    receiptOption.setExtraInfo(orderOption.getExtraInfo());
                    App.get().getDatabaseManager().getReceiptOptionsDao().insert(receiptOption);
                }
                // Stored unit price is the product price plus the summed option prices, matching
                // saveFullFiscalReceipt.
                App.get().getDatabaseManager().getReceiptProductsDao().updatePrice(receiptProductId, receiptProduct.getPrice() + receiptOptionsPrice);
            }
        }
        return receiptPrice;
    }

}
