/*
 * Gives product screens one place to read the catalogue and to keep the current order session in
 * the local database. Reads pass straight to DAOs that the constructor takes from App's database
 * manager. The session tables (categories, products, options) are written by saveProductSession in
 * one transaction and by saveOptionsSession, and rows are removed by deleteZeroQuantity,
 * deleteProductsSession and deleteAllSession. Session product and option rows are linked by
 * elementCode, so most writes and deletes touch both. After clean() no other method can be used,
 * and logout hands its work to a background thread and reports through its callback.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.models.Options;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.database.models.SessionCategories;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductViewModel extends AndroidViewModel {

    /**
     * used for select session
     */
    private SessionCategoriesDao sessionCategoriesDao;

    /**
     * Session product rows, one per order line keyed by elementCode; most session reads and
     * deletes in this class go through this DAO.
     */
    private SessionProductsDao sessionProductsDao;

    /**
     * used for select categories
     */
    private CategoriesDao categoriesDao;

    /**
     * used for products
     */
    private ProductsDao productsDao;

    /**
     * used for select options
     */
    private OptionsDao optionsDao;

    /**
     * used for select UserName
     */
    private EventsDao eventsDao;

    /**
     * Source of the pending-orders list of integers that both unprinted-order getters return as
     * LiveData.
     */
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;

    /**
     * used for get session options
     */
    private SessionOptionsDao sessionOptionsDao;

    /**
     * Built here from the application rather than taken from the database manager; in this class
     * only logout uses it.
     */
    private WebManager webManager;

    /**
     * Fetches every DAO once; all come from the same database manager whose transaction
     * saveProductSession opens, so they share that transaction.
     */
    public ProductViewModel(@NonNull Application application) {
        super(application);
        sessionCategoriesDao = App.get().getDatabaseManager().getSessionCategoriesDao();
        sessionProductsDao = App.get().getDatabaseManager().getSessionProductsDao();
        categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        optionsDao = App.get().getDatabaseManager().getOptionsDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        webManager = new WebManager(getApplication());
    }

    /**
     * Drops every DAO and the web manager; any later call on this view model fails with a
     * NullPointerException, so call it only once the screen is done with it.
     */
    public void clean() {
        sessionCategoriesDao = null;
        sessionProductsDao = null;
        categoriesDao = null;
        productsDao = null;
        optionsDao = null;
        eventsDao = null;
        printedOrderCategoriesDao = null;
        sessionOptionsDao = null;
        webManager = null;
    }

    public boolean isSessionExist() {
        // True only when the DAO's count is at least one; zero means there is no session.
        return (sessionProductsDao.isSessionExist() > 0);
    }

    public void deleteProductsSession(int categoryId) {
        // A category id of 0 stands for all categories and clears every session product; any other
        // id clears only that category's lines. Session options are left as they are either way.
        if (categoryId == 0) {
            sessionProductsDao.delete();
        } else {
            sessionProductsDao.delete(categoryId);
        }
    }

    public void deleteZeroQuantity() {
        // For each zero-quantity line its options are deleted before the line itself, both by the
        // same elementCode, so no options outlive a removed line; an empty result does nothing.
        List<SessionProducts> sessionProducts = sessionProductsDao.getZeroSessions();
        for (SessionProducts sessionProduct : sessionProducts) {
            sessionOptionsDao.delete(sessionProduct.getElementCode());
            sessionProductsDao.delete(sessionProduct.getElementCode());
        }
    }

    public void deleteAllSession() {
        sessionCategoriesDao.delete();
        sessionProductsDao.delete();
        sessionOptionsDao.delete();
    }

    public LiveData<Integer> getSessionOrderCount() {
        return sessionProductsDao.getSessionOrderCount();
    }

    public List<SessionProducts> getSessionsWithoutCategory(int categoryId) {
        return sessionProductsDao.getSessionsWithoutCategory(categoryId);
    }

    public int getSessionCount() {
        return sessionProductsDao.getSessionCount();
    }

    public LiveData<List<Integer>> getUnPrintedOrdersCount() {
        return printedOrderCategoriesDao.getPendingOrders();
    }

    public LiveData<List<Integer>> getUnPrintedOrders() {
        return printedOrderCategoriesDao.getPendingOrders();
    }

    public LiveData<String> getDeviceUserName() {
        return eventsDao.getDeviceUserName();
    }

    /**
     * selectAll is observed through LiveData, while getAll and get return a list once, on the
     * calling thread.
     */
    public LiveData<List<Products>> selectAll(int categoriesId) {
        return productsDao.selectAll(categoriesId);
    }

    public List<ProductsItem> getAll(int categoryId) {
        return productsDao.getAll(categoryId);
    }

    public List<ProductsItem> getAll() {
        return productsDao.getAll();
    }

    public List<Products> get(int categoryId) {
        return productsDao.get(categoryId);
    }

    public LiveData<Products> getProduct(int productId) {
        return productsDao.getProductLive(productId);
    }

    /**
     * Adds, updates or removes one session line identified by elementCode. A quantity of 0 or less
     * removes the line. Exceptions are only printed, so the caller cannot see a failure; steps
     * that already ran are rolled back with the transaction.
     */
    public void saveProductSession(int productId, int categoryId, String categoryName,
                                   String productName, String productExtraInfo, double productPrice,
                                   int quantity, String description, List<Integer> optionIds, String elementCode) {
        // One transaction, so that a category screen pruning its session (CategoryViewModel) never
        // sees the category row without its product row.
        App.get().getDatabaseManager().beginTransaction();
        try {

            // The category row goes in before anything else, even for quantity 0; the check at the
            // end takes it out again if no lines remain. Example: a first call for category 4 with
            // quantity 0 inserts its row and then deletes it, leaving the tables as they were.
            if (sessionCategoriesDao.getSession(categoryId) == 0) {
                SessionCategories dbSessionCategory = new SessionCategories();
                dbSessionCategory.setCategoryId(categoryId);
                dbSessionCategory.setCategoryName(categoryName);
                sessionCategoriesDao.insert(dbSessionCategory);
            }

            if (quantity > 0) {

                int sessionProductId;

                // A new elementCode gets a full row; for an existing one only the quantity
                // changes, so the name, price and description passed in are ignored.
                if (sessionProductsDao.getSession(elementCode) == null) {

                    SessionProducts dbSessionProduct = new SessionProducts();
                    dbSessionProduct.setProductId(productId);
                    dbSessionProduct.setCategoryId(categoryId);
                    dbSessionProduct.setCategoryName(categoryName);
                    dbSessionProduct.setProductName(productName);
                    dbSessionProduct.setExtraInfo(productExtraInfo);
                    dbSessionProduct.setProductPrice(productPrice);
                    dbSessionProduct.setQuantity(quantity);
                    dbSessionProduct.setDescription(description);
                    dbSessionProduct.setElementCode(elementCode);
                    dbSessionProduct.setEnabled(true);

                    // The row id returned by the insert is narrowed to int and becomes the
                    // productId of every option row built below.
                    sessionProductId = (int) sessionProductsDao.insert(dbSessionProduct);
                } else {
                    sessionProductsDao.updateQuantity(quantity, elementCode);
                    sessionProductId = sessionProductsDao.getId(elementCode);
                }

                // Old options of this line are cleared and then rebuilt from optionIds, so an
                // empty list leaves the line with no options; optionIds must not be null.
                sessionOptionsDao.delete(elementCode);

                if (!optionIds.isEmpty()) {

                    // Each option row copies the line's quantity, and ids missing from the options
                    // table are skipped. Example: quantity 3 with optionIds [5, 7], where only 5
                    // exists, yields a single option row with quantity 3.
                    for (int optionId : optionIds) {
                        SessionOptions dbSessionOption = new SessionOptions();
                        dbSessionOption.setProductId(sessionProductId);
                        Options options = optionsDao.getOption(optionId);

                        if (options != null) {
                            dbSessionOption.setOptionId(options.getId());
                            dbSessionOption.setOptionName(options.getName());
                            dbSessionOption.setExtraInfo(options.getExtraInfo());
                            dbSessionOption.setQuantity(quantity);
                            dbSessionOption.setOptionPrice(options.getPrice());
                            dbSessionOption.setElementCode(elementCode);
                            dbSessionOption.setEnabled(true);

                            sessionOptionsDao.insert(dbSessionOption);
                        }
                    }
                }
            } else {
                // Options go first, then the line itself, both matched by elementCode.
                sessionOptionsDao.delete(elementCode);
                sessionProductsDao.delete(elementCode);
            }

            // Runs after both branches, so the category row disappears once its last line is gone.
            if (sessionProductsDao.getSessionProductsCount(categoryId) == 0) {
                sessionCategoriesDao.delete(categoryId);
            }
            // Must stay the last step in the try: an exception before it leaves the transaction
            // unmarked when endTransaction runs.
            App.get().getDatabaseManager().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            App.get().getDatabaseManager().endTransaction();
        }
    }

    public LiveData<Integer> getSessionProductsLive(int productId) {
        return sessionProductsDao.getSessionProductsLive(productId);
    }

    public List<SessionProducts> getSessionProduct(int productId) {
        return sessionProductsDao.getSessionProduct(productId);
    }

    public String getCategoryName(int categoryId) {
        return categoriesDao.getCategoryName(categoryId);
    }

    public List<SessionOptions> getSessionOptions(String elementCode) {
        return sessionOptionsDao.getSessionOptions(elementCode);
    }

    public List<Integer> getSessionOptionIds(String elementCode) {
        return sessionOptionsDao.getSessionOptionIds(elementCode);
    }

    /**
     * Replaces the option rows of one line and its description, outside any transaction. Each
     * optionId must exist in the options table, since its name and price are read with no null
     * check, and productId is written into each row as given.
     */
    public void saveOptionsSession(int productId, int quantity, List<Integer> optionIds, String description, String elementCode) {
        sessionOptionsDao.delete(elementCode);
        for (int optionId : optionIds) {

            Options options = optionsDao.getOption(optionId);

            SessionOptions dbSessionOption = new SessionOptions();
            dbSessionOption.setOptionId(optionId);
            dbSessionOption.setQuantity(quantity);
            dbSessionOption.setOptionName(options.getName());
            dbSessionOption.setExtraInfo(options.getExtraInfo());
            dbSessionOption.setOptionPrice(options.getPrice());
            dbSessionOption.setProductId(productId);
            dbSessionOption.setElementCode(elementCode);

            sessionOptionsDao.insert(dbSessionOption);
        }


        // The description is kept on the session product row, not on the option rows.
        sessionProductsDao.updateDescription(description, elementCode);
    }

    /**
     * Reads the device user id and calls the web manager on a new single-thread executor, so the
     * caller's thread is not held up; the outcome arrives only through logoutCallBack.
     */
    public void logout(final LogoutCallBack logoutCallBack) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int deviceUserId = eventsDao.getDeviceUserId();
                webManager.logout(deviceUserId, logoutCallBack);
            }
        });
        // shutdown lets the queued task finish and then ends the thread; it does not wait for it.
        executor.shutdown();
    }

    /**
     * Options a product offers, read from the options table, as opposed to the session options
     * chosen for a line.
     */
    public List<Options> getProductOptions(int productId) {
        return optionsDao.get(productId);
    }

    /**
     * Package-private; reads session lines for a product through getSessions, a different DAO
     * query from the one getSessionProduct uses.
     */
    List<SessionProducts> getSession(int productId) {
        return sessionProductsDao.getSessions(productId);
    }
}
