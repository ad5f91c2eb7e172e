/*
 * Callback receiving a filtered flag and the chosen filter, log type and date strings.
 */
package com.bribeza.famulus_new_updated.activities.debug;

public interface SelectedFiltersCallBack {
    void onSelectedFilters(boolean isFiltered, String filter, String logType, String fromDate, String currentDay, String lastDays);
}
