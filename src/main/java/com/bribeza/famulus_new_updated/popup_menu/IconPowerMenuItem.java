package com.bribeza.famulus_new_updated.popup_menu;

import android.graphics.drawable.Drawable;

/**
 * An entry of the icon popup menu: a title and an optional icon. The icon is drawn only when
 * showIcon is set, and it can be swapped later, for example to mark the selected mode.
 */
public class IconPowerMenuItem {
    private Drawable icon;
    private String title;
    private boolean showIcon;

    public IconPowerMenuItem(Drawable icon, String title, boolean showIcon) {
        this.icon = icon;
        this.title = title;
        this.showIcon = showIcon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
