/*
 * Kinds of print job, from test prints to several receipt variants.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum  PrintType {

    TEST_PRINT,
    HISTORY,
    UNPAID_RECEIPT,
    PRODUCT_PRICES,
    PAYMENT_RECEIPT,
    RECEIPT,
    COMBINE_PAYMENT_RECEIPT
}
