/*
 * Wraps the views of the payment_item layout in typed fields so callers reach them without
 * repeated lookups. Either inflate creates the layout and hands its root to bind, or a caller with
 * an existing view calls bind directly. bind looks up seven children in a fixed order and throws
 * on the first one that is absent. Only when all seven are found does it build the object, and its
 * final fields then stay tied to that one view tree.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * The constructor is private and only bind calls it, after every lookup succeeded, so no public
 * field of an instance is ever null.
 */
public final class PaymentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonDecrement;

    @NonNull
    public final MaterialButton buttonIncrement;

    @NonNull
    public final LinearLayoutCompat linearLayoutItem;

    @NonNull
    public final MaterialTextView textViewDescriptionOptions;

    @NonNull
    public final MaterialTextView textViewEnterQuantity;

    @NonNull
    public final MaterialTextView textViewProductNameExtraInfo;

    @NonNull
    public final MaterialTextView textViewQuantity;

    private PaymentItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonDecrement,
            @NonNull MaterialButton buttonIncrement, @NonNull LinearLayoutCompat linearLayoutItem,
            @NonNull MaterialTextView textViewDescriptionOptions,
            @NonNull MaterialTextView textViewEnterQuantity,
            @NonNull MaterialTextView textViewProductNameExtraInfo,
            @NonNull MaterialTextView textViewQuantity) {
        this.rootView = rootView;
        this.buttonDecrement = buttonDecrement;
        this.buttonIncrement = buttonIncrement;
        this.linearLayoutItem = linearLayoutItem;
        this.textViewDescriptionOptions = textViewDescriptionOptions;
        this.textViewEnterQuantity = textViewEnterQuantity;
        this.textViewProductNameExtraInfo = textViewProductNameExtraInfo;
        this.textViewQuantity = textViewQuantity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build the root's layout
        // parameters, and nothing is attached; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here and attaching is done by addView next, so the result is the
        // layout's own root rather than the parent, while a given parent still supplies layout
        // parameters. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.payment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error message.
        int id;
        // Example: if buttonDecrement and buttonIncrement are found but linearLayoutItem is not,
        // id ends as R.id.linearLayoutItem and the four text views after it are never searched.
        missingId: {
            id = R.id.buttonDecrement;
            // findChildViewById searches below rootView and never returns rootView itself. A view
            // with the right id but a different class passes the null check and then fails with
            // ClassCastException at this assignment.
            MaterialButton buttonDecrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonDecrement == null) {
                break missingId;
            }

            id = R.id.buttonIncrement;
            MaterialButton buttonIncrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonIncrement == null) {
                break missingId;
            }

            id = R.id.linearLayoutItem;
            LinearLayoutCompat linearLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutItem == null) {
                break missingId;
            }

            id = R.id.textViewDescriptionOptions;
            MaterialTextView textViewDescriptionOptions = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescriptionOptions == null) {
                break missingId;
            }

            id = R.id.textViewEnterQuantity;
            MaterialTextView textViewEnterQuantity = ViewBindings.findChildViewById(rootView, id);
            if (textViewEnterQuantity == null) {
                break missingId;
            }

            id = R.id.textViewProductNameExtraInfo;
            MaterialTextView textViewProductNameExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewProductNameExtraInfo == null) {
                break missingId;
            }

            id = R.id.textViewQuantity;
            MaterialTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
            if (textViewQuantity == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here even after all seven children were found.
            return new PaymentItemBinding((RelativeLayout) rootView, buttonDecrement, buttonIncrement,
                    linearLayoutItem, textViewDescriptionOptions, textViewEnterQuantity,
                    textViewProductNameExtraInfo, textViewQuantity);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, for example one ending in id/textViewQuantity, so the message
        // names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
