/*
 * Sends the point-of-sale app's server calls through Volley and reports each outcome through a
 * callback interface instead of a return value. Each request method builds a request, attaches the
 * shared retry policy and adds it to the VolleySingleton queue, and the listeners later turn
 * responses or errors into success or failure calls with a status code and message. Every method
 * that takes a token sends it in the X-Access-Token header. The event download is the heaviest
 * path: its response is parsed on a worker thread, settings go to Storage, and rows go to the DAOs
 * from App's database manager before success is signalled. Turnover upload and the payload-size
 * helper encode the same Gson JSON the same way, so the size matches what upload would send.
 */
package com.bribeza.famulus_new_updated.web;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.activities.login.LoginCallBack;
import com.bribeza.famulus_new_updated.activities.login.UpdateLoginCallBack;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Companies;
import com.bribeza.famulus_new_updated.database.models.DeviceUserDetails;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.Options;
import com.bribeza.famulus_new_updated.database.models.PriceLists;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.interfaces.CancelTransactionCallBack;
import com.bribeza.famulus_new_updated.interfaces.CheckFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.interfaces.CheckOnlinePaymentCallBack;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.RegisterFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.interfaces.SaleTransactionCallBack;
import com.bribeza.famulus_new_updated.interfaces.TurnoverUploadedCallBack;
import com.bribeza.famulus_new_updated.network.online_payment.OnlinePayment;
import com.bribeza.famulus_new_updated.network.online_payment.OnlinePaymentLicense;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOver;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.FiskalyDeviceInfo;
import com.bribeza.famulus_new_updated.utilities.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only final fields set in the constructor, so one instance can issue any number of
 * requests; every request it builds shares the same retry policy object.
 */
public class WebManager {

    /**
     * Used to read string resources for failure messages, to reach the VolleySingleton queue and
     * to read the device id from the content resolver.
     */
    private final Context context;
    /**
     * Built once in the constructor and set on every request this class enqueues.
     */
    private final DefaultRetryPolicy defaultRetryPolicy;
    /**
     * Serializes turnover and online-payment objects; the event download declares and uses its own
     * local Gson instead.
     */
    private final Gson gson;
    /**
     * Header name every token-carrying request uses; the value is the token passed to that method.
     */
    private final String X_ACCESS_TOKEN = "X-Access-Token";
    /**
     * Form key under which login sends the app version string.
     */
    private final String VERSION = "version";

