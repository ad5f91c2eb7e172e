/*
 * Holds direct references to the views of the product dialog layout so callers can use them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or they call bind directly with a root that is
 * already inflated. bind looks up each required child by id in a fixed order, and the first one
 * not found ends the search with a NullPointerException naming that id. The instance only stores
 * the views: every field is final and set once in the private constructor, so bind is the only way
 * to create one.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentProductDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * NestedScrollView so callers can use scroll-view methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  @NonNull
  public final TextInputEditText editTextAddReduceQuantity;

  @NonNull
  public final TextInputEditText editTextProductExtraInfo;

  @NonNull
  public final TextInputEditText editTextProductName;

  @NonNull
  public final TextInputEditText editTextProductPrice;

  @NonNull
  public final TextInputEditText editTextStockQuantity;

  @NonNull
  public final TextInputLayout layoutAddReduceQuantity;

  @NonNull
  public final TextInputLayout layoutProductExtraInfo;

  @NonNull
  public final TextInputLayout layoutProductName;

  @NonNull
  public final TextInputLayout layoutProductPrice;

  @NonNull
  public final TextInputLayout layoutStockQuantity;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  @NonNull
  public final MaterialSwitch switchEnabled;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private so that instances come only from bind, which has found every argument before this
   * runs; it stores the references and does no checking of its own.
   */
  private FragmentProductDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
      @NonNull TextInputEditText editTextAddReduceQuantity,
      @NonNull TextInputEditText editTextProductExtraInfo,
      @NonNull TextInputEditText editTextProductName,
      @NonNull TextInputEditText editTextProductPrice,
      @NonNull TextInputEditText editTextStockQuantity,
      @NonNull TextInputLayout layoutAddReduceQuantity,
      @NonNull TextInputLayout layoutProductExtraInfo,
      @NonNull TextInputLayout layoutProductName, @NonNull TextInputLayout layoutProductPrice,
      @NonNull TextInputLayout layoutStockQuantity, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull LinearLayoutCompat linearLayoutButtons,
      @NonNull MaterialSwitch switchEnabled, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextAddReduceQuantity = editTextAddReduceQuantity;
    this.editTextProductExtraInfo = editTextProductExtraInfo;
    this.editTextProductName = editTextProductName;
    this.editTextProductPrice = editTextProductPrice;
    this.editTextStockQuantity = editTextStockQuantity;
    this.layoutAddReduceQuantity = layoutAddReduceQuantity;
    this.layoutProductExtraInfo = layoutProductExtraInfo;
    this.layoutProductName = layoutProductName;
    this.layoutProductPrice = layoutProductPrice;
    this.layoutStockQuantity = layoutStockQuantity;
    this.line = line;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutButtons = linearLayoutButtons;
    this.switchEnabled = switchEnabled;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same root view that was passed to bind, not the parent it may have been attached
   * to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent, while
    // false keeps inflate returning the inflated root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_product_dialog, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller, so no binding is returned for a layout that
    // lacks a required view.
    return bind(root);
  }

  /**
   * Looks up each of the nineteen required views among rootView's descendants in the order below,
   * storing the current id in id before every lookup. A null result abandons the remaining
   * lookups; for example, if buttonCancel is found but buttonOK is not, id still holds
   * R.id.buttonOK when the block is left, so the message names buttonOK. rootView must itself be a
   * NestedScrollView, or the cast at construction throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentProductDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup, never after, so that at a break it always matches the
      // view that was missing.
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

      id = R.id.editTextAddReduceQuantity;
      TextInputEditText editTextAddReduceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddReduceQuantity == null) {
        break missingId;
      }

      id = R.id.editTextProductExtraInfo;
      TextInputEditText editTextProductExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductExtraInfo == null) {
        break missingId;
      }

      id = R.id.editTextProductName;
      TextInputEditText editTextProductName = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductName == null) {
        break missingId;
      }

      id = R.id.editTextProductPrice;
      TextInputEditText editTextProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductPrice == null) {
        break missingId;
      }

      id = R.id.editTextStockQuantity;
      TextInputEditText editTextStockQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextStockQuantity == null) {
        break missingId;
      }

      id = R.id.layoutAddReduceQuantity;
      TextInputLayout layoutAddReduceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddReduceQuantity == null) {
        break missingId;
      }

      id = R.id.layoutProductExtraInfo;
      TextInputLayout layoutProductExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductExtraInfo == null) {
        break missingId;
      }

      id = R.id.layoutProductName;
      TextInputLayout layoutProductName = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.layoutProductPrice;
      TextInputLayout layoutProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductPrice == null) {
        break missingId;
      }

      id = R.id.layoutStockQuantity;
      TextInputLayout layoutStockQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutStockQuantity == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.linearLayout3;
      LinearLayoutCompat linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.switchEnabled;
      MaterialSwitch switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root cast is the last step
      // that can fail here.
      return new FragmentProductDialogBinding((NestedScrollView) rootView, buttonCancel, buttonOK,
          editTextAddReduceQuantity, editTextProductExtraInfo, editTextProductName,
          editTextProductPrice, editTextStockQuantity, layoutAddReduceQuantity,
          layoutProductExtraInfo, layoutProductName, layoutProductPrice, layoutStockQuantity, line,
          linearLayout1, linearLayout2, linearLayout3, linearLayoutButtons, switchEnabled,
          textViewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number; a local variable may share the name missingId with the
    // block label because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
