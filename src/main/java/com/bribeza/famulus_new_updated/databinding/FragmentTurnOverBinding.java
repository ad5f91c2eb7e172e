/*
 * Binds the views of the fragment_turn_over layout to typed fields, so callers do not have to look
 * each view up themselves. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds twelve child views by id in a fixed order and gives them, with the root, to the
 * private constructor. Because bind is the only way to get an instance, every field is set and
 * non-null once a binding exists. If the layout lacks any of these ids, bind throws instead. The
 * layout's root must be a RelativeLayout, because bind casts it to that type.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * Holds the views from one inflation; all references are final, so a binding always points at the
 * views it was built with.
 */
public final class FragmentTurnOverBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteLayoutUsers;

  @NonNull
  public final MaterialButton buttonHistory;

  @NonNull
  public final MaterialButton buttonPrint;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout0;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerViewTurnover;

  @NonNull
  public final TextInputLayout textInputLayoutUsers;

  @NonNull
  public final MaterialTextView textViewAmount;

  @NonNull
  public final MaterialTextView textViewIP;

  @NonNull
  public final MaterialTextView textViewMessage;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private FragmentTurnOverBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteLayoutUsers,
      @NonNull MaterialButton buttonHistory, @NonNull MaterialButton buttonPrint,
      @NonNull LinearLayoutCompat linearLayout, @NonNull LinearLayoutCompat linearLayout0,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView recyclerViewTurnover,
      @NonNull TextInputLayout textInputLayoutUsers, @NonNull MaterialTextView textViewAmount,
      @NonNull MaterialTextView textViewIP, @NonNull MaterialTextView textViewMessage) {
    this.rootView = rootView;
    this.autoCompleteLayoutUsers = autoCompleteLayoutUsers;
    this.buttonHistory = buttonHistory;
    this.buttonPrint = buttonPrint;
    this.linearLayout = linearLayout;
    this.linearLayout0 = linearLayout0;
    this.linearLayout1 = linearLayout1;
    this.progressBar = progressBar;
    this.recyclerViewTurnover = recyclerViewTurnover;
    this.textInputLayoutUsers = textInputLayoutUsers;
    this.textViewAmount = textViewAmount;
    this.textViewIP = textViewIP;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentTurnOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurnOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always off here; with it on, the inflater would return the parent rather than the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_turn_over, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent; the one-argument
      // overload passes false and never gets here.
      parent.addView(root);
    }
    // bind both checks the views and builds the binding; if an id is missing it throws, and by
    // then the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTurnOverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so on break id names the view that failed: if
    // autoCompleteLayoutUsers is found but buttonHistory is not, id holds R.id.buttonHistory.
    // Lookups stop at the first miss, so only one absent id is reported even if several are
    // missing.
    missingId: {
      id = R.id.autoCompleteLayoutUsers;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared type, so an id on a view of another class fails with a
      // ClassCastException rather than a null.
      MaterialAutoCompleteTextView autoCompleteLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLayoutUsers == null) {
        break missingId;
      }

      id = R.id.buttonHistory;
      MaterialButton buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      MaterialButton buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayoutCompat linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewTurnover;
      RecyclerView recyclerViewTurnover = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTurnover == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUsers;
      TextInputLayout textInputLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUsers == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      MaterialTextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewIP;
      MaterialTextView textViewIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewIP == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      MaterialTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails if the layout's root is not
      // a RelativeLayout.
      return new FragmentTurnOverBinding((RelativeLayout) rootView, autoCompleteLayoutUsers,
          buttonHistory, buttonPrint, linearLayout, linearLayout0, linearLayout1, progressBar,
          recyclerViewTurnover, textInputLayoutUsers, textViewAmount, textViewIP, textViewMessage);
    }
    // Turns the numeric id into its readable package:id/entry name for the message, e.g. one
    // ending in id/buttonHistory.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
