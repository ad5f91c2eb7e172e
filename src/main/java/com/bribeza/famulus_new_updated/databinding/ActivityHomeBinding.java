/*
 * Gives typed access to the R.layout.activity_home tree: a RelativeLayout root holding a
 * BottomNavigationView, a header wrapped in its own HeaderBinding, and a FrameLayout for main
 * content. The inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * required child by ID and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bribeza.famulus_new_updated.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This field is a nested binding rather than a raw view, so the header's children are reached
   * through it.
   */
  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull HeaderBinding headerLayout,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.headerLayout = headerLayout;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup sets id to the missing view's ID and breaks out of the block. A complete
    // pass returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound before mainContent is checked, so an error raised inside
      // HeaderBinding.bind can surface even when mainContent is also missing.
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.mainContent;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigation,
          binding_headerLayout, mainContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
