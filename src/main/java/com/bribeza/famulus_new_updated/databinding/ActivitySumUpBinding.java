/*
 * Wraps the activity_sum_up layout in a typed holder. Both inflate overloads funnel into bind,
 * which casts the root to RelativeLayout and stores it twice, so getRoot() and mainContent are
 * always the same view.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeza.famulus_new_updated.R;

public final class ActivitySumUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContent;

  private ActivitySumUpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySumUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySumUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params; attachment happens
    // below, and a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_sum_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySumUpBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check gives a null argument a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainContent = (RelativeLayout) rootView;

    return new ActivitySumUpBinding((RelativeLayout) rootView, mainContent);
  }
}
