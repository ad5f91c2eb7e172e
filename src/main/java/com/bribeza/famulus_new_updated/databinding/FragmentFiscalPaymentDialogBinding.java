/*
 * Binds the fiscal payment dialog layout's child views to typed, final fields so callers can use
 * them without their own lookups. An instance is made by one of the inflate methods, which inflate
 * the layout and pass its root to bind, or by calling bind on a root that is already inflated.
 * bind looks up ten required views in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so every instance it returns has all fields set.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentFiscalPaymentDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonCard;

  @NonNull
  public final MaterialButton buttonCash;

  @NonNull
  public final LinearLayoutCompat linearLayoutActions;

  @NonNull
  public final LinearLayoutCompat linearLayoutPayableAmount;

  @NonNull
  public final LinearLayoutCompat linearLayoutPrintFiscal;

  @NonNull
  public final MaterialSwitch switchPrint;

  @NonNull
  public final MaterialTextView textViewPayable;

  @NonNull
  public final MaterialTextView textViewPayableTitle;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentFiscalPaymentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonCard,
      @NonNull MaterialButton buttonCash, @NonNull LinearLayoutCompat linearLayoutActions,
      @NonNull LinearLayoutCompat linearLayoutPayableAmount,
      @NonNull LinearLayoutCompat linearLayoutPrintFiscal, @NonNull MaterialSwitch switchPrint,
      @NonNull MaterialTextView textViewPayable, @NonNull MaterialTextView textViewPayableTitle,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCard = buttonCard;
    this.buttonCash = buttonCash;
    this.linearLayoutActions = linearLayoutActions;
    this.linearLayoutPayableAmount = linearLayoutPayableAmount;
    this.linearLayoutPrintFiscal = linearLayoutPrintFiscal;
    this.switchPrint = switchPrint;
    this.textViewPayable = textViewPayable;
    this.textViewPayableTitle = textViewPayableTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiscalPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiscalPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set LayoutInflater returns
    // the parent instead of the layout root, and bind would then search and cast the wrong view; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_fiscal_payment_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiscalPaymentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path. Because id is set
    // just before each lookup, it names the first missing view, for example buttonCard when
    // buttonCancel exists but buttonCard does not.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCard;
      MaterialButton buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.buttonCash;
      MaterialButton buttonCash = ViewBindings.findChildViewById(rootView, id);
      if (buttonCash == null) {
        break missingId;
      }

      id = R.id.linearLayoutActions;
      LinearLayoutCompat linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.linearLayoutPayableAmount;
      LinearLayoutCompat linearLayoutPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPayableAmount == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrintFiscal;
      LinearLayoutCompat linearLayoutPrintFiscal = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrintFiscal == null) {
        break missingId;
      }

      id = R.id.switchPrint;
      MaterialSwitch switchPrint = ViewBindings.findChildViewById(rootView, id);
      if (switchPrint == null) {
        break missingId;
      }

      id = R.id.textViewPayable;
      MaterialTextView textViewPayable = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayable == null) {
        break missingId;
      }

      id = R.id.textViewPayableTitle;
      MaterialTextView textViewPayableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayableTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentFiscalPaymentDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonCard, buttonCash, linearLayoutActions, linearLayoutPayableAmount,
          linearLayoutPrintFiscal, switchPrint, textViewPayable, textViewPayableTitle,
          textViewTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
