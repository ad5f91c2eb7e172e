/*
 * Handles one connection from a peer device. It reads a single newline-terminated JSON array of
 * communications, processes each entry, writes replies on the same socket and then closes
 * everything. Product status entries update the local product and session tables and are logged,
 * chat entries are logged and gathered into one broadcast text, and history entries run an
 * aggregated sales query and are answered at once with an 'h'-prefixed JSON line. After the loop,
 * the gathered text and a single product change are broadcast to the app's service, the main
 * thread plays a sound and vibrates if any product was applied, and all acknowledgements go back
 * as one JSON line. An instance serves one run only, because close discards its socket, streams
 * and DAOs.
 */
package com.bribeza.famulus_new_updated.network.device;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.communication.Acknowledgement;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.network.main_device.ChatMessage;
import com.bribeza.famulus_new_updated.network.main_device.ProductStatus;
import com.bribeza.famulus_new_updated.network.main_device.RequestOrderHistory;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Runs on a worker thread as a Runnable: the constructor opens the streams and run does the whole
 * exchange, so each accepted socket needs a new instance.
 */
public class MainDeviceIncomingMessages implements Runnable {
    private final Context context;
    private final OrderOptionsDao orderOptionsDao;
    private final SessionOptionsDao sessionOptionsDao;
    private Socket socket;
    private PrintWriter pw = null;
    private BufferedReader br = null;
    private Gson gson;
    private OrderProductsDao orderProductsDao;
    private SessionProductsDao sessionProductsDao;
    private ProductsDao productsDao;
    private CommunicationsDao communicationsDao;
    private Handler handler;
    /**
     * Filled during one run with one entry per product status or chat communication (history
     * requests get none), sent as a single list and cleared in close.
     */
    private final List<Acknowledgement> acknowledgements = new ArrayList<>();
    /**
     * The %s takes the full WHERE clause, or an empty string for no filter. Grouping by product id
     * and price means a product sold at both 2.50 and 3.00 comes back as two rows, each with its
     * own summed quantity.
     */
    private String orderHistoryQuery = "SELECT op.categoryId, op.productId, op.name AS 'productName', op.extraInfo, op.price, c.name AS 'categoryName', SUM(op.quantity) AS 'quantity' FROM order_products op LEFT JOIN orders o ON op.orderId = o.id LEFT JOIN categories c ON op.categoryId = c.id %s GROUP BY op.productId, op.price";
    /**
     * Stays unformatted while it still contains %s, and run uses that as the marker that no
     * product filter applies.
     */
    private String whereProductId = " op.productId IN (%s) ";
    /**
     * Follows the same marker rule as the product filter and is formatted only when a positive
     * minute window is requested.
     */
    private String whereTime = " o.createdAt BETWEEN '%s' AND '%s' ";
    /**
     * Rebuilt for each history entry and passed to getOrderHistoryItems; as a field, it keeps the
     * last entry's value until close.
     */
    private String where = "";

    public MainDeviceIncomingMessages(Context context, Socket socket) {
        this.context = context;
        this.socket = socket;
        gson = new Gson();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();
        sessionProductsDao = App.get().getDatabaseManager().getSessionProductsDao();
        sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        handler = new Handler(Looper.getMainLooper());
        try {
            // A read that waits longer than 10 seconds throws, and run catches that before closing
            // the connection.
            this.socket.setSoTimeout(10000);
            pw = new PrintWriter(this.socket.getOutputStream());
            br = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
        } catch (IOException e) {
            // On failure the streams stay null, so run fails on its first read and its finally
            // block still closes the socket.
            e.printStackTrace();
        }
    }

    /**
     * Each resource is closed in its own try, so a failure closing one still lets the others
     * close; afterward the fields are nulled, so a second run would fail at once.
     */
    private void close() {
        try {
            if (pw != null)
                pw.close();
        } catch (Exception ignored) {
        }

        try {
            if (br != null)
                br.close();
        } catch (Exception ignored) {
        }

        try {
            if (socket != null)
                socket.close();
        } catch (Exception ignored) {
        }

        acknowledgements.clear();
        gson = null;
        orderProductsDao = null;
        sessionProductsDao = null;
        productsDao = null;
        communicationsDao = null;
        handler = null;

        pw = null;
        br = null;
        socket = null;
    }

