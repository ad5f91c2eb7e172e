/*
 * Kinds of device-to-device communication: ping, order, product status, chat and history.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum CommunicationType {

    Ping,
    Order,
    ProductStatus,
    Chat,
    History
}
