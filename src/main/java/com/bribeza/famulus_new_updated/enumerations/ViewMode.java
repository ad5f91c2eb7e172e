/*
 * Whether the listing shows categories or products to the user.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum ViewMode {

    Category,
    Product
}
