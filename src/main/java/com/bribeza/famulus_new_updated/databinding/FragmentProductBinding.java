/*
 * Binds R.layout.fragment_product, a RelativeLayout holding nested footer and header bindings, a
 * RecyclerView and a MaterialTextView. inflate builds the tree and hands the root to bind. bind
 * resolves the four children by ID and reuses the root as the mainContent field. If any lookup
 * fails, it throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FooterBinding footerLayout;

    @NonNull
    public final HeaderBinding headerLayout;

    /**
     * Same object as rootView and as getRoot's result, set in bind without any lookup.
     */
    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final RecyclerView recyclerViewProducts;

    @NonNull
    public final MaterialTextView textViewWaiterName;

    private FragmentProductBinding(@NonNull RelativeLayout rootView,
            @NonNull FooterBinding footerLayout, @NonNull HeaderBinding headerLayout,
            @NonNull RelativeLayout mainContent, @NonNull RecyclerView recyclerViewProducts,
            @NonNull MaterialTextView textViewWaiterName) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.mainContent = mainContent;
        this.recyclerViewProducts = recyclerViewProducts;
        this.textViewWaiterName = textViewWaiterName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to give the root layout params; the root is attached by addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.footerLayout;
            View footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The footer's nested binding is made before the header is looked up, so
            // FooterBinding.bind runs even if a later lookup then fails.
            FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

            // Taken straight from the root and never null-checked; a root that is not a
            // RelativeLayout throws ClassCastException here, before the RecyclerView and text view
            // are looked up.
            RelativeLayout mainContent = (RelativeLayout) rootView;

            id = R.id.recyclerViewProducts;
            RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewProducts == null) {
                break missingId;
            }

            id = R.id.textViewWaiterName;
            MaterialTextView textViewWaiterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewWaiterName == null) {
                break missingId;
            }

            return new FragmentProductBinding((RelativeLayout) rootView, binding_footerLayout,
                    binding_headerLayout, mainContent, recyclerViewProducts, textViewWaiterName);
        }
        // id holds whichever of the four looked-up IDs failed first; for a layout missing only
        // textViewWaiterName, the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
