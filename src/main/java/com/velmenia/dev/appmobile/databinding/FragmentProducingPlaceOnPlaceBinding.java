/*
 * Binds the fragment_producing_place_on_place layout to an immutable object holding two check
 * boxes, a label, a show-more image, a text view and one optional linear layout. inflate builds
 * the tree and hands it to bind, which checks the required children in order and throws on the
 * first one missing. The optional layout is looked up without that check and may be null. Callers
 * must null-check layoutProducingPlace before use, while every other field is non-null.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentProducingPlaceOnPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox collectedCheckBox;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout containerOnPlaceLayout;

  @NonNull
  public final TextView label;

  /**
   * Null when the inflated layout has no view with this ID; the only field a caller has to check
   * before use.
   */
  @Nullable
  public final LinearLayout layoutProducingPlace;

  @NonNull
  public final CheckBox notCollectedCheckBox;

  @NonNull
  public final ImageView showMoreButton;

  @NonNull
  public final TextView validBsd;

  private FragmentProducingPlaceOnPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox collectedCheckBox, @NonNull ConstraintLayout containerOnPlaceLayout,
      @NonNull TextView label, @Nullable LinearLayout layoutProducingPlace,
      @NonNull CheckBox notCollectedCheckBox, @NonNull ImageView showMoreButton,
      @NonNull TextView validBsd) {
    this.rootView = rootView;
    this.collectedCheckBox = collectedCheckBox;
    this.containerOnPlaceLayout = containerOnPlaceLayout;
    this.label = label;
    this.layoutProducingPlace = layoutProducingPlace;
    this.notCollectedCheckBox = notCollectedCheckBox;
    this.showMoreButton = showMoreButton;
    this.validBsd = validBsd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProducingPlaceOnPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProducingPlaceOnPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attachToParent true with a null parent
    // throws at addView below.
    View root = inflater.inflate(R.layout.fragment_producing_place_on_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProducingPlaceOnPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.collectedCheckBox;
      CheckBox collectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collectedCheckBox == null) {
        break missingId;
      }

      // This cast comes after the collectedCheckBox lookup, so a missing check box is reported
      // even when the root is not a ConstraintLayout; past that point a wrong root type fails here
      // with ClassCastException.
      ConstraintLayout containerOnPlaceLayout = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      LinearLayout layoutProducingPlace = ViewBindings.findChildViewById(rootView,
          R.id.layoutProducingPlace);

      // id was not set for the optional lookup above, so that view's absence can never be what the
      // exception reports; id is next set here.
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

      id = R.id.validBsd;
      TextView validBsd = ViewBindings.findChildViewById(rootView, id);
      if (validBsd == null) {
        break missingId;
      }

      return new FragmentProducingPlaceOnPlaceBinding((ConstraintLayout) rootView, collectedCheckBox,
          containerOnPlaceLayout, label, layoutProducingPlace, notCollectedCheckBox, showMoreButton,
          validBsd);
    }
    // If label is the first required view missing, id still holds R.id.label here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
