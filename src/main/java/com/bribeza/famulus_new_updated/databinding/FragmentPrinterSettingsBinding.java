/*
 * Binds R.layout.fragment_printer_settings, whose RelativeLayout root holds a RecyclerView plus a
 * footer and a header, each wrapped in its own nested binding. inflate builds the tree and passes
 * its root to bind. bind resolves those three children by ID and throws a NullPointerException
 * naming the first one absent.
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

import com.bribeza.famulus_new_updated.R;

public final class FragmentPrinterSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FooterBinding footerLayout;

    @NonNull
    public final HeaderBinding headerLayout;

    /**
     * Refers to the same object as rootView: bind sets it from the root cast, not from a child
     * lookup.
     */
    @NonNull
    public final RelativeLayout printerSettings;

    @NonNull
    public final RecyclerView recyclerViewPrinters;

    private FragmentPrinterSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull FooterBinding footerLayout, @NonNull HeaderBinding headerLayout,
            @NonNull RelativeLayout printerSettings,
            @NonNull RecyclerView recyclerViewPrinters) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.printerSettings = printerSettings;
        this.recyclerViewPrinters = recyclerViewPrinters;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches the root and needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_printer_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrinterSettingsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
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

            // No lookup is done for this field, so it can never cause the missing-ID exit. It is
            // the root itself, and a root of another class throws ClassCastException here, before
            // the RecyclerView check runs.
            RelativeLayout printerSettings = (RelativeLayout) rootView;

            id = R.id.recyclerViewPrinters;
            RecyclerView recyclerViewPrinters = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPrinters == null) {
                break missingId;
            }

            return new FragmentPrinterSettingsBinding((RelativeLayout) rootView, binding_footerLayout,
                    binding_headerLayout, printerSettings, recyclerViewPrinters);
        }
        // Reached only by a break, so id holds the last ID tried; R.id.footerLayout,
        // R.id.headerLayout and R.id.recyclerViewPrinters are the only values possible here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
