/*
 * Binds the fragment_order layout: a header and a footer, each wrapped in its own binding, plus a
 * price row, a recycler list and two text views. inflate inflates the layout and calls bind. bind
 * resolves six ids in alphabetical order, builds the nested FooterBinding and HeaderBinding as
 * soon as their container views are found, and throws on the first missing id. The root must be a
 * RelativeLayout and is held privately for getRoot.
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

@SuppressWarnings("all")
public final class FragmentOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a binding built over the footer container view, not the view itself.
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
    public final MaterialTextView textViewOrderPrice;

    @NonNull
    public final MaterialTextView textViewTableNumber;

    /**
     * Private: instances come only from bind, after all six lookups succeed.
     */
    private FragmentOrderBinding(@NonNull RelativeLayout rootView, @NonNull FooterBinding footerLayout,
            @NonNull HeaderBinding headerLayout, @NonNull LinearLayoutCompat linearLayoutOrderPrice,
            @NonNull RecyclerView recyclerViewOrder, @NonNull MaterialTextView textViewOrderPrice,
            @NonNull MaterialTextView textViewTableNumber) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.linearLayoutOrderPrice = linearLayoutOrderPrice;
        this.recyclerViewOrder = recyclerViewOrder;
        this.textViewOrderPrice = textViewOrderPrice;
        this.textViewTableNumber = textViewTableNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated detached and with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps parent-derived layout params while
        // returning the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_order, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Footer is resolved first because footerLayout sorts before headerLayout; its binding
            // is built before the next lookup runs.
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

            id = R.id.textViewOrderPrice;
            MaterialTextView textViewOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderPrice == null) {
                break missingId;
            }

            id = R.id.textViewTableNumber;
            MaterialTextView textViewTableNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewTableNumber == null) {
                break missingId;
            }

            // The root is cast only here, so ClassCastException for a non-RelativeLayout root can
            // occur only after all child lookups succeed.
            return new FragmentOrderBinding((RelativeLayout) rootView, binding_footerLayout, binding_headerLayout,
                    linearLayoutOrderPrice, recyclerViewOrder, textViewOrderPrice, textViewTableNumber);
        }
        // If recyclerViewOrder were missing, id would still hold its value here and the message
        // would end with id/recyclerViewOrder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
