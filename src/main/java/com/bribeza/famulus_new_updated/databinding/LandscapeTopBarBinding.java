/*
 * Gives typed access to the landscape_top_bar layout: a LinearLayout root with an icon bar
 * container, a horizontal scroll view, spinners for printing mode and view mode, print and
 * delete-all sections, a badge view, a print icon and label, and a username label. The inflate
 * overloads create the tree and pass it to bind. Bind looks up all ten children by ID, stops at
 * the first one absent, and otherwise stores them in final fields through the private constructor.
 * The holder never looks views up again, so if a child is later replaced in the tree, its field
 * still points to the old view.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.utilities.InterceptSafeHorizontalScrollView;

import ru.nikartm.support.ImageBadgeView;

public final class LandscapeTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconBarContainer;

  /**
   * The layout must declare this view as ImageBadgeView from the ru.nikartm.support library, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageBadgeView imageViewTopBarPendingPrints;

  @NonNull
  public final AppCompatImageView imageViewTopBarPrintIcon;

  @NonNull
  public final LinearLayout linearLayoutTopBarDeleteAll;

  @NonNull
  public final LinearLayout linearLayoutTopBarPrint;

  @NonNull
  public final Spinner spinnerPrintingMode;

  @NonNull
  public final Spinner spinnerViewMode;

  @NonNull
  public final MaterialTextView textViewTopBarPrintLabel;

  @NonNull
  public final MaterialTextView textViewTopBarUsername;

  /**
   * The view registered under topBarScrollView must be an InterceptSafeHorizontalScrollView, for
   * the same reason as the badge view.
   */
  @NonNull
  public final InterceptSafeHorizontalScrollView topBarScrollView;

  private LandscapeTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconBarContainer,
      @NonNull ImageBadgeView imageViewTopBarPendingPrints,
      @NonNull AppCompatImageView imageViewTopBarPrintIcon,
      @NonNull LinearLayout linearLayoutTopBarDeleteAll,
      @NonNull LinearLayout linearLayoutTopBarPrint, @NonNull Spinner spinnerPrintingMode,
      @NonNull Spinner spinnerViewMode, @NonNull MaterialTextView textViewTopBarPrintLabel,
      @NonNull MaterialTextView textViewTopBarUsername,
      @NonNull InterceptSafeHorizontalScrollView topBarScrollView) {
    this.rootView = rootView;
    this.iconBarContainer = iconBarContainer;
    this.imageViewTopBarPendingPrints = imageViewTopBarPendingPrints;
    this.imageViewTopBarPrintIcon = imageViewTopBarPrintIcon;
    this.linearLayoutTopBarDeleteAll = linearLayoutTopBarDeleteAll;
    this.linearLayoutTopBarPrint = linearLayoutTopBarPrint;
    this.spinnerPrintingMode = spinnerPrintingMode;
    this.spinnerViewMode = spinnerViewMode;
    this.textViewTopBarPrintLabel = textViewTopBarPrintLabel;
    this.textViewTopBarUsername = textViewTopBarUsername;
    this.topBarScrollView = topBarScrollView;
  }

  /**
   * Returning LinearLayout instead of View lets callers use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and attaching is impossible,
    // which is why false is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the bar itself and not the parent, which
    // bind needs as its root. Attaching, if requested, happens by hand afterwards.
    View root = inflater.inflate(R.layout.landscape_top_bar, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeTopBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in field order. If several views are missing, only the earliest is named; for
    // example, spinnerPrintingMode is reported before spinnerViewMode.
    missingId: {
      id = R.id.iconBarContainer;
      LinearLayout iconBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconBarContainer == null) {
        break missingId;
      }

      id = R.id.imageViewTopBarPendingPrints;
      // findChildViewById is generic, so the result type is taken from this declaration and is
      // checked only when it is assigned.
      ImageBadgeView imageViewTopBarPendingPrints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopBarPendingPrints == null) {
        break missingId;
      }

      id = R.id.imageViewTopBarPrintIcon;
      AppCompatImageView imageViewTopBarPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopBarPrintIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopBarDeleteAll;
      LinearLayout linearLayoutTopBarDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopBarDeleteAll == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopBarPrint;
      LinearLayout linearLayoutTopBarPrint = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopBarPrint == null) {
        break missingId;
      }

      id = R.id.spinnerPrintingMode;
      Spinner spinnerPrintingMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPrintingMode == null) {
        break missingId;
      }

      id = R.id.spinnerViewMode;
      Spinner spinnerViewMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewMode == null) {
        break missingId;
      }

      id = R.id.textViewTopBarPrintLabel;
      MaterialTextView textViewTopBarPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopBarPrintLabel == null) {
        break missingId;
      }

      id = R.id.textViewTopBarUsername;
      MaterialTextView textViewTopBarUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopBarUsername == null) {
        break missingId;
      }

      id = R.id.topBarScrollView;
      InterceptSafeHorizontalScrollView topBarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topBarScrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is reached only after every child lookup
      // succeeded.
      return new LandscapeTopBarBinding((LinearLayout) rootView, iconBarContainer,
          imageViewTopBarPendingPrints, imageViewTopBarPrintIcon, linearLayoutTopBarDeleteAll,
          linearLayoutTopBarPrint, spinnerPrintingMode, spinnerViewMode, textViewTopBarPrintLabel,
          textViewTopBarUsername, topBarScrollView);
    }
    // getResourceName turns the numeric ID left in id into a readable name of the form
    // package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
