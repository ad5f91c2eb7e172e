/*
 * Wraps the view tree of R.layout.fragment_payment in an object whose final fields give typed
 * access to its parts: nested footer and header bindings, a LinearLayoutCompat, a RecyclerView and
 * two MaterialTextViews. Either inflate overload builds the tree and hands its root to bind. bind
 * looks up every child by ID in a fixed order. It either returns a fully filled instance or
 * throws, naming the first ID it could not find, so no field of a returned instance is null.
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

public final class FragmentPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind fills it with the view it was given, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding built from the child with R.id.footerLayout; the footer's own views
     * are reached through that object.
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

    private FragmentPaymentBinding(@NonNull RelativeLayout rootView, @NonNull FooterBinding footerLayout,
            @NonNull HeaderBinding headerLayout, @NonNull LinearLayoutCompat linearLayoutOrderPrice,
            @NonNull RecyclerView recyclerViewOrder, @NonNull MaterialTextView textViewRemainingAmount,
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

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params for the root.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw with id still holding the ID that failed.
        missingId: {
            id = R.id.footerLayout;
            View footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

            id = R.id.linearLayoutOrderPrice;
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

            // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind must
            // be given the root of this layout rather than a child of it.
            return new FragmentPaymentBinding((RelativeLayout) rootView, binding_footerLayout, binding_headerLayout,
                    linearLayoutOrderPrice, recyclerViewOrder, textViewRemainingAmount, textViewSplitAmount);
        }
        // Turns the numeric ID into its resource name for the message; with footerLayout missing,
        // id still equals R.id.footerLayout here and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
