/*
 * Binds the fragment_select_name_selected layout, which uses the same firstName and lastName IDs
 * and the same root LinearLayout as the other name layout. The fields are typed alike but are
 * bound to this layout's own views. The no-parent inflate forwards to the three-argument inflate,
 * which inflates the tree and calls bind. bind either returns a fully populated binding or throws,
 * so no field is ever left null.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentSelectNameSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final LinearLayout nameContainer;

  private FragmentSelectNameSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstName, @NonNull TextView lastName,
      @NonNull LinearLayout nameContainer) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nameContainer = nameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectNameSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent layout parameters and leaves it unattached. The caller must add it
    // to a container if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectNameSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately, instead of passing attachToParent to the inflater, keeps root pointing
    // at this layout's root. An inflater that attaches would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_select_name_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectNameSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so a break carries the ID of the view that was not found.
      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // Reuses the root as nameContainer. The cast to LinearLayout runs after both TextViews are
      // confirmed.
      LinearLayout nameContainer = (LinearLayout) rootView;

      return new FragmentSelectNameSelectedBinding((LinearLayout) rootView, firstName, lastName,
          nameContainer);
    }
    // Resolves the numeric ID back to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
