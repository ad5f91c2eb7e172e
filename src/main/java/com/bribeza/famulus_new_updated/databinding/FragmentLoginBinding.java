/*
 * Binds the login fragment layout's views to typed fields, with some views required and some
 * optional. An instance is created through inflate, which builds the layout and calls bind, or
 * through bind on an existing root. bind checks eleven views in order and throws a
 * NullPointerException naming the first that is absent; it looks up three more that may be missing
 * and stores them as null. Callers must null-check the nullable fields before use, because any of
 * them can be null.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonLoginQRCode;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextUsername;

  @NonNull
  public final AppCompatImageView imageViewLogin;

  @NonNull
  public final AppCompatImageView imageViewOrientation;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutUsername;

  @Nullable
  public final LinearLayout linearLayoutVersion;

  /**
   * Nullable for the same reason: bind stores this view without a null check.
   */
  @Nullable
  public final LinearLayout loginColumns;

  /**
   * Nullable for the same reason: when the layout has no such view, the field is null.
   */
  @Nullable
  public final NestedScrollView loginFormScroll;

  @NonNull
  public final MaterialSwitch switchSaveCredentials;

  @NonNull
  public final MaterialTextView textViewInfo;

  @NonNull
  public final MaterialTextView textViewVersion;

  @NonNull
  public final MaterialTextView txtMarker;

  /**
   * Receives the three optional views exactly as found, null or not; the other arguments were
   * checked in bind.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonLoginQRCode,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextUsername,
      @NonNull AppCompatImageView imageViewLogin, @NonNull AppCompatImageView imageViewOrientation,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutUsername,
      @Nullable LinearLayout linearLayoutVersion, @Nullable LinearLayout loginColumns,
      @Nullable NestedScrollView loginFormScroll, @NonNull MaterialSwitch switchSaveCredentials,
      @NonNull MaterialTextView textViewInfo, @NonNull MaterialTextView textViewVersion,
      @NonNull MaterialTextView txtMarker) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonLoginQRCode = buttonLoginQRCode;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.imageViewLogin = imageViewLogin;
    this.imageViewOrientation = imageViewOrientation;
    this.layoutPassword = layoutPassword;
    this.layoutUsername = layoutUsername;
    this.linearLayoutVersion = linearLayoutVersion;
    this.loginColumns = loginColumns;
    this.loginFormScroll = loginFormScroll;
    this.switchSaveCredentials = switchSaveCredentials;
    this.textViewInfo = textViewInfo;
    this.textViewVersion = textViewVersion;
    this.txtMarker = txtMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true LayoutInflater would return
    // the parent, and bind's cast and searches would target the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the failed required lookup, so the exception below
    // names that view.
    missingId: {
      id = R.id.buttonLogin;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonLoginQRCode;
      MaterialButton buttonLoginQRCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginQRCode == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      TextInputEditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.imageViewLogin;
      AppCompatImageView imageViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogin == null) {
        break missingId;
      }

      id = R.id.imageViewOrientation;
      AppCompatImageView imageViewOrientation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrientation == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutUsername;
      TextInputLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      // These views exist only in some layout variants and may be absent.
      LinearLayout linearLayoutVersion = ViewBindings.findChildViewById(rootView, R.id.linearLayoutVersion);

      // id is not reassigned for the optional lookups, so these lines cannot change which view an
      // exception reports.
      LinearLayout loginColumns = ViewBindings.findChildViewById(rootView, R.id.loginColumns);

      // A null result here goes straight into the constructor without any check.
      NestedScrollView loginFormScroll = ViewBindings.findChildViewById(rootView, R.id.loginFormScroll);

      // Required checks resume here, and this assignment gives id its next value before any
      // further break can happen.
      id = R.id.switchSaveCredentials;
      MaterialSwitch switchSaveCredentials = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveCredentials == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      MaterialTextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MaterialTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.txtMarker;
      MaterialTextView txtMarker = ViewBindings.findChildViewById(rootView, id);
      if (txtMarker == null) {
        break missingId;
      }

      // Built only after all eleven required views are found; the optional ones are passed through
      // as they are, and the cast fails if the root is not a RelativeLayout.
      return new FragmentLoginBinding((RelativeLayout) rootView, buttonLogin, buttonLoginQRCode,
          editTextPassword, editTextUsername, imageViewLogin, imageViewOrientation, layoutPassword,
          layoutUsername, linearLayoutVersion, loginColumns, loginFormScroll,
          switchSaveCredentials, textViewInfo, textViewVersion, txtMarker);
    }
    // Reached only from a break, so id names a required view; the optional lookups never lead
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
