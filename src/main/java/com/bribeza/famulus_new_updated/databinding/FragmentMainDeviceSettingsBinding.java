/*
 * Wraps the inflated fragment_main_device_settings layout in an object whose public final fields
 * point straight at its views, so callers need no repeated id lookups. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds each required child by id, builds the
 * nested header binding and hands everything to the private constructor. bind either returns a
 * fully populated instance or throws, so no field is ever left null. The root must be a
 * RelativeLayout, and getRoot and mainDeviceSettings both expose it.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("all")
public final class FragmentMainDeviceSettingsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, the single method the ViewBinding interface
     * requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonChangeIP;

    @NonNull
    public final MaterialButton buttonScanIP;

    @NonNull
    public final MaterialButton buttonStartStopSync;

    @NonNull
    public final AppCompatEditText editTextEnterMainDeviceIP;

    /**
     * Holds a HeaderBinding built over the view found under the headerLayout id, not that view
     * itself; no field keeps the raw header view.
     */
    @NonNull
    public final HeaderBinding headerLayout;

    @NonNull
    public final AppCompatImageView imageViewStartStop;

    @NonNull
    public final LinearLayoutCompat linearLayoutLastSyncAt;

    @NonNull
    public final LinearLayoutCompat linearLayoutStatus;

    /**
     * Not looked up by id: bind assigns the root itself here, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout mainDeviceSettings;

    @NonNull
    public final MaterialTextView textViewEnterMainDeviceIP;

    @NonNull
    public final MaterialTextView textViewHintError;

    @NonNull
    public final MaterialTextView textViewLastSync;

    @NonNull
    public final MaterialTextView textViewLastSyncTitle;

    @NonNull
    public final MaterialTextView textViewStatus;

    /**
     * Private so instances come only from bind, which has already null-checked every view passed
     * in.
     */
    private FragmentMainDeviceSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton buttonChangeIP, @NonNull MaterialButton buttonScanIP,
            @NonNull MaterialButton buttonStartStopSync, @NonNull AppCompatEditText editTextEnterMainDeviceIP,
            @NonNull HeaderBinding headerLayout, @NonNull AppCompatImageView imageViewStartStop,
            @NonNull LinearLayoutCompat linearLayoutLastSyncAt, @NonNull LinearLayoutCompat linearLayoutStatus,
            @NonNull RelativeLayout mainDeviceSettings, @NonNull MaterialTextView textViewEnterMainDeviceIP,
            @NonNull MaterialTextView textViewHintError, @NonNull MaterialTextView textViewLastSync,
            @NonNull MaterialTextView textViewLastSyncTitle, @NonNull MaterialTextView textViewStatus) {
        this.rootView = rootView;
        this.buttonChangeIP = buttonChangeIP;
        this.buttonScanIP = buttonScanIP;
        this.buttonStartStopSync = buttonStartStopSync;
        this.editTextEnterMainDeviceIP = editTextEnterMainDeviceIP;
        this.headerLayout = headerLayout;
        this.imageViewStartStop = imageViewStartStop;
        this.linearLayoutLastSyncAt = linearLayoutLastSyncAt;
        this.linearLayoutStatus = linearLayoutStatus;
        this.mainDeviceSettings = mainDeviceSettings;
        this.textViewEnterMainDeviceIP = textViewEnterMainDeviceIP;
        this.textViewHintError = textViewHintError;
        this.textViewLastSync = textViewLastSync;
        this.textViewLastSyncTitle = textViewLastSyncTitle;
        this.textViewStatus = textViewStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes have nothing to resolve against
        // and the view stays detached; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent. It still returns the inflated view rather than parent, so bind receives the
        // layout root. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_main_device_settings, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainDeviceSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the return, with id still
        // naming the view that was missing. The block ends in a return, so a break is the only way
        // to reach the code after it.
        missingId: {
            // Lookups run in alphabetical id order and the first miss ends the search. If both
            // buttonScanIP and textViewStatus are absent, only buttonScanIP is reported.
            id = R.id.buttonChangeIP;
            MaterialButton buttonChangeIP = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeIP == null) {
                break missingId;
            }

            id = R.id.buttonScanIP;
            MaterialButton buttonScanIP = ViewBindings.findChildViewById(rootView, id);
            if (buttonScanIP == null) {
                break missingId;
            }

            id = R.id.buttonStartStopSync;
            MaterialButton buttonStartStopSync = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartStopSync == null) {
                break missingId;
            }

            id = R.id.editTextEnterMainDeviceIP;
            AppCompatEditText editTextEnterMainDeviceIP = ViewBindings.findChildViewById(rootView, id);
            if (editTextEnterMainDeviceIP == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            // Fetched as a plain View because the field stores the binding wrapped around it.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

            id = R.id.imageViewStartStop;
            AppCompatImageView imageViewStartStop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStartStop == null) {
                break missingId;
            }

            id = R.id.linearLayoutLastSyncAt;
            LinearLayoutCompat linearLayoutLastSyncAt = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutLastSyncAt == null) {
                break missingId;
            }

            id = R.id.linearLayoutStatus;
            LinearLayoutCompat linearLayoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutStatus == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is taken directly. The
            // cast runs before the remaining lookups, so a root that is not a RelativeLayout fails
            // with ClassCastException even if later views are also missing.
            RelativeLayout mainDeviceSettings = (RelativeLayout) rootView;

            id = R.id.textViewEnterMainDeviceIP;
            MaterialTextView textViewEnterMainDeviceIP = ViewBindings.findChildViewById(rootView, id);
            if (textViewEnterMainDeviceIP == null) {
                break missingId;
            }

            id = R.id.textViewHintError;
            MaterialTextView textViewHintError = ViewBindings.findChildViewById(rootView, id);
            if (textViewHintError == null) {
                break missingId;
            }

            id = R.id.textViewLastSync;
            MaterialTextView textViewLastSync = ViewBindings.findChildViewById(rootView, id);
            if (textViewLastSync == null) {
                break missingId;
            }

            id = R.id.textViewLastSyncTitle;
            MaterialTextView textViewLastSyncTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewLastSyncTitle == null) {
                break missingId;
            }

            id = R.id.textViewStatus;
            MaterialTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatus == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so rootView and mainDeviceSettings
            // refer to one instance.
            return new FragmentMainDeviceSettingsBinding((RelativeLayout) rootView, buttonChangeIP, buttonScanIP,
                    buttonStartStopSync, editTextEnterMainDeviceIP, binding_headerLayout, imageViewStartStop,
                    linearLayoutLastSyncAt, linearLayoutStatus, mainDeviceSettings, textViewEnterMainDeviceIP,
                    textViewHintError, textViewLastSync, textViewLastSyncTitle, textViewStatus);
        }
        // Reached only through a break. getResourceName turns the failing id into a readable name
        // such as the package followed by :id/buttonScanIP.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view stops binding outright: callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
