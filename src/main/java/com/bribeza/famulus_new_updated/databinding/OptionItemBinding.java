/*
 * Binds option_item, whose root view is itself a MaterialSwitch. No child lookup is needed, so
 * bind only checks and casts the root, and both fields end up referring to the same switch.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.bribeza.famulus_new_updated.R;

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch switchSaveCredentials;

  private OptionItemBinding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch switchSaveCredentials) {
    this.rootView = rootView;
    this.switchSaveCredentials = switchSaveCredentials;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check gives a null root an
    // exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a MaterialSwitch. The same object is
    // also stored as rootView.
    MaterialSwitch switchSaveCredentials = (MaterialSwitch) rootView;

    return new OptionItemBinding((MaterialSwitch) rootView, switchSaveCredentials);
  }
}
