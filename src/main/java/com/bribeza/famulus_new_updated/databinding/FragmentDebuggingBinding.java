/*
 * Holds typed references to the views of the fragment_debugging layout: the root, an included
 * header, a progress indicator and a list. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks three child ids in order and builds the instance only when all are
 * found, otherwise throwing with the missing id.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("ALL")
public final class FragmentDebuggingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind fills both from one cast of the passed view, so
   * getRoot and this field return the same view.
   */
  @NonNull
  public final RelativeLayout debugging;

  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDebuggingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout debugging, @NonNull HeaderBinding headerLayout,
      @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.debugging = debugging;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebuggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebuggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debugging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebuggingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout debugging = (RelativeLayout) rootView;

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding, and the field keeps that binding, not the
      // raw view.
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDebuggingBinding((RelativeLayout) rootView, debugging, binding_headerLayout,
          progressBar, recyclerView);
    }
    // If the header is present but both progressBar and recyclerView are absent, the message names
    // progressBar, the first failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
