/*
 * Holds typed references to the views of the fragment_commands layout so callers use fields
 * instead of id lookups. Both inflate overloads inflate the layout and pass its root to bind,
 * which callers may also call on a view they inflated themselves. bind resolves eleven ids in a
 * fixed order and only builds an instance once all of them are found, so every public field is
 * non-null in any instance. On the first missing id it throws, naming that id.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

@SuppressWarnings("ALL")
public final class FragmentCommandsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot and taken by casting the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the three dropdown fields and its TextInputLayout field below is looked up by its own
   * id; the binding does not link a field to its surrounding layout.
   */
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteLayoutCommands;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteLayoutTime;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteLayoutUsers;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final RecyclerView recyclerViewCommands;

  @NonNull
  public final TextInputLayout textInputLayoutCommands;

  @NonNull
  public final TextInputLayout textInputLayoutTime;

  @NonNull
  public final TextInputLayout textInputLayoutUsers;

  @NonNull
  public final MaterialTextView textViewIP;

  /**
   * Private, so every instance comes from bind after all lookups succeed; it only stores the
   * references.
   */
  private FragmentCommandsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteLayoutCommands,
      @NonNull MaterialAutoCompleteTextView autoCompleteLayoutTime,
      @NonNull MaterialAutoCompleteTextView autoCompleteLayoutUsers,
      @NonNull MaterialButton buttonSearch, @NonNull LinearLayoutCompat linearLayout1,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull RecyclerView recyclerViewCommands,
      @NonNull TextInputLayout textInputLayoutCommands,
      @NonNull TextInputLayout textInputLayoutTime, @NonNull TextInputLayout textInputLayoutUsers,
      @NonNull MaterialTextView textViewIP) {
    this.rootView = rootView;
    this.autoCompleteLayoutCommands = autoCompleteLayoutCommands;
    this.autoCompleteLayoutTime = autoCompleteLayoutTime;
    this.autoCompleteLayoutUsers = autoCompleteLayoutUsers;
    this.buttonSearch = buttonSearch;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.recyclerViewCommands = recyclerViewCommands;
    this.textInputLayoutCommands = textInputLayoutCommands;
    this.textInputLayoutTime = textInputLayoutTime;
    this.textInputLayoutUsers = textInputLayoutUsers;
    this.textViewIP = textViewIP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * container layout parameters.
   */
  @NonNull
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; attaching is left to the next step so bind
    // receives the layout's root, not the container.
    View root = inflater.inflate(R.layout.fragment_commands, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView, so
    // attaching callers must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: lookups search under it and the cast at the end expects a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentCommandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autoCompleteLayoutCommands;
      // The variable's type decides the cast applied to the found view, so an id that matches a
      // view of another class throws ClassCastException rather than being treated as missing.
      MaterialAutoCompleteTextView autoCompleteLayoutCommands = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLayoutCommands == null) {
        break missingId;
      }

      id = R.id.autoCompleteLayoutTime;
      MaterialAutoCompleteTextView autoCompleteLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLayoutTime == null) {
        break missingId;
      }

      id = R.id.autoCompleteLayoutUsers;
      MaterialAutoCompleteTextView autoCompleteLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLayoutUsers == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      // The two plain container rows are required too, so their ids must stay in the layout even
      // if no caller reads these fields.
      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewCommands;
      RecyclerView recyclerViewCommands = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommands == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCommands;
      TextInputLayout textInputLayoutCommands = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCommands == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTime;
      TextInputLayout textInputLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTime == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUsers;
      TextInputLayout textInputLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUsers == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier id was found.
      id = R.id.textViewIP;
      MaterialTextView textViewIP = ViewBindings.findChildViewById(rootView, id);
      if (textViewIP == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast here, after the
      // id checks, so a wrong root type shows up only once every id has matched.
      return new FragmentCommandsBinding((RelativeLayout) rootView, autoCompleteLayoutCommands,
          autoCompleteLayoutTime, autoCompleteLayoutUsers, buttonSearch, linearLayout1, linearLayout2,
          recyclerViewCommands, textInputLayoutCommands, textInputLayoutTime, textInputLayoutUsers,
          textViewIP);
    }
    // With several ids missing, only the first in check order is reported; for example, if both
    // buttonSearch and textViewIP are absent, the message names buttonSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
