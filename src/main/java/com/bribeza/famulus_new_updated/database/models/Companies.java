/*
 * Stores a company's identity and contact details (name, address, city, postal code, country,
 * phone and VAT number) as nullable fields with plain accessors and no formatting or checks.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * The fiscal company of the event. The field names are the JSON keys read from the server.
 */
public class Companies {
    /**
     * id is a wrapper type and stays null until a value is assigned.
     */
    private Integer id;
    private String name;
    private String address;
    private String city;
    /**
     * postalCode and phone are Strings, so leading zeros and symbols such as + are kept exactly as
     * given.
     */
    private String postalCode;
    private String country;
    private String phone;
    /**
     * The VAT number is kept as entered, with no format check.
     */
    private String vatNumber;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
