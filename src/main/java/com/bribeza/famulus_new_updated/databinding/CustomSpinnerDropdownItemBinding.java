/*
 * Holder for custom_spinner_dropdown_item: a LinearLayout root with an itemName TextView and a
 * spinnerCheckbox CheckBox. Inflation leads to bind, which requires both children and otherwise
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

public final class CustomSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final CheckBox spinnerCheckbox;

  private CustomSpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName, @NonNull CheckBox spinnerCheckbox) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.spinnerCheckbox = spinnerCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only informs layout params here; the view joins the parent
    // below only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.custom_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run itemName then spinnerCheckbox; id always holds the one being searched, so a
    // break leaves the absent view's id for the message after the block.
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.spinnerCheckbox;
      CheckBox spinnerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCheckbox == null) {
        break missingId;
      }

      // Both children were found, so the binding is built with the root cast to LinearLayout;
      // another root type throws ClassCastException here.
      return new CustomSpinnerDropdownItemBinding((LinearLayout) rootView, itemName,
          spinnerCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
