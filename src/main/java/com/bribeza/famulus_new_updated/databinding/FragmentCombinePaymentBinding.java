/*
 * Holds typed references to the views of the fragment_combine_payment layout so callers use fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and passes its root
 * to bind, or a caller can call bind directly on a view already inflated from that layout. bind
 * looks up every required view in a fixed order and either returns a fully filled instance through
 * the private constructor or throws. So every public field is non-null once an instance exists.
 * The two include fields hold nested bindings rather than raw views.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("ALL")
public final class FragmentCombinePaymentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills it by casting the view it was
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included footer, built by FooterBinding.bind from the view found under
   * R.id.footerLayout.
   */
  @NonNull
  public final FooterBinding footerLayout;

  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final LinearLayoutCompat linearLayoutOrderPrice;

  @NonNull
  public final RecyclerView recyclerViewOrder;

  @NonNull
  public final MaterialTextView textViewRemainingAmount;

  @NonNull
  public final MaterialTextView textViewSplitAmount;

  private FragmentCombinePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterBinding footerLayout, @NonNull HeaderBinding headerLayout,
      @NonNull LinearLayoutCompat linearLayoutOrderPrice, @NonNull RecyclerView recyclerViewOrder,
      @NonNull MaterialTextView textViewRemainingAmount,
      @NonNull MaterialTextView textViewSplitAmount) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.linearLayoutOrderPrice = linearLayoutOrderPrice;
    this.recyclerViewOrder = recyclerViewOrder;
    this.textViewRemainingAmount = textViewRemainingAmount;
    this.textViewSplitAmount = textViewSplitAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static FragmentCombinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCombinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent without adding the view, so the root here is always the layout's own view and never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_combine_payment, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException here, so callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: every lookup searches beneath it, and the cast at
   * the end needs a RelativeLayout.
   */
  @NonNull
  public static FragmentCombinePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      // The footer view is wrapped in its own binding before the header is looked up, and the
      // field keeps that binding, not the raw view.
      FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.linearLayoutOrderPrice;
      // The lookup's type is inferred from this variable, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayoutCompat linearLayoutOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrderPrice == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrder;
      RecyclerView recyclerViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrder == null) {
        break missingId;
      }

      id = R.id.textViewRemainingAmount;
      MaterialTextView textViewRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingAmount == null) {
        break missingId;
      }

      id = R.id.textViewSplitAmount;
      MaterialTextView textViewSplitAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSplitAmount == null) {
        break missingId;
      }

      return new FragmentCombinePaymentBinding((RelativeLayout) rootView, binding_footerLayout,
          binding_headerLayout, linearLayoutOrderPrice, recyclerViewOrder,
          textViewRemainingAmount, textViewSplitAmount);
    }
    // id still holds the value set just before the failed lookup. For example, if the footer is
    // present but headerLayout and recyclerViewOrder are both absent, the break happens at the
    // header check and only headerLayout is reported. getResourceName gives the full
    // "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
