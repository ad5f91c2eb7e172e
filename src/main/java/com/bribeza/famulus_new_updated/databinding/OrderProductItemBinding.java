/*
 * Gives typed access to the views of the order_product_item layout through final fields. Both
 * inflate paths end in bind, which searches the root for five required child views by ID. It stops
 * and throws at the first one that is missing. When all five are found, it casts the root to
 * RelativeLayout and wraps everything in a new instance, so no field of a built binding is ever
 * null.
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

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class OrderProductItemBinding implements ViewBinding {
  /**
   * Root of order_product_item, handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutItem;

  @NonNull
  public final MaterialTextView textViewDescriptionOptions;

  @NonNull
  public final MaterialTextView textViewPrice;

  @NonNull
  public final MaterialTextView textViewProductNameExtraInfo;

  @NonNull
  public final MaterialTextView textViewQuantity;

  /**
   * Private; bind is the only caller and has null-checked each child first.
   */
  private OrderProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutItem,
      @NonNull MaterialTextView textViewDescriptionOptions, @NonNull MaterialTextView textViewPrice,
      @NonNull MaterialTextView textViewProductNameExtraInfo,
      @NonNull MaterialTextView textViewQuantity) {
    this.rootView = rootView;
    this.linearLayoutItem = linearLayoutItem;
    this.textViewDescriptionOptions = textViewDescriptionOptions;
    this.textViewPrice = textViewPrice;
    this.textViewProductNameExtraInfo = textViewProductNameExtraInfo;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than the inflater, so bind receives the
    // inflated root itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.order_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups follow field order and stop at the first null. For example, if linearLayoutItem and
    // textViewDescriptionOptions are found but textViewPrice is not, id stays at textViewPrice and
    // the last two lookups never run.
    missingId: {
      id = R.id.linearLayoutItem;
      LinearLayoutCompat linearLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutItem == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionOptions;
      MaterialTextView textViewDescriptionOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionOptions == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MaterialTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductNameExtraInfo;
      MaterialTextView textViewProductNameExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductNameExtraInfo == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      MaterialTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException
      // after all five lookups succeeded.
      return new OrderProductItemBinding((RelativeLayout) rootView, linearLayoutItem,
          textViewDescriptionOptions, textViewPrice, textViewProductNameExtraInfo, textViewQuantity);
    }
    // id was set just before the lookup that failed, so the resource name in the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
