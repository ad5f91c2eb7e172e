/*
 * Holds typed references to the views of the fragment_debug_filter_dialog layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and pass the root to bind, which can
 * also be called directly on an already inflated view. bind checks thirteen ids one after another
 * and only calls the private constructor after all are found, so every public field of an instance
 * is non-null. The first missing id stops the checks and is reported in a NullPointerException.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("ALL")
public final class FragmentDebugFilterDialogBinding implements ViewBinding {
  /**
   * Root of the layout as a NestedScrollView, so getRoot returns that type rather than a plain
   * View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteLayoutType;

  /**
   * The four date and time edit fields and their four surrounding TextInputLayout fields are
   * looked up separately by id; nothing here ties an edit field to its layout.
   */
  @NonNull
  public final TextInputEditText editTextFromDate;

  @NonNull
  public final TextInputEditText editTextFromTime;

  @NonNull
  public final TextInputEditText editTextToDate;

  @NonNull
  public final TextInputEditText editTextToTime;

  @NonNull
  public final TextInputLayout layoutFromDate;

  @NonNull
  public final TextInputLayout layoutFromTime;

  @NonNull
  public final TextInputLayout layoutToDate;

  @NonNull
  public final TextInputLayout layoutToTime;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final TextInputLayout textInputLayoutType;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so instances exist only through bind, which supplies every argument only after its
   * null check has passed.
   */
  private FragmentDebugFilterDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteLayoutType,
      @NonNull TextInputEditText editTextFromDate, @NonNull TextInputEditText editTextFromTime,
      @NonNull TextInputEditText editTextToDate, @NonNull TextInputEditText editTextToTime,
      @NonNull TextInputLayout layoutFromDate, @NonNull TextInputLayout layoutFromTime,
      @NonNull TextInputLayout layoutToDate, @NonNull TextInputLayout layoutToTime,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull TextInputLayout textInputLayoutType, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.autoCompleteLayoutType = autoCompleteLayoutType;
    this.editTextFromDate = editTextFromDate;
    this.editTextFromTime = editTextFromTime;
    this.editTextToDate = editTextToDate;
    this.editTextToTime = editTextToTime;
    this.layoutFromDate = layoutFromDate;
    this.layoutFromTime = layoutFromTime;
    this.layoutToDate = layoutToDate;
    this.layoutToTime = layoutToTime;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textInputLayoutType = textInputLayoutType;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root carries no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentDebugFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is done separately so the
    // inflater always returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_debug_filter_dialog, parent, false);
    // Passing true for attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from this layout: the lookups search under it, and the final cast needs a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentDebugFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autoCompleteLayoutType;
      // The generic lookup casts the found view to the assigned type, so a view with this id but
      // another class throws ClassCastException instead of counting as missing.
      MaterialAutoCompleteTextView autoCompleteLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLayoutType == null) {
        break missingId;
      }

      // Edit fields are checked before their layouts, so if layoutFromDate and editTextFromDate
      // are both absent, the message names editTextFromDate.
      id = R.id.editTextFromDate;
      TextInputEditText editTextFromDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextFromDate == null) {
        break missingId;
      }

      id = R.id.editTextFromTime;
      TextInputEditText editTextFromTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextFromTime == null) {
        break missingId;
      }

      id = R.id.editTextToDate;
      TextInputEditText editTextToDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextToDate == null) {
        break missingId;
      }

      id = R.id.editTextToTime;
      TextInputEditText editTextToTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextToTime == null) {
        break missingId;
      }

      id = R.id.layoutFromDate;
      TextInputLayout layoutFromDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutFromDate == null) {
        break missingId;
      }

      id = R.id.layoutFromTime;
      TextInputLayout layoutFromTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutFromTime == null) {
        break missingId;
      }

      id = R.id.layoutToDate;
      TextInputLayout layoutToDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDate == null) {
        break missingId;
      }

      id = R.id.layoutToTime;
      TextInputLayout layoutToTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutToTime == null) {
        break missingId;
      }

      // The two row containers are required like the input views, so removing either id from the
      // layout makes bind throw even if no caller uses these fields.
      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutType;
      TextInputLayout textInputLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutType == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier id was found.
      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another type that still
      // contains all thirteen ids passes every check and then throws ClassCastException.
      return new FragmentDebugFilterDialogBinding((NestedScrollView) rootView,
          autoCompleteLayoutType, editTextFromDate, editTextFromTime, editTextToDate, editTextToTime,
          layoutFromDate, layoutFromTime, layoutToDate, layoutToTime, linearLayout1, linearLayout2,
          textInputLayoutType, textViewTitle);
    }
    // id holds the id whose lookup failed; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
