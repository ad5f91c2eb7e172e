/*
 * Holds typed references to the views of the turn_over_item layout: a LinearLayoutCompat and four
 * text views under a RelativeLayout root. Callers get an instance from inflate, which creates the
 * views and delegates to bind, or from bind on an existing tree. bind requires all five children
 * and throws a NullPointerException naming the first absent ID, so the fields of a returned
 * instance are never null.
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

public final class TurnOverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutItem;

  @NonNull
  public final MaterialTextView textViewExtraInfo;

  @NonNull
  public final MaterialTextView textViewPrice;

  @NonNull
  public final MaterialTextView textViewProductName;

  @NonNull
  public final MaterialTextView textViewQuantity;

  /**
   * Takes views that bind has already validated; it stores them and does no checks of its own.
   */
  private TurnOverItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutItem, @NonNull MaterialTextView textViewExtraInfo,
      @NonNull MaterialTextView textViewPrice, @NonNull MaterialTextView textViewProductName,
      @NonNull MaterialTextView textViewQuantity) {
    this.rootView = rootView;
    this.linearLayoutItem = linearLayoutItem;
    this.textViewExtraInfo = textViewExtraInfo;
    this.textViewPrice = textViewPrice;
    this.textViewProductName = textViewProductName;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnOverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when the caller will place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnOverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs. Attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.turn_over_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnOverItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each null leaves the block with id still set to the
    // view that failed. For example, a missing textViewPrice leaves id equal to
    // R.id.textViewPrice, even though the two earlier views were found.
    missingId: {
      id = R.id.linearLayoutItem;
      LinearLayoutCompat linearLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutItem == null) {
        break missingId;
      }

      id = R.id.textViewExtraInfo;
      MaterialTextView textViewExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraInfo == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MaterialTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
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

      // The cast to RelativeLayout throws ClassCastException if the root is another type, even
      // when every child was found.
      return new TurnOverItemBinding((RelativeLayout) rootView, linearLayoutItem, textViewExtraInfo,
          textViewPrice, textViewProductName, textViewQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
