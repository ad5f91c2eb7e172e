/*
 * Binds the views of the header_item layout to typed fields. An inflate overload builds the view
 * tree and passes its root to bind. bind finds five child views by id in a fixed order and gives
 * them, with the root, to the private constructor. If any id is absent, bind throws with that
 * view's resource name, so a binding that exists has every field set. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCategory;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutHeader;

  @NonNull
  public final MaterialTextView textViewCategoryName;

  @NonNull
  public final MaterialTextView textViewStatus;

  /**
   * Private, so instances come only from bind after all five lookups pass.
   */
  private HeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewCategory, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutHeader,
      @NonNull MaterialTextView textViewCategoryName, @NonNull MaterialTextView textViewStatus) {
    this.rootView = rootView;
    this.imageViewCategory = imageViewCategory;
    this.line = line;
    this.linearLayoutHeader = linearLayoutHeader;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is off, so the inflater returns this item's
    // own root.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageViewCategory;
      // Lookups run in field order and stop at the first miss, and each result is cast to its
      // declared type, so a view of another class with this id fails with a ClassCastException.
      AppCompatImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.line;
      // With a plain View target the cast cannot fail; only the null check can stop the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeader;
      LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewCategoryName;
      MaterialTextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MaterialTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails if the root is not a
      // RelativeLayout.
      return new HeaderItemBinding((RelativeLayout) rootView, imageViewCategory, line,
          linearLayoutHeader, textViewCategoryName, textViewStatus);
    }
    // Converts the failed id to its package:id/entry name, e.g. one ending in id/line, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
