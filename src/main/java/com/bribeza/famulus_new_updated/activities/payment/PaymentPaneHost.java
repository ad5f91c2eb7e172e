/*
 * Lets an activity show or remove the payment pane it hosts.
 */
package com.bribeza.famulus_new_updated.activities.payment;

public interface PaymentPaneHost {
    void showPaymentPane(PaymentPaneFragment fragment);
    void clearPaymentPane();
}