    /**
     * The timeout is converted from seconds to milliseconds, e.g. a Constants.maxTimeOut of 30
     * gives 30000 ms per attempt; retries use Volley's default backoff multiplier.
     */
    public WebManager(Context context) {
        this.context = context;
        this.defaultRetryPolicy = new DefaultRetryPolicy(Constants.maxTimeOut * 1000
                , Constants.maxRetries
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        this.gson = new Gson();
    }

    /**
     * Posts the credentials as a form and hands the raw response body to onLoginSuccess without
     * parsing it. An exception thrown inside the success callback is only printed, so the caller
     * gets no failure call for it.
     */
    public void login(String userName, String password, LoginCallBack loginCallBack) {
        StringRequest strRequest = new StringRequest(Request.Method.POST, URL.login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loginCallBack.onLoginSuccess(response);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null networkResponse means Volley got no HTTP answer at all, for example after
                // a timeout or with no connection; that case is reported as -2 with the
                // no_internet text.
                if (error.networkResponse != null) {
                    try {
                        // Codes 601, 602 and 603 all produce the same
                        // R.string.login_err_wrong_user_pass text, but the exact code is still
                        // passed so callers can tell them apart.
                        if (error.networkResponse.statusCode == 601 || error.networkResponse.statusCode == 602 || error.networkResponse.statusCode == 603) {
                            loginCallBack.onLoginFailure(error.networkResponse.statusCode, context.getString(R.string.login_err_wrong_user_pass));
                        } else if (error.networkResponse.statusCode == 604) {
                            loginCallBack.onLoginFailure(error.networkResponse.statusCode, context.getString(R.string.login_err_already_login));
                        } else if (error.networkResponse.statusCode == 605) {
                            loginCallBack.onLoginFailure(error.networkResponse.statusCode, context.getString(R.string.login_err_no_price_list));
                        } else if (error.networkResponse.statusCode == 608) {
                            loginCallBack.onLoginFailure(error.networkResponse.statusCode, context.getString(R.string.login_err_event_finished));
                        } else if (error.networkResponse.statusCode == 610) {
                            loginCallBack.onLoginFailure(error.networkResponse.statusCode, context.getString(R.string.wrong_version));
                        } else {
                            // Any status not listed above is reported with code 0 and the response
                            // body decoded with the platform default charset, so the caller sees
                            // the server's own message.
                            String body = new String(error.networkResponse.data);
                            loginCallBack.onLoginFailure(0, body);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginCallBack.onLoginFailure(-1, context.getString(R.string.login_err_wrong_user_pass));
                    }

                } else {
                    loginCallBack.onLoginFailure(-2, context.getString(R.string.no_internet));
                }
                // Printed after the callback in every error case, so logging never delays the
                // failure report.
                error.printStackTrace();
            }
        }) {
            // Volley form-encodes this map into the POST body; login sends no token header.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("username", userName);
                params.put("password", password);
                // The server can answer 610, which the error listener maps to
                // R.string.wrong_version.
                params.put(VERSION, "5.1.11");
                return params;
            }
        };
        strRequest.setRetryPolicy(defaultRetryPolicy);
        // Requests run asynchronously; the callback fires later from the listeners, never from
        // inside this method.
        VolleySingleton.getInstance(context).addToRequestQueue(strRequest);
    }

    /**
     * Downloads the event configuration with the token header and replaces local settings and
     * catalogue data from it. When isUpdateEvent is true the database is cleaned before anything
     * is written. The response goes through two stages, the event itself and then the related
     * tables, and onGetDataSuccess receives the event's user type only when both stages finish.
     * Success and parse failures are reported from a worker thread, while HTTP errors are reported
     * from Volley's error listener.
     */
    public void getEvent(final String token, GetDataCallBack callBack, boolean isUpdateEvent) {
        final GetDataCallBack getDataCallBack = callBack;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, URL.eventData, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Logs the whole response at error level, so every download ends up in the log
                // whatever its size.
                Log.e("getEvent", response.toString());
                // A fresh single-thread executor per response keeps JSON parsing and database
                // inserts off Volley's delivery thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Stays 0 unless the event parses; a failed first stage returns before the
                        // value is used.
                        int userType = 0;
                        // Read before the optional cleanup and before any new value is saved; the
                        // fiscal-printer branch below writes it back when the event carries an
                        // empty fiscalPrinterIP.
                        String storedFiscalPrinterIP = Storage.get("fipk", "");
                        if (isUpdateEvent) {
                            // Runs on the worker thread before any insert, so the new rows never
                            // mix with the old ones the cleanup removes.
                            Constants.cleanDatabase(false);
                        }
                        JSONObject eventJO;
                        Gson gson;
                        Events event;
                        try {
                            // A missing "event" key, or one that is not an object, throws here and
                            // ends the whole download through the first catch.
                            eventJO = (JSONObject) response.get("event");
                            gson = new Gson();
                            Type eventType = new TypeToken<Events>() {
                            }.getType();
                            // Gson fills the entity from matching JSON fields; useStock is then
                            // copied explicitly when present, and left as Gson set it otherwise.
                            event = gson.fromJson(eventJO.toString(), eventType);
                            if (eventJO.has("useStock")) {
                                event.setUseStock(eventJO.getBoolean("useStock"));
                            }
                            // getBoolean throws when a key is absent, so hasMainDevice,
                            // hasFiscalPrinter, enableDebugging, paidWithoutPrint,
                            // enablePaymentScreen and showSales are all required; any one missing
                            // aborts the download.
                            boolean hasMainDevice = eventJO.getBoolean("hasMainDevice");


                            // The same flag is stored under two keys. When the key is absent
                            // neither is written, so values from an earlier download stay in
                            // place.
                            if (eventJO.has("hasFiskaly")) {
                                boolean hasFiskaly = eventJO.getBoolean("hasFiskaly");
                                Storage.save("hfisk", hasFiskaly);
                                Storage.save("pfrk", hasFiskaly);
                            }
                            if (eventJO.has("fiskalyDeviceRegistered")) {
                                Storage.save("isfdr", eventJO.getBoolean("fiskalyDeviceRegistered"));
                            }


                            // Unlike the flags above, these two fall back to 0 and false when
                            // absent, so an older value never carries over.
                            if (eventJO.has("useIntegratedPrinter")) {
                                Storage.save("intprik", eventJO.getInt("useIntegratedPrinter"));
                            } else {
                                Storage.save("intprik", 0);
                            }

                            if (eventJO.has("autoUploadOrder")) {
                                Storage.save("uoik", eventJO.getBoolean("autoUploadOrder"));
                            } else {
                                Storage.save("uoik", false);
                            }

                            boolean isFiscalPrinter = eventJO.getBoolean("hasFiscalPrinter");

                            Storage.save("hfk", isFiscalPrinter);
                            Storage.save("endegk", eventJO.getBoolean("enableDebugging"));

                            // The IP key is only touched for events with a fiscal printer. An
                            // empty IP from the server keeps the value read at the start; a
                            // non-empty one replaces it.
                            if (isFiscalPrinter) {
                                String fiscalPrinterIP = eventJO.getString("fiscalPrinterIP");
                                if (!fiscalPrinterIP.equalsIgnoreCase("")) {
                                    Storage.save("fipk", fiscalPrinterIP);
                                } else {
                                    Storage.save("fipk", storedFiscalPrinterIP);
                                }
                            }

                            boolean pwobool = eventJO.getBoolean("paidWithoutPrint");
                            boolean epsbool = eventJO.getBoolean("enablePaymentScreen");
                            boolean ssbool = eventJO.getBoolean("showSales");

                            // Copied into the entity before the insert so the stored event carries
                            // it; the second stage reads it back from the entity to decide whether
                            // users are imported.
                            event.setHasMainDevice(hasMainDevice);

                            Storage.save("has_main_device", hasMainDevice);
                            Storage.save("pwopk", pwobool);
                            Storage.save("epsk", epsbool);
                            Storage.save("ssk", ssbool);


                            // Inserted at the end of the first stage, so a later failure in the
                            // second stage still leaves this event row in place.
                            App.get().getDatabaseManager().getEventsDao().insert(event);
                            // Start and end are each stored as the date, one space, then the time,
                            // e.g. date D and time T give "D T".
                            Storage.save("event_start_date_time", event.getStartDate() + " " + event.getStartTime());
                            Storage.save("event_end_date_time", event.getEndDate() + " " + event.getEndTime());
                            userType = event.getUserType();
                        } catch (Exception ex) {
                            // the event itself could not be read, so the remaining data is skipped
                            ex.printStackTrace();
                            // Code 0 together with the exception message, which can be null for
                            // some exception types.
                            getDataCallBack.onGetDataFailure(0, ex.getMessage());
                            return;
                        }
                        // Second stage: printers, printer-category links, the fiscal company, the
                        // price-list tree, users and the stock flag. Any exception reports failure
                        // code 0 and skips success, but rows already inserted in this stage are
                        // not removed.
                        try {
                            JSONArray printers = (JSONArray) response.get("printers");
                            Type printersType = new TypeToken<List<Printers>>() {
                            }.getType();
                            // The local gson is definitely assigned here because the first stage
                            // returns whenever its try block fails.
                            List<Printers> printersList = gson.fromJson(printers.toString(), printersType);

                            App.get().getDatabaseManager().getPrintersDao().insert(printersList);

                            JSONArray prits_categories = (JSONArray) response.get("printerCategories");
                            Type printerCategoriesType = new TypeToken<List<PrintersCategories>>() {
                            }.getType();
                            List<PrintersCategories> printerCategoriesList = gson.fromJson(prits_categories.toString(), printerCategoriesType);


                            // Links are inserted one at a time and only when exist() returns 0 for
                            // the printer and category pair. A repeated pair in the same list is
                            // therefore skipped too, because the first copy is already stored when
                            // the second is checked.
                            for (PrintersCategories pr : printerCategoriesList) {

                                // A null category id and 0 are both stored as 0, so the existence
                                // check always compares a real number and the two cases never
                                // create separate rows.
                                if (pr.getProductCategoryId() == null || pr.getProductCategoryId() == 0) {
                                    pr.setProductCategoryId(0);
                                }

                                if (App.get().getDatabaseManager().getPrintersCategoriesDao().exist(pr.getPrinterId(), pr.getProductCategoryId()) == 0) {
                                    App.get().getDatabaseManager().getPrintersCategoriesDao().insert(pr);
                                }

                            }

                            // getString yields the field's text, which Gson parses into the
                            // entity. The companies table is cleared whenever the key is present;
                            // if the value parses to null, for example a JSON null, the table is
                            // left empty.
                            if (eventJO.has("fiscalCompany")) {
                                Type fiscalCompanyType = new TypeToken<Companies>() {
                                }.getType();
                                Companies company = gson.fromJson(eventJO.getString("fiscalCompany"), fiscalCompanyType);
                                App.get().getDatabaseManager().getCompaniesDao().delete();
                                if (company != null)
                                    App.get().getDatabaseManager().getCompaniesDao().insert(company);
                            }

                            // "data" is required even when empty; a missing key fails the second
                            // stage.
                            JSONArray data = (JSONArray) response.get("data");


                            // With an empty array nothing from price lists, users or the stock
                            // flag is written, yet success is still reported.
                            if (data.length() > 0) {
                                List<PriceLists> priceLists = new ArrayList<>();
                                List<Categories> categories = new ArrayList<>();
                                List<Products> products = new ArrayList<>();
                                List<Options> options = new ArrayList<>();
                                // Flattens the nested price list, category, product and option
                                // tree into four lists so each table gets one batch insert.
                                // Categories and products take the id of the price list that
                                // encloses them. Every category and product starts with its
                                // blocked count or quantities at 0.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject priceList = data.getJSONObject(i);
                                    PriceLists priceLists1 = new PriceLists();
                                    priceLists1.setId(priceList.getInt("id"));
                                    priceLists1.setName(priceList.getString("name"));
                                    priceLists1.setEnabled(priceList.getBoolean("enabled"));
                                    // Only the price list whose id equals the event's priceListId
                                    // is marked assigned, e.g. an event with 7 and lists 5 and 7
                                    // marks only list 7.
                                    priceLists1.setAssigned(event.getPriceListId() == priceList.getInt("id"));
                                    priceLists.add(priceLists1);

                                    // getJSONArray throws when the key is absent, so every price
                                    // list needs "categories", every category needs "products" and
                                    // every product needs "options"; empty arrays just skip the
                                    // inner loop.
                                    JSONArray jCategories = priceList.getJSONArray("categories");
                                    if (jCategories.length() > 0) {
                                        for (int ii = 0; ii < jCategories.length(); ii++) {
                                            Categories categories1 = new Categories();
                                            JSONObject jCategory = jCategories.getJSONObject(ii);
                                            categories1.setId(jCategory.getInt("id"));
                                            categories1.setName(jCategory.getString("name"));
                                            categories1.setBlockedProducts(0);
                                            categories1.setItemOrder(jCategory.getInt("itemOrder"));
                                            categories1.setEnabled(jCategory.getBoolean("enabled"));
                                            categories1.setPriceListId(priceList.getInt("id"));
                                            categories.add(categories1);

                                            JSONArray jProducts = jCategory.getJSONArray("products");
                                            if (jProducts.length() > 0) {
                                                for (int iii = 0; iii < jProducts.length(); iii++) {
                                                    JSONObject jProduct = jProducts.getJSONObject(iii);
                                                    Products products1 = new Products();
                                                    products1.setId(jProduct.getInt("id"));
                                                    // The product's categoryId comes from the product's
                                                    // own JSON, not from the enclosing category; options
                                                    // likewise take productId from their own JSON.
                                                    products1.setCategoryId(jProduct.getInt("categoryId"));
                                                    products1.setName(jProduct.getString("name"));
                                                    products1.setExtraInfo(jProduct.getString("extraInfo"));
                                                    products1.setPrice(jProduct.getDouble("price"));
                                                    products1.setItemOrder(jProduct.getInt("itemOrder"));
                                                    products1.setEnabled(jProduct.getBoolean("enabled"));
                                                    products1.setPriceListId(priceList.getInt("id"));
                                                    products1.setUsedQuantity(0);
                                                    products1.setTotalQuantity(0);
                                                    products.add(products1);

                                                    JSONArray jOptions = jProduct.getJSONArray("options");
                                                    if (jOptions.length() > 0) {
                                                        for (int iv = 0; iv < jOptions.length(); iv++) {
                                                            JSONObject jOption = jOptions.getJSONObject(iv);
                                                            Options options1 = new Options();
                                                            options1.setId(jOption.getInt("id"));
                                                            options1.setProductId(jOption.getInt("productId"));
                                                            options1.setName(jOption.getString("name"));
                                                            options1.setExtraInfo(jOption.getString("extraInfo"));
                                                            options1.setPrice(jOption.getDouble("price"));
                                                            options1.setItemOrder(jOption.getInt("itemOrder"));
                                                            options1.setEnabled(jOption.getBoolean("enabled"));
                                                            options.add(options1);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Empty lists are skipped, so no insert call is made with nothing
                                // to insert.
                                if (!priceLists.isEmpty()) {
                                    App.get().getDatabaseManager().getPriceListsDao().insert(priceLists);
                                }
                                if (!categories.isEmpty()) {
                                    App.get().getDatabaseManager().getCategoriesDao().insert(categories);
                                }
                                if (!products.isEmpty()) {
                                    App.get().getDatabaseManager().getProductsDao().insert(products);
                                }
                                if (!options.isEmpty()) {
                                    App.get().getDatabaseManager().getOptionsDao().insert(options);
                                }
                                List<DeviceUserDetails> deviceUserDetails = new ArrayList<>();
                                // Users are imported only for events with a main device and a
                                // "users" key; otherwise the device-user tables and the imduk flag
                                // are left as they were.
                                if (event.getHasMainDevice() && response.has("users")) {
                                    JSONArray ju = (JSONArray) response.get("users");
                                    Type deviceUserType = new TypeToken<List<DeviceUsers>>() {
                                    }.getType();
                                    List<DeviceUsers> users = gson.fromJson(ju.toString(), deviceUserType);
                                    App.get().getDatabaseManager().getDeviceUsersDao().insert(users);

                                    // One detail row per price list and user pair, inserted one by
                                    // one, e.g. 2 price lists and 3 users give 6 rows.
                                    for (PriceLists pl : priceLists) {
                                        for (DeviceUsers u : users) {
                                            DeviceUserDetails deviceUserDetails1 = new DeviceUserDetails();
                                            deviceUserDetails1.setUserId(u.getUserId());
                                            deviceUserDetails1.setPriceListId(pl.getId());
                                            App.get().getDatabaseManager().getDeviceUserDetailsDao().insert(deviceUserDetails1);
                                        }
                                    }
                                    // Ports are applied after the users are inserted, so
                                    // updatePort can find each row by deviceUserId.
                                    if (response.has("deviceUserPorts")) {
                                        JSONArray deviceUserPorts = (JSONArray) response.get("deviceUserPorts");
                                        for (int i = 0; i < deviceUserPorts.length(); i++) {
                                            JSONObject pu = deviceUserPorts.getJSONObject(i);
                                            App.get().getDatabaseManager().getDeviceUsersDao().updatePort(pu.getInt("deviceUserId"), pu.getInt("port"));
                                        }
                                    }
                                    Storage.save("imduk", true);
                                }
                                // A null useStock removes the key instead of storing false, so it
                                // is absent rather than false afterwards. This step sits inside
                                // the non-empty "data" branch, so an empty array leaves the key
                                // unchanged.
                                if (event.getUseStock() != null) {
                                    Storage.save("hsk", event.getUseStock().booleanValue());
                                } else {
                                    Storage.remove("hsk");
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            getDataCallBack.onGetDataFailure(0, ex.getMessage());
                            return;
                        }
                        // Reached only when both stages finish without an exception; it runs on
                        // the worker thread.
                        getDataCallBack.onGetDataSuccess(userType);
                    }
                });
                // shutdown() lets the task already handed to the executor run to completion and
                // then lets the thread end.
                executor.shutdown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Code 605 gets R.string.login_err_no_price_list; other statuses pass through with
                // the body. A missing response is reported as code 0 with the no_internet text,
                // unlike login, which uses -2.
                if (error.networkResponse != null) {
                    try {
                        if (error.networkResponse.statusCode == 605) {
                            getDataCallBack.onGetDataFailure(error.networkResponse.statusCode, context.getString(R.string.login_err_no_price_list));
                        } else {
                            String body = new String(error.networkResponse.data);
                            getDataCallBack.onGetDataFailure(error.networkResponse.statusCode, body);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached only if building the failure message throws; the caller still
                        // gets code 0.
                        getDataCallBack.onGetDataFailure(0, context.getString(R.string.login_err_wrong_user_pass));
                    }

                } else {
                    getDataCallBack.onGetDataFailure(0, context.getString(R.string.no_internet));
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(X_ACCESS_TOKEN, token);
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(defaultRetryPolicy);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Posts to the login-history URL with only the token header and no body parameters; the
     * response body is ignored. Codes 601 and 602 pass the server body through, other statuses
     * give code 0 and a fixed English message, and no response at all gives -1.
     */
    public void updateLogin(final String token, UpdateLoginCallBack updateLoginCallBack) {

        StringRequest loginHistoryRequest = new StringRequest(Request.Method.POST, URL.updateLoginHistory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            updateLoginCallBack.onUpdateLoginSuccess();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.networkResponse != null) {
                        String body = new String(error.networkResponse.data);
                        if (error.networkResponse.statusCode == 601) {
                            updateLoginCallBack.onUpdateLoginFailure(error.networkResponse.statusCode, body);
                        } else if (error.networkResponse.statusCode == 602) {
                            updateLoginCallBack.onUpdateLoginFailure(error.networkResponse.statusCode, body);
                        } else {
                            updateLoginCallBack.onUpdateLoginFailure(0, "error in update login status");
                        }
                    } else {
                        updateLoginCallBack.onUpdateLoginFailure(-1, "error in update login status");
                    }
                    error.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(X_ACCESS_TOKEN, token);
                return headers;
            }
        };
        loginHistoryRequest.setRetryPolicy(defaultRetryPolicy);
        VolleySingleton.getInstance(context).addToRequestQueue(loginHistoryRequest);
    }

    /**
     * Posts the device user id as a form field; this call sends no token header. Status 601 passes
     * the body through, while any other status is reported as code 0 and no response as -1, both
     * with the no_internet text.
     */
    public void logout(final int userId, LogoutCallBack callBack) {
        final LogoutCallBack logoutCallBack = callBack;

        StringRequest logoutRequest = new StringRequest(Request.Method.POST, URL.logout, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    logoutCallBack.onLogoutSuccess();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    if (error.networkResponse != null) {
                        String body = new String(error.networkResponse.data);
                        if (error.networkResponse.statusCode == 601) {
                            logoutCallBack.onLogoutFailure(error.networkResponse.statusCode, body);
                        } else {
                            logoutCallBack.onLogoutFailure(0, context.getString(R.string.no_internet));
                        }
                    } else {
                        logoutCallBack.onLogoutFailure(-1, context.getString(R.string.no_internet));
                    }
                    error.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // The int id is sent in its decimal string form, e.g. 12 becomes "12".
                params.put("deviceUserId", String.valueOf(userId));
                return params;
            }
        };
        logoutRequest.setRetryPolicy(defaultRetryPolicy);
        VolleySingleton.getInstance(context).addToRequestQueue(logoutRequest);
    }

    /**
     * Applies the same Gson and StringUtils.gzipBase64 steps as upload and returns the UTF-8 byte
     * count of the encoded string. The {"compressed": ...} wrapper that upload adds around it is
     * not counted.
     */
    public long getUploadPayloadSize(TurnOver turnOver) throws IOException {
        String upload = gson.toJson(turnOver);
        String data = StringUtils.gzipBase64(upload);
        byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
        return dataBytes.length;
    }

    /**
     * Posts the encoded turnover as {"compressed": encodedText} with no token header. The success
     * callback gets the integers in the response's "orders" array, e.g. {"orders":[12,15]} gives
     * [12, 15]. It runs only when that array exists and every element reads as an int; otherwise
     * the exception is printed and neither callback is called.
     */
    public void upload(TurnOver turnOver, TurnoverUploadedCallBack turnoverUploadedCallBack) throws JSONException {
        String upload = gson.toJson(turnOver);
        JSONObject params = null;
        try {
            // An encoding failure is reported as -1 with the no_internet text and returns before
            // any request is built.
            params = new JSONObject().put("compressed", StringUtils.gzipBase64(upload));
        } catch (IOException e) {
            e.printStackTrace();
            turnoverUploadedCallBack.onFailureUpload(-1, context.getString(R.string.no_internet));
            return;
        }
        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.POST, URL.uploadTurnOver, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray orders = response.getJSONArray("orders");
                            List<Integer> orderList = new ArrayList<>();
                            for (int i = 0; i < orders.length(); i++) {
                                orderList.add(orders.getInt(i));
                            }
                            turnoverUploadedCallBack.onSuccessUpload(orderList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Status 601 passes the server body through; any other status gives code 0 and
                    // no response gives -1, both with the no_internet text.
                    if (error.networkResponse != null) {
                        String body = new String(error.networkResponse.data);
                        if (error.networkResponse.statusCode == 601) {
                            turnoverUploadedCallBack.onFailureUpload(error.networkResponse.statusCode, body);
                        } else {
                            turnoverUploadedCallBack.onFailureUpload(0, context.getString(R.string.no_internet));
                        }
                    } else {
                        turnoverUploadedCallBack.onFailureUpload(-1, context.getString(R.string.no_internet));
                    }
                    error.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        strRequest.setRetryPolicy(defaultRetryPolicy);
        VolleySingleton.getInstance(context).addToRequestQueue(strRequest);
    }

    /**
     * Posts the payment as JSON with the token header. Both listeners are empty, so the caller
     * learns nothing about the outcome, and serialization exceptions are only printed.
     */
    public void saveOnlinePayment(String token, OnlinePayment onlinePayment) {

        try {
            Type onlinePaymentType = new TypeToken<OnlinePayment>() {
            }.getType();
            // Gson produces JSON text, which is reparsed into a JSONObject because
            // JsonObjectRequest takes its body in that form.
            JSONObject onlinePaymentJson = new JSONObject(gson.toJson(onlinePayment, onlinePaymentType));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL.saveOnlinePayment, onlinePaymentJson, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the license object with the token header and reports whether the server allows online
     * payment. The result is true only when "status" equals "allowed" in any letter case, e.g.
     * "Allowed" gives true and "denied" gives false. A response with no "status" key calls neither
     * callback.
     */
    public void checkOnlinePayment(String token, OnlinePaymentLicense onlinePaymentLicense, CheckOnlinePaymentCallBack checkOnlinePaymentCallBack) {
        try {
            Type onlineLicenseType = new TypeToken<OnlinePaymentLicense>() {
            }.getType();
            JSONObject onlineLicenseJson = new JSONObject(gson.toJson(onlinePaymentLicense, onlineLicenseType));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL.checkOnlinePaymentLicenses, onlineLicenseJson, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response.has("status")) {
                        try {
                            String status = response.getString("status");
                            checkOnlinePaymentCallBack.onCheckOnlinePaymentSuccess(status.equalsIgnoreCase("allowed"));
                        } catch (JSONException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Codes 601 through 606 pass the server body through with their own code;
                        // a missing response gives -1 with the no_internet text.
                        if (error.networkResponse != null) {
                            String body = new String(error.networkResponse.data);
                            if (error.networkResponse.statusCode == 601) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            } else if (error.networkResponse.statusCode == 602) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            } else if (error.networkResponse.statusCode == 603) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            } else if (error.networkResponse.statusCode == 604) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            } else if (error.networkResponse.statusCode == 605) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            } else if (error.networkResponse.statusCode == 606) {
                                checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(error.networkResponse.statusCode, body);
                            }
                        } else {
                            checkOnlinePaymentCallBack.onCheckOnlinePaymentFailure(-1, context.getString(R.string.no_internet));
                        }
                        error.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts {"deviceInfo": ...}, built from the context by FiskalyDeviceInfo, with the token
     * header. Success needs only a "status" key in the response; its value is not checked. Any
     * HTTP error passes its status and body through, and no response gives -1 with the no_internet
     * text.
     */
    public void registerFiskalyDevice(String token, RegisterFiskalyDeviceCallBack registerFiskalyDeviceCallBack) {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL.registerFiskalyDevice, new JSONObject().put("deviceInfo", FiskalyDeviceInfo.buildDeviceInfoJson(context)), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response.has("status")) {
                        try {
                            // The value is read only so an unreadable status fails before the
                            // success callback runs.
                            response.getString("status");
                            registerFiskalyDeviceCallBack.onRegisterFiskalyDeviceSuccess();
                        } catch (JSONException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (error.networkResponse != null) {
                            String body = new String(error.networkResponse.data);
                            registerFiskalyDeviceCallBack.onRegisterFiskalyDeviceFailure(error.networkResponse.statusCode, body);
                            error.printStackTrace();
                        } else {
                            registerFiskalyDeviceCallBack.onRegisterFiskalyDeviceFailure(-1, context.getString(R.string.no_internet));
                        }
                        error.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server whether this device is registered, identified by its ANDROID_ID in the ssaid
     * query parameter, and stores the answer under the isfdr key. Only the status "registered", in
     * any letter case, sets the key true and reports success. Any other status reports code 201
     * with "not_registered" and sets the key false, and a response without "status" changes
     * nothing.
     */
    public void getFiskalyDevice(String token, CheckFiskalyDeviceCallBack checkFiskalyDeviceCallBack) {
        try {
            // ANDROID_ID is read from the secure settings and appended directly to the URL.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    URL.getFiskalyDevice + "?ssaid=" + androidId, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response.has("status")) {
                        try {
                            String status = response.getString("status");
                            if (status.equalsIgnoreCase("registered")) {
                                Storage.save("isfdr", true);
                                checkFiskalyDeviceCallBack.onCheckFiskalyDeviceSuccess();
                            } else {
                                checkFiskalyDeviceCallBack.onCheckFiskalyDeviceFailure(201, "not_registered");
                                Storage.save("isfdr", false);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Every error clears the registered flag before the failure is reported,
                        // so a failed check never leaves the key true.
                        Storage.save("isfdr", false);
                        if (error.networkResponse != null) {
                            String body = new String(error.networkResponse.data);
                            checkFiskalyDeviceCallBack.onCheckFiskalyDeviceFailure(error.networkResponse.statusCode, body);
                            error.printStackTrace();
                        } else {
                            checkFiskalyDeviceCallBack.onCheckFiskalyDeviceFailure(-1, context.getString(R.string.no_internet));
                        }
                        error.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the caller's order JSON with the token header and reports the server's record. Success
     * requires "success" to be true, a "message" object containing "recordId", and also
     * complianceData, complianceUrl, complianceDateTime and a numeric vat. Any missing piece or
     * parse error falls through to failure code 0 with "Cannot save transaction". HTTP errors pass
     * their status and body through, and no response gives -1.
     */
    public void createFiskalyTransaction(String token, JSONObject fiskalyOrder, SaleTransactionCallBack saleTransactionCallBack) {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL.createFiskalyTransaction, fiskalyOrder, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.has("success") && response.getBoolean("success")) {
                            if (response.has("message")) {
                                JSONObject message = response.getJSONObject("message");
                                if (message.has("recordId")) {
                                    saleTransactionCallBack.onSaleTransactionSuccess(message.getString("recordId"),
                                            message.getString("complianceData"), message.getString("complianceUrl"),
                                            message.getString("complianceDateTime"), message.getDouble("vat"));
                                    // Returning here is what keeps the fallback failure call below
                                    // from also running after a success.
                                    return;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    saleTransactionCallBack.onSaleTransactionFailure(0, "Cannot save transaction");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (error.networkResponse != null) {
                            String body = new String(error.networkResponse.data);
                            saleTransactionCallBack.onSaleTransactionFailure(error.networkResponse.statusCode, body);
                            error.printStackTrace();
                        } else {
                            saleTransactionCallBack.onSaleTransactionFailure(-1, context.getString(R.string.no_internet));
                        }
                        error.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the caller's order JSON with the token header to cancel a transaction. Success needs
     * "success" true and a "message" object holding "recordId", which is passed to the callback.
     * Every other response shape, or a parse error, ends in failure code 0 with "Cannot save
     * transaction". HTTP errors pass their status and body through, and no response gives -1 with
     * the no_internet text.
     */
    public void cancelFiskalyTransaction(String token, JSONObject fiskalyOrder, CancelTransactionCallBack cancelTransactionCallBack) {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL.cancelFiskalyTransaction, fiskalyOrder, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.has("success") && response.getBoolean("success")) {
                            if (response.has("message")) {
                                JSONObject message = response.getJSONObject("message");
                                if (message.has("recordId")) {
                                    cancelTransactionCallBack.onCancelTransactionSuccess(message.getString("recordId"));
                                    // Returning here skips the fallback failure call that every
                                    // non-matching response reaches.
                                    return;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    cancelTransactionCallBack.onCancelTransactionFailure(0, "Cannot save transaction");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (error.networkResponse != null) {
                            String body = new String(error.networkResponse.data);
                            cancelTransactionCallBack.onCancelTransactionFailure(error.networkResponse.statusCode, body);
                            error.printStackTrace();
                        } else {
                            cancelTransactionCallBack.onCancelTransactionFailure(-1, context.getString(R.string.no_internet));
                        }
                        error.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(X_ACCESS_TOKEN, token);
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(defaultRetryPolicy);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
