/*
 * Message kinds: the communication kinds plus printer, worker, main-device, network and
 * category-assignment notices.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum MessageType {

    Ping,
    Order,
    ProductStatus,
    Chat,
    History,
    Printer_Offline,
    Printer_Error,
    Background_Worker,
    Main_Device_Message,
    No_Network,
    Category_Not_Assigned
}
