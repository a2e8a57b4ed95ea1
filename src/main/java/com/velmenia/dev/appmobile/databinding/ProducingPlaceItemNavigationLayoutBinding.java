/*
 * Binds producing_place_item_navigation_layout: a ConstraintLayout root with an address TextView,
 * a label TextView and a collected-state ImageView. inflate creates the tree and passes it to
 * bind. bind looks up the address, then the image, casts the root, then looks up the label, and
 * fails at the first view it cannot find. On success the five views are held in final fields, with
 * the root appearing as both rootView and routePartItemLayout.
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

public final class ProducingPlaceItemNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView routePartAddressPp;

  /**
   * An ImageView under the root, found by R.id.routePartCollectedImagePp.
   */
  @NonNull
  public final ImageView routePartCollectedImagePp;

  /**
   * Same instance as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout routePartItemLayout;

  @NonNull
  public final TextView routePartLabelPp;

  private ProducingPlaceItemNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView routePartAddressPp, @NonNull ImageView routePartCollectedImagePp,
      @NonNull ConstraintLayout routePartItemLayout, @NonNull TextView routePartLabelPp) {
    this.rootView = rootView;
    this.routePartAddressPp = routePartAddressPp;
    this.routePartCollectedImagePp = routePartCollectedImagePp;
    this.routePartItemLayout = routePartItemLayout;
    this.routePartLabelPp = routePartLabelPp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProducingPlaceItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root keeps whatever layout parameters the
    // inflater gives it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProducingPlaceItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so root is this layout's own root. When
    // attachToParent is set, the add happens on the next lines.
    View root = inflater.inflate(R.layout.producing_place_item_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProducingPlaceItemNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: address, image, label. If both the address and the label are
      // missing, only the address ID is reported.
      id = R.id.routePartAddressPp;
      TextView routePartAddressPp = ViewBindings.findChildViewById(rootView, id);
      if (routePartAddressPp == null) {
        break missingId;
      }

      id = R.id.routePartCollectedImagePp;
      ImageView routePartCollectedImagePp = ViewBindings.findChildViewById(rootView, id);
      if (routePartCollectedImagePp == null) {
        break missingId;
      }

      // The cast sits between the image and label lookups. A root of the wrong class throws
      // ClassCastException once the first two views are found, before the label is ever checked.
      ConstraintLayout routePartItemLayout = (ConstraintLayout) rootView;

      id = R.id.routePartLabelPp;
      TextView routePartLabelPp = ViewBindings.findChildViewById(rootView, id);
      if (routePartLabelPp == null) {
        break missingId;
      }

      // Every argument is non-null here, because any absent view has already left the block.
      return new ProducingPlaceItemNavigationLayoutBinding((ConstraintLayout) rootView,
          routePartAddressPp, routePartCollectedImagePp, routePartItemLayout, routePartLabelPp);
    }
    // getResourceName gives the package:type/name form, e.g.
    // "com.velmenia.dev.appmobile:id/routePartLabelPp", appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
