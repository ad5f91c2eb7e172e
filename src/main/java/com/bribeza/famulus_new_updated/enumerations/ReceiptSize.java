/*
 * Two receipt size settings: small or big, chosen per receipt.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum ReceiptSize {

    SMALL,
    BIG
}
