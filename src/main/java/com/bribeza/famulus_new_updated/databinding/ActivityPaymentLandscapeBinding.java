/*
 * Gives typed access to the R.layout.activity_payment_landscape tree: a LinearLayout root with two
 * FrameLayout containers, a top bar wrapped in LandscapeTopBarBinding, and an optional line1 view.
 * The inflate overloads inflate the layout and pass the root to bind. bind resolves each child by
 * ID and either returns the binding or throws, naming the first required ID that was missing.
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

public final class ActivityPaymentLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns, so callers must check it before use.
   */
  @Nullable
  public final View line1;

  @NonNull
  public final FrameLayout paymentContainer;

  @NonNull
  public final FrameLayout paymentPaneContainer;

  /**
   * This field is a nested binding rather than a raw view, so the bar's children are reached
   * through it.
   */
  @NonNull
  public final LandscapeTopBarBinding topBar;

  private ActivityPaymentLandscapeBinding(@NonNull LinearLayout rootView, @Nullable View line1,
      @NonNull FrameLayout paymentContainer, @NonNull FrameLayout paymentPaneContainer,
      @NonNull LandscapeTopBarBinding topBar) {
    this.rootView = rootView;
    this.line1 = line1;
    this.paymentContainer = paymentContainer;
    this.paymentPaneContainer = paymentPaneContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentLandscapeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    // line1 is optional and may be null.
    int id;
    // Each failed required lookup leaves id holding the missing view's ID and breaks out. A full
    // pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.line1;
      // Not null-checked. The next assignment overwrites id, so a missing line1 can never be the
      // ID named in the error.
      View line1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.paymentContainer;
      FrameLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentPaneContainer;
      FrameLayout paymentPaneContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentPaneContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is bound only after both containers are found; an error raised inside
      // LandscapeTopBarBinding.bind propagates from here.
      LandscapeTopBarBinding binding_topBar = LandscapeTopBarBinding.bind(topBar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPaymentLandscapeBinding((LinearLayout) rootView, line1, paymentContainer,
          paymentPaneContainer, binding_topBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
