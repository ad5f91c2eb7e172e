/*
 * Backs the table screen with database access objects and a web client, all taken from the
 * application's database manager in the constructor. logout runs on a background thread and either
 * reports success at once for the demo company or passes the device user id to the web client.
 * makeTestOrder fills the session tables with one random product for each category that has
 * products. Two getters pass DAO-backed LiveData through for unprinted orders and the device user
 * name, and a progress flag starts as false and is changed through setShowProgress. clean drops
 * every reference, so it comes last in the model's use.
 */
package com.bribeza.famulus_new_updated.activities.table;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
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

@SuppressWarnings({"Convert2Lambda", "FieldCanBeLocal", "ConstantConditions"})
public class TableViewModel extends AndroidViewModel {

    private EventsDao eventsDao;
    private OrdersDao ordersDao;
    private OrderCategoriesDao orderCategoriesDao;
    private OrderProductsDao orderProductsDao;
    private OrderOptionsDao orderOptionsDao;

    private CategoriesDao categoriesDao;
    private ProductsDao productsDao;
    private OptionsDao optionsDao;
    private PriceListsDao priceListsDao;


    private SessionCategoriesDao sessionCategoriesDao;
    private SessionProductsDao sessionProductsDao;
    private SessionOptionsDao sessionOptionsDao;

    private PrintedOrderCategoriesDao printedOrderCategoriesDao;
    private WebManager webManager;


    // Progress indicator state; it is written with setValue, so it must be written from the main
    // thread.
    private final MutableLiveData<Boolean> showProgress=new MutableLiveData<>();

    public TableViewModel(Application application) {
        super(application);

        // Each DAO is fetched once here and kept for the life of the model, until clean sets them
        // to null.
        eventsDao= App.get().getDatabaseManager().getEventsDao();
        ordersDao= App.get().getDatabaseManager().getOrdersDao();
        orderCategoriesDao=App.get().getDatabaseManager().getOrderCategoriesDao();
        orderProductsDao=App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao=App.get().getDatabaseManager().getOrderOptionsDao();
        categoriesDao=App.get().getDatabaseManager().getCategoriesDao();
        productsDao=App.get().getDatabaseManager().getProductsDao();
        optionsDao=App.get().getDatabaseManager().getOptionsDao();
        priceListsDao=App.get().getDatabaseManager().getPriceListsDao();

        sessionCategoriesDao=App.get().getDatabaseManager().getSessionCategoriesDao();
        sessionProductsDao=App.get().getDatabaseManager().getSessionProductsDao();
        sessionOptionsDao=App.get().getDatabaseManager().getSessionOptionsDao();
        printedOrderCategoriesDao=App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        webManager=new WebManager(getApplication());

        // Gives observers a defined false state before any work starts, instead of no value at
        // all.
        getShowProgress().setValue(false);
    }

    public void logout(LogoutCallBack logoutCallBack){
        // A new single-thread executor per call keeps the database reads off the calling thread,
        // so the callback runs on that worker thread, not on the main thread.
        ExecutorService executor=Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int deviceUserId=eventsDao.getDeviceUserId();
                    // The demo company skips the server call and succeeds locally; the name check
                    // ignores case. Any exception here, including one from these reads, is only
                    // printed, so in that case the callback is not called at all.
                    if(eventsDao.get().getCompany().equalsIgnoreCase("Demo Company")){
                        logoutCallBack.onLogoutSuccess();
                    }
                    else {
                        webManager.logout(deviceUserId, logoutCallBack);
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // shutdown lets the task already queued finish and then lets the thread end, so a new
        // executor from each call does not stay alive.
        executor.shutdown();
    }

    // Releases all DAO and web client references; logout, makeTestOrder and both getters read
    // these fields, so the model must not be used after clean.
    public void clean(){
        try {
            eventsDao=null;
            priceListsDao=null;

            ordersDao=null;
            orderCategoriesDao=null;
            orderProductsDao=null;
            orderOptionsDao=null;

            categoriesDao=null;
            productsDao=null;
            optionsDao=null;

            sessionCategoriesDao=null;
            sessionProductsDao=null;
            sessionOptionsDao=null;

            printedOrderCategoriesDao=null;
            webManager=null;
        }catch (Exception e){e.printStackTrace();}
    }

    public void makeTestOrder(){
        try {
            List<Categories> categories=categoriesDao.get();
            Random random=new Random();
            int prodIndex;
            // nextInt(199) yields 0 to 198, so the saved table number runs from 1 to 199.
            int randomTable=random.nextInt(199);

            Storage.save("table",String.valueOf((1+randomTable)));

            for (Categories category: categories
                 ) {
                // A category with no products gets neither a session category nor a session
                // product.
                if (productsDao.get(category.getId()).isEmpty()) {
                    continue;
                }

                SessionCategories sessionCategory=new SessionCategories();
                sessionCategory.setCategoryId(category.getId());
                sessionCategory.setCategoryName(category.getName());
                sessionCategory.setEnabled(true);
                sessionCategoriesDao.insert(sessionCategory);



                // With more than one product the index comes from nextInt(total - 1): for example,
                // 5 products give an index of 0 to 3, so the last product in the list is not
                // picked. A single product always uses index 0.
                int totalProducts=productsDao.get(category.getId()).size();
                if(totalProducts>1) {
                    prodIndex = totalProducts - 1;
                    prodIndex = random.nextInt(prodIndex);
                }
                else {
                    prodIndex = 0;
                }

                // The product list is read again here, and prodIndex indexes into this second
                // result.
                List<Products> products=productsDao.get(category.getId());
                String ref=Constants.getRequestCode();

                SessionProducts sessionProducts=new SessionProducts();
                double totalAmount=products.get(prodIndex).getPrice();
                sessionProducts.setProductId(products.get(prodIndex).getId());
                sessionProducts.setCategoryId(products.get(prodIndex).getCategoryId());
                sessionProducts.setCategoryName(category.getName());
                sessionProducts.setProductName(products.get(prodIndex).getName());
                sessionProducts.setExtraInfo(products.get(prodIndex).getExtraInfo());
                sessionProducts.setProductPrice(products.get(prodIndex).getPrice());
                // The test line is always one unit at the product's list price.
                sessionProducts.setQuantity(1);
                // Each product line gets the code returned by Constants.getRequestCode as its
                // element code.
                sessionProducts.setElementCode(ref);
                sessionProducts.setDescription(products.get(prodIndex).getName()+" Desc");
                sessionProducts.setEnabled(true);
                sessionProductsDao.insert(sessionProducts);

            }

        }catch (Exception e){e.printStackTrace();}
    }

    // Passed straight through from the DAO, so the screen observes it rather than reading it once.
    public LiveData<List<Integer>> getUnPrintedOrders(){
        return printedOrderCategoriesDao.getPendingOrders();
    }


    public LiveData<String> getDeviceUserName(){
        return eventsDao.getDeviceUserName();
    }


    // Uses setValue, so, like the field, it must be called on the main thread.
    public void setShowProgress(Boolean showProgress) {
        this.getShowProgress().setValue(showProgress);
    }


    public MutableLiveData<Boolean> getShowProgress() {
        return showProgress;
    }
}
