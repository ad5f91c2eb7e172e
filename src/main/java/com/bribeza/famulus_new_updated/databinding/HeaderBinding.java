/*
 * Binds the views of the header layout to typed fields. An inflate overload builds the view tree
 * and passes its root to bind. bind looks up ten child views by id in a fixed order and hands
 * them, with the root, to the private constructor. Because bind is the only path to an instance,
 * every field is non-null in any binding that exists. A missing id makes bind throw with that id's
 * resource name. A root that is not a RelativeLayout fails at the cast in bind.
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

import ru.nikartm.support.ImageBadgeView;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonRestart;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * The only view typed as ImageBadgeView, a class from the ru.nikartm.support library; the lookup
   * casts to that class.
   */
  @NonNull
  public final ImageBadgeView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final LinearLayoutCompat lineaLayoutServiceStopped;

  /**
   * Typed as LinearLayoutCompat; whatever view holds R.id.relativeLayout is cast to that type.
   */
  @NonNull
  public final LinearLayoutCompat relativeLayout;

  @NonNull
  public final MaterialTextView textViewServiceStopped;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private, so instances are made only by bind once all ten views are found.
   */
  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonRestart,
      @NonNull View headerSeparator, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull ImageBadgeView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull LinearLayoutCompat lineaLayoutServiceStopped,
      @NonNull LinearLayoutCompat relativeLayout, @NonNull MaterialTextView textViewServiceStopped,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonRestart = buttonRestart;
    this.headerSeparator = headerSeparator;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.lineaLayoutServiceStopped = lineaLayoutServiceStopped;
    this.relativeLayout = relativeLayout;
    this.textViewServiceStopped = textViewServiceStopped;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is off, so the inflater returns the header's
    // own root.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload passes false and skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; id always holds the id of the view
      // just looked up, so the error names it.
      id = R.id.buttonRestart;
      MaterialButton buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // With a plain View target the cast cannot fail for this id; only the null check can stop
      // the lookup.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      // The cast here needs the view with this id to be an ImageBadgeView; another class fails
      // with a ClassCastException rather than a null.
      ImageBadgeView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.lineaLayoutServiceStopped;
      LinearLayoutCompat lineaLayoutServiceStopped = ViewBindings.findChildViewById(rootView, id);
      if (lineaLayoutServiceStopped == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // The view with this id must be a LinearLayoutCompat or one of its subclasses for the cast
      // to pass.
      LinearLayoutCompat relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewServiceStopped;
      MaterialTextView textViewServiceStopped = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceStopped == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast fails if the layout's top view
      // is not a RelativeLayout.
      return new HeaderBinding((RelativeLayout) rootView, buttonRestart, headerSeparator, imageView1,
          imageView2, imageView3, imageView4, lineaLayoutServiceStopped, relativeLayout,
          textViewServiceStopped, textViewTitle);
    }
    // Converts the failed id into its package:id/entry name, e.g. one ending in id/imageView3, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
