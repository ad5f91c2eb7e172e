/*
 * Wraps the user_item layout and exposes its cancel image, a nested RelativeLayout, a
 * MaterialSwitch and two text views as typed fields. inflate builds the tree and passes it to
 * bind. bind looks up each of the five children by ID in order and builds the instance only when
 * all are present; otherwise it throws with the missing ID's resource name.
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

public final class UserItemBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot. It is distinct from the relativeLayout field, which bind
   * finds among the root's children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCancel;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialSwitch switchUser;

  @NonNull
  public final MaterialTextView textViewSync;

  @NonNull
  public final MaterialTextView textViewUser;

  private UserItemBinding(@NonNull RelativeLayout rootView,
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
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root's layout parameters come from parent. Attaching is done separately so that
    // inflate returns the item view itself.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits the block. For example, a tree without switchUser stops at the
    // third lookup: the message names switchUser, and textViewSync and textViewUser are never
    // searched.
    missingId: {
      id = R.id.imgCancel;
      AppCompatImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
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

      return new UserItemBinding((RelativeLayout) rootView, imgCancel, relativeLayout, switchUser,
          textViewSync, textViewUser);
    }
    // getResourceName gives the readable name for the int ID recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
