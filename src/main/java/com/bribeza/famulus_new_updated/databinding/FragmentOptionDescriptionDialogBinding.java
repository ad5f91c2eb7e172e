/*
 * Gives typed, non-null access to the eight child views of the fragment_option_description_dialog
 * layout, whose root must be a RelativeLayout. inflate creates the view tree and delegates to
 * bind. bind looks up each child by id in a fixed order, then either constructs the binding or
 * throws, naming the first id it could not find. Unlike the other screens here, this binding has
 * no nested header or footer binding, so every field is a view found directly.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("all")
public final class FragmentOptionDescriptionDialogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; no public field repeats it, unlike the main device settings
     * binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOK;

    @NonNull
    public final TextInputEditText editTextDescription;

    @NonNull
    public final TextInputLayout layoutDescription;

    /**
     * Typed as plain View, so a view of any class under the line id satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayoutCompat linearLayoutButtons;

    @NonNull
    public final LinearLayoutCompat linearLayoutOptions;

    @NonNull
    public final ScrollView nestedScrollViewOptions;

    /**
     * Private so that only bind, after checking every lookup, can create an instance.
     */
    private FragmentOptionDescriptionDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK,
            @NonNull TextInputEditText editTextDescription, @NonNull TextInputLayout layoutDescription,
            @NonNull View line, @NonNull LinearLayoutCompat linearLayoutButtons,
            @NonNull LinearLayoutCompat linearLayoutOptions, @NonNull ScrollView nestedScrollViewOptions) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOK = buttonOK;
        this.editTextDescription = editTextDescription;
        this.layoutDescription = layoutDescription;
        this.line = line;
        this.linearLayoutButtons = linearLayoutButtons;
        this.linearLayoutOptions = linearLayoutOptions;
        this.nestedScrollViewOptions = nestedScrollViewOptions;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOptionDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent to resolve the root's layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOptionDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater still uses parent for layout params but returns
        // the inflated root itself, which bind needs.
        View root = inflater.inflate(R.layout.fragment_option_description_dialog, parent, false);
        // parent must be non-null here, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOptionDescriptionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups follow alphabetical id order, and the first miss breaks out. If buttonOK and
        // line are both absent, only buttonOK is named.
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

            id = R.id.editTextDescription;
            TextInputEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
            if (editTextDescription == null) {
                break missingId;
            }

            id = R.id.layoutDescription;
            TextInputLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutDescription == null) {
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

            id = R.id.linearLayoutOptions;
            LinearLayoutCompat linearLayoutOptions = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOptions == null) {
                break missingId;
            }

            id = R.id.nestedScrollViewOptions;
            // A view under this id that is not a ScrollView fails with ClassCastException at this
            // assignment, not with the missing-view message.
            ScrollView nestedScrollViewOptions = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollViewOptions == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a missing child is
            // reported before a root of the wrong type is detected.
            return new FragmentOptionDescriptionDialogBinding((RelativeLayout) rootView, buttonCancel, buttonOK,
                    editTextDescription, layoutDescription, line, linearLayoutButtons, linearLayoutOptions,
                    nestedScrollViewOptions);
        }
        // id still holds the value assigned just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
