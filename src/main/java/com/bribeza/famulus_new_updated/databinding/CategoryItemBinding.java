/*
 * Holds the category_item layout: a RelativeLayout root with one required MaterialTextView child,
 * textViewCategory. bind looks the child up by id and either builds the binding or throws a
 * NullPointerException naming the absent id.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView textViewCategory;

  private CategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView textViewCategory) {
    this.rootView = rootView;
    this.textViewCategory = textViewCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the searched id, so
    // the code after the block knows which view was absent.
    missingId: {
      id = R.id.textViewCategory;
      // findChildViewById searches the root's descendants and yields null when nothing matches,
      // which the next check turns into the error path.
      MaterialTextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      return new CategoryItemBinding((RelativeLayout) rootView, textViewCategory);
    }
    // getResourceName turns the int id into its package:type/name form for the message, e.g. a
    // name ending in id/textViewCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
