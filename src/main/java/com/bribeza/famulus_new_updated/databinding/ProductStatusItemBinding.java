/*
 * Binds the product_status_item layout to typed fields: a status button, an image, two
 * LinearLayoutCompat containers, a nested RelativeLayout and four text views. inflate creates the
 * view tree and passes it to bind. bind looks up each of the nine children by ID in a fixed order
 * and throws on the first one that is absent, so any instance it returns has no null fields.
 * relativeLayoutElement is found among the root's children, so it is a separate view from the
 * root.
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

public final class ProductStatusItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout for this field, so a tree
   * whose top view is another type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonEnableDisable;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayoutElement;

  @NonNull
  public final MaterialTextView textViewPrice;

  @NonNull
  public final MaterialTextView textViewProductName;

  @NonNull
  public final MaterialTextView textViewStatus;

  @NonNull
  public final MaterialTextView textViewStock;

  /**
   * Only bind calls this, and only after every argument has been checked.
   */
  private ProductStatusItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonEnableDisable, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat relativeLayout2,
      @NonNull RelativeLayout relativeLayoutElement, @NonNull MaterialTextView textViewPrice,
      @NonNull MaterialTextView textViewProductName, @NonNull MaterialTextView textViewStatus,
      @NonNull MaterialTextView textViewStock) {
    this.rootView = rootView;
    this.buttonEnableDisable = buttonEnableDisable;
    this.imageView = imageView;
    this.linearLayout1 = linearLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayoutElement = relativeLayoutElement;
    this.textViewPrice = textViewPrice;
    this.textViewProductName = textViewProductName;
    this.textViewStatus = textViewStatus;
    this.textViewStock = textViewStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own top view rather than the
    // parent. The parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.product_status_item, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStatusItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path below can report which ID was being
    // searched.
    int id;
    // A null from any lookup jumps past the return to the error code. For example, if imageView is
    // present but linearLayout1 is absent, id holds R.id.linearLayout1 at the break and the later
    // views are never searched.
    missingId: {
      id = R.id.buttonEnableDisable;
      MaterialButton buttonEnableDisable = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnableDisable == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      LinearLayoutCompat relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutElement;
      RelativeLayout relativeLayoutElement = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutElement == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MaterialTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      MaterialTextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MaterialTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewStock;
      MaterialTextView textViewStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewStock == null) {
        break missingId;
      }

      return new ProductStatusItemBinding((RelativeLayout) rootView, buttonEnableDisable, imageView,
          linearLayout1, relativeLayout2, relativeLayoutElement, textViewPrice, textViewProductName,
          textViewStatus, textViewStock);
    }
    // Resolves the failing ID to its resource name, so the NullPointerException message identifies
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
