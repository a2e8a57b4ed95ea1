/*
 * Gives typed access to the views of the fragment_picture_item layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind, which can also
 * be called on a tree inflated elsewhere. bind resolves each required child by id and either
 * returns a fully populated instance or throws, naming the first absent id.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewPicture;

  @NonNull
  public final ImageView deletePicture;

  @NonNull
  public final ImageView pictureItem;

  /**
   * Points at the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout pictureItemLayout;

  private FragmentPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewPicture, @NonNull ImageView deletePicture,
      @NonNull ImageView pictureItem, @NonNull ConstraintLayout pictureItemLayout) {
    this.rootView = rootView;
    this.cardViewPicture = cardViewPicture;
    this.deletePicture = deletePicture;
    this.pictureItem = pictureItem;
    this.pictureItemLayout = pictureItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root receives no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // and makes inflate return the layout root itself so bind gets the right view; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardViewPicture;
      CardView cardViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPicture == null) {
        break missingId;
      }

      id = R.id.deletePicture;
      ImageView deletePicture = ViewBindings.findChildViewById(rootView, id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.pictureItem;
      ImageView pictureItem = ViewBindings.findChildViewById(rootView, id);
      if (pictureItem == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the pictureItem id; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout pictureItemLayout = (ConstraintLayout) rootView;

      return new FragmentPictureItemBinding((ConstraintLayout) rootView, cardViewPicture,
          deletePicture, pictureItem, pictureItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
