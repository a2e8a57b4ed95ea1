/*
 * Binds route_part_item_navigation_layout: a ConstraintLayout root containing a route-state
 * ImageView and a LinearLayout wrapper. The inflate overloads build the tree and call bind. bind
 * casts the root, then looks up the image and then the wrapper, and returns a binding only when
 * both exist. Otherwise it throws with the resource name of the first absent ID.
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

public final class RoutePartItemNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast root, stored again beside rootView. Both refer to one view.
   */
  @NonNull
  public final ConstraintLayout routePartItemLayout;

  @NonNull
  public final ImageView routeStateImage;

  /**
   * A LinearLayout nested under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout wrapperItemLayout;

  private RoutePartItemNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout routePartItemLayout, @NonNull ImageView routeStateImage,
      @NonNull LinearLayout wrapperItemLayout) {
    this.rootView = rootView;
    this.routePartItemLayout = routePartItemLayout;
    this.routeStateImage = routeStateImage;
    this.wrapperItemLayout = wrapperItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePartItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attachment. The caller owns adding the returned root to
    // the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePartItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.route_part_item_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePartItemNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Casts the root first. A non-ConstraintLayout root throws ClassCastException before either
      // child is searched.
      ConstraintLayout routePartItemLayout = (ConstraintLayout) rootView;

      id = R.id.routeStateImage;
      ImageView routeStateImage = ViewBindings.findChildViewById(rootView, id);
      if (routeStateImage == null) {
        break missingId;
      }

      id = R.id.wrapperItemLayout;
      // The found view is cast to the variable's type. A view with this ID of another class throws
      // ClassCastException instead of taking the missing-ID path.
      LinearLayout wrapperItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperItemLayout == null) {
        break missingId;
      }

      // Reached only when both lookups found a view, so the binding never holds null.
      return new RoutePartItemNavigationLayoutBinding((ConstraintLayout) rootView,
          routePartItemLayout, routeStateImage, wrapperItemLayout);
    }
    // id is R.id.routeStateImage if the image was absent, or R.id.wrapperItemLayout if only the
    // wrapper was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
