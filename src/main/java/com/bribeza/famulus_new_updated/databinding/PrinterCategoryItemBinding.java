/*
 * Gives typed access to the single switch in the printer_category_item layout. inflate builds the
 * layout and passes its root to bind, which requires that switch below a RelativeLayout root
 * before it constructs the binding.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.bribeza.famulus_new_updated.R;

/**
 * The private constructor is called only from bind after its null check, so switchCategory is
 * never null in an instance.
 */
public final class PrinterCategoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialSwitch switchCategory;

    private PrinterCategoryItemBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialSwitch switchCategory) {
        this.rootView = rootView;
        this.switchCategory = switchCategory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinterCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinterCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so the returned root stays the
        // inflated RelativeLayout. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.printer_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinterCategoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error message.
        int id;
        // With a single lookup, the break is taken with id still equal to R.id.switchCategory
        // whenever the switch is absent.
        missingId: {
            id = R.id.switchCategory;
            MaterialSwitch switchCategory = ViewBindings.findChildViewById(rootView, id);
            if (switchCategory == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException instead
            // of producing the missing-view message.
            return new PrinterCategoryItemBinding((RelativeLayout) rootView, switchCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
