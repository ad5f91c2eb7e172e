/*
 * Wraps the inflated fragment_sum_up layout, a RelativeLayout holding a button, two images and two
 * text views, and exposes each as a final field. Both inflate methods inflate the layout and hand
 * its root to bind. bind resolves the five child views by id and fails on the first one missing.
 * The root appears twice, as getRoot and as vivaReport, and both are the same RelativeLayout
 * object.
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

public final class FragmentSumUpBinding implements ViewBinding {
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
   * Same object as rootView, because bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout vivaReport;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentSumUpBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSumUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSumUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent only if attachToParent is true, so parent must be
    // non-null in that case; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sum_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSumUpBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first null. id then holds that view's id for the
    // error below.
    missingId: {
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

      // findChildViewById searches only beneath the root, so the view behind vivaReport, which is
      // the root itself, is taken by casting rootView. This cast, like the one on the next line,
      // requires the layout root to be a RelativeLayout.
      RelativeLayout vivaReport = (RelativeLayout) rootView;

      return new FragmentSumUpBinding((RelativeLayout) rootView, buttonVivaWallet, imageViewStatus,
          imageViewVivaLogo, textViewDescription, textViewStatus, vivaReport);
    }
    // For example, if imageViewVivaLogo is absent, the three lookups before it succeed, id holds
    // R.id.imageViewVivaLogo, and the message ends with :id/imageViewVivaLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
