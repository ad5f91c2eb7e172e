/*
 * Receives the category a user picked in the category list.
 */
package com.bribeza.famulus_new_updated.activities.category;

import com.bribeza.famulus_new_updated.database.models.Categories;

public interface CategorySelectedCallBack {
    void onCategorySelected(Categories selectedCategory);
}
