/*
 * Holds six values, an integer id and five strings, behind plain getter and setter pairs, with no
 * logic, validation or defaults. Every field is a reference type that starts as null until a
 * setter runs, so a caller must null-check getId() before unboxing it. The two strings ending in
 * "At" are kept as text exactly as given, so any parsing or comparison of them happens in the
 * calling code.
 */
package com.bribeza.famulus_new_updated.database.models;

public class AppSettings {
    /**
     * The Integer wrapper allows an unset id, which is read back as null rather than 0.
     */
    private Integer id;
    private String myIP;
    private String myPreviousIP;
    private String currency;
    private String lastSyncedOrderAt;
    private String lastUploadedOrderAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMyIP() {
        return myIP;
    }

    public void setMyIP(String myIP) {
        this.myIP = myIP;
    }

    public String getMyPreviousIP() {
        return myPreviousIP;
    }

    public void setMyPreviousIP(String myPreviousIP) {
        this.myPreviousIP = myPreviousIP;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLastSyncedOrderAt() {
        return lastSyncedOrderAt;
    }

    public void setLastSyncedOrderAt(String lastSyncedOrderAt) {
        this.lastSyncedOrderAt = lastSyncedOrderAt;
    }

    public String getLastUploadedOrderAt() {
        return lastUploadedOrderAt;
    }

    public void setLastUploadedOrderAt(String lastUploadedOrderAt) {
        this.lastUploadedOrderAt = lastUploadedOrderAt;
    }
}
