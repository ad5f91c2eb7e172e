/*
 * Serves one incoming connection on the main device: it reads a single line whose first character
 * is the CommunicationType ordinal and whose remainder is JSON, applies it to the database, and
 * answers with a one-line JSON Acknowledgement. The constructor sets a 10 s read timeout and opens
 * the streams, and start() then does the whole exchange. start() always calls close() in its
 * finally block, so an instance handles one message. Ping lines update the sender's sync time and
 * IP, while order lines update order totals and per-user stock and then recompute each product's
 * total stock. Any other type gets no reply.
 */
package com.bribeza.famulus_new_updated.network.main_device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.communication.Acknowledgement;
import com.bribeza.famulus_new_updated.communication.ping.Ping;
import com.bribeza.famulus_new_updated.database.dao.DeviceUserDetailsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsStockDao;
import com.bribeza.famulus_new_updated.database.models.ProductsStock;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.network.device.OrderSum;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * This handles incoming messages from other devices
 **/

public class DeviceIncomingMessages {
    private final Context context;
    private Socket socket;
    private PrintWriter pw = null;
    private BufferedReader br = null;
    private boolean running = false;
    private DeviceUsersDao deviceUsersDao;
    private ProductsDao productsDao;
    private ProductsStockDao productsStockDao;
    private DeviceUserDetailsDao deviceUserDetailsDao;
    private Gson gson;
    private Handler handler;

    public DeviceIncomingMessages(Context context, Socket socket) {
        this.context = context;
        this.socket = socket;
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        productsStockDao = App.get().getDatabaseManager().getProductsStockDao();
        deviceUserDetailsDao = App.get().getDatabaseManager().getDeviceUserDetailsDao();

        running = true;
        try {
            // If no line arrives within 10 s, readLine in start() throws and the connection closes
            // with no reply.
            this.socket.setSoTimeout(10000);

            pw = new PrintWriter(socket.getOutputStream());
            br = new BufferedReader(new InputStreamReader(socket.getInputStream()));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resource is closed in its own try so one failure does not skip the rest; the nulled
     * fields mean start() cannot be run again on this instance.
     */
    private void close() {
        try {
            if (pw != null) {
                pw.close();
            }
        } catch (Exception e) {
        }
        try {
            if (br != null) {
                br.close();
            }
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        }
        running = false;
        handler = null;
        gson = null;
        deviceUsersDao = null;
        deviceUserDetailsDao = null;
        productsDao = null;
        productsStockDao = null;
        pw = null;
        br = null;
        socket = null;
    }

    public void start() {
        try {
            int inputLine;                                  // communicationType
            String lineInput = br.readLine();


            if (lineInput != null && !lineInput.equalsIgnoreCase("")) {

                // Only one character is parsed as the type, e.g. "1{...}" gives 1; a non-digit
                // first character throws NumberFormatException, and the connection closes without
                // a reply.
                inputLine = Integer.parseInt(String.valueOf(lineInput.charAt(0)));


                if (inputLine == CommunicationType.Ping.ordinal()) {
                    // substring(1) drops the type digit and leaves the JSON body.
                    String data = lineInput.substring(1);
                    Ping ping = gson.fromJson(data, Ping.class);

                    if (ping != null) {
                        // Stores the IP the sender reports, with the current time, against its
                        // device user id.
                        deviceUsersDao.updateSyncAt(ping.getDeviceUserId(), ping.getMyIp(), DateTimeUtils.getCurrentDateTime());

                        Acknowledgement acknowledgement = new Acknowledgement(CommunicationType.Ping.ordinal(), ping.getRequestCode());
                        String outputLine = gson.toJson(acknowledgement) + "\n";
                        pw.write(outputLine);
                        pw.flush();
                    }
                }

                if (inputLine == CommunicationType.Order.ordinal()) {
                    String data = lineInput.substring(1);
                    OrderSum orderSum = gson.fromJson(data, OrderSum.class);

                    if (orderSum != null) {
                        // Both user tables are updated before stock, and the acknowledgement goes
                        // out only after every write; if any step throws, the sender receives no
                        // reply, even though earlier writes remain.
                        deviceUserDetailsDao.updateOrder(orderSum.getOrders(), orderSum.getSum(),
                                orderSum.getPriceListId(), orderSum.getDeviceUserId());

                        deviceUsersDao.updateOrder(
                                orderSum.getOrders(),
                                orderSum.getSum(),
                                orderSum.getDeviceUserId(),
                                DateTimeUtils.getCurrentDateTime()
                        );

                        if (!orderSum.getStocks().isEmpty()) {
                            // Stocks arrive as productId:quantity pairs joined by '-', e.g.
                            // "12:3-7:1" gives product 12 quantity 3 and product 7 quantity 1; a
                            // pair without ':' or with a non-number throws, and pairs already
                            // handled stay written.
                            for (String s : orderSum.getStocks().split("-")) {
                                int productId = Integer.parseInt(s.split(":")[0]);
                                int quantity = Integer.parseInt(s.split(":")[1]);

                                // Stock is kept per device user and product: the first report
                                // inserts a row, and later reports pass the new quantity to
                                // update.
                                ProductsStock productsStock = productsStockDao.get(orderSum.getDeviceUserId(), productId);

                                if (productsStock == null) {
                                    ProductsStock stock = new ProductsStock();
                                    stock.setDeviceUserId(orderSum.getDeviceUserId());
                                    stock.setProductId(productId);
                                    stock.setQuantity(quantity);

                                    productsStockDao.insert(stock);
                                } else {
                                    productsStockDao.update(orderSum.getDeviceUserId(), productId, quantity);
                                }

                                // Update Products table with the product's total stock
                                productsDao.updateStock(productId, productsStockDao.getStock(productId));
                            }
                        }

                        // The reply echoes the order's request code, which the sender uses to pick
                        // the communications row to mark.
                        Acknowledgement acknowledgement = new Acknowledgement(CommunicationType.Order.ordinal(), orderSum.getRequestCode());
                        String outputLine = gson.toJson(acknowledgement) + "\n";
                        pw.write(outputLine);
                        pw.flush();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }
}
