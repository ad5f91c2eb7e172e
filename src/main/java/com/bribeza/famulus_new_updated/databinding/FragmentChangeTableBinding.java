/*
 * Binds the fragment_change_table layout to typed fields: a title text view, a table-number input
 * with its TextInputLayout, a plain View bound as line, and OK and Cancel MaterialButtons within a
 * LinearLayoutCompat. inflate creates the layout and passes its root to bind. bind looks up the
 * seven children in a fixed order and hands them to the private constructor. A missing child ends
 * bind with a NullPointerException naming its ID, and a non-RelativeLayout root fails at the final
 * cast.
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

public final class FragmentChangeTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  /**
   * Bound by its own ID, separately from layoutTableNumber. Nothing here checks that one sits
   * inside the other.
   */
  @NonNull
  public final TextInputEditText editTextTableNumber;

  @NonNull
  public final TextInputLayout layoutTableNumber;

  /**
   * Typed as plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so instances only come from bind with every view already found.
   */
  private FragmentChangeTableBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
      @NonNull TextInputEditText editTextTableNumber, @NonNull TextInputLayout layoutTableNumber,
      @NonNull View line, @NonNull LinearLayoutCompat linearLayoutButtons,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextTableNumber = editTextTableNumber;
    this.layoutTableNumber = layoutTableNumber;
    this.line = line;
    this.linearLayoutButtons = linearLayoutButtons;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root, while the parent still supplies
    // layout parameters. Attaching follows by hand.
    View root = inflater.inflate(R.layout.fragment_change_table, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTableBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks to the throw after it, and id then holds the ID
    // that was missing.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.editTextTableNumber;
      TextInputEditText editTextTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextTableNumber == null) {
        break missingId;
      }

      id = R.id.layoutTableNumber;
      TextInputLayout layoutTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableNumber == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById calls findViewById on each direct child of the root, so line may sit at
      // any depth below it.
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

      // The RelativeLayout cast comes after all lookups, so a wrong root type surfaces only once
      // every child has been found.
      return new FragmentChangeTableBinding((RelativeLayout) rootView, buttonCancel, buttonOK,
          editTextTableNumber, layoutTableNumber, line, linearLayoutButtons, textViewTitle);
    }
    // Example: with buttonCancel and buttonOK present but editTextTableNumber missing, id equals
    // R.id.editTextTableNumber. The message names that entry, and the last four lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
