/*
 * Binds custom_non_select_dropdown, a LinearLayout root with a TextView (spinTxt) and a CheckBox.
 * bind finds both by id, spin_txt first and then spinnerCheckbox, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class CustomNonSelectDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinTxt;

  @NonNull
  public final CheckBox spinnerCheckbox;

  private CustomNonSelectDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView spinTxt,
      @NonNull CheckBox spinnerCheckbox) {
    this.rootView = rootView;
    this.spinTxt = spinTxt;
    this.spinnerCheckbox = spinnerCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNonSelectDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNonSelectDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_non_select_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNonSelectDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the search so that a break leaves it naming the view that was not
      // found; if spin_txt is present but spinnerCheckbox is not, the error names spinnerCheckbox.
      id = R.id.spin_txt;
      TextView spinTxt = ViewBindings.findChildViewById(rootView, id);
      if (spinTxt == null) {
        break missingId;
      }

      id = R.id.spinnerCheckbox;
      // The type comes from the variable the result is assigned to; a view with this id of another
      // type fails with ClassCastException rather than returning null.
      CheckBox spinnerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCheckbox == null) {
        break missingId;
      }

      return new CustomNonSelectDropdownBinding((LinearLayout) rootView, spinTxt, spinnerCheckbox);
    }
    // Runs only after a break from the block above, since every successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
