/*
 * Gives the category screen its data from the local database and the web layer: the device user's
 * name, a price list or event name, pending unprinted orders, the category lists and the current
 * order session. The constructor takes every DAO from the App's database manager and creates a
 * WebManager; clean() nulls all of them, so no DAO-backed method may be called after it.
 * getSession first prunes session lines with zero quantity and, inside one transaction, drops the
 * session category when none of its lines remain, then returns getCategorySession's result.
 * makeTestOrder fills the session with one product line for each category that has products.
 */
package com.bribeza.famulus_new_updated.activities.category;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.database.models.SessionCategories;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoryViewModel extends AndroidViewModel {
    private EventsDao eventsDao;
    private OrdersDao ordersDao;
    private CategoriesDao categoriesDao;
    private ProductsDao productsDao;
    private OptionsDao optionsDao;
    private PrintedOrderCategoriesDao printedOrderCategoriesDao;
    private SessionCategoriesDao sessionCategoriesDao;
    private PriceListsDao priceListsDao;
    private SessionProductsDao sessionProductsDao;
    private SessionOptionsDao sessionOptionsDao;
    /**
     * Created once and set to false in the constructor, so observers never see an initial null; it
     * is written with setValue, which LiveData allows only on the main thread.
     */
    private final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    private WebManager webManager;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        ordersDao = App.get().getDatabaseManager().getOrdersDao();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        categoriesDao = App.get().getDatabaseManager().getCategoriesDao();
        priceListsDao = App.get().getDatabaseManager().getPriceListsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        optionsDao = App.get().getDatabaseManager().getOptionsDao();
        printedOrderCategoriesDao = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        sessionCategoriesDao = App.get().getDatabaseManager().getSessionCategoriesDao();
        sessionProductsDao = App.get().getDatabaseManager().getSessionProductsDao();
        sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        webManager = new WebManager(getApplication());
        getShowProgress().setValue(false);
    }


    public LiveData<String> getDeviceUserName() {
        return eventsDao.getDeviceUserName();
    }

    /**
     * Uses the assigned price list's name when at least one price list exists, otherwise falls
     * back to the event name; for example, with zero price lists it returns
     * eventsDao.getEventName().
     */
    public String getPriceListName() {
        if (priceListsDao.getTotalPriceLists() > 0) {
            return priceListsDao.getAssignedPriceListName();
        } else {
            return eventsDao.getEventName();
        }
    }

    /**
     * Runs on a one-shot single-thread executor so the user id lookup and the web call stay off
     * the calling thread. If the lookup or the call throws, the exception is only printed; when
     * the lookup fails, WebManager is never reached, so the callback is not passed on.
     */
    public void logout(LogoutCallBack logoutCallBack) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    int userId = eventsDao.getDeviceUserId();

                    webManager.logout(userId, logoutCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown() does not cancel the queued task; it only refuses new ones, so the thread ends
        // once logout has run.
        executorService.shutdown();
    }

    public LiveData<List<Integer>> getUnPrintedOrdersCount() {
        return printedOrderCategoriesDao.getPendingOrders();
    }

    /**
     * For each category that has products, inserts a SessionCategories row and one enabled
     * SessionProducts line with quantity 1 for a randomly chosen product. The DAO calls run
     * synchronously on the calling thread.
     */
    public void makeTestOrder() {
        try {

            List<Categories> categoriesList = categoriesDao.get();
            Random random = new Random();
            random.nextInt(199);

            for (Categories categories : categoriesList) {

                if (productsDao.get(categories.getId()).isEmpty()) {
                    continue;
                }

                SessionCategories sessionCategories = new SessionCategories();
                sessionCategories.setCategoryId(categories.getId());
                sessionCategories.setCategoryName(categories.getName());
                sessionCategories.setEnabled(true);

                sessionCategoriesDao.insert(sessionCategories);

                int amount = productsDao.get(categories.getId()).size();

                // With n products, nextInt(n - 1) gives an index from 0 to n - 2; for example, 5
                // products give amount 4, so nextInt(4) picks index 0 to 3. A category with
                // exactly one product uses index 0.
                if (amount > 1) {
                    amount--;
                    amount = random.nextInt(amount);
                } else {
                    amount = 0;
                }

                // Categories with no products were skipped above, so the index is always valid.
                List<Products> products = productsDao.get(categories.getId());

                // Called once per category, so each inserted line receives its own code from
                // Constants.getRequestCode().
                String elementCode = Constants.getRequestCode();
                // Saving Products First
                SessionProducts sessionProducts = new SessionProducts();
                double amount1 = products.get(amount).getPrice().doubleValue();
                sessionProducts.setProductId(products.get(amount).getId());
                sessionProducts.setCategoryId(products.get(amount).getCategoryId());
                sessionProducts.setCategoryName(categories.getName());
                sessionProducts.setProductName(products.get(amount).getName());
                sessionProducts.setExtraInfo(products.get(amount).getExtraInfo());
                sessionProducts.setProductPrice(products.get(amount).getPrice());
                sessionProducts.setQuantity(1);
                sessionProducts.setElementCode(elementCode);
                // The description is the product name followed by " Desc".
                sessionProducts.setDescription(products.get(amount).getName() + " Desc");

                sessionProducts.setEnabled(true);

                sessionProductsDao.insert(sessionProducts);
            }
        } catch (Exception e) {
            // Any exception ends the whole loop; rows already inserted for earlier categories
            // stay, because no transaction wraps them.
            e.printStackTrace();
        }
    }

    public LiveData<List<Categories>> getLive() {
        return categoriesDao.getLive();
    }


    public LiveData<List<SessionCategories>> getSessions() {
        return sessionCategoriesDao.getSessions();
    }

    public List<SessionCategories> getSessionCategories() {
        return sessionCategoriesDao.getSession();
    }

    public List<Categories> getCategories() {
        return categoriesDao.get();
    }

    /**
     * Pruning runs before the read so the value reflects only lines with a quantity; a pruning
     * failure is printed and the read still happens.
     */
    public int getSession(int categoryId) {
        try {
            deleteZeroQuantity(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionProductsDao.getCategorySession(categoryId);
    }

    private void deleteZeroQuantity(int categoryId) {
        // One transaction, so that a line being added (ProductViewModel.saveProductSession) is seen
        // whole or not at all, and its category is not taken for empty.
        App.get().getDatabaseManager().runInTransaction(() -> {
            // Zero-quantity lines are removed first, across all categories, so a category whose
            // only lines had quantity zero is then seen as empty and its session row is deleted.
            sessionProductsDao.deleteZeroQuantity();
            int deleteFlag = sessionProductsDao.getSessionCategory(categoryId);
            if (deleteFlag == 0) {
                sessionCategoriesDao.delete(categoryId);
            }
        });
    }

    /**
     * Drops every DAO and the WebManager; showProgress is kept. Any later call that touches a DAO
     * or webManager fails with a NullPointerException.
     */
    public void clean() {
        try {
            eventsDao = null;
            categoriesDao = null;
            ordersDao = null;
            sessionCategoriesDao = null;
            priceListsDao = null;
            sessionProductsDao = null;
            sessionOptionsDao = null;
            printedOrderCategoriesDao = null;
            productsDao = null;
            optionsDao = null;
            webManager = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; a background caller would need
     * postValue instead.
     */
    public void setShowProgress(Boolean value) {
        getShowProgress().setValue(value);
    }

    public MutableLiveData<Boolean> getShowProgress() {
        return showProgress;
    }


}
