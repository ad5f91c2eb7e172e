/*
 * Wraps the inflated fragment_request_history layout and exposes its views as final fields: a
 * NestedScrollView root holding a title, three spinners, a switch, a users layout and a row of two
 * buttons. Callers either use one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up every view by id once. Callers then read
 * the fields instead of repeating lookups, and a layout that lacks any required id fails at bind
 * time rather than later.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentRequestHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOK;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutButtons;

  @NonNull
  public final LinearLayout linearLayoutUsers;

  @NonNull
  public final AppCompatSpinner spinnerDeviceUsers;

  @NonNull
  public final AppCompatSpinner spinnerProducts;

  @NonNull
  public final AppCompatSpinner spinnerTime;

  @NonNull
  public final MaterialSwitch switchUserAll;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null before passing it in.
   */
  private FragmentRequestHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOK, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutButtons, @NonNull LinearLayout linearLayoutUsers,
      @NonNull AppCompatSpinner spinnerDeviceUsers, @NonNull AppCompatSpinner spinnerProducts,
      @NonNull AppCompatSpinner spinnerTime, @NonNull MaterialSwitch switchUserAll,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.line = line;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearLayoutUsers = linearLayoutUsers;
    this.spinnerDeviceUsers = spinnerDeviceUsers;
    this.spinnerProducts = spinnerProducts;
    this.spinnerTime = spinnerTime;
    this.switchUserAll = switchUserAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout params for that root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestHistoryBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step stores its id before the lookup and leaves this block on null, so only the first
    // missing view in this order is reported and the ids after it are never checked.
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

      id = R.id.linearLayoutUsers;
      LinearLayout linearLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUsers == null) {
        break missingId;
      }

      id = R.id.spinnerDeviceUsers;
      AppCompatSpinner spinnerDeviceUsers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeviceUsers == null) {
        break missingId;
      }

      id = R.id.spinnerProducts;
      AppCompatSpinner spinnerProducts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProducts == null) {
        break missingId;
      }

      id = R.id.spinnerTime;
      AppCompatSpinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.switchUserAll;
      MaterialSwitch switchUserAll = ViewBindings.findChildViewById(rootView, id);
      if (switchUserAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind needs a root of that type and throws
      // ClassCastException otherwise.
      return new FragmentRequestHistoryBinding((NestedScrollView) rootView, buttonCancel, buttonOK,
          line, linearLayoutButtons, linearLayoutUsers, spinnerDeviceUsers, spinnerProducts,
          spinnerTime, switchUserAll, textViewTitle);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.bribeza.famulus_new_updated:id/spinnerTime when the spinnerTime lookup failed, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
