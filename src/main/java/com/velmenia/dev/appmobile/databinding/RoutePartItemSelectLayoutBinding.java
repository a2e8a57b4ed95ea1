/*
 * Binds route_part_item_select_layout: a ConstraintLayout root with an ImageView and two TextViews
 * for a route part's label and address. inflate produces the tree and delegates to bind. bind
 * casts the root, then searches for the image, the address and the label in that order. It
 * constructs the binding only after all three are found; otherwise it throws for the first one
 * missing.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class RoutePartItemSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fragmentListItemPoiSelect;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final TextView routePartAddress;

  @NonNull
  public final TextView routePartLabel;

  private RoutePartItemSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentListItemPoiSelect, @NonNull ImageView poiImage,
      @NonNull TextView routePartAddress, @NonNull TextView routePartLabel) {
    this.rootView = rootView;
    this.fragmentListItemPoiSelect = fragmentListItemPoiSelect;
    this.poiImage = poiImage;
    this.routePartAddress = routePartAddress;
    this.routePartLabel = routePartLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePartItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePartItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The manual addView below keeps root pointing at this
    // layout's root.
    View root = inflater.inflate(R.layout.route_part_item_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePartItemSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any child search, so a root of the wrong class fails with
      // ClassCastException, never with the missing-ID message.
      ConstraintLayout fragmentListItemPoiSelect = (ConstraintLayout) rootView;

      // Each search first stores its ID in id. If poiImage is present but routePartAddress is
      // missing, the break reports R.id.routePartAddress and routePartLabel is never searched.
      id = R.id.poiImage;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.routePartAddress;
      TextView routePartAddress = ViewBindings.findChildViewById(rootView, id);
      if (routePartAddress == null) {
        break missingId;
      }

      // The last lookup. Its ID is reported only if the image and address were both found.
      id = R.id.routePartLabel;
      TextView routePartLabel = ViewBindings.findChildViewById(rootView, id);
      if (routePartLabel == null) {
        break missingId;
      }

      // Only reached when all three children exist, so every field of the binding is non-null.
      return new RoutePartItemSelectLayoutBinding((ConstraintLayout) rootView,
          fragmentListItemPoiSelect, poiImage, routePartAddress, routePartLabel);
    }
    // The message ends with the ID's resource name, e.g. "Missing required view with ID:
    // com.velmenia.dev.appmobile:id/poiImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
