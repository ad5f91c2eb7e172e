/*
 * Callback for the host, which opens a picked category by its id and name.
 */
package com.bribeza.famulus_new_updated.activities.category;

public interface CategorySelectionHost {
    void onCategoryOpened(int categoryId, String categoryName);
}
