/*
 * Wraps one inflated product_item_copy layout and holds typed references to its views, so callers
 * need no lookups of their own. inflate builds the view tree and hands it to bind, or a caller can
 * pass an existing tree straight to bind. bind resolves each required child by ID and calls the
 * private constructor only when all are found. A missing view ends with an exception that names
 * the absent ID, so a returned binding always has every field set.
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
 * Instances never change: every field is final and is set once by the constructor, which only bind
 * calls.
 */
public final class ProductItemCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as relativeLayoutElement, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonDecrement;

  @NonNull
  public final MaterialButton buttonIncrement;

  @NonNull
  public final AppCompatImageView imageViewItem;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompactMain;

  @NonNull
  public final LinearLayoutCompat linearLayoutDescriptionOptions;

  @NonNull
  public final RelativeLayout relativeLayoutElement;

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

  /**
   * Private, so bind is the only way in and each argument has been checked for null first.
   */
  private ProductItemCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonDecrement, @NonNull MaterialButton buttonIncrement,
      @NonNull AppCompatImageView imageViewItem, @NonNull View line,
      @NonNull LinearLayoutCompat linearLayoutCompactMain,
      @NonNull LinearLayoutCompat linearLayoutDescriptionOptions,
      @NonNull RelativeLayout relativeLayoutElement,
      @NonNull MaterialTextView textViewDescription, @NonNull MaterialTextView textViewExtraInfo,
      @NonNull MaterialTextView textViewOptions, @NonNull MaterialTextView textViewPriceStock,
      @NonNull MaterialTextView textViewProductName, @NonNull MaterialTextView textViewQuantity) {
    this.rootView = rootView;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.imageViewItem = imageViewItem;
    this.line = line;
    this.linearLayoutCompactMain = linearLayoutCompactMain;
    this.linearLayoutDescriptionOptions = linearLayoutDescriptionOptions;
    this.relativeLayoutElement = relativeLayoutElement;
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
    return rootView;
  }

  @NonNull
  public static ProductItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root.
    // attachToRoot stays false so that inflate returns the layout's own top view rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.product_item_copy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemCopyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the first view that was not found.
    int id;
    // Each successful lookup falls through to the next one. The first null result breaks out of
    // this labeled block and skips the return, so views after it are never searched.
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

      id = R.id.line;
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

      // This view is not looked up: the root itself is cast. A root of any other type throws
      // ClassCastException here, before the remaining text views are checked.
      RelativeLayout relativeLayoutElement = (RelativeLayout) rootView;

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

      // Reached only when all twelve lookups returned a view.
      return new ProductItemCopyBinding((RelativeLayout) rootView, buttonDecrement, buttonIncrement,
          imageViewItem, line, linearLayoutCompactMain, linearLayoutDescriptionOptions,
          relativeLayoutElement, textViewDescription, textViewExtraInfo, textViewOptions,
          textViewPriceStock, textViewProductName, textViewQuantity);
    }
    // Turns the int ID into its resource name in the form package:id/name, so the message shows
    // the view's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
