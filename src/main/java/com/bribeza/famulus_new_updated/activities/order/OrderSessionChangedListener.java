/*
 * Callback interface carrying a boolean when the order session changes.
 */
package com.bribeza.famulus_new_updated.activities.order;

public interface OrderSessionChangedListener {
    void onOrderSessionChanged(boolean b);
}