    @Override
    public void run() {
        // Declared outside the loop so that the last applied product status survives to the
        // broadcast after the loop.
        ProductStatus productStatus = null;
        ProductStatus updatedProductStatus = null;
        boolean update;
        // Counts product status entries that matched a local product and were applied; it decides
        // both the single-product broadcast and the sound.
        int counter;
        try {
            // Only the first line is read, so the peer must send its whole batch as one JSON array
            // on one line.
            String message = br.readLine();
            // The line is consumed before the sync check, so with sync off the peer's data is read
            // and dropped and the peer gets no acknowledgement.
            if (!Storage.get("sync_status", false)) {
                close();
                return;
            }

            // Collects chat texts and price change notes, each followed by a blank line, for one
            // broadcast after the loop.
            StringBuilder chatMessages = new StringBuilder();
            // A null line (end of stream) or an empty line produces no reply at all.
            if (message != null && !message.equalsIgnoreCase("")) {
                Type listType = new TypeToken<List<Communications>>() {}.getType();
                List<Communications> communications = gson.fromJson(message, listType);
                counter = 0;
                for (Communications communication : communications) {
                    // Types are compared against enum ordinals, so sender and receiver must share
                    // the same CommunicationType order.
                    int stringType = communication.getCommunicationType();

                    if (stringType == CommunicationType.ProductStatus.ordinal()) {
                        productStatus = gson.fromJson(communication.getData(), ProductStatus.class);

                        if (productStatus != null) {
                            StringBuilder productActivityNotice = new StringBuilder();
                            String productStatusMessage = context.getString(R.string.product_title) + " " + context.getString(R.string.maindevice_product_modified_message_success, productsDao.getName(productStatus.getProductId()));
                            Products product = productsDao.getProduct(productStatus.getProductId());

                            /* Unknown products are only acknowledged and logged */
                            if (product != null) {
                                // Name and extra info count as changed only if they differ after
                                // trimming and ignoring case: "Cola " and "cola" add nothing to
                                // the notice, though the incoming value is still stored below.
                                if (!product.getName().trim().equalsIgnoreCase(productStatus.getProductName().trim()))
                                    productActivityNotice.append(String.format(", %s: %s", context.getString(R.string.app_info_event_info_name), productStatus.getProductName()));

                                if (!product.getExtraInfo().trim().equalsIgnoreCase(productStatus.getExtraInfo().trim()))
                                    productActivityNotice.append(String.format(", %s: %s", context.getString(R.string.maindevice_product_detail_extra_info), productStatus.getExtraInfo()));

                                // Only a price change also feeds the chat text, as "... (2.50 ->
                                // 3.00)" with two decimals in the default locale, and it sets
                                // update so that session prices follow.
                                if (product.getPrice() != productStatus.getPrice()) {
                                    productActivityNotice.append(String.format(", %s %s", context.getString(R.string.maindevice_product_detail_price), String.format(Locale.getDefault(), "%.2f", productStatus.getPrice())));
                                    String pattern = "%s (%s -> %s)";

                                    chatMessages.append(String.format(pattern, context.getString(R.string.maindevice_product_syntax_modified, product.getName()), String.format(Locale.getDefault(), "%.2f", product.getPrice()), String.format(Locale.getDefault(), "%.2f", productStatus.getPrice())));
                                    chatMessages.append("\n\n");
                                    update = true;
                                } else
                                    update = false;

                                if (product.getEnabled() != productStatus.isEnabled())
                                    if (productStatus.isEnabled())
                                        productActivityNotice.append(String.format(", %s: %s", context.getString(R.string.maindevice_product_detail_enabled), context.getString(R.string.yes)));
                                    else
                                        productActivityNotice.append(String.format(", %s: %s", context.getString(R.string.maindevice_product_detail_enabled), context.getString(R.string.no)));

                                if (product.getTotalQuantity() != productStatus.getTotalQuantity())
                                    productActivityNotice.append(String.format(", %s %s", context.getString(R.string.maindevice_stock), productStatus.getTotalQuantity()));

                                // Every part starts with ", ", so replacing the first character
                                // drops the leading comma: ", label: value" becomes "  label:
                                // value", and after the insert it reads "'OldName' ->  label:
                                // value". With no changes the builder is empty and the result is
                                // "'OldName' -> ".
                                productActivityNotice.replace(0, 1, " ");
                                // Runs before the fields are overwritten below, so the notice
                                // shows the old name.
                                productActivityNotice.insert(0, String.format("'%s' ->", product.getName()));

                                // Every incoming field is copied whether it differed or not, then
                                // saved in one update.
                                product.setName(productStatus.getProductName());
                                product.setExtraInfo(productStatus.getExtraInfo());
                                product.setPrice(productStatus.getPrice());
                                product.setEnabled(productStatus.isEnabled());
                                product.setTotalQuantity(productStatus.getTotalQuantity());
                                productsDao.update(product);

                                // Enabling only re-enables the session product; disabling blocks
                                // it and also deletes the session options for that product id.
                                if (productStatus.isEnabled())
                                    sessionProductsDao.enabled(productStatus.getProductId());
                                else {
                                    sessionProductsDao.blocked(productStatus.getProductId());
                                    sessionOptionsDao.delete(productStatus.getProductId());
                                }

                                // Session prices are rewritten only when the price actually
                                // differed.
                                if (update)
                                    sessionProductsDao.updatePrice(productStatus.getPrice(), productStatus.getProductId());

                                // Only the last applied status is kept; when more than one was
                                // applied, counter stops the detailed broadcast.
                                updatedProductStatus = productStatus;
                                counter++;
                            }

                            // The acknowledgement is sent even when the product is unknown
                            // locally, so the sender gets a reply for every status it sent.
                            Acknowledgement messageReceived = new Acknowledgement(CommunicationType.ProductStatus.ordinal(), productStatus.getRequestCode());
                            messageReceived.setProductId(productStatus.getProductId());
                            acknowledgements.add(messageReceived);
                            Communications newCommunication = new Communications();
                            newCommunication.setCommunicationType(CommunicationType.ProductStatus.ordinal());
                            newCommunication.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                            newCommunication.setReceivedAt(DateTimeUtils.getCurrentDateTime());
                            newCommunication.setDeviceUserId(0);
                            newCommunication.setSent(true);
                            // Empty for unknown products, because no notice was built for them.
                            newCommunication.setProductMessage(productActivityNotice.toString());
                            newCommunication.setData(communication.getData());
                            newCommunication.setRequestCode(productStatus.getRequestCode());

                            communicationsDao.insert(newCommunication);
                        }

                    } else if (stringType == CommunicationType.Chat.ordinal()) {
                        // The chat text goes into the broadcast buffer exactly as received,
                        // followed by a blank line.
                        ChatMessage chatMessage = gson.fromJson(communication.getData(), ChatMessage.class);
                        chatMessages.append(chatMessage.getChatMessage());
                        chatMessages.append("\n\n");

                        Acknowledgement messageReceived = new Acknowledgement(CommunicationType.Chat.ordinal(), chatMessage.getRequestCode());
                        acknowledgements.add(messageReceived);

                        Communications newCommunication = new Communications();
                        newCommunication.setCommunicationType(CommunicationType.Chat.ordinal());
                        newCommunication.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                        newCommunication.setReceivedAt(DateTimeUtils.getCurrentDateTime());
                        newCommunication.setDeviceUserId(0);
                        newCommunication.setSent(true);
                        newCommunication.setData(communication.getData());
                        newCommunication.setRequestCode(chatMessage.getRequestCode());

                        communicationsDao.insert(newCommunication);

                    }
                    // Not chained to the branches above, but a history entry can only match here
                    // because its type differs.
                    if (stringType == CommunicationType.History.ordinal()) {
                        RequestOrderHistory orderHistory = gson.fromJson(communication.getData(), RequestOrderHistory.class);
                        if (orderHistory != null) {
                            // Local copies keep the templates' %s intact for the next history
                            // entry in the same batch.
                            String whereProductId = this.whereProductId;
                            String whereTime = this.whereTime;
                            if (!orderHistory.getProductIds().isEmpty()) {
                                // Ids 3 and 7 build ",3,7", and the substring drops the leading
                                // comma to give "3,7".
                                String productIds = "";
                                for (Integer productId : orderHistory.getProductIds())
                                    productIds = productIds + "," + productId;

                                if (!productIds.isEmpty())
                                    productIds = productIds.substring(1);

                                whereProductId = String.format(whereProductId, productIds);
                            }

                            // A 30-minute window filters createdAt between now minus 30 minutes
                            // and now; zero or a negative value leaves the time template
                            // unformatted.
                            if (orderHistory.getMinutes() > 0)
                                whereTime = String.format(whereTime, DateTimeUtils.subtractCurrentDateTime(orderHistory.getMinutes()), DateTimeUtils.getCurrentDateTime());

                            /*
                             * Ignoring entries which are before event start date time
                             * */
                            String eventStartDateTime = Storage.get("event_start_date_time", "");
                            Calendar currentDateTime = new GregorianCalendar();
                            Date eventDateTime = DateTimeUtils.getCurrentDateTimeCalendar(eventStartDateTime);
                            Calendar eventDate = new GregorianCalendar();
                            eventDate.setTime(eventDateTime);

                            String onlyFromEventStartDate = "";
                            // The event condition is added only when the current time is past the
                            // stored event start; otherwise the event sets no lower bound.
                            if (currentDateTime.after(eventDate))
                                onlyFromEventStartDate = " AND o.createdAt > '" + eventStartDateTime + "'";

                            // Each branch checks which templates were formatted: if both still
                            // hold %s there is no filter, and otherwise the formatted ones are
                            // joined with AND and the event condition is appended. For ids [3,7]
                            // and no minutes, the clause is " WHERE  op.productId IN (3,7) ",
                            // followed by the event condition if one was built.
                            if (whereProductId.contains("%s") && whereTime.contains("%s"))
                                where = "";
                            else if (!whereProductId.contains("%s") && whereTime.contains("%s")) {
                                where = " WHERE " + whereProductId;
                                if (!onlyFromEventStartDate.isEmpty())
                                    where += onlyFromEventStartDate;
                            } else if (whereProductId.contains("%s") && !whereTime.contains("%s")) {
                                where = " WHERE " + whereTime;
                                if (!onlyFromEventStartDate.isEmpty())
                                    where += onlyFromEventStartDate;
                            } else {
                                where = " WHERE " + whereProductId + " AND " + whereTime;
                                if (!onlyFromEventStartDate.isEmpty())
                                    where += onlyFromEventStartDate;
                            }

                            /*
                             * Without product or time filter, only the event start condition is used
                             * */
                            if (where.isEmpty() && !onlyFromEventStartDate.isEmpty())
                                where += " WHERE " + onlyFromEventStartDate.substring(4);

                            /* Products */
                            List<SoldProducts> orderHistoryItems = getOrderHistoryItems(where);

                            /* Options */
                            List<SoldProducts> orderHistoryOptions = new ArrayList<>();
                            // For each sold product row, its order options are summed into
                            // orderHistoryOptions by product id and option id.
                            if (!orderHistoryItems.isEmpty()) {
                                for (SoldProducts soldProduct : orderHistoryItems) {
                                    List<OrderOptions> allOptions = orderOptionsDao.getOrderOptions(soldProduct.getProductId());
                                    for (OrderOptions allOption : allOptions) {
                                        addSoldOption(orderHistoryOptions, allOption.getQuantity(), allOption.getOptionId(), soldProduct.getProductId(), allOption.getName(), allOption.getExtraInfo(), allOption.getPrice());
                                    }
                                }
                            }

                            // The requester's device user id and request code are echoed back so
                            // the peer can match the reply to its request.
                            OrderHistory sendOrderHistory = new OrderHistory(CommunicationType.History.ordinal(), orderHistory.getDeviceUserId(), orderHistoryItems, orderHistoryOptions, orderHistory.getRequestCode());
                            // The 'h' prefix marks this line as a history reply, unlike the
                            // acknowledgement line, which is plain JSON.
                            message = 'h' + gson.toJson(sendOrderHistory) + '\n';
                            pw.write(message);
                            pw.flush();
                        }
                    }
                }

                // A length above 2 skips a buffer that holds only one blank separator, such as a
                // single empty chat text.
                if (chatMessages.length() > 2) {
                    Intent intent = new Intent(ServiceManagement.SERVICE_INTENT);
                    // setPackage limits the broadcast to receivers inside this app.
                    intent.setPackage(context.getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.CHAT.ordinal());
                    bundle.putString("title", context.getString(R.string.maindevice_message_enter_msg_title));
                    bundle.putString("content", chatMessages.toString());
                    intent.putExtras(bundle);
                    context.sendBroadcast(intent);
                }

                // Detailed product data is broadcast only when exactly one product was applied;
                // with two or more, only the sound below signals the change.
                if (counter == 1 && updatedProductStatus != null) {
                    productStatus = updatedProductStatus;
                    Intent intent = new Intent(ServiceManagement.SERVICE_INTENT);
                    intent.setPackage(context.getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.PRODUCT_STATUS.ordinal());
                    bundle.putInt("categoryId", productStatus.getCategoryId());
                    bundle.putInt("productId", productStatus.getProductId());
                    bundle.putInt("stock", productStatus.getTotalQuantity());
                    bundle.putString("productName", productStatus.getProductName());
                    bundle.putString("extraInfo", productStatus.getExtraInfo());
                    bundle.putDouble("price", productStatus.getPrice());
                    bundle.putBoolean("enabled", productStatus.isEnabled());
                    intent.putExtras(bundle);
                    context.sendBroadcast(intent);
                }

                if (counter > 0) {
                    // Posted to the main looper so that the ringtone and vibration start on the UI
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ringtoneVibrate();
                        }
                    });
                }

