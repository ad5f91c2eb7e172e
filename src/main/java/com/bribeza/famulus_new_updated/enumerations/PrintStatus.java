/*
 * Print progress, saved as ordinal 0 to 3, so constant order matters.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum PrintStatus {

    NOT_PRINTED,
    PARTIAL,
    PRINTING,
    PRINTED
}
