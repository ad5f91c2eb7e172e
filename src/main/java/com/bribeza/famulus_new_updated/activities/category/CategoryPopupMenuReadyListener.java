/*
 * Lets a host activity receive the category popup menu each time it is built.
 */
package com.bribeza.famulus_new_updated.activities.category;

import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;

public interface CategoryPopupMenuReadyListener {
    void onCategoryPopupMenuReady(PopupMenu popupMenu);
}
