/*
 * Typed holder for autolayout_item, a layout that is a single TextView, so the binding carries
 * only the root. Both inflate overloads and bind lead to the same private constructor.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeza.famulus_new_updated.R;

public final class AutolayoutItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AutolayoutItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutolayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutolayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only contributes layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.autolayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutolayoutItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the TextView, so this cast is the only check on the view's type.
    return new AutolayoutItemBinding((TextView) rootView);
  }
}
