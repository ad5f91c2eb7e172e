/*
 * Builds JSON payloads for receipt sales and cancellations and hands them, together with the
 * logged-in session token, to WebManager, which reports back through the given callback. A sale
 * payload is read from the stored receipt found by its request code, plus that receipt's products.
 * A cancellation payload holds only the receipt record id and the request code.
 */
package com.bribeza.famulus_new_updated.web;

import android.content.Context;

import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.interfaces.CancelTransactionCallBack;
import com.bribeza.famulus_new_updated.interfaces.SaleTransactionCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FiskalyManagement {

    private Context context;
    public FiskalyManagement(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no receipt matches appRequestCode or a JSON put fails. Before building, it
     * records onlinePaymentType on the receipt, so calling it writes to the database as well as
     * building the payload.
     */
    private JSONObject constructOrder(int orderId, String appRequestCode, int paymentType, int onlinePaymentType) {
        try {
            JSONObject jsonData = new JSONObject();
            JSONArray jsonItems = new JSONArray();

            Receipts receipt = App.get().getDatabaseManager().getReceiptsDao().get(appRequestCode);

            if (receipt != null) {

                App.get().getDatabaseManager().getReceiptsDao().updateOnlinePayment(receipt.getId(), onlinePaymentType);

                jsonData.put("appOrderId", orderId);
                jsonData.put("appRequestCode", appRequestCode);
                // 0 maps to "CASH" and any other value to "CARD"; splitPayment is true only when
                // partial is set and true, so a null partial counts as false.
                jsonData.put("paymentType", paymentType == 0 ? "CASH" : "CARD");
                jsonData.put("splitPayment", receipt.getPartial() != null && receipt.getPartial());

                List<ReceiptProducts> receiptProducts = App.get().getDatabaseManager().getReceiptProductsDao().get(receipt.getId());

                for (ReceiptProducts receiptProduct : receiptProducts) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("id", receiptProduct.getProductId());
                    jsonItem.put("name", receiptProduct.getProductName());
                    jsonItem.put("extraInfo", receiptProduct.getExtraInfo());
                    // Price and quantity are sent as stored on each receipt product row, one item
                    // per row, with no option prices added.
                    jsonItem.put("unitPrice", receiptProduct.getPrice());
                    jsonItem.put("quantity", receiptProduct.getQuantity());

                    jsonItems.put(jsonItem);
                }

                jsonData.put("items", jsonItems);
                return jsonData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public void uploadFiskalyOrder(int orderId, String appRequestCode, int paymentType, SaleTransactionCallBack saleTransactionCallBack, int onlinePaymentType) {
        // A null payload from constructOrder is passed on to WebManager unchanged.
        JSONObject jsonObject = constructOrder(orderId, appRequestCode, paymentType, onlinePaymentType);

        WebManager webManager = new WebManager(context);
        webManager.createFiskalyTransaction(App.get().getDatabaseManager().getLoginDao().getSessionToken(), jsonObject, saleTransactionCallBack);
    }

    private JSONObject constructCancelOrder(String receiptRecordId, String appRequestCode) {
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("receiptRecordId", receiptRecordId);
            jsonData.put("appRequestCode", appRequestCode);

            return jsonData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void uploadFiskalyCancelOrder(String receiptRecordId, String appRequestCode, CancelTransactionCallBack cancelTransactionCallBack) {
        JSONObject jsonObject = constructCancelOrder(receiptRecordId, appRequestCode);

        WebManager webManager = new WebManager(context);
        webManager.cancelFiskalyTransaction(App.get().getDatabaseManager().getLoginDao().getSessionToken(), jsonObject, cancelTransactionCallBack);
    }
}
