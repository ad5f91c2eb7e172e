/*
 * Binds the fragment_order_history layout: header and footer bindings, a search field, a switch,
 * two recycler lists, sales and upload rows, and five text views. inflate inflates the layout and
 * calls bind. bind looks up fourteen ids in alphabetical order, takes the fifteenth field from the
 * root itself, and throws on the first missing id. Every field is non-null once bind returns. The
 * root must be a RelativeLayout, and getRoot and relativeLayoutOrderHistory both expose it.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("all")
public final class FragmentOrderHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonCombinePayment;

    @NonNull
    public final AppCompatEditText editTextSearch;

    /**
     * A FooterBinding built over the footer container view; the raw view is not stored.
     */
    @NonNull
    public final FooterBinding footerLayout;

    /**
     * A HeaderBinding built the same way over the header container view.
     */
    @NonNull
    public final HeaderBinding headerLayout;

    @NonNull
    public final LinearLayoutCompat linearLayoutSales;

    @NonNull
    public final LinearLayoutCompat linearLayoutUpload;

    /**
     * One of two distinct RecyclerView fields; each is bound to its own id, so neither stands in
     * for the other.
     */
    @NonNull
    public final RecyclerView recyclerViewOrderHistory;

    @NonNull
    public final RecyclerView recyclerViewOrderProducts;

    /**
     * Not looked up by id: bind assigns the root here, so this equals what getRoot returns.
     */
    @NonNull
    public final RelativeLayout relativeLayoutOrderHistory;

    @NonNull
    public final MaterialSwitch switchUnPaidOrders;

    @NonNull
    public final MaterialTextView textViewCancelled;

    @NonNull
    public final MaterialTextView textViewFree;

    @NonNull
    public final MaterialTextView textViewSales;

    @NonNull
    public final MaterialTextView textViewUploaded;

    @NonNull
    public final MaterialTextView textViewUploadedAt;

    /**
     * Private so that instances exist only after bind has found all fourteen child views.
     */
    private FragmentOrderHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton buttonCombinePayment, @NonNull AppCompatEditText editTextSearch,
            @NonNull FooterBinding footerLayout, @NonNull HeaderBinding headerLayout,
            @NonNull LinearLayoutCompat linearLayoutSales, @NonNull LinearLayoutCompat linearLayoutUpload,
            @NonNull RecyclerView recyclerViewOrderHistory, @NonNull RecyclerView recyclerViewOrderProducts,
            @NonNull RelativeLayout relativeLayoutOrderHistory, @NonNull MaterialSwitch switchUnPaidOrders,
            @NonNull MaterialTextView textViewCancelled, @NonNull MaterialTextView textViewFree,
            @NonNull MaterialTextView textViewSales, @NonNull MaterialTextView textViewUploaded,
            @NonNull MaterialTextView textViewUploadedAt) {
        this.rootView = rootView;
        this.buttonCombinePayment = buttonCombinePayment;
        this.editTextSearch = editTextSearch;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.linearLayoutSales = linearLayoutSales;
        this.linearLayoutUpload = linearLayoutUpload;
        this.recyclerViewOrderHistory = recyclerViewOrderHistory;
        this.recyclerViewOrderProducts = recyclerViewOrderProducts;
        this.relativeLayoutOrderHistory = relativeLayoutOrderHistory;
        this.switchUnPaidOrders = switchUnPaidOrders;
        this.textViewCancelled = textViewCancelled;
        this.textViewFree = textViewFree;
        this.textViewSales = textViewSales;
        this.textViewUploaded = textViewUploaded;
        this.textViewUploadedAt = textViewUploadedAt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and its layout attributes are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false even when attachToParent is true, so the inflater returns the layout
        // root instead of parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each miss breaks out of this block, skipping the return and leaving id set to the
        // missing view's id.
        missingId: {
            id = R.id.buttonCombinePayment;
            MaterialButton buttonCombinePayment = ViewBindings.findChildViewById(rootView, id);
            if (buttonCombinePayment == null) {
                break missingId;
            }

            id = R.id.editTextSearch;
            AppCompatEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            // Fetched as a plain View, then wrapped, since the field holds the nested binding.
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

            id = R.id.linearLayoutSales;
            LinearLayoutCompat linearLayoutSales = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSales == null) {
                break missingId;
            }

            id = R.id.linearLayoutUpload;
            LinearLayoutCompat linearLayoutUpload = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutUpload == null) {
                break missingId;
            }

            id = R.id.recyclerViewOrderHistory;
            RecyclerView recyclerViewOrderHistory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderHistory == null) {
                break missingId;
            }

            id = R.id.recyclerViewOrderProducts;
            RecyclerView recyclerViewOrderProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderProducts == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so the root is used directly. This
            // cast runs before the switch and text view lookups, so a wrong root type surfaces as
            // ClassCastException before any later missing view is reported.
            RelativeLayout relativeLayoutOrderHistory = (RelativeLayout) rootView;

            id = R.id.switchUnPaidOrders;
            MaterialSwitch switchUnPaidOrders = ViewBindings.findChildViewById(rootView, id);
            if (switchUnPaidOrders == null) {
                break missingId;
            }

            id = R.id.textViewCancelled;
            MaterialTextView textViewCancelled = ViewBindings.findChildViewById(rootView, id);
            if (textViewCancelled == null) {
                break missingId;
            }

            id = R.id.textViewFree;
            MaterialTextView textViewFree = ViewBindings.findChildViewById(rootView, id);
            if (textViewFree == null) {
                break missingId;
            }

            id = R.id.textViewSales;
            MaterialTextView textViewSales = ViewBindings.findChildViewById(rootView, id);
            if (textViewSales == null) {
                break missingId;
            }

            id = R.id.textViewUploaded;
            MaterialTextView textViewUploaded = ViewBindings.findChildViewById(rootView, id);
            if (textViewUploaded == null) {
                break missingId;
            }

            id = R.id.textViewUploadedAt;
            MaterialTextView textViewUploadedAt = ViewBindings.findChildViewById(rootView, id);
            if (textViewUploadedAt == null) {
                break missingId;
            }

            // rootView is cast again here, so rootView and relativeLayoutOrderHistory are the same
            // instance.
            return new FragmentOrderHistoryBinding((RelativeLayout) rootView, buttonCombinePayment, editTextSearch,
                    binding_footerLayout, binding_headerLayout, linearLayoutSales, linearLayoutUpload,
                    recyclerViewOrderHistory, recyclerViewOrderProducts, relativeLayoutOrderHistory, switchUnPaidOrders,
                    textViewCancelled, textViewFree, textViewSales, textViewUploaded, textViewUploadedAt);
        }
        // If switchUnPaidOrders were the first missing view, id holds its value and the message
        // ends with id/switchUnPaidOrders.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view aborts binding; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
