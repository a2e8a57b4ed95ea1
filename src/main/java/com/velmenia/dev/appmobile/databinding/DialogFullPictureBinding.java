/*
 * Binds the dialog_full_picture layout, whose root is a RelativeLayout, to a binding that exposes
 * its single required ImageView. inflate creates the tree and delegates to bind, which finds
 * fullImageView by id and throws a NullPointerException naming the id when it is absent.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogFullPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullImageView;

  private DialogFullPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullImageView) {
    this.rootView = rootView;
    this.fullImageView = fullImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_full_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullPictureBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either returns the binding or breaks with id set to
    // R.id.fullImageView for the error message.
    missingId: {
      id = R.id.fullImageView;
      ImageView fullImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogFullPictureBinding((RelativeLayout) rootView, fullImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
