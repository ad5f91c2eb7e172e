/*
 * Records payment results: it writes a paid status into the order, category, product and option
 * tables of the local database and posts an OnlinePayment record to the server through WebManager.
 * checkIfPaidFully ties the local paths together by asking the product DAO for a count and, when
 * that count is 0, cascading the full paid status to all four tables through paidOrderFully.
 * saveOnlinePayment reads the stored event to fill in the device user and event ids before
 * posting. The view model keeps no state beyond its DAO and WebManager references.
 */
package com.bribeza.famulus_new_updated.activities.sum_up;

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

public class SumUpViewModel extends AndroidViewModel {

    private EventsDao eventsDao;
    private OrdersDao ordersDao;
    private OrderCategoriesDao orderCategoriesDao;
    private OrderProductsDao orderProductsDao;
    private OrderOptionsDao orderOptionsDao;
    private WebManager webManager;

    public SumUpViewModel(Application application) {
        super(application);

        // The DAOs come from the singleton App's database manager, so App.get() must already be
        // initialised when this view model is created.
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        orderCategoriesDao = App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        webManager = new WebManager(application);
    }

    public void paidOrderFully(int order_id) {
        // The status is written as PaymentStatus.PAID.ordinal(), so reordering the enum's
        // constants would change the number stored here and the meaning of rows already saved.
        ordersDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderCategoriesDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderProductsDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
        orderOptionsDao.paidFully(order_id, PaymentStatus.PAID.ordinal());
    }

    /**
     * Keyed by the order product id, not the order id; the split value goes unchanged to both the
     * product and option DAOs.
     */
    public void paidPartial(int order_product_id, int split) {
        orderProductsDao.paidPartial(order_product_id, split);
        orderOptionsDao.paidPartial(order_product_id, split);
    }

    public void updateProductsPaid(int order_id) {
        orderProductsDao.updateProductsPaid(order_id, PaymentStatus.PAID.ordinal());
    }

    /**
     * Only a result of exactly 0 marks the whole order paid and returns true; any other value
     * leaves every table untouched and returns false.
     */
    public boolean checkIfPaidFully(int order_id) {
        if (orderProductsDao.isPaidFully(order_id) == 0) {
            paidOrderFully(order_id);
            return true;
        } else {
            return false;
        }
    }

    public void saveOnlinePayment(String auth_token, int appOrderId, boolean paid_by_vivawallet, boolean paid_by_sumup, double amount, boolean isSplit, String transactionId, String transactionStatus, String desc) {
        // get() must return an event, or reading its device user id throws a NullPointerException
        // before anything is sent.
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
        // Queries the DAO on every call; nothing is cached here.
        return eventsDao.get();
    }
}
