/*
 * Turns the dialog_small_pictures layout into one object holding typed references to its views.
 * inflate creates the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order, fails on the first one absent, and otherwise builds an immutable holder. getRoot
 * returns the top LinearLayout to use as the dialog content, and callers read the public final
 * fields instead of repeating view lookups.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogSmallPicturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addPictureLayout;

  @NonNull
  public final Button btnValidPictures;

  @NonNull
  public final LinearLayout multipleAttachmentLayout;

  @NonNull
  public final LinearLayout pictureLayoutView;

  @NonNull
  public final ImageView plus91;

  /**
   * The only field that may be null, because bind stores whatever the lookup returns for it, so
   * callers must check it before use.
   */
  @Nullable
  public final ScrollView scrollView;

  private DialogSmallPicturesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addPictureLayout, @NonNull Button btnValidPictures,
      @NonNull LinearLayout multipleAttachmentLayout, @NonNull LinearLayout pictureLayoutView,
      @NonNull ImageView plus91, @Nullable ScrollView scrollView) {
    this.rootView = rootView;
    this.addPictureLayout = addPictureLayout;
    this.btnValidPictures = btnValidPictures;
    this.multipleAttachmentLayout = multipleAttachmentLayout;
    this.pictureLayoutView = pictureLayoutView;
    this.plus91 = plus91;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; when attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_small_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallPicturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addPictureLayout;
      ConstraintLayout addPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPictureLayout == null) {
        break missingId;
      }

      id = R.id.btnValidPictures;
      Button btnValidPictures = ViewBindings.findChildViewById(rootView, id);
      if (btnValidPictures == null) {
        break missingId;
      }

      // Bound to the root view itself by a cast rather than a lookup, so it is the same object as
      // rootView; a root that is not a LinearLayout raises ClassCastException here.
      LinearLayout multipleAttachmentLayout = (LinearLayout) rootView;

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

      // Optional view: may be absent in some layout variants.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      return new DialogSmallPicturesBinding((LinearLayout) rootView, addPictureLayout,
          btnValidPictures, multipleAttachmentLayout, pictureLayoutView, plus91, scrollView);
    }
    // Reached only through a break, with id naming the failed lookup: if plus91 alone is absent,
    // every earlier view was found and the message ends in id/plus91.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
