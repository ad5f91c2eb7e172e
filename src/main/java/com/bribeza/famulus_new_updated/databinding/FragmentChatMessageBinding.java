/*
 * Binds the fragment_chat_message layout, whose root is a NestedScrollView, to typed fields. These
 * cover three MaterialButtons, a description input with its TextInputLayout, a MaterialSwitch, two
 * text views, a plain View bound as line, and two linear containers. inflate creates the layout
 * and passes its root to bind. bind checks eleven child IDs in order and passes the results to the
 * private constructor. A missing child throws a NullPointerException naming its ID, and a root of
 * another type throws at the final NestedScrollView cast.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentChatMessageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  @NonNull
  public final MaterialButton buttonTestMessage;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout layoutDescription;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  /**
   * A framework LinearLayout, while linearLayoutButtons is a LinearLayoutCompat. The view under
   * each ID must match its declared class, or the generic lookup's result fails the assignment
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayoutUsers;

  @NonNull
  public final MaterialSwitch switchUserAll;

  @NonNull
  public final MaterialTextView textViewInfo;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so bind is the only path to an instance and every argument is non-null by then.
   */
  private FragmentChatMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
      @NonNull MaterialButton buttonTestMessage, @NonNull TextInputEditText editTextDescription,
      @NonNull TextInputLayout layoutDescription, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutButtons, @NonNull LinearLayout linearLayoutUsers,
      @NonNull MaterialSwitch switchUserAll, @NonNull MaterialTextView textViewInfo,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.buttonTestMessage = buttonTestMessage;
    this.editTextDescription = editTextDescription;
    this.layoutDescription = layoutDescription;
    this.line = line;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearLayoutUsers = linearLayoutUsers;
    this.switchUserAll = switchUserAll;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved into layout parameters until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and false keeps the returned view this layout's root.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.fragment_chat_message, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks to the throw after it, and a complete run returns from
    // inside.
    missingId: {
      id = R.id.buttonCancel;
      // findViewById runs on each direct child of the scroll view, so children nested deep inside
      // its content are still found.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.buttonTestMessage;
      MaterialButton buttonTestMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestMessage == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      TextInputEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      TextInputLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.linearLayoutUsers;
      LinearLayout linearLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUsers == null) {
        break missingId;
      }

      id = R.id.switchUserAll;
      // Requires a MaterialSwitch under this ID. A plain switch widget there would fail the
      // assignment with ClassCastException rather than reporting a missing view.
      MaterialSwitch switchUserAll = ViewBindings.findChildViewById(rootView, id);
      if (switchUserAll == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      MaterialTextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Cast last, so a root that is not a NestedScrollView is reported only after all eleven
      // children were found.
      return new FragmentChatMessageBinding((NestedScrollView) rootView, buttonCancel, buttonOK,
          buttonTestMessage, editTextDescription, layoutDescription, line, linearLayoutButtons,
          linearLayoutUsers, switchUserAll, textViewInfo, textViewTitle);
    }
    // Example: if buttonTestMessage is absent, id still holds R.id.buttonTestMessage, and the
    // message names that entry. Lookups from editTextDescription on never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
