/*
 * Binds device_message_item, a RelativeLayout root with a LinearLayoutCompat, a nested
 * RelativeLayout and three MaterialTextView children. bind searches for the five ids in a fixed
 * order and returns a binding only if all exist; the first absent id stops the search and is
 * reported in a NullPointerException. Views are fetched once here and then read through the final
 * fields.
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

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class DeviceMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  /**
   * Looked up by id among the root's descendants, so this is a separate view from the
   * RelativeLayout returned by getRoot().
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialTextView textViewCommunication;

  @NonNull
  public final MaterialTextView textViewMessage;

  @NonNull
  public final MaterialTextView textViewReceived;

  private DeviceMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialTextView textViewCommunication, @NonNull MaterialTextView textViewMessage,
      @NonNull MaterialTextView textViewReceived) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout = relativeLayout;
    this.textViewCommunication = textViewCommunication;
    this.textViewMessage = textViewMessage;
    this.textViewReceived = textViewReceived;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching; for example, with textViewMessage absent, the
    // first three lookups succeed, the fourth returns null, and the message names textViewMessage,
    // leaving textViewReceived unchecked.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewCommunication;
      MaterialTextView textViewCommunication = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommunication == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      MaterialTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewReceived;
      MaterialTextView textViewReceived = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceived == null) {
        break missingId;
      }

      // Reached only when all five lookups found views; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new DeviceMessageItemBinding((RelativeLayout) rootView, linearLayout2, relativeLayout,
          textViewCommunication, textViewMessage, textViewReceived);
    }
    // Only a break out of the labeled block reaches this line, and id still holds the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
