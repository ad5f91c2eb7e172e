/*
 * Binds the views of the device_user_item layout to typed fields so callers can reach each child
 * without their own lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child by ID in a fixed order and hands them all to the private
 * constructor. The object only holds references and keeps no other state. A missing child stops
 * bind with a NullPointerException naming that ID, and a root that is not a RelativeLayout fails
 * at the cast, so every instance has all eleven fields non-null.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class DeviceUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageviewChat;

  @NonNull
  public final AppCompatImageView imageviewHistory;

  @NonNull
  public final LinearLayoutCompat linearLayoutLine1;

  @NonNull
  public final LinearLayoutCompat linearLayoutLine2;

  @NonNull
  public final LinearLayoutCompat linearLayoutLine3;

  @NonNull
  public final RelativeLayout relativeLayoutElement;

  @NonNull
  public final MaterialTextView textViewOrders;

  @NonNull
  public final MaterialTextView textViewSum;

  @NonNull
  public final MaterialTextView textViewSyncAt;

  @NonNull
  public final MaterialTextView textViewUsername;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private DeviceUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageviewChat, @NonNull AppCompatImageView imageviewHistory,
      @NonNull LinearLayoutCompat linearLayoutLine1, @NonNull LinearLayoutCompat linearLayoutLine2,
      @NonNull LinearLayoutCompat linearLayoutLine3, @NonNull RelativeLayout relativeLayoutElement,
      @NonNull MaterialTextView textViewOrders, @NonNull MaterialTextView textViewSum,
      @NonNull MaterialTextView textViewSyncAt, @NonNull MaterialTextView textViewUsername) {
    this.rootView = rootView;
    this.imageviewChat = imageviewChat;
    this.imageviewHistory = imageviewHistory;
    this.linearLayoutLine1 = linearLayoutLine1;
    this.linearLayoutLine2 = linearLayoutLine2;
    this.linearLayoutLine3 = linearLayoutLine3;
    this.relativeLayoutElement = relativeLayoutElement;
    this.textViewOrders = textViewOrders;
    this.textViewSum = textViewSum;
    this.textViewSyncAt = textViewSyncAt;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become parameters for that container.
    // Passing false keeps LayoutInflater returning the inflated root itself rather than the
    // parent, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.device_user_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceUserItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the lines after it, where the last ID written
    // to id names the missing view. A complete run returns from inside the block instead.
    missingId: {
      id = R.id.imageviewChat;
      // findChildViewById calls findViewById on each direct child of rootView. It returns null
      // when no descendant has this ID or when the root is not a ViewGroup.
      AppCompatImageView imageviewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageviewChat == null) {
        break missingId;
      }

      id = R.id.imageviewHistory;
      AppCompatImageView imageviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHistory == null) {
        break missingId;
      }

      id = R.id.linearLayoutLine1;
      LinearLayoutCompat linearLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutLine2;
      LinearLayoutCompat linearLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLine2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutLine3;
      LinearLayoutCompat linearLayoutLine3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLine3 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutElement;
      RelativeLayout relativeLayoutElement = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutElement == null) {
        break missingId;
      }

      id = R.id.textViewOrders;
      MaterialTextView textViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrders == null) {
        break missingId;
      }

      id = R.id.textViewSum;
      MaterialTextView textViewSum = ViewBindings.findChildViewById(rootView, id);
      if (textViewSum == null) {
        break missingId;
      }

      id = R.id.textViewSyncAt;
      MaterialTextView textViewSyncAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncAt == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      MaterialTextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new DeviceUserItemBinding((RelativeLayout) rootView, imageviewChat, imageviewHistory,
          linearLayoutLine1, linearLayoutLine2, linearLayoutLine3, relativeLayoutElement,
          textViewOrders, textViewSum, textViewSyncAt, textViewUsername);
    }
    // Example: if imageviewChat is found but imageviewHistory is not, id still holds
    // R.id.imageviewHistory here. The message then ends with that entry's full resource name in
    // package:type/entry form, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
