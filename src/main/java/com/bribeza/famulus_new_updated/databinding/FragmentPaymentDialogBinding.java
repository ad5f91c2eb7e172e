/*
 * Gives typed, non-null access to the seventeen views of R.layout.fragment_payment_dialog, whose
 * root is a NestedScrollView: five MaterialButtons, an AppCompatEditText, a plain View, four
 * LinearLayoutCompat containers and six MaterialTextViews. The inflate overloads create the tree
 * and pass its root to bind. bind resolves every child by ID before the constructor runs, so a
 * returned instance has all fields set. A layout lacking any of them yields a NullPointerException
 * naming the first absent ID instead of a partly filled object.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentPaymentDialogBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; typed as NestedScrollView because bind casts the given view
     * to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOK;

    @NonNull
    public final MaterialButton buttonSumUp;

    @NonNull
    public final MaterialButton buttonVivaWallet;

    @NonNull
    public final MaterialButton buttonWorldLine;

    /**
     * Typed as AppCompatEditText, so callers get EditText methods such as getText without a cast.
     */
    @NonNull
    public final AppCompatEditText editTextGiven;

    /**
     * Declared as plain View, so bind accepts any view class for R.id.line and no cast can fail
     * for it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayoutCompat linearLayoutButtons;

    @NonNull
    public final LinearLayoutCompat linearLayoutGivenAmount;

    @NonNull
    public final LinearLayoutCompat linearLayoutPayableAmount;

    @NonNull
    public final LinearLayoutCompat linearLayoutRemainingAmount;

    @NonNull
    public final MaterialTextView textViewGivenTitle;

    @NonNull
    public final MaterialTextView textViewPayable;

    @NonNull
    public final MaterialTextView textViewPayableTitle;

    @NonNull
    public final MaterialTextView textViewRemaining;

    @NonNull
    public final MaterialTextView textViewRemainingTitle;

    @NonNull
    public final MaterialTextView textViewTitle;

    /**
     * Called only from bind, after all seventeen lookups have succeeded; the parameters follow the
     * same alphabetical order as the lookups.
     */
    private FragmentPaymentDialogBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
            @NonNull MaterialButton buttonSumUp, @NonNull MaterialButton buttonVivaWallet,
            @NonNull MaterialButton buttonWorldLine, @NonNull AppCompatEditText editTextGiven,
            @NonNull View line, @NonNull LinearLayoutCompat linearLayoutButtons,
            @NonNull LinearLayoutCompat linearLayoutGivenAmount,
            @NonNull LinearLayoutCompat linearLayoutPayableAmount,
            @NonNull LinearLayoutCompat linearLayoutRemainingAmount,
            @NonNull MaterialTextView textViewGivenTitle, @NonNull MaterialTextView textViewPayable,
            @NonNull MaterialTextView textViewPayableTitle,
            @NonNull MaterialTextView textViewRemaining,
            @NonNull MaterialTextView textViewRemainingTitle,
            @NonNull MaterialTextView textViewTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOK = buttonOK;
        this.buttonSumUp = buttonSumUp;
        this.buttonVivaWallet = buttonVivaWallet;
        this.buttonWorldLine = buttonWorldLine;
        this.editTextGiven = editTextGiven;
        this.line = line;
        this.linearLayoutButtons = linearLayoutButtons;
        this.linearLayoutGivenAmount = linearLayoutGivenAmount;
        this.linearLayoutPayableAmount = linearLayoutPayableAmount;
        this.linearLayoutRemainingAmount = linearLayoutRemainingAmount;
        this.textViewGivenTitle = textViewGivenTitle;
        this.textViewPayable = textViewPayable;
        this.textViewPayableTitle = textViewPayableTitle;
        this.textViewRemaining = textViewRemaining;
        this.textViewRemainingTitle = textViewRemainingTitle;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to give the inflater layout params for the root. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true, and bind
        // runs on the root either way.
        View root = inflater.inflate(R.layout.fragment_payment_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Lookups run in alphabetical order of the field names, and the first null ends the block.
        // If both buttonOK and textViewTitle were absent, id would hold R.id.buttonOK at the break
        // and only that name would be reported.
        missingId: {
            id = R.id.buttonCancel;
            // findChildViewById is generic, so this assignment casts its result to MaterialButton.
            // A view that carries this ID but has another class throws ClassCastException here
            // instead of taking the missing-ID path.
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonOK;
            MaterialButton buttonOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonOK == null) {
                break missingId;
            }

            id = R.id.buttonSumUp;
            MaterialButton buttonSumUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSumUp == null) {
                break missingId;
            }

            id = R.id.buttonVivaWallet;
            MaterialButton buttonVivaWallet = ViewBindings.findChildViewById(rootView, id);
            if (buttonVivaWallet == null) {
                break missingId;
            }

            id = R.id.buttonWorldLine;
            MaterialButton buttonWorldLine = ViewBindings.findChildViewById(rootView, id);
            if (buttonWorldLine == null) {
                break missingId;
            }

            id = R.id.editTextGiven;
            AppCompatEditText editTextGiven = ViewBindings.findChildViewById(rootView, id);
            if (editTextGiven == null) {
                break missingId;
            }

            id = R.id.line;
            // The result stays a plain View, so any view with this ID passes this check.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayoutButtons;
            LinearLayoutCompat linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutButtons == null) {
                break missingId;
            }

            id = R.id.linearLayoutGivenAmount;
            LinearLayoutCompat linearLayoutGivenAmount = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutGivenAmount == null) {
                break missingId;
            }

            id = R.id.linearLayoutPayableAmount;
            LinearLayoutCompat linearLayoutPayableAmount = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutPayableAmount == null) {
                break missingId;
            }

            id = R.id.linearLayoutRemainingAmount;
            LinearLayoutCompat linearLayoutRemainingAmount = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutRemainingAmount == null) {
                break missingId;
            }

            id = R.id.textViewGivenTitle;
            MaterialTextView textViewGivenTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewGivenTitle == null) {
                break missingId;
            }

            id = R.id.textViewPayable;
            MaterialTextView textViewPayable = ViewBindings.findChildViewById(rootView, id);
            if (textViewPayable == null) {
                break missingId;
            }

            id = R.id.textViewPayableTitle;
            MaterialTextView textViewPayableTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewPayableTitle == null) {
                break missingId;
            }

            id = R.id.textViewRemaining;
            MaterialTextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
            if (textViewRemaining == null) {
                break missingId;
            }

            id = R.id.textViewRemainingTitle;
            MaterialTextView textViewRemainingTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewRemainingTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast requires the
            // given root to be a NestedScrollView.
            return new FragmentPaymentDialogBinding((NestedScrollView) rootView, buttonCancel,
                    buttonOK, buttonSumUp, buttonVivaWallet, buttonWorldLine, editTextGiven, line,
                    linearLayoutButtons, linearLayoutGivenAmount, linearLayoutPayableAmount,
                    linearLayoutRemainingAmount, textViewGivenTitle, textViewPayable,
                    textViewPayableTitle, textViewRemaining, textViewRemainingTitle, textViewTitle);
        }
        // Converts the int ID left in id to its resource name for the exception message;
        // getResourceName throws Resources.NotFoundException instead if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
