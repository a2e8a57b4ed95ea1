/*
 * Holds references to the root and child views of the dialog_producing_place_pictures layout,
 * built by bind either directly or after inflate. bind requires two children by ID, a cover
 * picture and a recycler view, and throws a NullPointerException naming the first one not found.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogProducingPlacePicturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverPicture;

  @NonNull
  public final LinearLayout multipleAttachmentLayout;

  @NonNull
  public final RecyclerView pictureProducingPlaceRecyclerView;

  private DialogProducingPlacePicturesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverPicture, @NonNull LinearLayout multipleAttachmentLayout,
      @NonNull RecyclerView pictureProducingPlaceRecyclerView) {
    this.rootView = rootView;
    this.coverPicture = coverPicture;
    this.multipleAttachmentLayout = multipleAttachmentLayout;
    this.pictureProducingPlaceRecyclerView = pictureProducingPlaceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProducingPlacePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProducingPlacePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately, so it happens
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_producing_place_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProducingPlacePicturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coverPicture;
      ImageView coverPicture = ViewBindings.findChildViewById(rootView, id);
      if (coverPicture == null) {
        break missingId;
      }

      // multipleAttachmentLayout is not looked up by ID. It is the root itself cast to
      // LinearLayout, so this field and getRoot return the same view object, and the cast throws
      // ClassCastException for any other root type.
      LinearLayout multipleAttachmentLayout = (LinearLayout) rootView;

      id = R.id.pictureProducingPlaceRecyclerView;
      RecyclerView pictureProducingPlaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureProducingPlaceRecyclerView == null) {
        break missingId;
      }

      return new DialogProducingPlacePicturesBinding((LinearLayout) rootView, coverPicture,
          multipleAttachmentLayout, pictureProducingPlaceRecyclerView);
    }
    // Reached only through a break, with id still holding the ID of the view not found: either the
    // cover picture or the recycler view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
