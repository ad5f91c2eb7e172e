/*
 * Online payment providers the app distinguishes, with Unknown as the catch-all value.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum OnlinePaymentType {

    VivaWallet,
    SumUp,
    WorldLine,
    Unknown
}
