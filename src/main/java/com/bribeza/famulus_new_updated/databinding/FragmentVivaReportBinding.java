/*
 * Binds the views of the fragment_viva_report layout to typed fields. An inflate overload builds
 * the view tree and passes its root to bind. bind finds five child views by id, in order, then
 * gives them with the root to the private constructor. The root fills two roles: it is stored as
 * rootView for getRoot and again as vivaReport, so both fields refer to one RelativeLayout. A
 * missing id or a root of another class makes bind throw, so no binding is made.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentVivaReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonVivaWallet;

  @NonNull
  public final AppCompatImageView imageViewStatus;

  @NonNull
  public final AppCompatImageView imageViewVivaLogo;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewStatus;

  /**
   * Same object as rootView, because bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout vivaReport;

  /**
   * Private, so instances come only from bind, where rootView and vivaReport arrive as the same
   * object.
   */
  private FragmentVivaReportBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonVivaWallet, @NonNull AppCompatImageView imageViewStatus,
      @NonNull AppCompatImageView imageViewVivaLogo, @NonNull MaterialTextView textViewDescription,
      @NonNull MaterialTextView textViewStatus, @NonNull RelativeLayout vivaReport) {
    this.rootView = rootView;
    this.buttonVivaWallet = buttonVivaWallet;
    this.imageViewStatus = imageViewStatus;
    this.imageViewVivaLogo = imageViewVivaLogo;
    this.textViewDescription = textViewDescription;
    this.textViewStatus = textViewStatus;
    this.vivaReport = vivaReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVivaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVivaReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attach is off, so the inflater returns
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_viva_report, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload passes false and skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVivaReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only that id is reported. Each
      // result is cast to its declared type, so a view of another class with this id fails with a
      // ClassCastException.
      id = R.id.buttonVivaWallet;
      MaterialButton buttonVivaWallet = ViewBindings.findChildViewById(rootView, id);
      if (buttonVivaWallet == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      AppCompatImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.imageViewVivaLogo;
      AppCompatImageView imageViewVivaLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVivaLogo == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MaterialTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MaterialTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Taken by cast instead of by id, since findChildViewById searches only the root's children
      // and could never return the root itself.
      RelativeLayout vivaReport = (RelativeLayout) rootView;

      return new FragmentVivaReportBinding((RelativeLayout) rootView, buttonVivaWallet,
          imageViewStatus, imageViewVivaLogo, textViewDescription, textViewStatus, vivaReport);
    }
    // Turns the failed id into its package:id/entry name, e.g. one ending in id/imageViewStatus
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
