/*
 * Holds one alert's id, type, title, message and status as a plain bean with getters and setters
 * and no logic.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * An alert raised while printing. status is a three-state Boolean: true, false or null.
 */
public class Alerts {
    private Integer id;
    /**
     * type is a bare Integer code, and this class defines no values for it.
     */
    private Integer type;
    private String title;
    private String message;
    private Boolean status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the wrapper itself, so a caller that unboxes it directly gets a NullPointerException
     * when it is null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
