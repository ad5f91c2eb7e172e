/*
 * Whether printing groups by category or by product; saved by ordinal.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum  PrintingOption {

    CATEGORY,
    PRODUCT
}
