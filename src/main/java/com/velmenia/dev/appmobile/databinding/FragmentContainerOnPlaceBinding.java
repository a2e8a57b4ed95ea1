/*
 * Binds the fragment_container_on_place layout, whose ConstraintLayout root holds two check boxes,
 * three text fields and a show-more image. inflate creates the tree and hands it to bind. bind
 * checks six children in order, assigns the root to the layout field, and throws a
 * NullPointerException naming the first child not found. All seven view fields are non-null after
 * a successful bind.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentContainerOnPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with notCollectedCheckBox as two separate CheckBox views; this class does nothing to
   * make them mutually exclusive.
   */
  @NonNull
  public final CheckBox collectedCheckBox;

  /**
   * Same view as rootView, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout containerOnPlaceLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox notCollectedCheckBox;

  @NonNull
  public final ImageView showMoreButton;

  @NonNull
  public final TextView stream;

  @NonNull
  public final TextView volume;

  private FragmentContainerOnPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox collectedCheckBox, @NonNull ConstraintLayout containerOnPlaceLayout,
      @NonNull TextView label, @NonNull CheckBox notCollectedCheckBox,
      @NonNull ImageView showMoreButton, @NonNull TextView stream, @NonNull TextView volume) {
    this.rootView = rootView;
    this.collectedCheckBox = collectedCheckBox;
    this.containerOnPlaceLayout = containerOnPlaceLayout;
    this.label = label;
    this.notCollectedCheckBox = notCollectedCheckBox;
    this.showMoreButton = showMoreButton;
    this.stream = stream;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerOnPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerOnPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_container_on_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerOnPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.collectedCheckBox;
      CheckBox collectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collectedCheckBox == null) {
        break missingId;
      }

      // The cast falls between the collectedCheckBox and label checks, so a root of the wrong type
      // throws ClassCastException only after collectedCheckBox is found.
      ConstraintLayout containerOnPlaceLayout = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.notCollectedCheckBox;
      CheckBox notCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      ImageView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.stream;
      TextView stream = ViewBindings.findChildViewById(rootView, id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      return new FragmentContainerOnPlaceBinding((ConstraintLayout) rootView, collectedCheckBox,
          containerOnPlaceLayout, label, notCollectedCheckBox, showMoreButton, stream, volume);
    }
    // For example, with the first five lookups successful and volume absent, id still holds
    // volume's id and the message ends in id/volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
