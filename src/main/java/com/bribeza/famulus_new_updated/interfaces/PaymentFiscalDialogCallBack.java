/*
 * Single-method callback carrying a show flag, an amount and whether card payment triggered it.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface PaymentFiscalDialogCallBack {
    void onShowDialog(boolean show, double amount, boolean isFromCardPayment);
}
