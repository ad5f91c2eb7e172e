/*
 * Exposes the image, header container and name text of the printer_header_item layout as typed
 * fields. Callers either inflate the layout, which routes its root into bind, or pass an already
 * inflated view to bind. bind finds the three children in a fixed order, throws on the first
 * absent one, and builds the binding only when all three exist.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * Instances exist only after bind has found every child, because the constructor is private. The
 * fields never change afterwards.
 */
public final class PrinterHeaderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewPrinter;

    @NonNull
    public final LinearLayoutCompat linearLayoutHeader;

    @NonNull
    public final MaterialTextView textViewPrinterName;

    private PrinterHeaderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imageViewPrinter,
            @NonNull LinearLayoutCompat linearLayoutHeader,
            @NonNull MaterialTextView textViewPrinterName) {
        this.rootView = rootView;
        this.imageViewPrinter = imageViewPrinter;
        this.linearLayoutHeader = linearLayoutHeader;
        this.textViewPrinterName = textViewPrinterName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinterHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container is available for resolving the root's layout parameters,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters. Attaching happens next through
        // addView, so the method always returns the layout root, and a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.printer_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinterHeaderItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error message.
        int id;
        // Example: if imageViewPrinter exists but linearLayoutHeader does not, the break leaves id
        // as R.id.linearLayoutHeader, and textViewPrinterName is never looked up.
        missingId: {
            id = R.id.imageViewPrinter;
            // The result is cast to the declared type at the assignment, so a child with this id
            // but another view class throws ClassCastException rather than reaching the null
            // check.
            AppCompatImageView imageViewPrinter = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPrinter == null) {
                break missingId;
            }

            id = R.id.linearLayoutHeader;
            LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutHeader == null) {
                break missingId;
            }

            id = R.id.textViewPrinterName;
            MaterialTextView textViewPrinterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrinterName == null) {
                break missingId;
            }

            // Casting the root here means a layout whose root is not a RelativeLayout fails with
            // ClassCastException rather than with the missing-view message.
            return new PrinterHeaderItemBinding((RelativeLayout) rootView, imageViewPrinter,
                    linearLayoutHeader, textViewPrinterName);
        }
        // Only reached by a break, so id names the first view that was not found, in the
        // package:type/entry form returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
