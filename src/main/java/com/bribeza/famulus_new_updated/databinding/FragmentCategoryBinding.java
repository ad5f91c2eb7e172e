/*
 * Binds the fragment_category layout, pairing recyclerViewCategories and textViewWaiterName with
 * nested bindings for an included footer and header. bind finds each included view by its include
 * ID and binds it through FooterBinding.bind or HeaderBinding.bind before moving to the next
 * lookup. The root fills both the private root and the category field.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout category;

  /**
   * Nested binding built from the view found under the footerLayout ID. Its own fields reach the
   * footer's children.
   */
  @NonNull
  public final FooterBinding footerLayout;

  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final MaterialTextView textViewWaiterName;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout category, @NonNull FooterBinding footerLayout,
      @NonNull HeaderBinding headerLayout, @NonNull RecyclerView recyclerViewCategories,
      @NonNull MaterialTextView textViewWaiterName) {
    this.rootView = rootView;
    this.category = category;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.recyclerViewCategories = recyclerViewCategories;
    this.textViewWaiterName = textViewWaiterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is used as category directly, so a non-RelativeLayout root throws
      // ClassCastException before any lookup.
      RelativeLayout category = (RelativeLayout) rootView;

      id = R.id.footerLayout;
      // Fetched as plain View because only its presence is checked here. FooterBinding.bind then
      // casts it to RelativeLayout.
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      // Binding the footer before the header lookup means an incomplete footer throws from
      // FooterBinding.bind first, with a message naming the footer's missing child rather than an
      // ID of this layout.
      FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.textViewWaiterName;
      MaterialTextView textViewWaiterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaiterName == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through category, as a field. getRoot and
      // category therefore return the same object.
      return new FragmentCategoryBinding((RelativeLayout) rootView, category, binding_footerLayout,
          binding_headerLayout, recyclerViewCategories, textViewWaiterName);
    }
    // Only IDs checked in this method reach here. For example, a missing recyclerViewCategories
    // leaves id at R.id.recyclerViewCategories, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
