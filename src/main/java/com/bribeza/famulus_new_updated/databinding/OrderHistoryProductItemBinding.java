/*
 * Gives typed access to the views of the order_history_product_item layout. Inflating goes through
 * bind, which looks up six child views by ID and fails on the first one missing. The root is used
 * twice: it is cast to RelativeLayout as the root returned by getRoot, and it is also stored as
 * relativeLayoutOrderHistoryProductItem. A built instance therefore holds seven public view
 * fields, one of them the root itself.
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

public final class OrderHistoryProductItemBinding implements ViewBinding {
  /**
   * Same object as relativeLayoutOrderHistoryProductItem; both come from the single rootView
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutOrderHistoryProductItem;

  @NonNull
  public final LinearLayoutCompat linearLayoutProduct;

  /**
   * Not a child of the root but the root view itself, exposed under its own field name.
   */
  @NonNull
  public final RelativeLayout relativeLayoutOrderHistoryProductItem;

  @NonNull
  public final MaterialTextView textViewDescriptionOptions;

  @NonNull
  public final MaterialTextView textViewPrice;

  @NonNull
  public final MaterialTextView textViewProduct;

  @NonNull
  public final MaterialTextView textViewQuantity;

  /**
   * Private, so only bind creates instances, and only once every looked-up child is non-null.
   */
  private OrderHistoryProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutOrderHistoryProductItem,
      @NonNull LinearLayoutCompat linearLayoutProduct,
      @NonNull RelativeLayout relativeLayoutOrderHistoryProductItem,
      @NonNull MaterialTextView textViewDescriptionOptions,
      @NonNull MaterialTextView textViewPrice, @NonNull MaterialTextView textViewProduct,
      @NonNull MaterialTextView textViewQuantity) {
    this.rootView = rootView;
    this.linearLayoutOrderHistoryProductItem = linearLayoutOrderHistoryProductItem;
    this.linearLayoutProduct = linearLayoutProduct;
    this.relativeLayoutOrderHistoryProductItem = relativeLayoutOrderHistoryProductItem;
    this.textViewDescriptionOptions = textViewDescriptionOptions;
    this.textViewPrice = textViewPrice;
    this.textViewProduct = textViewProduct;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself. A non-null parent still provides
    // layout parameters. When attachToParent is true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.order_history_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failed lookup. For
    // example, if textViewPrice is missing, the two lookups after it are skipped and the message
    // names textViewPrice.
    missingId: {
      id = R.id.linearLayoutOrderHistoryProductItem;
      LinearLayoutCompat linearLayoutOrderHistoryProductItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrderHistoryProductItem == null) {
        break missingId;
      }

      id = R.id.linearLayoutProduct;
      LinearLayoutCompat linearLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProduct == null) {
        break missingId;
      }

      // No lookup here, so id is not changed. This cast runs before the four text view lookups, so
      // a root that is not a RelativeLayout throws ClassCastException even if a text view is also
      // missing.
      RelativeLayout relativeLayoutOrderHistoryProductItem = (RelativeLayout) rootView;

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

      id = R.id.textViewProduct;
      MaterialTextView textViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (textViewProduct == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      MaterialTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // rootView is cast again and passed for both the rootView and
      // relativeLayoutOrderHistoryProductItem parameters.
      return new OrderHistoryProductItemBinding((RelativeLayout) rootView,
          linearLayoutOrderHistoryProductItem, linearLayoutProduct,
          relativeLayoutOrderHistoryProductItem, textViewDescriptionOptions, textViewPrice,
          textViewProduct, textViewQuantity);
    }
    // Only reached by a break, so id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
