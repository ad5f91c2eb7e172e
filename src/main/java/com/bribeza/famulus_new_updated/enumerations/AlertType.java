/*
 * Two alert outcomes a caller can signal: success or error.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum AlertType {

    Success,
    Error
}
