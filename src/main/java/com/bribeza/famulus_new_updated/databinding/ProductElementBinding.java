/*
 * Holds typed references to the thirteen child views of the product_element layout: three image
 * views, a plain divider view, two linear containers, an inner relative container and six text
 * views. inflate creates the layout and passes its root to bind. bind searches for each child in a
 * fixed order, stops at the first absent one with an exception naming it, and otherwise builds the
 * binding through the private constructor. Because the fields are final, the binding stays tied to
 * the view tree it was built from.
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
 * The constructor is private and only bind calls it, after every lookup succeeded, so all thirteen
 * public fields are non-null in any instance.
 */
public final class ProductElementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as AppCompatImageView here, unlike the MaterialButton fields with the same name in
     * PaymentItemBinding and ProductItemBinding.
     */
    @NonNull
    public final AppCompatImageView buttonDecrement;

    @NonNull
    public final AppCompatImageView buttonIncrement;

    @NonNull
    public final AppCompatImageView imageViewItem;

    /**
     * Declared as plain View, so bind accepts any view class carrying this id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompactMain;

    @NonNull
    public final LinearLayoutCompat linearLayoutDescriptionOptions;

    /**
     * Found by a child search, so this is a nested container and never the same object as
     * rootView.
     */
    @NonNull
    public final RelativeLayout relativeLayoutImage;

    @NonNull
    public final MaterialTextView textViewDescription;

    @NonNull
    public final MaterialTextView textViewExtraInfo;

    @NonNull
    public final MaterialTextView textViewOptions;

    @NonNull
    public final MaterialTextView textViewPriceStock;

    @NonNull
    public final MaterialTextView textViewProductName;

    @NonNull
    public final MaterialTextView textViewQuantity;

    private ProductElementBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView buttonDecrement,
            @NonNull AppCompatImageView buttonIncrement,
            @NonNull AppCompatImageView imageViewItem, @NonNull View line,
            @NonNull LinearLayoutCompat linearLayoutCompactMain,
            @NonNull LinearLayoutCompat linearLayoutDescriptionOptions,
            @NonNull RelativeLayout relativeLayoutImage,
            @NonNull MaterialTextView textViewDescription,
            @NonNull MaterialTextView textViewExtraInfo,
            @NonNull MaterialTextView textViewOptions,
            @NonNull MaterialTextView textViewPriceStock,
            @NonNull MaterialTextView textViewProductName,
            @NonNull MaterialTextView textViewQuantity) {
        this.rootView = rootView;
        this.buttonDecrement = buttonDecrement;
        this.buttonIncrement = buttonIncrement;
        this.imageViewItem = imageViewItem;
        this.line = line;
        this.linearLayoutCompactMain = linearLayoutCompactMain;
        this.linearLayoutDescriptionOptions = linearLayoutDescriptionOptions;
        this.relativeLayoutImage = relativeLayoutImage;
        this.textViewDescription = textViewDescription;
        this.textViewExtraInfo = textViewExtraInfo;
        this.textViewOptions = textViewOptions;
        this.textViewPriceStock = textViewPriceStock;
        this.textViewProductName = textViewProductName;
        this.textViewQuantity = textViewQuantity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view given to bind, which is the same object inflate created.
        return rootView;
    }

    @NonNull
    public static ProductElementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout parameters are not resolved
        // against a container and the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the method returns the layout root; addView does the
        // attaching below. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.product_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductElementBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error message.
        int id;
        // Example: if the first six lookups succeed and relativeLayoutImage is missing, id holds
        // R.id.relativeLayoutImage at the break, and the six text views after it are never
        // searched.
        missingId: {
            id = R.id.buttonDecrement;
            // For typed lookups like this one, a view with the right id but a different class
            // passes the null check and then fails with ClassCastException at the assignment.
            AppCompatImageView buttonDecrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonDecrement == null) {
                break missingId;
            }

            id = R.id.buttonIncrement;
            AppCompatImageView buttonIncrement = ViewBindings.findChildViewById(rootView, id);
            if (buttonIncrement == null) {
                break missingId;
            }

            id = R.id.imageViewItem;
            AppCompatImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem == null) {
                break missingId;
            }

            id = R.id.line;
            // Because the target type is View, this lookup cannot fail on class, only on absence.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompactMain;
            LinearLayoutCompat linearLayoutCompactMain = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompactMain == null) {
                break missingId;
            }

            id = R.id.linearLayoutDescriptionOptions;
            LinearLayoutCompat linearLayoutDescriptionOptions = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDescriptionOptions == null) {
                break missingId;
            }

            id = R.id.relativeLayoutImage;
            RelativeLayout relativeLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutImage == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            MaterialTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewExtraInfo;
            MaterialTextView textViewExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewExtraInfo == null) {
                break missingId;
            }

            id = R.id.textViewOptions;
            MaterialTextView textViewOptions = ViewBindings.findChildViewById(rootView, id);
            if (textViewOptions == null) {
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

            // The root cast requires product_element's root to be a RelativeLayout. Otherwise
            // ClassCastException is thrown here after all thirteen children were found.
            return new ProductElementBinding((RelativeLayout) rootView, buttonDecrement, buttonIncrement,
                    imageViewItem, line, linearLayoutCompactMain, linearLayoutDescriptionOptions,
                    relativeLayoutImage, textViewDescription, textViewExtraInfo, textViewOptions,
                    textViewPriceStock, textViewProductName, textViewQuantity);
        }
        // Reached only through a break. The resource name, in package:type/entry form ending for
        // example in id/textViewPriceStock, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
