/*
 * Gives typed access to the views of the order_history_item_header layout through final fields.
 * The inflate overloads inflate that layout and hand its root to bind. bind looks up four required
 * children by ID and casts the root to RelativeLayout. It builds the instance only when all four
 * are found and otherwise throws, naming the first one missing.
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

public final class OrderHistoryItemHeaderBinding implements ViewBinding {
  /**
   * Top view of the header layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonHideShowProducts;

  @NonNull
  public final LinearLayoutCompat linearLayoutHeader;

  @NonNull
  public final MaterialTextView textViewDateTime;

  @NonNull
  public final MaterialTextView textViewTableNumber;

  /**
   * Reachable only from bind, after each child has been confirmed non-null.
   */
  private OrderHistoryItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonHideShowProducts,
      @NonNull LinearLayoutCompat linearLayoutHeader, @NonNull MaterialTextView textViewDateTime,
      @NonNull MaterialTextView textViewTableNumber) {
    this.rootView = rootView;
    this.buttonHideShowProducts = buttonHideShowProducts;
    this.linearLayoutHeader = linearLayoutHeader;
    this.textViewDateTime = textViewDateTime;
    this.textViewTableNumber = textViewTableNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always receives the
    // inflated root. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.order_history_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. If buttonHideShowProducts and
    // linearLayoutHeader are found but textViewDateTime is not, id is left at textViewDateTime and
    // the last lookup never runs.
    missingId: {
      id = R.id.buttonHideShowProducts;
      MaterialButton buttonHideShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideShowProducts == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeader;
      LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      MaterialTextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewTableNumber;
      MaterialTextView textViewTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // four lookups have succeeded.
      return new OrderHistoryItemHeaderBinding((RelativeLayout) rootView, buttonHideShowProducts,
          linearLayoutHeader, textViewDateTime, textViewTableNumber);
    }
    // id was last set just before the failing lookup, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
