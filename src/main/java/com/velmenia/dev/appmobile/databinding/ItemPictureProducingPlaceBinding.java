/*
 * Gives typed access to the item_picture_producing_place layout, a ConstraintLayout root with a
 * single image view. Both inflate overloads delegate to bind, which finds that view among the
 * root's descendants and returns the binding, or throws with its resource name when it is absent.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class ItemPictureProducingPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pictureProducingPlace;

  private ItemPictureProducingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pictureProducingPlace) {
    this.rootView = rootView;
    this.pictureProducingPlace = pictureProducingPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureProducingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureProducingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps its layout parameters while making inflate
    // return the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_picture_producing_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureProducingPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pictureProducingPlace;
      ImageView pictureProducingPlace = ViewBindings.findChildViewById(rootView, id);
      if (pictureProducingPlace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemPictureProducingPlaceBinding((ConstraintLayout) rootView,
          pictureProducingPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
