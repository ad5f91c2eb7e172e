/*
 * Holds the inflated activity_viva_report layout, whose only exposed view is its RelativeLayout
 * root, reachable as getRoot() or mainContent. Callers either inflate through one of the two
 * overloads or bind a view tree they already have.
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

public final class ActivityVivaReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContent;

  private ActivityVivaReportBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityVivaReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVivaReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_viva_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVivaReportBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the argument, since the annotation alone does not stop a
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainContent = (RelativeLayout) rootView;

    return new ActivityVivaReportBinding((RelativeLayout) rootView, mainContent);
  }
}
