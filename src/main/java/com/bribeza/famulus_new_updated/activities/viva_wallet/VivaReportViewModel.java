/*
 * Updates local payment state and reports card payments: paid status is written across the order,
 * category, product and option tables, and an OnlinePayment record is posted through WebManager.
 * checkIfPaidFully links these steps by querying the product DAO and, when the result is 0,
 * applying the full paid status to all four tables via paidOrderFully. saveOnlinePayment takes the
 * device user and event ids from the stored event before sending. Apart from its DAO and
 * WebManager references, the class holds no state.
 */
package com.bribeza.famulus_new_updated.activities.viva_wallet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.network.online_payment.OnlinePayment;
import com.bribeza.famulus_new_updated.web.WebManager;

public class VivaReportViewModel extends AndroidViewModel {

    private EventsDao eventsDao;
    private OrdersDao ordersDao;
    private OrderCategoriesDao orderCategoriesDao;
    private OrderProductsDao orderProductsDao;
    private OrderOptionsDao orderOptionsDao;
    private WebManager webManager;

    public VivaReportViewModel(Application application) {
        super(application);

        // All DAOs are fetched from App.get()'s database manager, which must already exist when
        // this view model is constructed.
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        webManager = new WebManager(application);
    }

    public void paidOrderFully(int order_id) {
        // PaymentStatus.PAID.ordinal() is the stored value, so the order of the enum's constants
        // determines what number lands in each table.
        ordersDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderCategoriesDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderProductsDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderOptionsDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
    }

    /**
     * Works on a single order product id; the split value is forwarded as is to both the product
     * and option updates.
     */
    public void paidPartial(int order_product_id, int split) {
        orderProductsDao.paidPartial(order_product_id, split);
        orderOptionsDao.paidPartial(order_product_id, split);
    }

    public void updateProductsPaid(int order_id) {
        orderProductsDao.updateProductsPaid(order_id, PaymentStatus.PAID.ordinal());
    }

    public boolean checkIfPaidFully(int order_id) {
        // A result of 0 triggers the cascade and returns true; every other result returns false
        // and writes nothing.
        if (orderProductsDao.isPaidFully(order_id) == 0) {
            paidOrderFully(order_id);
            return true;
        } else {
            return false;
        }
    }

    public void saveOnlinePayment(String auth_token, int appOrderId, boolean paid_by_vivawallet, boolean paid_by_sumup, double amount, boolean isSplit, String transactionId, String transactionStatus, String desc) {
        // A null event from get() would throw at getDeviceUserId, so an event row must exist
        // before this call.
        Events event = eventsDao.get();
        OnlinePayment onlinePayment = new OnlinePayment();
        onlinePayment.setAppOrderId(appOrderId);
        onlinePayment.setDeviceUserId(event.getDeviceUserId());
        onlinePayment.setEventId(event.getEventId());
        onlinePayment.setPaidByVivaWallet(paid_by_vivawallet);
        onlinePayment.setPaidBySumUp(paid_by_sumup);
        onlinePayment.setAmount(amount);
        onlinePayment.setSplitPayment(isSplit);
        onlinePayment.setTransactionId(transactionId);
        onlinePayment.setTransactionStatus(transactionStatus);
        onlinePayment.setDescription(desc);

        webManager.saveOnlinePayment(auth_token, onlinePayment);
    }

    public Events getEvent() {
        // Reads straight from the DAO each time, with no caching.
        return eventsDao.get();
    }
}
