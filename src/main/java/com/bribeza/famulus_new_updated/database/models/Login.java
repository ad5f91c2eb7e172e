/*
 * A bean of four nullable fields (id, username, password and sessionKey) with plain accessors and
 * no checks or conversion.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * The stored login and its session key.
 */
public class Login {
    private Integer id;
    private String username;
    private String password;
    /**
     * sessionKey is set on its own; setting username or password does not clear or renew it.
     */
    private String sessionKey;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
