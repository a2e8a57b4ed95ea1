/*
 * Gives typed access to a picture dialog layout with an add-picture area, a linear picture
 * container and an image named plus91. bind looks up three children in order and stops at the
 * first missing one. multipleAttachmentLayout needs no lookup because it is the root view itself,
 * so it and getRoot() are the same object.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addPictureLayout;

  /**
   * Same ConstraintLayout as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout multipleAttachmentLayout;

  @NonNull
  public final LinearLayout pictureLayoutView;

  @NonNull
  public final ImageView plus91;

  private DialogPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPictureLayout,
      @NonNull ConstraintLayout multipleAttachmentLayout, @NonNull LinearLayout pictureLayoutView,
      @NonNull ImageView plus91) {
    this.rootView = rootView;
    this.addPictureLayout = addPictureLayout;
    this.multipleAttachmentLayout = multipleAttachmentLayout;
    this.pictureLayoutView = pictureLayoutView;
    this.plus91 = plus91;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind wraps the inflated root; addView runs only when asked
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addPictureLayout;
      ConstraintLayout addPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPictureLayout == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than found by id, so this step cannot break; a root
      // of another type throws ClassCastException here, after addPictureLayout has been found.
      final ConstraintLayout multipleAttachmentLayout = (ConstraintLayout) rootView;

      id = R.id.pictureLayoutView;
      LinearLayout pictureLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayoutView == null) {
        break missingId;
      }

      id = R.id.plus91;
      ImageView plus91 = ViewBindings.findChildViewById(rootView, id);
      if (plus91 == null) {
        break missingId;
      }

      return new DialogPictureBinding((ConstraintLayout) rootView, addPictureLayout,
          multipleAttachmentLayout, pictureLayoutView, plus91);
    }
    // id is the last value set before the break, for example pictureLayoutView when
    // addPictureLayout was found but pictureLayoutView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
