/*
 * Binds the QR code dialog layout, whose RelativeLayout root contains a single required ImageView.
 * bind finds that image view by id and builds the instance, or throws a NullPointerException
 * naming the id when it is absent; the inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeza.famulus_new_updated.R;

public final class FragmentQrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrImageView;

  /**
   * Private, so instances come only from bind after the image view has been found.
   */
  private FragmentQrCodeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qrImageView) {
    this.rootView = rootView;
    this.qrImageView = qrImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.qrImageView;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      // With a single lookup the failure message can only name qrImageView; a root that is not a
      // RelativeLayout fails the cast with ClassCastException instead.
      return new FragmentQrCodeDialogBinding((RelativeLayout) rootView, qrImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
