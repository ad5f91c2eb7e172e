/*
 * Reports a sale transaction: success passes transaction number, client serial, QR code, signing
 * time and total; failure passes status and message.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface SaleTransactionCallBack {
    void onSaleTransactionSuccess(String transactionNumber, String clientSerialNumber, String qrCode, String signingTime, double totalAmount);
    void onSaleTransactionFailure(int status, String message);
}
