/*
 * Outcome values that Gson matches by constant name in the response's result field.
 */
package com.bribeza.famulus_new_updated.wpi.model;

public enum WpiResponseStatus {
    WPI_RESULT_SUCCESS, WPI_RESULT_FAILURE
}