                // Written after any history replies, as one line holding the whole list.
                if (!acknowledgements.isEmpty()) {
                    String acknowledgement;
                    Type ackListType = new TypeToken<List<Acknowledgement>>() {}.getType();
                    acknowledgement = gson.toJson(acknowledgements, ackListType);
                    pw.write(acknowledgement + '\n');
                    pw.flush();
                }
            }

        } catch (Exception e) {
            // Any failure, including the read timeout or malformed JSON, ends the run here with no
            // further replies.
            e.printStackTrace();
        } finally {
            // Always releases the socket and nulls the fields, whether the batch finished or
            // failed.
            close();
        }
    }

    /**
     * Formats the clause into the grouped query and runs it as a raw query; an empty clause
     * returns grouped totals over all orders.
     */
    public List<SoldProducts> getOrderHistoryItems(String where) {
        String query = String.format(orderHistoryQuery, where);
        return orderProductsDao.getTurnOver(new SimpleSQLiteQuery(query));
    }

    /**
     * Merges into an existing entry with the same product id and option id by adding the quantity,
     * so quantities 2 and 3 give one entry of 5; otherwise it appends a new entry with an empty
     * category name. Errors are only printed.
     */
    private void addSoldOption(List<SoldProducts> soldProducts, int quantity, int optionId, int productId, String name, String extraInfo, double price) {
        try {
            SoldProducts soldOptions = getSoldOptions(soldProducts, productId, optionId);
            if (soldOptions == null) {
                soldOptions = new SoldProducts();
                soldOptions.setOptionId(optionId);
                soldOptions.setProductId(productId);
                soldOptions.setProductName(name);
                soldOptions.setCategoryName("");
                soldOptions.setExtraInfo(extraInfo);
                soldOptions.setPrice(price);
                soldOptions.setQuantity(quantity);
                soldProducts.add(soldOptions);
            } else
                soldOptions.setQuantity(soldOptions.getQuantity() + quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the first match or null; since addSoldOption is the only writer
     * here, at most one entry exists per pair.
     */
    private SoldProducts getSoldOptions(List<SoldProducts> soldProducts, int productId, int optionId) {
        for (SoldProducts soldProduct : soldProducts)
            if ((soldProduct.getProductId() == productId) && (soldProduct.getOptionId() == optionId))
                return soldProduct;

        return null;
    }

    /**
     * Plays the default notification sound, then vibrates once for 2000 ms at default amplitude.
     * Each step catches its own errors, so a failed sound does not stop the vibration.
     * VibrationEffect needs API level 26.
     */
    public void ringtoneVibrate() {
        /* notification */
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /* vibration */
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE));
        } catch (Exception ignored) {
        }
    }
}
