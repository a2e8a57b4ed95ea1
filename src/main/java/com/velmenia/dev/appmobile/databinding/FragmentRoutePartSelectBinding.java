/*
 * Binds the fragment_route_part_select layout, whose only required child is a recycler view, to an
 * immutable object. inflate builds the tree and passes it to bind, which either finds the recycler
 * view and returns the binding or throws an exception naming the missing ID.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentRoutePartSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the same ID that the route-part navigation binding uses for its list.
   */
  @NonNull
  public final RecyclerView recyclerviewPoiListSelectFragment;

  private FragmentRoutePartSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewPoiListSelectFragment) {
    this.rootView = rootView;
    this.recyclerviewPoiListSelectFragment = recyclerviewPoiListSelectFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePartSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePartSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_part_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutePartSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerviewPoiListSelectFragment;
      RecyclerView recyclerviewPoiListSelectFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPoiListSelectFragment == null) {
        break missingId;
      }

      return new FragmentRoutePartSelectBinding((ConstraintLayout) rootView,
          recyclerviewPoiListSelectFragment);
    }
    // With a single required view, reaching this line always means the recycler view was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
