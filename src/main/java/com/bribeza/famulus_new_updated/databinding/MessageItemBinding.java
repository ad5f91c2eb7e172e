/*
 * Binds the message_item layout, a RelativeLayout root with a cancel image, a nested
 * RelativeLayout, a switch and two text views. The inflate overloads inflate the layout and call
 * bind, which looks up the five children by ID. The constructor runs only after all of them are
 * found, so every field of a returned holder refers to a live view.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCancel;

  /**
   * This is a separate RelativeLayout nested under the root with ID relativeLayout, not the root
   * itself; the root is kept in rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialSwitch switchUser;

  @NonNull
  public final MaterialTextView textViewSync;

  @NonNull
  public final MaterialTextView textViewUser;

  private MessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgCancel, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialSwitch switchUser, @NonNull MaterialTextView textViewSync,
      @NonNull MaterialTextView textViewUser) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.relativeLayout = relativeLayout;
    this.switchUser = switchUser;
    this.textViewSync = textViewSync;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing and applies no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item as the return value so that bind searches beneath it.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.imgCancel;
      AppCompatImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // findChildViewById searches the views below the root, so this lookup needs a nested view
      // carrying the ID.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.switchUser;
      MaterialSwitch switchUser = ViewBindings.findChildViewById(rootView, id);
      if (switchUser == null) {
        break missingId;
      }

      id = R.id.textViewSync;
      MaterialTextView textViewSync = ViewBindings.findChildViewById(rootView, id);
      if (textViewSync == null) {
        break missingId;
      }

      id = R.id.textViewUser;
      MaterialTextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws.
      return new MessageItemBinding((RelativeLayout) rootView, imgCancel, relativeLayout,
          switchUser, textViewSync, textViewUser);
    }
    // The exception names the first missing ID in lookup order; for example, switchUser is named
    // ahead of textViewSync if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
