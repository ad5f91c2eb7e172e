package com.bribeza.famulus_new_updated.utilities;

/**
 * An id with its display name, as listed in a spinner. The id is what the caller acts on, for
 * example a number of minutes, a device user id or a communication type.
 */
public class KeyValuePair {
    private int id;
    private String name;

    public KeyValuePair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
