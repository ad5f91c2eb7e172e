/*
 * Gives typed access to the order_history_item layout: a RelativeLayout root holding four buttons,
 * a payment-type image, a divider view, header and footer containers, a nested RelativeLayout, a
 * selection switch and text views for date/time, amount, status and table number. The inflate
 * overloads build the tree and delegate to bind. Bind resolves all fourteen children by ID and
 * leaves the labeled block at the first one absent, so the private constructor only ever receives
 * non-null views. The resulting fields are final and are not refreshed if the tree changes later.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonFiscalPrint;

  @NonNull
  public final MaterialButton buttonFiskalyReceipts;

  @NonNull
  public final MaterialButton buttonHideShowProducts;

  @NonNull
  public final MaterialButton buttonOrderSettings;

  @NonNull
  public final ImageView imageViewOrderPaymentType;

  /**
   * Typed as plain View, so any view class works under the line ID; only its presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutFooter;

  @NonNull
  public final LinearLayoutCompat linearLayoutHeader;

  /**
   * This is a RelativeLayout nested under the root with its own ID, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayoutElement;

  @NonNull
  public final MaterialSwitch switchSelect;

  @NonNull
  public final MaterialTextView textViewDateTime;

  @NonNull
  public final MaterialTextView textViewOrderAmount;

  @NonNull
  public final MaterialTextView textViewStatus;

  @NonNull
  public final MaterialTextView textViewTableNumber;

  /**
   * The parameter order must match the argument order in bind, because several parameters share a
   * type. Swapping two MaterialButton or MaterialTextView arguments would compile and silently
   * mislabel fields.
   */
  private OrderHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonFiscalPrint, @NonNull MaterialButton buttonFiskalyReceipts,
      @NonNull MaterialButton buttonHideShowProducts, @NonNull MaterialButton buttonOrderSettings,
      @NonNull ImageView imageViewOrderPaymentType, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutFooter, @NonNull LinearLayoutCompat linearLayoutHeader,
      @NonNull RelativeLayout relativeLayoutElement, @NonNull MaterialSwitch switchSelect,
      @NonNull MaterialTextView textViewDateTime, @NonNull MaterialTextView textViewOrderAmount,
      @NonNull MaterialTextView textViewStatus, @NonNull MaterialTextView textViewTableNumber) {
    this.rootView = rootView;
    this.buttonFiscalPrint = buttonFiscalPrint;
    this.buttonFiskalyReceipts = buttonFiskalyReceipts;
    this.buttonHideShowProducts = buttonHideShowProducts;
    this.buttonOrderSettings = buttonOrderSettings;
    this.imageViewOrderPaymentType = imageViewOrderPaymentType;
    this.line = line;
    this.linearLayoutFooter = linearLayoutFooter;
    this.linearLayoutHeader = linearLayoutHeader;
    this.relativeLayoutElement = relativeLayoutElement;
    this.switchSelect = switchSelect;
    this.textViewDateTime = textViewDateTime;
    this.textViewOrderAmount = textViewOrderAmount;
    this.textViewStatus = textViewStatus;
    this.textViewTableNumber = textViewTableNumber;
  }

  /**
   * getRoot narrows the return type to RelativeLayout for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the row no container layout params, so a list adapter would normally use
    // the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row and not the parent; bind needs
    // that row as the root of its search.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups follow field order, from buttonFiscalPrint to textViewTableNumber. If, say,
    // textViewStatus and line are both missing, line is reported, because its check comes first.
    missingId: {
      id = R.id.buttonFiscalPrint;
      MaterialButton buttonFiscalPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiscalPrint == null) {
        break missingId;
      }

      id = R.id.buttonFiskalyReceipts;
      MaterialButton buttonFiskalyReceipts = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiskalyReceipts == null) {
        break missingId;
      }

      id = R.id.buttonHideShowProducts;
      MaterialButton buttonHideShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideShowProducts == null) {
        break missingId;
      }

      id = R.id.buttonOrderSettings;
      MaterialButton buttonOrderSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderSettings == null) {
        break missingId;
      }

      id = R.id.imageViewOrderPaymentType;
      ImageView imageViewOrderPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderPaymentType == null) {
        break missingId;
      }

      id = R.id.line;
      // The generic lookup gives back View here, so no subtype is enforced for this child.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutFooter;
      LinearLayoutCompat linearLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFooter == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeader;
      LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.relativeLayoutElement;
      RelativeLayout relativeLayoutElement = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutElement == null) {
        break missingId;
      }

      id = R.id.switchSelect;
      MaterialSwitch switchSelect = ViewBindings.findChildViewById(rootView, id);
      if (switchSelect == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      MaterialTextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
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

      id = R.id.textViewTableNumber;
      MaterialTextView textViewTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumber == null) {
        break missingId;
      }

      // Reached only after all fourteen children were found. The cast requires a RelativeLayout
      // root.
      return new OrderHistoryItemBinding((RelativeLayout) rootView, buttonFiscalPrint,
          buttonFiskalyReceipts, buttonHideShowProducts, buttonOrderSettings,
          imageViewOrderPaymentType, line, linearLayoutFooter, linearLayoutHeader,
          relativeLayoutElement, switchSelect, textViewDateTime, textViewOrderAmount, textViewStatus,
          textViewTableNumber);
    }
    // id keeps the last ID tried, which is the one that failed, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
