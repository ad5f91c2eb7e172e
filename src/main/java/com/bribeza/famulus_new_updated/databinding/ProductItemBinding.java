/*
 * Gives typed access to the views of the product_item layout: two buttons, an image, two line
 * containers, five text views and the root itself. inflate creates the layout and sends its root
 * to bind. bind finds ten children in a fixed order, takes the root as relativeLayoutElement, and
 * throws on the first absent child. Only a fully resolved tree produces an instance, via the
 * private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * Every instance comes from bind after all ten lookups passed, so no field is null.
 */
public final class ProductItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonDecrement;

    @NonNull
    public final MaterialButton buttonIncrement;

    @NonNull
    public final AppCompatImageView imageViewItem;

    @NonNull
    public final LinearLayoutCompat linearLayoutLine1;

    @NonNull
    public final LinearLayoutCompat linearLayoutLine2;

    /**
     * Holds the same object as rootView, so getRoot() and this field refer to one view.
     */
    @NonNull
    public final RelativeLayout relativeLayoutElement;

    @NonNull
    public final MaterialTextView textViewExtraInfo;

    @NonNull
    public final MaterialTextView textViewOptionsDescription;

    @NonNull
    public final MaterialTextView textViewPriceStock;

    @NonNull
    public final MaterialTextView textViewProductName;

    @NonNull
    public final MaterialTextView textViewQuantity;

    private ProductItemBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton buttonDecrement, @NonNull MaterialButton buttonIncrement,
            @NonNull AppCompatImageView imageViewItem,
            @NonNull LinearLayoutCompat linearLayoutLine1,
            @NonNull LinearLayoutCompat linearLayoutLine2,
            @NonNull RelativeLayout relativeLayoutElement,
            @NonNull MaterialTextView textViewExtraInfo,
            @NonNull MaterialTextView textViewOptionsDescription,
            @NonNull MaterialTextView textViewPriceStock,
            @NonNull MaterialTextView textViewProductName,
            @NonNull MaterialTextView textViewQuantity) {
        this.rootView = rootView;
        this.buttonDecrement = buttonDecrement;
        this.buttonIncrement = buttonIncrement;
        this.imageViewItem = imageViewItem;
        this.linearLayoutLine1 = linearLayoutLine1;
        this.linearLayoutLine2 = linearLayoutLine2;
        this.relativeLayoutElement = relativeLayoutElement;
        this.textViewExtraInfo = textViewExtraInfo;
        this.textViewOptionsDescription = textViewOptionsDescription;
        this.textViewPriceStock = textViewPriceStock;
        this.textViewProductName = textViewProductName;
        this.textViewQuantity = textViewQuantity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the returned view is the layout root; a given parent
        // still supplies layout parameters. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error message.
        int id;
        // Example: with buttonDecrement, buttonIncrement and imageViewItem present but
        // linearLayoutLine1 absent, id is R.id.linearLayoutLine1 at the break, and the five text
        // views are not searched.
        missingId: {
            id = R.id.buttonDecrement;
            MaterialButton buttonDecrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonDecrement == null) {
                break missingId;
            }

            id = R.id.buttonIncrement;
            MaterialButton buttonIncrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonIncrement == null) {
                break missingId;
            }

            id = R.id.imageViewItem;
            AppCompatImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem == null) {
                break missingId;
            }

            id = R.id.linearLayoutLine1;
            LinearLayoutCompat linearLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutLine1 == null) {
                break missingId;
            }

            id = R.id.linearLayoutLine2;
            LinearLayoutCompat linearLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutLine2 == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, since findChildViewById only
            // looks below rootView and would not return the root itself. A root that is not a
            // RelativeLayout fails this cast with ClassCastException before the text views are
            // checked.
            RelativeLayout relativeLayoutElement = (RelativeLayout) rootView;

            id = R.id.textViewExtraInfo;
            // A child with this id but a class other than MaterialTextView passes the null check
            // and then throws ClassCastException at this assignment.
            MaterialTextView textViewExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewExtraInfo == null) {
                break missingId;
            }

            id = R.id.textViewOptionsDescription;
            MaterialTextView textViewOptionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewOptionsDescription == null) {
                break missingId;
            }

            id = R.id.textViewPriceStock;
            MaterialTextView textViewPriceStock = ViewBindings.findChildViewById(rootView, id);
            if (textViewPriceStock == null) {
                break missingId;
            }

            id = R.id.textViewProductName;
            MaterialTextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
            if (textViewProductName == null) {
                break missingId;
            }

            id = R.id.textViewQuantity;
            MaterialTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
            if (textViewQuantity == null) {
                break missingId;
            }

            // The root is cast again here, giving the same object already stored in
            // relativeLayoutElement.
            return new ProductItemBinding((RelativeLayout) rootView, buttonDecrement, buttonIncrement,
                    imageViewItem, linearLayoutLine1, linearLayoutLine2, relativeLayoutElement,
                    textViewExtraInfo, textViewOptionsDescription, textViewPriceStock, textViewProductName,
                    textViewQuantity);
        }
        // Reached only by a break, so id holds the first child not found; getResourceName gives
        // its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
