/*
 * Holds one printer's id, name, manufacturer, MAC and model with plain getters and setters. Every
 * field starts as null and is stored exactly as set.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A printer. The field names are the JSON keys read from the server.
 */
public class Printers {
    private Integer id;
    private String name;
    private String manufacturer;
    /**
     * Kept as a String with no parsing or format check, so separators and letter case stay as
     * given.
     */
    private String mac;
    private String model;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
