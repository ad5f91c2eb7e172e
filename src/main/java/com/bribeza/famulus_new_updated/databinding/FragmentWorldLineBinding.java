/*
 * Binds the views of the fragment_world_line layout to typed fields. An inflate overload builds
 * the view tree, then bind looks up five child views by id in a fixed order. It passes them, with
 * the root, to the private constructor. The root is kept twice, as rootView for getRoot and as
 * worldLineReport, so both refer to the same RelativeLayout. If any id is absent, bind throws with
 * that view's resource name and no binding is made.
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

public final class FragmentWorldLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonWorldLine;

  @NonNull
  public final AppCompatImageView imageViewStatus;

  @NonNull
  public final AppCompatImageView imageViewWorldLineLogo;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewStatus;

  /**
   * Same object as rootView, because bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout worldLineReport;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private FragmentWorldLineBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonWorldLine, @NonNull AppCompatImageView imageViewStatus,
      @NonNull AppCompatImageView imageViewWorldLineLogo,
      @NonNull MaterialTextView textViewDescription, @NonNull MaterialTextView textViewStatus,
      @NonNull RelativeLayout worldLineReport) {
    this.rootView = rootView;
    this.buttonWorldLine = buttonWorldLine;
    this.imageViewStatus = imageViewStatus;
    this.imageViewWorldLineLogo = imageViewWorldLineLogo;
    this.textViewDescription = textViewDescription;
    this.textViewStatus = textViewStatus;
    this.worldLineReport = worldLineReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; attach is off here so the returned view is
    // the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_world_line, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload passes false, so it never reaches this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it holds the id of the first view
      // not found; later ids are not checked.
      id = R.id.buttonWorldLine;
      MaterialButton buttonWorldLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonWorldLine == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      // The result is cast to AppCompatImageView, so a view of another class with this id fails
      // with a ClassCastException, not a null.
      AppCompatImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.imageViewWorldLineLogo;
      AppCompatImageView imageViewWorldLineLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWorldLineLogo == null) {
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

      // The root is used by cast, since findChildViewById only searches the root's children and
      // cannot return the root itself.
      RelativeLayout worldLineReport = (RelativeLayout) rootView;

      return new FragmentWorldLineBinding((RelativeLayout) rootView, buttonWorldLine, imageViewStatus,
          imageViewWorldLineLogo, textViewDescription, textViewStatus, worldLineReport);
    }
    // Converts the failed id to its package:id/entry name, e.g. one ending in id/buttonWorldLine,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
