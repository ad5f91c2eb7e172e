package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import com.bribeza.famulus_new_updated.utilities.KeyValuePair;

/**
 * A KeyValuePair that can be checked in the multi-select spinner. Two items are equal when their
 * ids are equal, so a preselected item matches the listed item with the same id.
 */
public class ListItem extends KeyValuePair {

    public ListItem(int id, String name) {
        super(id, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListItem)) return false;
        return getId() == ((ListItem) o).getId();
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(getId());
    }
}
