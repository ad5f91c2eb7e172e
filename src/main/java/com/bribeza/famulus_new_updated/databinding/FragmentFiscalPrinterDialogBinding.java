/*
 * Gives typed access to the fiscal printer dialog's views: the two inflate methods build the
 * layout and delegate to bind, and bind resolves nine required child views under the root. Lookups
 * run in declaration order and stop at the first absence, which turns into a NullPointerException
 * carrying that view's resource name. After construction nothing changes, because every field is
 * final.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * Every public field is non-null for any instance, because bind refuses to construct one while a
 * view is missing.
 */
public final class FragmentFiscalPrinterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  @NonNull
  public final AppCompatEditText editTextInfo;

  @NonNull
  public final AppCompatEditText edtPrinterIp;

  /**
   * Typed as a plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  @NonNull
  public final LinearLayout llFiscalIp;

  @NonNull
  public final MaterialTextView textViewTitle;

  @NonNull
  public final TextView txtPrinterIp;

  /**
   * Receives views that bind has already null-checked; it only stores them.
   */
  private FragmentFiscalPrinterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
      @NonNull AppCompatEditText editTextInfo, @NonNull AppCompatEditText edtPrinterIp,
      @NonNull View line, @NonNull LinearLayoutCompat linearLayoutButtons,
      @NonNull LinearLayout llFiscalIp, @NonNull MaterialTextView textViewTitle,
      @NonNull TextView txtPrinterIp) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextInfo = editTextInfo;
    this.edtPrinterIp = edtPrinterIp;
    this.line = line;
    this.linearLayoutButtons = linearLayoutButtons;
    this.llFiscalIp = llFiscalIp;
    this.textViewTitle = textViewTitle;
    this.txtPrinterIp = txtPrinterIp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiscalPrinterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiscalPrinterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root itself rather than the parent, which
    // bind needs for its RelativeLayout cast; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_fiscal_printer_dialog, parent, false);
    // Adding to parent by hand keeps the returned binding rooted at the layout, not at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiscalPrinterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that on a break it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.editTextInfo;
      AppCompatEditText editTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextInfo == null) {
        break missingId;
      }

      id = R.id.edtPrinterIp;
      AppCompatEditText edtPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (edtPrinterIp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.llFiscalIp;
      LinearLayout llFiscalIp = ViewBindings.findChildViewById(rootView, id);
      if (llFiscalIp == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txtPrinterIp;
      TextView txtPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterIp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentFiscalPrinterDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonOK, editTextInfo, edtPrinterIp, line, linearLayoutButtons, llFiscalIp, textViewTitle,
          txtPrinterIp);
    }
    // Runs only after a break; id then identifies the first of the nine views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
