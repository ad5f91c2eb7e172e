/*
 * Gives typed access to the item_receipt_menu layout, a LinearLayout root holding three ImageViews
 * and an amount TextView, so callers avoid repeated findViewById calls. Either inflate overload
 * builds the view tree and hands it to bind, which resolves each child by ID and returns a holder
 * whose fields never change. Bind can also be called on its own for a view that was inflated
 * elsewhere.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

/**
 * Instances come only from bind through the private constructor, so a caller never sees a holder
 * with a null field.
 */
public final class ItemReceiptMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewReceiptCancel;

  @NonNull
  public final ImageView imageViewReceiptPaymentType;

  @NonNull
  public final ImageView imageViewReceiptStatus;

  @NonNull
  public final TextView textViewReceiptAmount;

  private ItemReceiptMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewReceiptCancel,
      @NonNull ImageView imageViewReceiptPaymentType, @NonNull ImageView imageViewReceiptStatus,
      @NonNull TextView textViewReceiptAmount) {
    this.rootView = rootView;
    this.imageViewReceiptCancel = imageViewReceiptCancel;
    this.imageViewReceiptPaymentType = imageViewReceiptPaymentType;
    this.imageViewReceiptStatus = imageViewReceiptStatus;
    this.textViewReceiptAmount = textViewReceiptAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // supply its own params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the new item and not the
    // parent. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_receipt_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.imageViewReceiptCancel;
      ImageView imageViewReceiptCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiptCancel == null) {
        break missingId;
      }

      id = R.id.imageViewReceiptPaymentType;
      ImageView imageViewReceiptPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiptPaymentType == null) {
        break missingId;
      }

      id = R.id.imageViewReceiptStatus;
      ImageView imageViewReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiptStatus == null) {
        break missingId;
      }

      id = R.id.textViewReceiptAmount;
      TextView textViewReceiptAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiptAmount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and it runs only after all four
      // children were found.
      return new ItemReceiptMenuBinding((LinearLayout) rootView, imageViewReceiptCancel,
          imageViewReceiptPaymentType, imageViewReceiptStatus, textViewReceiptAmount);
    }
    // id still holds the failing lookup. For example, if only textViewReceiptAmount is absent, the
    // message ends in its full name of the form package:id/textViewReceiptAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
