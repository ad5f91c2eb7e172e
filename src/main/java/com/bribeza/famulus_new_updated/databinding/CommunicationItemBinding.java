/*
 * Binds the communication_item layout, a RelativeLayout root holding an image, two
 * LinearLayoutCompat containers, a nested RelativeLayout and five MaterialTextView fields. bind
 * looks up all nine children by id in a fixed order and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException; only when every lookup succeeds is the
 * binding built. Both inflate overloads end in bind, so a layout lacking any of these ids fails as
 * soon as it is inflated.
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

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * of the tree it was bound to.
 */
public final class CommunicationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewStatus;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  /**
   * Found by id among the root's descendants, so it is a distinct view from the root even though
   * both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialTextView textViewCommunication;

  @NonNull
  public final MaterialTextView textViewCreated;

  @NonNull
  public final MaterialTextView textViewMessage;

  @NonNull
  public final MaterialTextView textViewReceived;

  @NonNull
  public final MaterialTextView textViewUser;

  private CommunicationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewStatus, @NonNull LinearLayoutCompat linearLayout1,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialTextView textViewCommunication, @NonNull MaterialTextView textViewCreated,
      @NonNull MaterialTextView textViewMessage, @NonNull MaterialTextView textViewReceived,
      @NonNull MaterialTextView textViewUser) {
    this.rootView = rootView;
    this.imageViewStatus = imageViewStatus;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout = relativeLayout;
    this.textViewCommunication = textViewCommunication;
    this.textViewCreated = textViewCreated;
    this.textViewMessage = textViewMessage;
    this.textViewReceived = textViewReceived;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.communication_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so after a break it names the view that was not found;
    // for example, if textViewCreated is absent the first five lookups succeed, the sixth returns
    // null, and the error names textViewCreated.
    missingId: {
      id = R.id.imageViewStatus;
      AppCompatImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      // A null here ends the search at once; views already found are dropped and later ids are
      // never checked, so only one missing id is reported even if several are absent.
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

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

      id = R.id.textViewCreated;
      MaterialTextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreated == null) {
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

      id = R.id.textViewUser;
      MaterialTextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the argument order matches the
      // constructor's parameter order.
      return new CommunicationItemBinding((RelativeLayout) rootView, imageViewStatus, linearLayout1,
          linearLayout2, relativeLayout, textViewCommunication, textViewCreated, textViewMessage,
          textViewReceived, textViewUser);
    }
    // getResourceName converts the remembered int id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
