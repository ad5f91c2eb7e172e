/*
 * Builds SOAP XML requests for a fiscal printer reached over HTTP at a given IP and posts them
 * through one Volley queue shared by all instances. printOrder reads an order's products and
 * options from the local database and adds one item line per chargeable product with addItem,
 * which also adds to the running total. It then wraps the lines in a receipt that is paid with
 * that total. testConnection sends a status query and, if the printer answers as expected, stores
 * its IP. Failures go through returnError, which reads the callback from the field, so a later
 * call on the same instance also receives the errors of an earlier request still in flight.
 */
package com.bribeza.famulus_new_updated.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.MyXMLParser;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FiscalManagement {

    /**
     * Longest item description, in characters, that addItem lets through without cutting.
     */
    private static final int max_item_desc_len = 32;
    private final Context context;
    /**
     * Print endpoint built once in the constructor from printerIP; its timeout query value is
     * 10000, while testConnection builds its own address with 1000.
     */
    private String address = "";
    /**
     * Item XML accumulated by addItem; printOrder clears it at the start of each call and places
     * it between beginFiscalReceipt and printRecTotal.
     */
    private String list = "";
    private int sale_number = 0;
    private int orderId = 0;
    /**
     * Sum of unit price times quantity over all items added since printOrder last reset it; sent
     * as the payment amount of the total line.
     */
    private double updated_total_amount = 0;
    private String printerIP;
    private FPStatusCallBack fpStatusCallBack;
    /**
     * One queue shared by every instance, created lazily by getRequestQueue.
     */
    private static RequestQueue requestQueue;

    private final EventsDao eventsDao;
    private final OrderProductsDao orderProductsDao;
    private final OrderOptionsDao orderOptionsDao;

    public FiscalManagement(Context context, String printerIP) {

        this.context = context;
        this.printerIP = printerIP;
        // The DAOs come from the application-wide database manager, so App must be initialised
        // before this constructor runs.
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        orderProductsDao = App.get().getDatabaseManager().getOrderProductsDao();
        orderOptionsDao = App.get().getDatabaseManager().getOrderOptionsDao();

        address = "http://" + printerIP + "/cgi-bin/fpmate.cgi?devid=local_printer&timeout=10000";
    }

    /**
     * paymentType 0 gives a cash total described as CONTANTE with index 0; any other value gives
     * CARTA with index 2, and the raw paymentType number is written into the paymentType attribute
     * either way. The method returns once the request is queued, and the outcome arrives later
     * through the callback.
     */
    public void printOrder(int orderId, int paymentType, FPStatusCallBack fpStatusCallBack) {

        this.fpStatusCallBack = fpStatusCallBack;
        this.orderId = orderId;

        // Reset for each call; without this a second order on the same instance would reprint the
        // previous order's lines and add to its total.
        list = "";
        updated_total_amount=0;

        String description = "CONTANTE";
        String paymentTypeStr = "0";

        if (paymentType != 0) {
            description = "CARTA";
            paymentTypeStr = "2";
        }

        List<OrderProducts> orderProducts = orderProductsDao.get(orderId);
        List<OrderOptions> orderOptions = orderOptionsDao.getAll(orderId);

        for (OrderProducts orderProduct : orderProducts) {

            // The unit price is the product price plus every option row whose product id matches,
            // e.g. 5.00 with options of 0.50 and 1.00 prints as 6.50. intValue() compares the
            // numbers rather than the Integer objects, which == would compare.
            double price = orderProduct.getPrice();
            for (OrderOptions orderOption : orderOptions) {
                if(orderOption.getProductId().intValue() == orderProduct.getId().intValue())
                    price += orderOption.getPrice();
            }

            // Free units are left out of the printed quantity: 3 ordered with 1 free prints
            // quantity 2, and a product whose units are all free gets no line at all.
            int quantity = orderProduct.getQuantity() - orderProduct.getFreePaid();

            // The description is the name and extra info joined by one space, then cut and escaped
            // inside addItem.
            if(quantity > 0)
                addItem(String.format("%s %s", orderProduct.getName(), orderProduct.getExtraInfo()), quantity, price);
        }

        RequestQueue queue = getRequestQueue(context);
        // payment equals the sum of all printed lines, so the receipt is always closed for exactly
        // its total. Amounts are sent with two decimals, so 2 × 3.5 is sent as 7.00.
        final String req = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<s:Body><printerFiscalReceipt><beginFiscalReceipt operator=\"10\" />" +list+ "<printRecTotal operator=\"10\" description=\"" + description + "\" payment=\"" + String.format(Locale.ENGLISH, "%.2f", updated_total_amount) + "\" paymentType=\"" + paymentType + "\" index=\"" + paymentTypeStr + "\" justification=\"1\" />" +
                "<endFiscalReceipt operator=\"10\" /></printerFiscalReceipt></s:Body></s:Envelope>";

        // The anonymous subclass overrides getBody so the SOAP envelope is sent as the raw POST
        // body; Volley delivers both listeners on the main thread.
        StringRequest postRequest = new StringRequest(Request.Method.POST, address,
                response -> {
                    Log.e("Print: ", response);

                    // A parse exception falls to the catch below and is reported as a non-fiscal
                    // error with the generic text.
                    MyXMLParser myXMLParser = new MyXMLParser(App.get(), response);

                    try {
                        final FPResponse fpResponse = myXMLParser.parse();
                        // Any success value other than "true" is a printer-side failure, reported
                        // with the printer's own code through the fiscal code mapping.
                        if (!"true".equalsIgnoreCase(fpResponse.getSuccess())) {
                            returnError(true, fpResponse.getCode());
                            return;
                        }
                        // The order is marked printed on a one-off background thread to keep the
                        // database off the main thread; the success callback then runs on that
                        // background thread as well, so a callback that updates views must switch
                        // threads itself. shutdown lets the thread end after this single task.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // orderId and fpStatusCallBack here are the method parameters
                                // captured by the lambda, not the fields.
                                App.get().getDatabaseManager().getOrdersDao().fiscalPrinted(orderId);
                                fpStatusCallBack.onFPResponse(orderId, true, "");
                            }
                        });
                        executor.shutdown();

                    }catch (Exception e) { e.printStackTrace(); returnError(false, context.getString(R.string.fiscal_printer_other)); }
                }, error -> {
                    error.printStackTrace();
                    // Volley errors such as timeouts can arrive without a message, so the generic
                    // text is used then; returnError needs a non-null message.
                    returnError(false, error.getMessage() != null ? error.getMessage() : context.getString(R.string.fiscal_printer_other));
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // getBytes() uses the platform charset, which on Android is UTF-8, matching the
                // encoding declared in the XML header.
                return req.getBytes();
            }
        };

        // Each attempt waits 10000 ms. retry rethrows at once, so the request is never sent again
        // and the first failure goes straight to the error listener; the reported count of 1 does
        // not cause a second attempt, because only retry decides that.
        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 10000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        queue.add(postRequest);
    }

    /**
     * Appends one printRecItem line and adds cost × quantity to the running total, e.g. cost 4 and
     * quantity 3 gives unitPrice "4.00" and adds 12. Locale.ENGLISH keeps a dot as the decimal
     * separator whatever the device locale. A name longer than max_item_desc_len is cut to its
     * first max_item_desc_len − 1 characters, so 40 characters become 31.
     */
    protected void addItem (String name, int quantity, double cost) {
        String n = name;

        // Truncation happens before escaping, so an entity such as &amp; is never cut in half. The
        // escaped text can therefore be longer than max_item_desc_len.
        if (n.length() > max_item_desc_len)
            n = n.substring(0, max_item_desc_len-1);

        // escape the description so it cannot break the XML attribute
        n = TextUtils.htmlEncode(n);

        list += "<printRecItem operator=\"10\" description=\"" + n + "\" quantity=\"" + (quantity) + "\" unitPrice=\"" + String.format(Locale.ENGLISH, "%.2f", cost) + "\" department=\"1\" justification=\"1\" />";

        // Counts items over the instance's whole lifetime; printOrder does not reset it.
        sale_number++;
        updated_total_amount += (cost*quantity);
    }

    /**
     * Sends resetPrinter followed by a status query. Success needs both success "true" and status
     * "2". The IP is then saved under the key "fipk" and written to the events row, and only after
     * that does the callback receive id 0 and true.
     */
    public void testConnection(FPStatusCallBack fpStatusCallBack) {
        this.fpStatusCallBack = fpStatusCallBack;

        RequestQueue queue = getRequestQueue(context);
        final String address = "http://" + printerIP + "/cgi-bin/fpmate.cgi?devid=local_printer&timeout=1000";
        final String req = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<s:Body><printerCommand><resetPrinter operator=\"\" /><Printer Num=\"1\" /><queryPrinterStatus /></printerCommand></s:Body></s:Envelope>";

        StringRequest postRequest = new StringRequest(Request.Method.POST, address,
                response -> {
                    Log.e("Print: ", response);

                    MyXMLParser myXMLParser = new MyXMLParser(App.get(), response);

                    try {
                        final FPResponse fpResponse = myXMLParser.parse();
                        if (fpResponse.getSuccess().equalsIgnoreCase("true") && fpResponse.getStatus().equalsIgnoreCase("2")) {

                            Storage.save("fipk", printerIP);

                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs off the main thread because it reads and updates the
                                    // database; the success callback runs on this worker thread
                                    // too.
                                    Events event = eventsDao.get();
                                    event.setFiscalPrinterIP(printerIP);
                                    App.get().getDatabaseManager().getEventsDao().update(event);

                                    fpStatusCallBack.onFPResponse(0, true, "");
                                }
                            });
                            executor.shutdown();
                        }
                        else returnError(true, fpResponse.getCode());
                    }
                    catch (Exception e) { e.printStackTrace(); returnError(false, context.getString(R.string.fiscal_printer_other)); }
                }, error -> {
                    error.printStackTrace();
                    // Unlike printOrder, the Volley error text is not passed on, so any network
                    // failure here shows the generic message.
                    returnError(false, context.getString(R.string.fiscal_printer_other));

                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return req.getBytes();
            }
        };

        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 10000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1;
            }

            // As with the print request, a retry gives up at once and the error listener reports it.
            @Override
            public void retry(VolleyError error) throws VolleyError {
                error.printStackTrace();
                throw error;
            }
        });

        queue.add(postRequest);
    }

    /**
     * synchronized so two threads cannot both see null and build two queues; the application
     * context keeps the shared queue from holding on to an activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    /**
     * Each report carries order id 0 and false and goes to the callback stored in the field.
     * message must not be null, because it is checked with equalsIgnoreCase or contains. Fiscal
     * codes match ignoring case, and any unknown code, including an empty one, gets the generic
     * fiscal_printer_other text.
     */
    private void returnError(boolean isFiscal, String message) {

        if (isFiscal) {
            // EPTR_REC_EMPTY and FP_NO_ANSWER map to localized strings; the other known codes map
            // to fixed English text.
            if (message.equalsIgnoreCase("EPTR_REC_EMPTY")) {
                fpStatusCallBack.onFPResponse(0,false, context.getString(R.string.fiscal_printer_cover_open));
            }
            else if (message.equalsIgnoreCase("FP_NO_ANSWER")) {
                fpStatusCallBack.onFPResponse(0,false, context.getString(R.string.fiscal_printer_busy));
            }
            else if (message.equalsIgnoreCase("NO_DATA")) {
                // Il dato inviato non è un dato XML.
                fpStatusCallBack.onFPResponse(0,false, "Empty HTTP POST SOAP request.");
            }
            else if (message.equalsIgnoreCase("NO_RAM")) {
                // Errore di gestione della memoria RAM.
                fpStatusCallBack.onFPResponse(0,false, "Printer out of RAM memory.");
            }
            else if (message.equalsIgnoreCase("PARSER_ERROR")) {
                // Errore nel file xml.
                fpStatusCallBack.onFPResponse(0,false, "Malformed XML file.");
            }
            else if (message.equalsIgnoreCase("LAN_ERROR")) {
                // Nessuna risposta alle primissime fasi di dialogo fra firmware in FiscalJet e l’FP connessa, prima ancora di elaborare una qualsiasi linea xml.
                fpStatusCallBack.onFPResponse(0,false, "Fpmate embedded fiscal firmware intercommunication timeout during initial communication phase (before XML line processing).");
            }
            else if (message.equalsIgnoreCase("LAN_TIME_OUT")) {
                // Nessuna risposta alle fasi di dialogo fra firmware in FiscalJet e l’FP connessa, nell’elaborare una linea xml.
                fpStatusCallBack.onFPResponse(0,false, "Fpmate embedded fiscal firmware intercommunication timeout during XML line processing.");
            }
            else if (message.equalsIgnoreCase("TM_NO_ANSWER/OFF_LINE")) {
                // FP spenta o in condizioni critiche di imballamento (Connection reset by peer).
                fpStatusCallBack.onFPResponse(0,false, "TM \u201cConnection reset by peer\u201d error or timeout.");
            }
            else if (message.equalsIgnoreCase("CONFIGURATION_FILE_ERROR")) {
                // File xml di configurazione delle periferiche secondarie vuoto o inesistente.
                fpStatusCallBack.onFPResponse(0,false, "Empty or non-existent secondary devices XML configuration file.");
            }
            else if (message.equalsIgnoreCase("INCOMPLETE FILE")) {
                // File xml non contiene gli elementi minimi necessari affinché FJ possa considerarlo come un dato valido, pur non mancandole l’involucro.
                fpStatusCallBack.onFPResponse(0,false, "XML file does not contain the minimum elements necessary (missing endFiscalReceipt for example).");
            }
            else if (message.equalsIgnoreCase("Non valid XML command")) {
                // Tag inesistente o sub-elemento in posizione errata (endNonFiscal in una fattura ad esempio)
                fpStatusCallBack.onFPResponse(0,false, "Unknown or misplaced sub-element (endNonFiscal in an invoice for example).");
            }
            else if (message.equalsIgnoreCase("PRINTER ERROR")) {
                // Problema dovuto alla FP al livello di comunicazione nativa. Ad esempio importo dell’affrancatura = 0.
                // Per l’elenco completo dei possibili errori, fare riferimento al documento “Communication Protocol” e al capitolo “A.PDU Errors”.
                fpStatusCallBack.onFPResponse(0,false, "Problem due to fiscal printer at the native communication level. For example discount amount = 0. For a complete list of possible errors, please refer to the \u201cCommunication Protocol\u201d document and the \u201cA.PDU Errors\u201d chapter.");
            }
            else if (message.equalsIgnoreCase("EFT_POS_ERROR")) {
                // Errore gestione pagamento elettronico.
                fpStatusCallBack.onFPResponse(0,false, "Electronic payment error.");
            }
            else if (message.equalsIgnoreCase("FP_NO_ANSWER_NETWORK")) {
                // Libreria JavaScript ontimeout event o errori HTTP. Es: HTTP 404 – No page found o network error
                fpStatusCallBack.onFPResponse(0,false, "JavaScript library ontimeout event or HTTP error. For example: HTTP 404 \u2013 No page found or network error.");
            }
            else {
                fpStatusCallBack.onFPResponse(0,false, context.getString(R.string.fiscal_printer_other));
            }
        }
        else {
            // Network messages containing "No route to host" or "timed out" become the generic
            // text, and any other message is shown as received.
            if (message.contains("No route to host"))
                fpStatusCallBack.onFPResponse(0,false, context.getString(R.string.fiscal_printer_other));
            else if (message.contains("timed out"))
                fpStatusCallBack.onFPResponse(0,false, context.getString(R.string.fiscal_printer_other));
            else fpStatusCallBack.onFPResponse(0,false, message);
        }
    }
}
