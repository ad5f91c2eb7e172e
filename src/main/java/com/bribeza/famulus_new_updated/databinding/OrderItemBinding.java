/*
 * Gives typed access to the views of the order_item layout, whose root is a FrameLayout rather
 * than a RelativeLayout. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up the eleven child views one by one and stops at the first null, throwing with that
 * view's resource name. Only when all eleven are present does it cast the root and call the
 * private constructor. Callers get either a fully populated binding, where each field is non-null,
 * or an exception.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class OrderItemBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of order_item; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonDecrement;

  @NonNull
  public final MaterialButton buttonIncrement;

  @NonNull
  public final AppCompatImageView imageViewItem;

  @NonNull
  public final LinearLayoutCompat linearLayoutLine1;

  @NonNull
  public final LinearLayoutCompat linearLayoutLine2;

  /**
   * A child found by ID under the root; unlike in the product item bindings, this RelativeLayout
   * is not the root.
   */
  @NonNull
  public final RelativeLayout relativeLayoutElement;

  @NonNull
  public final MaterialTextView textViewExtraInfo;

  @NonNull
  public final MaterialTextView textViewOptionsDescription;

  @NonNull
  public final MaterialTextView textViewPriceStock;

  @NonNull
  public final MaterialTextView textViewProductName;

  @NonNull
  public final MaterialTextView textViewQuantity;

  /**
   * Private and fed only by bind, which null-checks each of the eleven child views before this
   * runs.
   */
  private OrderItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonDecrement,
      @NonNull MaterialButton buttonIncrement, @NonNull AppCompatImageView imageViewItem,
      @NonNull LinearLayoutCompat linearLayoutLine1,
      @NonNull LinearLayoutCompat linearLayoutLine2,
      @NonNull RelativeLayout relativeLayoutElement, @NonNull MaterialTextView textViewExtraInfo,
      @NonNull MaterialTextView textViewOptionsDescription,
      @NonNull MaterialTextView textViewPriceStock, @NonNull MaterialTextView textViewProductName,
      @NonNull MaterialTextView textViewQuantity) {
    this.rootView = rootView;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.imageViewItem = imageViewItem;
    this.linearLayoutLine1 = linearLayoutLine1;
    this.linearLayoutLine2 = linearLayoutLine2;
    this.relativeLayoutElement = relativeLayoutElement;
    this.textViewExtraInfo = textViewExtraInfo;
    this.textViewOptionsDescription = textViewOptionsDescription;
    this.textViewPriceStock = textViewPriceStock;
    this.textViewProductName = textViewProductName;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated without a container and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the layout's own root view. A non-null
    // parent still shapes the root's layout parameters. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The eleven lookups run in the order of the fields. id always holds the ID of the lookup in
    // progress, so a break reports exactly that one. If the two buttons and imageViewItem are
    // found but linearLayoutLine1 is not, id stays at linearLayoutLine1 and the remaining seven
    // lookups are skipped.
    missingId: {
      id = R.id.buttonDecrement;
      MaterialButton buttonDecrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.buttonIncrement;
      MaterialButton buttonIncrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrement == null) {
        break missingId;
      }

      id = R.id.imageViewItem;
      AppCompatImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.linearLayoutLine1;
      LinearLayoutCompat linearLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutLine2;
      LinearLayoutCompat linearLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLine2 == null) {
        break missingId;
      }

      // Found through a child search like the other views, so an element with this ID must exist
      // below the root.
      id = R.id.relativeLayoutElement;
      RelativeLayout relativeLayoutElement = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutElement == null) {
        break missingId;
      }

      id = R.id.textViewExtraInfo;
      MaterialTextView textViewExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraInfo == null) {
        break missingId;
      }

      id = R.id.textViewOptionsDescription;
      MaterialTextView textViewOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionsDescription == null) {
        break missingId;
      }

      id = R.id.textViewPriceStock;
      MaterialTextView textViewPriceStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceStock == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      MaterialTextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      MaterialTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, and requires the layout's root to be a
      // FrameLayout; any other type throws ClassCastException.
      return new OrderItemBinding((FrameLayout) rootView, buttonDecrement, buttonIncrement,
          imageViewItem, linearLayoutLine1, linearLayoutLine2, relativeLayoutElement,
          textViewExtraInfo, textViewOptionsDescription, textViewPriceStock, textViewProductName,
          textViewQuantity);
    }
    // Reached only through a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
