/*
 * Sends a batch of pending communications to another device over a plain TCP socket and records
 * what that device reports back. The constructor fetches the DAOs from the app database. send()
 * looks up the peer's IP and port, writes the batch as one JSON line and reads one reply line. It
 * then either stores a returned order history or marks the acknowledged communications as
 * received. Every outcome, exceptions included, ends in close(), which releases the socket and
 * nulls the DAOs and Gson, so an instance serves a single send() call.
 */
package com.bribeza.famulus_new_updated.network.main_device;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.communication.Acknowledgement;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.network.device.OrderHistory;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SendMessageToDevice {
    private final Context context;
    private final String ip = "";
    private final int communicationType = 0;
    /**
     * The batch that send() serializes as one JSON array; the constructor replaces this default
     * list with the caller's list.
     */
    private List<Communications> communications = new ArrayList<>();
    private CommunicationsDao communicationsDao;
    private DeviceUsersDao deviceUsersDao;
    private OrderOptionsDao orderOptionsDao;
    private OrderProductsDao orderProductsDao;
    private ProductsDao productsDao;

    private Gson gson;

    /**
     * Key into the device user table for the peer's IP and port.
     */
    private int deviceUserId = 0;

    /**
     * The socket and its writer and reader are fields rather than locals so that close(), run from
     * send()'s finally block, can release whatever was opened before a failure.
     */
    private Socket socket = null;

    private PrintWriter pw = null;

    private BufferedReader br = null;

    public SendMessageToDevice(Context context, int deviceUserId, List<Communications> communications) {
        this.context = context;
        this.deviceUserId = deviceUserId;
        this.communications = communications;
        init();
    }

    /**
     * Resolves every DAO through the App singleton's database manager; the constructor runs this,
     * so the DAOs are ready before send().
     */
    private void init() {
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        deviceUsersDao = App.get().getDatabaseManager().getDeviceUsersDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();

        gson = new Gson();
    }

    /**
     * Each resource is closed in its own try, so a failure closing one does not skip the others.
     * The null checks let this run when the socket was never opened, as with Wi-Fi off or a blank
     * IP. Afterwards the DAOs and Gson are null, so a later send() on the same instance fails
     * inside its try and is only logged.
     */
    public void close() {
        try {
            if (pw != null)
                pw.close();
        } catch (Exception e) {
        }
        try {
            if (br != null)
                br.close();
        } catch (Exception e) {
        }
        try {
            if (socket != null)
                socket.close();
        } catch (Exception e) {
        }
        communicationsDao = null;
        deviceUsersDao = null;
        orderProductsDao = null;
        productsDao = null;
        gson = null;

        pw = null;
        br = null;
        socket = null;
    }

    public void send() {
        try {
            // Without Wi-Fi nothing is sent and control goes straight to close().
            if (InternetConnection.checkWifiOnAndConnected(context)) {
                String deviceIp = deviceUsersDao.getIP(deviceUserId);
                int port = deviceUsersDao.getPort(deviceUserId);

                // A blank stored IP skips the whole exchange.
                if (!deviceIp.equalsIgnoreCase("")) {
                    Type communicationListType = new TypeToken<List<Communications>>() {
                    }.getType();
                    String messageString = gson.toJson(communications, communicationListType);

                    // The trailing newline ends the message as a single line, the same framing
                    // used for the reply, which is read with readLine().
                    messageString = messageString + "\n";
                    socket = new Socket(deviceIp, port);
                    // Only reads time out here, after 30 seconds; a silent peer then makes
                    // readLine() throw, and the catch below logs it.
                    socket.setSoTimeout(30000);

                    pw = new PrintWriter(socket.getOutputStream());
                    br = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    pw.write(messageString);
                    pw.flush();

                    // Only the first reply line is read; a null or empty reply leaves every
                    // communication unmarked.
                    String response = br.readLine();
                    if (response != null && !response.equalsIgnoreCase("")) {
                        // A leading "h" marks an order history reply; anything else is a list of acknowledgements
                        if (response.startsWith("h")) {
                            // Strips the one-character marker, so a reply "h{...}" becomes the
                            // JSON object "{...}".
                            String orderHistoryStr = response.substring(1);

                            OrderHistory orderHistory = gson.fromJson(orderHistoryStr, OrderHistory.class);
                            if (orderHistory != null) {
                                List<SoldProducts> soldProducts = orderHistory.getSoldProducts();
                                if (!soldProducts.isEmpty()) {
                                    //Save ordered products
                                    for (SoldProducts currentProduct : soldProducts) {
                                        OrderProducts orderProducts = new OrderProducts();
                                        orderProducts.setDeviceUserId(orderHistory.getDeviceUserId());
                                        orderProducts.setCategoryId(currentProduct.getCategoryId());
                                        orderProducts.setProductId(currentProduct.getProductId());
                                        orderProducts.setName(currentProduct.getProductName());
                                        orderProducts.setExtraInfo(currentProduct.getExtraInfo());
                                        orderProducts.setQuantity(currentProduct.getQuantity());
                                        orderProducts.setPrice(currentProduct.getPrice());

                                        // The generated row id of this order product is kept so
                                        // the matching options below point at the local row.
                                        long orderProductId = orderProductsDao.insert(orderProducts);

                                        // Options are matched to the product by catalogue product
                                        // id, and each match is stored with productId set to the
                                        // new local row id (cast to int) rather than the catalogue
                                        // id.
                                        for (SoldProducts currentOption : orderHistory.getSoldOptions()) {
                                            if (currentOption.getProductId() == currentProduct.getProductId()) {
                                                OrderOptions orderOptions = new OrderOptions();
                                                orderOptions.setOptionId(currentOption.getOptionId());
                                                orderOptions.setDeviceUserId(orderHistory.getDeviceUserId());
                                                orderOptions.setProductId((int) orderProductId);
                                                orderOptions.setName(currentOption.getProductName());
                                                orderOptions.setExtraInfo(currentOption.getExtraInfo());
                                                orderOptions.setQuantity(currentOption.getQuantity());
                                                orderOptions.setPrice(currentOption.getPrice());

                                                orderOptionsDao.insert(orderOptions);
                                            }
                                        }
                                    }
                                }
                                // The history request and its communication are both stamped with
                                // the current time, keyed by the request code echoed in the reply;
                                // this runs even when the history holds no sold products.
                                deviceUsersDao.historyReceived(orderHistory.getRequestCode(), DateTimeUtils.getCurrentDateTime());
                                communicationsDao.received(orderHistory.getRequestCode(), DateTimeUtils.getCurrentDateTime());
                            }
                        } else {
                            Type type = new TypeToken<List<Acknowledgement>>() {
                            }.getType();

                            // Any other reply is parsed as a JSON array of acknowledgements, and
                            // each one marks its communication received by request code.
                            List<Acknowledgement> acknowledgements = gson.fromJson(response, type);
                            for (Acknowledgement currentAck : acknowledgements) {
                                communicationsDao.received(currentAck.getRequestCode(), DateTimeUtils.getCurrentDateTime());
                                // Communication types arrive as ints and are compared with enum
                                // ordinals, so reordering CommunicationType changes which
                                // acknowledgements match.
                                if (currentAck.getCommunicationType() == CommunicationType.ProductStatus.ordinal()) {
                                    // An acknowledgement with product id 0 or below leaves the
                                    // product rows untouched.
                                    if (currentAck.getProductId() > 0) {
                                        productsDao.updateProductCommunication(currentAck.getProductId(), currentAck.getRequestCode());
                                    }
                                }

                                // Chat acknowledgements also stamp the chat delivery time on the
                                // device user row.
                                if (currentAck.getCommunicationType() == CommunicationType.Chat.ordinal()) {
                                    deviceUsersDao.chatReceived(currentAck.getRequestCode(), DateTimeUtils.getCurrentDateTime());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Network, parse and database errors all end here; they are printed and not rethrown,
            // so callers get no signal that a send failed.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the socket never outlives this call.
            close();
        }
    }
}
