/*
 * Binds the footer layout's views to typed fields: three image views, their three LinearLayout
 * containers, four text views and an inner RelativeLayout. inflate creates the layout and passes
 * its root to bind, which finds each child by ID in declaration order and hands them to the
 * private constructor. The root itself fills relativeLayoutFooter, so that field and getRoot
 * return the same object. Other bindings also call bind directly on a footer view they have
 * located, such as the one found under an include ID. A missing child or a non-RelativeLayout root
 * makes bind throw before any instance exists.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView buttonMiddle;

  @NonNull
  public final AppCompatImageView buttonNext;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final LinearLayout linearLayoutMiddle;

  @NonNull
  public final LinearLayout linearLayoutNext;

  @NonNull
  public final RelativeLayout relativeLayoutFooter;

  @NonNull
  public final RelativeLayout relativeLayoutFooter1;

  @NonNull
  public final MaterialTextView textViewAmount;

  @NonNull
  public final MaterialTextView textViewBack;

  @NonNull
  public final MaterialTextView textViewMiddle;

  @NonNull
  public final MaterialTextView textViewNext;

  /**
   * Private so that only bind builds instances, after all its lookups have succeeded.
   */
  private FooterBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatImageView buttonMiddle, @NonNull AppCompatImageView buttonNext,
      @NonNull LinearLayout linearLayoutBack, @NonNull LinearLayout linearLayoutMiddle,
      @NonNull LinearLayout linearLayoutNext, @NonNull RelativeLayout relativeLayoutFooter,
      @NonNull RelativeLayout relativeLayoutFooter1, @NonNull MaterialTextView textViewAmount,
      @NonNull MaterialTextView textViewBack, @NonNull MaterialTextView textViewMiddle,
      @NonNull MaterialTextView textViewNext) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonMiddle = buttonMiddle;
    this.buttonNext = buttonNext;
    this.linearLayoutBack = linearLayoutBack;
    this.linearLayoutMiddle = linearLayoutMiddle;
    this.linearLayoutNext = linearLayoutNext;
    this.relativeLayoutFooter = relativeLayoutFooter;
    this.relativeLayoutFooter1 = relativeLayoutFooter1;
    this.textViewAmount = textViewAmount;
    this.textViewBack = textViewBack;
    this.textViewMiddle = textViewMiddle;
    this.textViewNext = textViewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters, and false keeps the returned view the footer root
    // rather than the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.footer, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks to the code after it, which reports whichever ID was
    // stored last. Success returns from inside.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonMiddle;
      AppCompatImageView buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.linearLayoutBack;
      LinearLayout linearLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutMiddle;
      LinearLayout linearLayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMiddle == null) {
        break missingId;
      }

      id = R.id.linearLayoutNext;
      LinearLayout linearLayoutNext = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNext == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById only searches beneath the root and
      // would never match the root's own ID. A root of another type throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout relativeLayoutFooter = (RelativeLayout) rootView;

      id = R.id.relativeLayoutFooter1;
      // Unlike relativeLayoutFooter, this one must be a descendant of the root.
      RelativeLayout relativeLayoutFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFooter1 == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      MaterialTextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      MaterialTextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewMiddle;
      MaterialTextView textViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMiddle == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      MaterialTextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      // rootView goes in twice: once as the root and once, already cast above, as
      // relativeLayoutFooter.
      return new FooterBinding((RelativeLayout) rootView, buttonBack, buttonMiddle, buttonNext,
          linearLayoutBack, linearLayoutMiddle, linearLayoutNext, relativeLayoutFooter,
          relativeLayoutFooter1, textViewAmount, textViewBack, textViewMiddle, textViewNext);
    }
    // Example: if the three image views and linearLayoutBack are found but linearLayoutMiddle is
    // absent, id holds R.id.linearLayoutMiddle and the exception names it. Later IDs such as
    // textViewNext are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
