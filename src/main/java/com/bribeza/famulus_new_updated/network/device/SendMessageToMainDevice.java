/*
 * Sends one order or ping from this device to the main device over a plain TCP socket and waits
 * for a one-line JSON acknowledgement. The constructor used fixes the message kind: the order
 * constructor reads the IP from Storage, and the ping constructor takes an explicit IP and a
 * callback. send() first upserts the message into the communications table with sent=false, then
 * writes one line, reads one reply and passes the reply's request code to
 * communicationsDao.received. The finally block calls close(), which nulls gson and the DAOs, so
 * each instance is meant for a single send() call.
 */
package com.bribeza.famulus_new_updated.network.device;

import android.content.Context;

import com.google.gson.Gson;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.communication.Acknowledgement;
import com.bribeza.famulus_new_updated.communication.ping.Ping;
import com.bribeza.famulus_new_updated.communication.ping.PingCallBack;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class SendMessageToMainDevice {
    private Context context;
    private Socket socket = null;
    private PrintWriter pw = null;
    private BufferedReader br = null;
    private String ip = "";
    /**
     * Holds a CommunicationType ordinal; it selects which payload send() serialises and is written
     * as the first character of the outgoing line.
     */
    private int communicationType = 0;
    private EventsDao eventsDao;
    private CommunicationsDao communicationsDao;
    private ProductsDao productsDao;
    private Gson gson;
    private Ping ping;
    private OrderSum orderSum;
    /**
     * Only the ping constructor sets this; for orders it stays null, so order sends report their
     * outcome to no callback.
     */
    private PingCallBack pingCallBack;

    public SendMessageToMainDevice(Context context, OrderSum orderSum) {
        this.context = context;
        this.orderSum = orderSum;
        // If no IP is stored, the empty default makes send() skip the socket entirely.
        ip = Storage.get("ip", "");
        communicationType = CommunicationType.Order.ordinal();
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        gson = new Gson();
    }

    public SendMessageToMainDevice(Context context, String ip, Ping ping, PingCallBack pingCallBack) {
        this.context = context;
        this.ping = ping;
        this.ip = ip;
        communicationType = CommunicationType.Ping.ordinal();
        this.pingCallBack = pingCallBack;
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        communicationsDao = App.get().getDatabaseManager().getCommunicationsDao();
        productsDao = App.get().getDatabaseManager().getProductsDao();
        gson = new Gson();
    }

    /**
     * Closes the writer, reader and socket each in its own try, so one failing close does not skip
     * the others; communicationType is left intact, which the finally block in send() relies on
     * when it checks for a ping after calling this.
     */
    public void close() {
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
        eventsDao = null;
        communicationsDao = null;
        productsDao = null;
        gson = null;
        pw = null;
        br = null;
        socket = null;
        orderSum = null;
        ping = null;
    }

    public void send() {
        try {
            // Each failure branch below reports false to the ping callback, if there is one.
            if (InternetConnection.checkWifiOnAndConnected(context)) {  // Wifi is on and connected

                if (!ip.equalsIgnoreCase("")) {

                    String data = "";

                    if (communicationType == CommunicationType.Ping.ordinal()) {

                        // The psk flag stays set for the whole ping attempt; the finally block
                        // removes it whatever the outcome.
                        Storage.save("psk", true);

                        data = gson.toJson(ping);

                        // Saving in communications table
                        Communications communications = communicationsDao.get(communicationType);

                        // The table holds one row per communication type, so an existing row is
                        // overwritten with the newest message instead of a new row being added.
                        boolean insert = false;
                        if (communications == null) {
                            communications = new Communications();
                            insert = true;
                        }
                        communications.setCommunicationType(communicationType);
                        communications.setDeviceUserId(eventsDao.getDeviceUserId());
                        communications.setRequestCode(ping.getRequestCode());
                        communications.setData(data);
                        communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                        // The row is written before the socket opens, so it remains with
                        // sent=false even when the connection or the reply fails.
                        communications.setSent(false);

                        if (insert) {
                            communicationsDao.insert(communications);
                        } else {
                            communicationsDao.update(communications);
                        }
                    }

                    if (communicationType == CommunicationType.Order.ordinal()) {
                        data = gson.toJson(orderSum);

                        // Saving in communications table
                        Communications communications = communicationsDao.get(communicationType);

                        boolean insert = false;
                        if (communications == null) {
                            communications = new Communications();
                            insert = true;
                        }
                        communications.setCommunicationType(communicationType);
                        communications.setDeviceUserId(eventsDao.getDeviceUserId());
                        communications.setData(data);
                        communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                        communications.setRequestCode(orderSum.getRequestCode());
                        communications.setSent(false);

                        if (insert) {
                            communicationsDao.insert(communications);
                        } else {
                            communicationsDao.update(communications);
                        }
                    }

                    /** Open a socket to the main device **/
                    int port = eventsDao.getDevicePort();
                    // The 3000 ms read timeout makes readLine throw after 3 s of silence, which
                    // lands in the catch block and reports false.
                    socket = new Socket(ip, port);
                    socket.setSoTimeout(3000);

                    pw = new PrintWriter(socket.getOutputStream());
                    br = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    // For both "Order" & "Ping"
                    String outputLine = communicationType + data + "\n";
                    // The ordinal is prefixed to the JSON with no separator, e.g. ordinal 1 with
                    // {"a":2} gives 1{"a":2}; the receiver reads only the first character as the
                    // type, so ordinals must stay single digits.
                    pw.write(outputLine); // To main device
                    pw.flush();  // Same

                    String inputLine = br.readLine(); // From main device

                    // A null line means the main device closed the connection without replying; an
                    // empty line is also treated as no reply.
                    if (inputLine != null && !inputLine.equalsIgnoreCase("")) {
                        // Malformed JSON throws here instead of returning null, which ends in the
                        // catch block.
                        Acknowledgement acknowledgement = gson.fromJson(inputLine, Acknowledgement.class);
                        if (acknowledgement != null) {
                            // The row to mark is chosen by the request code in the reply, not by
                            // the one just sent.
                            communicationsDao.received(acknowledgement.getRequestCode(), DateTimeUtils.getCurrentDateTime());

                            // Recorded on every acknowledged send, for orders as well as pings.
                            Storage.save("client_sync_at", DateTimeUtils.getCurrentDateTime());

                            if (pingCallBack != null) {
                                pingCallBack.onPingResponse(true);
                            }
                        } else {
                            if (pingCallBack != null) {
                                pingCallBack.onPingResponse(false);
                            }
                        }
                    } else {
                        if (pingCallBack != null) {
                            pingCallBack.onPingResponse(false);
                        }
                    }
                } else {
                    if (pingCallBack != null) {
                        pingCallBack.onPingResponse(false);
                    }
                }
            } else {  // Wifi is off or not connected
                if (pingCallBack != null) {
                    pingCallBack.onPingResponse(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (pingCallBack != null) {
                pingCallBack.onPingResponse(false);
            }
        } finally {
            close();
            if (communicationType == CommunicationType.Ping.ordinal()) {
                Storage.remove("psk");
            }
        }
    }
}
