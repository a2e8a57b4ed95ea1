/*
 * Gives typed access to the views of the fragment_route_part_info layout, a ConstraintLayout root
 * holding text views, check boxes, image buttons and nested layouts. Creation always goes through
 * bind, either directly on an existing tree or via the inflate overloads, which inflate the layout
 * first. bind looks up each required view in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. Only secondLine may be absent, and it is then stored as
 * null. Every field is final and set once in the private constructor.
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

public final class FragmentRoutePartInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox collectedCheckBox;

  @NonNull
  public final LinearLayout layoutProducingPlace;

  @NonNull
  public final CheckBox notCollectedCheckBox;

  @NonNull
  public final CheckBox producingPlaceCollectedCheckBox;

  @NonNull
  public final TextView producingPlaceLabel;

  @NonNull
  public final CheckBox producingPlaceNotCollectedCheckBox;

  @NonNull
  public final ConstraintLayout producingPlaceOnPlaceLayout;

  @NonNull
  public final ImageView producingPlaceShowMoreButton;

  @NonNull
  public final LinearLayout producingPlacesLayout;

  @NonNull
  public final TextView routePartAddressTextView;

  @NonNull
  public final TextView routePartExtraTextView;

  @NonNull
  public final ImageView routePartImage;

  /**
   * Found by searching the root's descendants, so it is a nested container and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout routePartInfoViewContainer;

  @NonNull
  public final TextView routePartLabelTextView;

  @NonNull
  public final TextView routePartTypeTextView;

  @NonNull
  public final ImageView routeStateButton;

  /**
   * The only nullable field, so code reading it has to handle null when the inflated layout lacks
   * a view with the secondLine id.
   */
  @Nullable
  public final View secondLine;

  @NonNull
  public final ImageView showMoreButton;

  @NonNull
  public final TextView validBsd;

  /**
   * Private, so instances come only from bind; arguments follow the lookup order in bind, and
   * swapping two parameters of the same type, such as two CheckBoxes, would still compile but
   * store the wrong views.
   */
  private FragmentRoutePartInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox collectedCheckBox, @NonNull LinearLayout layoutProducingPlace,
      @NonNull CheckBox notCollectedCheckBox, @NonNull CheckBox producingPlaceCollectedCheckBox,
      @NonNull TextView producingPlaceLabel, @NonNull CheckBox producingPlaceNotCollectedCheckBox,
      @NonNull ConstraintLayout producingPlaceOnPlaceLayout,
      @NonNull ImageView producingPlaceShowMoreButton,
      @NonNull LinearLayout producingPlacesLayout, @NonNull TextView routePartAddressTextView,
      @NonNull TextView routePartExtraTextView, @NonNull ImageView routePartImage,
      @NonNull ConstraintLayout routePartInfoViewContainer,
      @NonNull TextView routePartLabelTextView, @NonNull TextView routePartTypeTextView,
      @NonNull ImageView routeStateButton, @Nullable View secondLine,
      @NonNull ImageView showMoreButton, @NonNull TextView validBsd) {
    this.rootView = rootView;
    this.collectedCheckBox = collectedCheckBox;
    this.layoutProducingPlace = layoutProducingPlace;
    this.notCollectedCheckBox = notCollectedCheckBox;
    this.producingPlaceCollectedCheckBox = producingPlaceCollectedCheckBox;
    this.producingPlaceLabel = producingPlaceLabel;
    this.producingPlaceNotCollectedCheckBox = producingPlaceNotCollectedCheckBox;
    this.producingPlaceOnPlaceLayout = producingPlaceOnPlaceLayout;
    this.producingPlaceShowMoreButton = producingPlaceShowMoreButton;
    this.producingPlacesLayout = producingPlacesLayout;
    this.routePartAddressTextView = routePartAddressTextView;
    this.routePartExtraTextView = routePartExtraTextView;
    this.routePartImage = routePartImage;
    this.routePartInfoViewContainer = routePartInfoViewContainer;
    this.routePartLabelTextView = routePartLabelTextView;
    this.routePartTypeTextView = routePartTypeTextView;
    this.routeStateButton = routeStateButton;
    this.secondLine = secondLine;
    this.showMoreButton = showMoreButton;
    this.validBsd = validBsd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, since inflate would otherwise return
    // the parent, and bind needs the layout root to cast and search.
    View root = inflater.inflate(R.layout.fragment_route_part_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only when it is a ConstraintLayout with every required id among
   * its descendants; the search stays inside the root's subtree, so views in sibling trees are
   * never matched.
   */
  @NonNull
  public static FragmentRoutePartInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and id
    // always holds the last required id tried, which is the one reported. With both routePartImage
    // and showMoreButton missing, the exit happens at routePartImage and only that id is named.
    missingId: {
      id = R.id.collectedCheckBox;
      CheckBox collectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collectedCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutProducingPlace;
      LinearLayout layoutProducingPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducingPlace == null) {
        break missingId;
      }

      id = R.id.notCollectedCheckBox;
      CheckBox notCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.producingPlaceCollectedCheckBox;
      CheckBox producingPlaceCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.producingPlaceLabel;
      TextView producingPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceLabel == null) {
        break missingId;
      }

      id = R.id.producingPlaceNotCollectedCheckBox;
      CheckBox producingPlaceNotCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceNotCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.producingPlaceOnPlaceLayout;
      ConstraintLayout producingPlaceOnPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceOnPlaceLayout == null) {
        break missingId;
      }

      id = R.id.producingPlaceShowMoreButton;
      ImageView producingPlaceShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceShowMoreButton == null) {
        break missingId;
      }

      id = R.id.producingPlacesLayout;
      LinearLayout producingPlacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (producingPlacesLayout == null) {
        break missingId;
      }

      id = R.id.routePartAddressTextView;
      TextView routePartAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (routePartAddressTextView == null) {
        break missingId;
      }

      id = R.id.routePartExtraTextView;
      TextView routePartExtraTextView = ViewBindings.findChildViewById(rootView, id);
      if (routePartExtraTextView == null) {
        break missingId;
      }

      id = R.id.routePartImage;
      ImageView routePartImage = ViewBindings.findChildViewById(rootView, id);
      if (routePartImage == null) {
        break missingId;
      }

      id = R.id.routePartInfoViewContainer;
      ConstraintLayout routePartInfoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (routePartInfoViewContainer == null) {
        break missingId;
      }

      id = R.id.routePartLabelTextView;
      TextView routePartLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (routePartLabelTextView == null) {
        break missingId;
      }

      id = R.id.routePartTypeTextView;
      TextView routePartTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (routePartTypeTextView == null) {
        break missingId;
      }

      id = R.id.routeStateButton;
      ImageView routeStateButton = ViewBindings.findChildViewById(rootView, id);
      if (routeStateButton == null) {
        break missingId;
      }

      // Optional view, absent in some layout variants
      View secondLine = ViewBindings.findChildViewById(rootView, R.id.secondLine);

      // id is updated only for required views, so a missing secondLine never reaches the error
      // path, and a failure here names showMoreButton rather than secondLine.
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

      // The root is cast rather than checked, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here after all lookups have succeeded.
      return new FragmentRoutePartInfoBinding((ConstraintLayout) rootView, collectedCheckBox,
          layoutProducingPlace, notCollectedCheckBox, producingPlaceCollectedCheckBox,
          producingPlaceLabel, producingPlaceNotCollectedCheckBox, producingPlaceOnPlaceLayout,
          producingPlaceShowMoreButton, producingPlacesLayout, routePartAddressTextView,
          routePartExtraTextView, routePartImage, routePartInfoViewContainer, routePartLabelTextView,
          routePartTypeTextView, routeStateButton, secondLine, showMoreButton, validBsd);
    }
    // getResourceName returns the package:type/entry form, so a missing validBsd reports "Missing
    // required view with ID: com.velmenia.dev.appmobile:id/validBsd".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of either inflate overload get
    // no compile-time signal to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
