/*
 * Binds each IconPowerMenuItem into a reused or newly inflated item_icon_menu row, setting its
 * icon and its title. The icon is cleared explicitly when an item's showIcon is false. A recycled
 * row would otherwise keep the icon from the item it showed before.
 */
package com.bribeza.famulus_new_updated.popup_menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeza.famulus_new_updated.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class IconMenuAdapter extends MenuBaseAdapter<IconPowerMenuItem> {

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // set layout for displaying items
            view = inflater.inflate(R.layout.item_icon_menu, viewGroup, false);
        }

        // The getItem result is cast to IconPowerMenuItem, so only items of that type can be added
        // to this adapter.
        IconPowerMenuItem item = (IconPowerMenuItem) getItem(index);

        ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);
        if (item.isShowIcon()) {
            imageView.setImageDrawable(item.getIcon());
        } else {
            imageView.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTitle());
        // The filled view is passed on to the base adapter, which returns the view the menu
        // displays.
        return super.getView(index, view, viewGroup);
    }
}
