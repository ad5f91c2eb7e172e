/*
 * Binds the product item layout, whose LinearLayout root contains a nested product element with
 * its own binding. inflate builds the layout and passes its root to bind, which casts the root,
 * finds the one nested element by id and hands that element to ProductElementBinding.bind to bind
 * its children. A missing element throws NullPointerException naming its id.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

public final class FragmentProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final ProductElementBinding productElement;

  private FragmentProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutRoot, @NonNull ProductElementBinding productElement) {
    this.rootView = rootView;
    this.linearLayoutRoot = linearLayoutRoot;
    this.productElement = productElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductItemBinding bind(@NonNull View rootView) {
    // The root cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first; linearLayoutRoot and rootView end up as the same object.
    LinearLayout linearLayoutRoot = (LinearLayout) rootView;

    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.productElement;
      View productElement = ViewBindings.findChildViewById(rootView, id);
      if (productElement == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method, since only a null lookup
      // result breaks to the label.
      ProductElementBinding binding_productElement = ProductElementBinding.bind(productElement);

      return new FragmentProductItemBinding((LinearLayout) rootView, linearLayoutRoot,
          binding_productElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
