/*
 * Maps the home fragment layout onto typed fields, the root layout itself included. Callers obtain
 * an instance through the inflate methods or through bind; bind resolves four required children
 * under the root and fails on the first absence with a NullPointerException naming it.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonChat;

  @NonNull
  public final MaterialButton buttonHistory;

  /**
   * Same object as the one getRoot returns, because bind passes rootView for both.
   */
  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  @NonNull
  public final MaterialTextView textViewIP;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonChat,
      @NonNull MaterialButton buttonHistory, @NonNull RelativeLayout home,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull RecyclerView recyclerViewUsers,
      @NonNull MaterialTextView textViewIP) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonHistory = buttonHistory;
    this.home = home;
    this.linearLayout1 = linearLayout1;
    this.recyclerViewUsers = recyclerViewUsers;
    this.textViewIP = textViewIP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so that inflate returns the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips construction and goes to the exception with id still set
    // to the failing lookup.
    missingId: {
      id = R.id.buttonChat;
      MaterialButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonHistory;
      MaterialButton buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      // The root is itself the home view, so no lookup or null check is needed and id is left
      // unchanged here.
      RelativeLayout home = (RelativeLayout) rootView;

      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      id = R.id.textViewIP;
      MaterialTextView textViewIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewIP == null) {
        break missingId;
      }

      // rootView is cast again for the root field; with the cast above, a non-RelativeLayout root
      // has already failed.
      return new FragmentHomeBinding((RelativeLayout) rootView, buttonChat, buttonHistory, home,
          linearLayout1, recyclerViewUsers, textViewIP);
    }
    // For example, a root without recyclerViewUsers but with the three earlier children ends here,
    // with the message naming recyclerViewUsers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
