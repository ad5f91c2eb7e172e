/*
 * Gives typed access to the R.layout.activity_product_landscape tree: a LinearLayout root with
 * category, order and product FrameLayout containers, a top bar wrapped in LandscapeTopBarBinding,
 * and two optional line views. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the children in field order and either returns the binding or throws, naming the
 * first required ID that was missing.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

public final class ActivityProductLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout categoryContainer;

  /**
   * Nullable because bind stores whatever the lookup returns; callers must check this field before
   * use.
   */
  @Nullable
  public final View line1;

  /**
   * Same as line1: it may be null when the layout variant lacks this view.
   */
  @Nullable
  public final View line2;

  @NonNull
  public final FrameLayout orderContainer;

  @NonNull
  public final FrameLayout productContainer;

  /**
   * This field is a nested binding rather than a raw view, so the bar's children are reached
   * through it.
   */
  @NonNull
  public final LandscapeTopBarBinding topBar;

  private ActivityProductLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout categoryContainer, @Nullable View line1, @Nullable View line2,
      @NonNull FrameLayout orderContainer, @NonNull FrameLayout productContainer,
      @NonNull LandscapeTopBarBinding topBar) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.orderContainer = orderContainer;
    this.productContainer = productContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_product_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductLandscapeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    // line1 and line2 are optional and may be null.
    int id;
    // Each failed required lookup leaves id holding the missing view's ID and breaks out. A full
    // pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.categoryContainer;
      FrameLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.line1;
      // Neither line lookup is null-checked, and each is followed by another assignment to id, so
      // an absent line1 or line2 is never reported.
      View line1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);

      // Lookup order decides which ID is reported. For example, if both orderContainer and topBar
      // are absent, the message names orderContainer.
      id = R.id.orderContainer;
      FrameLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.productContainer;
      FrameLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is bound last, after every container is found; an error raised inside
      // LandscapeTopBarBinding.bind propagates from here.
      LandscapeTopBarBinding binding_topBar = LandscapeTopBarBinding.bind(topBar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityProductLandscapeBinding((LinearLayout) rootView, categoryContainer, line1,
          line2, orderContainer, productContainer, binding_topBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
