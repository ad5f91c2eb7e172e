/*
 * Payment states; orders store the ordinal, so reordering constants changes saved meanings.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum PaymentStatus {

    NONE,
    PAID,
    PAID_FREE,
    ONLINE_PAID_VIVA,
    CANCELLED,
    ONLINE_PAID_SUM_UP
}
