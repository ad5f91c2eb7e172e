/*
 * Single-method callback that hands back a quantity entered by the user as an int.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface QuantityCallBack {
    void onQuantityEnter(int quantity);
}
