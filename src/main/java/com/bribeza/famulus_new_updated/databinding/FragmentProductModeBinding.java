/*
 * Binds the product mode screen, a RelativeLayout root that holds a header, a footer, a product
 * list and a text view with the id textViewWaiterName. inflate builds the layout and hands its
 * root to bind, which finds the children by id in the order footer, header, recyclerViewProducts,
 * textViewWaiterName. The header and footer are bound through their own binding classes as soon as
 * they are found, so their inner views are checked before the list and the text view are looked
 * up. The first view not found ends the lookups with a NullPointerException naming its id.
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

public final class FragmentProductModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested bindings rather than plain views; callers reach the included views through these
   * objects.
   */
  @NonNull
  public final FooterBinding footerLayout;

  @NonNull
  public final HeaderBinding headerLayout;

  /**
   * Same object as the root, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final MaterialTextView textViewWaiterName;

  private FragmentProductModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterBinding footerLayout, @NonNull HeaderBinding headerLayout,
      @NonNull RelativeLayout mainContent, @NonNull RecyclerView recyclerViewProducts,
      @NonNull MaterialTextView textViewWaiterName) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.mainContent = mainContent;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewWaiterName = textViewWaiterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_product_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      // No lookup is needed for mainContent because it is the root; the cast throws
      // ClassCastException if the root is not a RelativeLayout, and that happens only after the
      // header and footer are already bound.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.textViewWaiterName;
      MaterialTextView textViewWaiterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaiterName == null) {
        break missingId;
      }

      return new FragmentProductModeBinding((RelativeLayout) rootView, binding_footerLayout,
          binding_headerLayout, mainContent, recyclerViewProducts, textViewWaiterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
