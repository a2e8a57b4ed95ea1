/*
 * Wraps the fragment_select_name layout so callers reach its first-name and last-name TextViews
 * and its root LinearLayout through final fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child, stops at the
 * first one that is absent, and constructs the binding only when all are present. bind can also be
 * called on a tree inflated elsewhere.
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

public final class FragmentSelectNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final LinearLayout nameContainer;

  private FragmentSelectNameBinding(@NonNull LinearLayout rootView, @NonNull TextView firstName,
      @NonNull TextView lastName, @NonNull LinearLayout nameContainer) {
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
  public static FragmentSelectNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the real parent so it can derive layout parameters, but it is told not
    // to attach. Attaching happens just below, so root is the layout's own root in both cases.
    View root = inflater.inflate(R.layout.fragment_select_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // nameContainer is the root itself, so this field and getRoot() refer to the same
      // LinearLayout. A root of another class fails this cast with ClassCastException, and only
      // after both children were found.
      LinearLayout nameContainer = (LinearLayout) rootView;

      return new FragmentSelectNameBinding((LinearLayout) rootView, firstName, lastName,
          nameContainer);
    }
    // id holds the ID of whichever lookup broke out. For example, when firstName is found but
    // lastName is absent, it still holds R.id.lastName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
