/*
 * Holds typed references to the views of the fragment_device_messages layout: the root, an
 * included header and a list. The inflate overloads inflate the layout and pass the root to bind.
 * bind requires both child ids and otherwise throws, naming the first one missing.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("ALL")
public final class FragmentDeviceMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final RelativeLayout deviceMessages;

  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerViewCommands;

  private FragmentDeviceMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deviceMessages, @NonNull HeaderBinding headerLayout,
      @NonNull RecyclerView recyclerViewCommands) {
    this.rootView = rootView;
    this.deviceMessages = deviceMessages;
    this.headerLayout = headerLayout;
    this.recyclerViewCommands = recyclerViewCommands;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; when attachToParent is true, the following
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the id checks, so a root that is not a RelativeLayout throws
      // ClassCastException before anything is looked up.
      RelativeLayout deviceMessages = (RelativeLayout) rootView;

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header field keeps the nested binding returned by HeaderBinding.bind, not the raw
      // view.
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.recyclerViewCommands;
      RecyclerView recyclerViewCommands = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommands == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; passing rootView and deviceMessages gives two
      // arguments that point to the same view.
      return new FragmentDeviceMessagesBinding((RelativeLayout) rootView, deviceMessages,
          binding_headerLayout, recyclerViewCommands);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
