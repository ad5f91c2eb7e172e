/*
 * Binds the quantity dialog layout, a RelativeLayout root holding a MaterialTextView, an input
 * field with its TextInputLayout, a plain View, and a LinearLayoutCompat row alongside the two
 * MaterialButtons. The inflate overloads inflate the layout, attach it to a parent only on
 * request, and pass its root to bind. bind looks up seven required views by id, starting with the
 * two buttons, and the first absent one ends the search with a NullPointerException naming its id.
 * The result only holds the references, all in final fields.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentQuantityDialogBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  @NonNull
  public final TextInputEditText editTextQuantity;

  @NonNull
  public final TextInputLayout layoutQuantity;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  @NonNull
  public final MaterialTextView textViewTitle;

  private FragmentQuantityDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
      @NonNull TextInputEditText editTextQuantity, @NonNull TextInputLayout layoutQuantity,
      @NonNull View line, @NonNull LinearLayoutCompat linearLayoutButtons,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextQuantity = editTextQuantity;
    this.layoutQuantity = layoutQuantity;
    this.line = line;
    this.linearLayoutButtons = linearLayoutButtons;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; the
   * three-argument overload supplies one.
   */
  @NonNull
  public static FragmentQuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quantity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuantityDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // Ids that other layouts also use, such as buttonCancel, resolve within this root only,
      // because the lookup searches rootView's descendants.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.editTextQuantity;
      TextInputEditText editTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuantity == null) {
        break missingId;
      }

      id = R.id.layoutQuantity;
      TextInputLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed; the RelativeLayout cast is the last step and
      // throws ClassCastException for any other root type.
      return new FragmentQuantityDialogBinding((RelativeLayout) rootView, buttonCancel, buttonOK,
          editTextQuantity, layoutQuantity, line, linearLayoutButtons, textViewTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id; for a missing
    // editTextQuantity, for example, the message ends with that resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
