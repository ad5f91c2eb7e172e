/*
 * Single-method callback carrying a close-payment-dialog flag, a request code and a total amount.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface PaymentDialogCloseCallBack {
    void showFiscalDialog(boolean closePaymentDialog, String requestCode, double total);
}
