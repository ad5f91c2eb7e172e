/*
 * Holds one price list with plain getters and setters. enabled and assigned are Boolean, so each
 * can be null as well as true or false, and unboxing a null one in a condition throws a
 * NullPointerException.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A price list. assigned marks the list this device uses.
 */
public class PriceLists {
    private Integer id;
    private String name;
    private Boolean enabled;
    private Boolean assigned;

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

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getAssigned() {
        return assigned;
    }

    public void setAssigned(Boolean assigned) {
        this.assigned = assigned;
    }
}
