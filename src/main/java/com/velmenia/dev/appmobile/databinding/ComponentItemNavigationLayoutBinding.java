/*
 * Binds the component_item_navigation_layout layout. inflate creates the tree and passes its root
 * to bind, which requires three child IDs and stores the found views in final fields. A missing ID
 * stops the lookups and becomes a NullPointerException naming that ID.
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

/**
 * Every instance holds three non-null child views plus the root, because only bind calls the
 * constructor and bind only does so once every lookup has succeeded.
 */
public final class ComponentItemNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView routePartAddress;

  @NonNull
  public final ImageView routePartCollected;

  @NonNull
  public final TextView routePartLabel;

  private ComponentItemNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView routePartAddress, @NonNull ImageView routePartCollected,
      @NonNull TextView routePartLabel) {
    this.rootView = rootView;
    this.routePartAddress = routePartAddress;
    this.routePartCollected = routePartCollected;
    this.routePartLabel = routePartLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.component_item_navigation_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemNavigationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched. After a break it still names the first view not found, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.routePartAddress;
      TextView routePartAddress = ViewBindings.findChildViewById(rootView, id);
      if (routePartAddress == null) {
        break missingId;
      }

      id = R.id.routePartCollected;
      ImageView routePartCollected = ViewBindings.findChildViewById(rootView, id);
      if (routePartCollected == null) {
        break missingId;
      }

      id = R.id.routePartLabel;
      TextView routePartLabel = ViewBindings.findChildViewById(rootView, id);
      if (routePartLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ComponentItemNavigationLayoutBinding((ConstraintLayout) rootView, routePartAddress,
          routePartCollected, routePartLabel);
    }
    // For example, a layout lacking routePartLabel fails here with a resource name ending in
    // id/routePartLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
