/*
 * Binds R.layout.fragment_pin_dialog, a RelativeLayout holding two MaterialButtons, an
 * AppCompatEditText, a plain View, a LinearLayoutCompat and a MaterialTextView. inflate creates
 * the tree and calls bind, which finds the six children by ID in alphabetical order. It returns an
 * instance only when every one is present; otherwise it throws a NullPointerException naming the
 * first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentPinDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOK;

    /**
     * Typed as AppCompatEditText so its text and input settings are reachable without casting.
     */
    @NonNull
    public final AppCompatEditText editTextPIN;

    /**
     * Plain View, so any view class with R.id.line satisfies bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayoutCompat linearLayoutButtons;

    @NonNull
    public final MaterialTextView textViewTitle;

    private FragmentPinDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
            @NonNull AppCompatEditText editTextPIN, @NonNull View line,
            @NonNull LinearLayoutCompat linearLayoutButtons,
            @NonNull MaterialTextView textViewTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOK = buttonOK;
        this.editTextPIN = editTextPIN;
        this.line = line;
        this.linearLayoutButtons = linearLayoutButtons;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params for the root come from parent when one is given. The root is attached only
        // through addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPinDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Six lookups, each ending the block on null; with editTextPIN and textViewTitle both
        // absent, id is left at R.id.editTextPIN and that is the name reported.
        missingId: {
            id = R.id.buttonCancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonOK;
            MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonOK == null) {
                break missingId;
            }

            id = R.id.editTextPIN;
            // The generic lookup is cast to AppCompatEditText at this assignment, so a view with
            // this ID but another class fails with ClassCastException, not the missing-view error.
            AppCompatEditText editTextPIN = ViewBindings.findChildViewById(rootView, id);
            if (editTextPIN == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayoutButtons;
            LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutButtons == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; any other root class throws
            // ClassCastException here even though all children were found.
            return new FragmentPinDialogBinding((RelativeLayout) rootView, buttonCancel, buttonOK,
                    editTextPIN, line, linearLayoutButtons, textViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
