/*
 * Receives the boolean outcome of saving the printer settings.
 */
package com.bribeza.famulus_new_updated.activities.printer_settings;

public interface PrinterSettingsCallBack {
    public void onPrinterSettingsSuccess(boolean status);
}
