/*
 * Wraps the inflated fragment_table layout and exposes its views as final fields: ten digit
 * buttons plus delete, keyboard and next buttons, a table number edit text, two text views,
 * several linear layouts and an included header. Both inflate methods end in bind. bind resolves
 * every child by id in a fixed order, stops at the first missing one, and passes the header view
 * to HeaderBinding.bind, so headerLayout is a nested binding rather than a raw view. The root is
 * kept as a plain View and is also exposed as table, so getRoot and table return the same object.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FragmentTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final MaterialButton buttonEight;

  @NonNull
  public final MaterialButton buttonFive;

  @NonNull
  public final MaterialButton buttonFour;

  @NonNull
  public final MaterialButton buttonKeyBoard;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonNine;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonSeven;

  @NonNull
  public final MaterialButton buttonSix;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final MaterialButton buttonZero;

  @NonNull
  public final AppCompatEditText editTextTableNumber;

  /**
   * Nested binding for the included header; its views are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final LinearLayout linearLayoutKeyboard;

  @NonNull
  public final LinearLayout linearLayoutTable;

  @NonNull
  public final LinearLayout ll0del;

  @NonNull
  public final LinearLayout ll13;

  @NonNull
  public final LinearLayout ll46;

  @NonNull
  public final LinearLayout ll79;

  @NonNull
  public final RelativeLayout relativeLayoutBackspace;

  /**
   * Typed as a plain View, so callers need a cast before using anything specific to a particular
   * layout class.
   */
  @NonNull
  public final View relativeLayoutTable;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final View table;

  @NonNull
  public final MaterialTextView textViewTableNumberTitle;

  @NonNull
  public final MaterialTextView textViewWaiterName;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentTableBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton buttonDelete, @NonNull MaterialButton buttonEight,
      @NonNull MaterialButton buttonFive, @NonNull MaterialButton buttonFour,
      @NonNull MaterialButton buttonKeyBoard, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonNine, @NonNull MaterialButton buttonOne,
      @NonNull MaterialButton buttonSeven, @NonNull MaterialButton buttonSix,
      @NonNull MaterialButton buttonThree, @NonNull MaterialButton buttonTwo,
      @NonNull MaterialButton buttonZero, @NonNull AppCompatEditText editTextTableNumber,
      @NonNull HeaderBinding headerLayout, @NonNull LinearLayout linearLayoutKeyboard,
      @NonNull LinearLayout linearLayoutTable, @NonNull LinearLayout ll0del,
      @NonNull LinearLayout ll13, @NonNull LinearLayout ll46, @NonNull LinearLayout ll79,
      @NonNull RelativeLayout relativeLayoutBackspace, @NonNull View relativeLayoutTable,
      @NonNull View table, @NonNull MaterialTextView textViewTableNumberTitle,
      @NonNull MaterialTextView textViewWaiterName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEight = buttonEight;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonKeyBoard = buttonKeyBoard;
    this.buttonNext = buttonNext;
    this.buttonNine = buttonNine;
    this.buttonOne = buttonOne;
    this.buttonSeven = buttonSeven;
    this.buttonSix = buttonSix;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.buttonZero = buttonZero;
    this.editTextTableNumber = editTextTableNumber;
    this.headerLayout = headerLayout;
    this.linearLayoutKeyboard = linearLayoutKeyboard;
    this.linearLayoutTable = linearLayoutTable;
    this.ll0del = ll0del;
    this.ll13 = ll13;
    this.ll46 = ll46;
    this.ll79 = ll79;
    this.relativeLayoutBackspace = relativeLayoutBackspace;
    this.relativeLayoutTable = relativeLayoutTable;
    this.table = table;
    this.textViewTableNumberTitle = textViewTableNumberTitle;
    this.textViewWaiterName = textViewWaiterName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as the table field.
    return rootView;
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned View is the layout root. It is attached by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every lookup first sets id and then leaves this block on null. The throw below therefore
    // reports the first missing view in this order, and nothing after it is checked.
    missingId: {
      id = R.id.buttonDelete;
      AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonEight;
      MaterialButton buttonEight = ViewBindings.findChildViewById(rootView, id);
      if (buttonEight == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      MaterialButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      MaterialButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonKeyBoard;
      MaterialButton buttonKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeyBoard == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNine;
      MaterialButton buttonNine = ViewBindings.findChildViewById(rootView, id);
      if (buttonNine == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonSeven;
      MaterialButton buttonSeven = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeven == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      MaterialButton buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      MaterialButton buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      id = R.id.editTextTableNumber;
      AppCompatEditText editTextTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextTableNumber == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // Looked up as a plain View first, so the same null check as the other views can report
      // headerLayout's id before the view is wrapped.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Wraps the header view in its own binding. id is not changed here and still holds
      // R.id.headerLayout until the next lookup sets R.id.linearLayoutKeyboard.
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.linearLayoutKeyboard;
      LinearLayout linearLayoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutKeyboard == null) {
        break missingId;
      }

      id = R.id.linearLayoutTable;
      LinearLayout linearLayoutTable = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTable == null) {
        break missingId;
      }

      id = R.id.ll0del;
      LinearLayout ll0del = ViewBindings.findChildViewById(rootView, id);
      if (ll0del == null) {
        break missingId;
      }

      id = R.id.ll13;
      LinearLayout ll13 = ViewBindings.findChildViewById(rootView, id);
      if (ll13 == null) {
        break missingId;
      }

      id = R.id.ll46;
      LinearLayout ll46 = ViewBindings.findChildViewById(rootView, id);
      if (ll46 == null) {
        break missingId;
      }

      id = R.id.ll79;
      LinearLayout ll79 = ViewBindings.findChildViewById(rootView, id);
      if (ll79 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackspace;
      RelativeLayout relativeLayoutBackspace = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackspace == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTable;
      View relativeLayoutTable = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTable == null) {
        break missingId;
      }

      // The root itself takes the table role. findChildViewById only searches beneath rootView, so
      // the root is reused directly and needs no null check. No cast is made here or in the
      // constructor call, so any View type is accepted as the root.
      View table = rootView;

      id = R.id.textViewTableNumberTitle;
      MaterialTextView textViewTableNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumberTitle == null) {
        break missingId;
      }

      id = R.id.textViewWaiterName;
      MaterialTextView textViewWaiterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaiterName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly: twelve parameters share
      // the MaterialButton type and six share LinearLayout, so swapping two of them would still
      // compile but bind the wrong views.
      return new FragmentTableBinding(rootView, buttonDelete, buttonEight, buttonFive, buttonFour,
          buttonKeyBoard, buttonNext, buttonNine, buttonOne, buttonSeven, buttonSix, buttonThree,
          buttonTwo, buttonZero, editTextTableNumber, binding_headerLayout, linearLayoutKeyboard,
          linearLayoutTable, ll0del, ll13, ll46, ll79, relativeLayoutBackspace, relativeLayoutTable,
          table, textViewTableNumberTitle, textViewWaiterName);
    }
    // For example, if ll46 is absent, every view from buttonDelete through ll13 has been found, id
    // holds R.id.ll46, and the message ends with :id/ll46.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
