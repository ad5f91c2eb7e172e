/*
 * Gives typed access to the views of the order_history_item_footer layout, so callers use final
 * fields instead of repeated ID lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required child by ID, casts the root to RelativeLayout and builds
 * the instance. If any child is absent, bind throws rather than returning a partly filled object,
 * so every public field of a built instance refers to a real view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class OrderHistoryItemFooterBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonOrderSettings;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutHeader;

  @NonNull
  public final MaterialTextView textViewOrderAmount;

  @NonNull
  public final MaterialTextView textViewStatus;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private OrderHistoryItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonOrderSettings, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutHeader, @NonNull MaterialTextView textViewOrderAmount,
      @NonNull MaterialTextView textViewStatus) {
    this.rootView = rootView;
    this.buttonOrderSettings = buttonOrderSettings;
    this.line = line;
    this.linearLayoutHeader = linearLayoutHeader;
    this.textViewOrderAmount = textViewOrderAmount;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout
    // parameters for the root. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.order_history_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The five lookups run in field order and the first null one breaks out with id still set to
    // it. For example, if buttonOrderSettings is found but line is not, the exception names line.
    missingId: {
      id = R.id.buttonOrderSettings;
      MaterialButton buttonOrderSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderSettings == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeader;
      LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewOrderAmount;
      MaterialTextView textViewOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderAmount == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MaterialTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new OrderHistoryItemFooterBinding((RelativeLayout) rootView, buttonOrderSettings, line,
          linearLayoutHeader, textViewOrderAmount, textViewStatus);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
