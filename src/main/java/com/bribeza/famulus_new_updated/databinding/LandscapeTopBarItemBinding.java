/*
 * Binds the landscape_top_bar_item layout, a LinearLayout that pairs an icon with a label. The
 * inflate overloads create the item and delegate to bind, which finds both children and returns a
 * holder whose fields are fixed at construction. Bind can also wrap an item that was already
 * inflated.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class LandscapeTopBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewTopBarIcon;

  @NonNull
  public final MaterialTextView textViewTopBarLabel;

  private LandscapeTopBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewTopBarIcon,
      @NonNull MaterialTextView textViewTopBarLabel) {
    this.rootView = rootView;
    this.imageViewTopBarIcon = imageViewTopBarIcon;
    this.textViewTopBarLabel = textViewTopBarLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeTopBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item gets default layout params once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeTopBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item itself. Otherwise the inflater would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.landscape_top_bar_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeTopBarItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If the icon is missing, the label is never looked up, and the icon's ID alone is reported.
    missingId: {
      id = R.id.imageViewTopBarIcon;
      AppCompatImageView imageViewTopBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopBarIcon == null) {
        break missingId;
      }

      id = R.id.textViewTopBarLabel;
      MaterialTextView textViewTopBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopBarLabel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise a ClassCastException follows.
      return new LandscapeTopBarItemBinding((LinearLayout) rootView, imageViewTopBarIcon,
          textViewTopBarLabel);
    }
    // id holds whichever of the two IDs failed, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
