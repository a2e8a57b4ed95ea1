/*
 * Binds the fragment_route_part_navigation layout, a recycler view plus a label, to one immutable
 * object. inflate builds the tree and passes it to bind, which looks up both children by ID and
 * throws naming the first one absent. Otherwise bind casts the root to ConstraintLayout and
 * returns the instance.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentRoutePartNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * List found by the same ID that the route-part select binding uses for its only child.
   */
  @NonNull
  public final RecyclerView recyclerviewPoiListSelectFragment;

  @NonNull
  public final TextView roundLabel;

  private FragmentRoutePartNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewPoiListSelectFragment, @NonNull TextView roundLabel) {
    this.rootView = rootView;
    this.recyclerviewPoiListSelectFragment = recyclerviewPoiListSelectFragment;
    this.roundLabel = roundLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePartNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePartNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_route_part_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutePartNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The recycler view is checked first, so when both children are absent the message names it,
      // not roundLabel.
      id = R.id.recyclerviewPoiListSelectFragment;
      RecyclerView recyclerviewPoiListSelectFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPoiListSelectFragment == null) {
        break missingId;
      }

      id = R.id.roundLabel;
      TextView roundLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundLabel == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentRoutePartNavigationBinding((ConstraintLayout) rootView,
          recyclerviewPoiListSelectFragment, roundLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
