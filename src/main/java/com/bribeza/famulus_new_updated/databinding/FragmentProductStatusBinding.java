/*
 * Binds the product status screen, a RelativeLayout root with a product list and a text view whose
 * id is textViewIP. bind looks up recyclerViewProducts first and textViewIP second; the first one
 * missing ends the search and its id goes into a NullPointerException message, and the instance is
 * built only when both exist. The inflate overloads inflate the layout, add it to a parent when
 * asked, and pass the root to bind.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentProductStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final MaterialTextView textViewIP;

  private FragmentProductStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewProducts, @NonNull MaterialTextView textViewIP) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewIP = textViewIP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_status, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since the root is added
    // with addView only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.textViewIP;
      MaterialTextView textViewIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewIP == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only once both children are found.
      return new FragmentProductStatusBinding((RelativeLayout) rootView, recyclerViewProducts,
          textViewIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
