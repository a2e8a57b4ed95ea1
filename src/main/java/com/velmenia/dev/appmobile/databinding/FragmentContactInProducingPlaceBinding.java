/*
 * Provides typed access to the fragment_contact_in_producing_place layout, a ConstraintLayout root
 * with two TextViews. inflate just builds the tree and delegates to bind. bind treats the root as
 * the item container and requires both text children, throwing a NullPointerException with the
 * resource name of the first absent one.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentContactInProducingPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout fragmentListItemContact;

  @NonNull
  public final TextView labelFistNameNameContact;

  @NonNull
  public final TextView phoneContact;

  private FragmentContactInProducingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentListItemContact,
      @NonNull TextView labelFistNameNameContact, @NonNull TextView phoneContact) {
    this.rootView = rootView;
    this.fragmentListItemContact = fragmentListItemContact;
    this.labelFistNameNameContact = labelFistNameNameContact;
    this.phoneContact = phoneContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInProducingPlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInProducingPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.fragment_contact_in_producing_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInProducingPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any id check, so a root of another type fails here with
      // ClassCastException before the missing-view path is reached.
      ConstraintLayout fragmentListItemContact = (ConstraintLayout) rootView;

      id = R.id.labelFistNameNameContact;
      TextView labelFistNameNameContact = ViewBindings.findChildViewById(rootView, id);
      if (labelFistNameNameContact == null) {
        break missingId;
      }

      id = R.id.phoneContact;
      TextView phoneContact = ViewBindings.findChildViewById(rootView, id);
      if (phoneContact == null) {
        break missingId;
      }

      return new FragmentContactInProducingPlaceBinding((ConstraintLayout) rootView,
          fragmentListItemContact, labelFistNameNameContact, phoneContact);
    }
    // With labelFistNameNameContact found and phoneContact absent, id still holds phoneContact's
    // id and the message ends in id/phoneContact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
