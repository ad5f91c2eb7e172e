/*
 * Gives the order screen access to the session's products and options and to pending print orders.
 * Each call goes to one of three DAOs taken from the application's database manager at
 * construction. The list methods return their result directly, and two methods return LiveData for
 * observing. clean() drops the DAO references, so no other method may be used after it.
 */
package com.bribeza.famulus_new_updated.activities.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;

import java.util.List;

public class OrderViewModel extends AndroidViewModel {

    private SessionProductsDao sessionProductsDao;
    private SessionOptionsDao sessionOptionsDao;
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;

    public OrderViewModel(@NonNull Application application) {
        super(application);
        sessionProductsDao = App.get().getDatabaseManager().getSessionProductsDao();
        sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
    }

    /**
     * Nulls all three DAOs; any later call on this view model then throws a NullPointerException.
     */
    public void clean() {
        sessionProductsDao = null;
        sessionOptionsDao = null;
        printedOrderCategoriesDao = null;
    }

    public List<SessionProducts> getSessionProducts(){
        return sessionProductsDao.getSessionProducts();
    }

    public LiveData<List<SessionProducts>> getSessionProductsLive() {
        return this.sessionProductsDao.getSessionProductsLive();
    }

    public int hasProducts(){
        return sessionProductsDao.hasProducts();
    }

    /**
     * Writes the quantity for the session product that matches elementCode; saveOptionSession does
     * the same for an option by its element code.
     */
    public void saveProductSession(int quantity, String elementCode) {
        sessionProductsDao.updateQuantity(quantity, elementCode);
    }

    public void saveOptionSession(int quantity, String optionElementCode) {
        sessionOptionsDao.updateQuantity(quantity , optionElementCode);
    }

    public List<SessionOptions> getSessionOptions(String elementCode) {
        return sessionOptionsDao.getSessionOptions(elementCode);
    }

    /**
     * Returns the pending-order list of integers from the printed order categories DAO as
     * LiveData, rather than a single number.
     */
    public LiveData<List<Integer>> getUnPrintedOrdersCount() {
        return printedOrderCategoriesDao.getPendingOrders();
    }
}
