/*
 * Order synchronisation progress, saved by ordinal as 0, 1 or 2.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum SyncStatus {

    NOT_SYNC,
    PENDING,
    SYNC
}
