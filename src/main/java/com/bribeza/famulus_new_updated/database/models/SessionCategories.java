/*
 * Holds one category entry of the session with plain getters and setters. It keeps its own id and
 * the categoryId plus a copy of the name. enabled is a Boolean, so it can be null as well as true
 * or false.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A category selected in the current session.
 */
public class SessionCategories {
    private Integer id;
    private Integer categoryId;
    private String categoryName;
    private Boolean enabled;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
