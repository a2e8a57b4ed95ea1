/*
 * Holds typed references for the fragment_container_in_producing_place layout under a
 * ConstraintLayout root. The views are text labels, a filling-rate SeekBar with its value text,
 * plus and minus images, a remove image and a measured-volume row. inflate builds the tree and
 * calls bind, which checks ten children by id in a fixed order and stops at the first one absent;
 * the root itself fills the item-container field. A successful bind yields an immutable holder
 * whose eleven view fields are all non-null.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentContainerInProducingPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView containerWeight;

  /**
   * The binding holds the reference only; it sets no range, progress or listener on the bar.
   */
  @NonNull
  public final SeekBar fillingRateSeekBar;

  @NonNull
  public final TextView fillingRateValueTextView;

  /**
   * Same object as rootView: bind assigns the root by a cast with no id lookup, so it can never be
   * the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout fragmentListItemContainer;

  /**
   * Looked up by the snake-case id img_action_plus while the field uses camel case, so search the
   * layout for that id, not for the field name.
   */
  @NonNull
  public final ImageView imgActionPlus;

  @NonNull
  public final TextView labelContainer;

  @NonNull
  public final LinearLayout layoutMeasuredVolume;

  @NonNull
  public final ImageView minusImg;

  @NonNull
  public final ImageView plusImg;

  @NonNull
  public final ImageView removeInRotationImg;

  @NonNull
  public final TextView streamContainer;

  /**
   * Arguments follow field order, and several share a type (four ImageViews, four TextViews), so
   * swapping two of them at the call in bind would still compile but would mix the views up.
   */
  private FragmentContainerInProducingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView containerWeight, @NonNull SeekBar fillingRateSeekBar,
      @NonNull TextView fillingRateValueTextView,
      @NonNull ConstraintLayout fragmentListItemContainer, @NonNull ImageView imgActionPlus,
      @NonNull TextView labelContainer, @NonNull LinearLayout layoutMeasuredVolume,
      @NonNull ImageView minusImg, @NonNull ImageView plusImg,
      @NonNull ImageView removeInRotationImg, @NonNull TextView streamContainer) {
    this.rootView = rootView;
    this.containerWeight = containerWeight;
    this.fillingRateSeekBar = fillingRateSeekBar;
    this.fillingRateValueTextView = fillingRateValueTextView;
    this.fragmentListItemContainer = fragmentListItemContainer;
    this.imgActionPlus = imgActionPlus;
    this.labelContainer = labelContainer;
    this.layoutMeasuredVolume = layoutMeasuredVolume;
    this.minusImg = minusImg;
    this.plusImg = plusImg;
    this.removeInRotationImg = removeInRotationImg;
    this.streamContainer = streamContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerInProducingPlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerInProducingPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; a true attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.fragment_container_in_producing_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerInProducingPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerWeight;
      TextView containerWeight = ViewBindings.findChildViewById(rootView, id);
      if (containerWeight == null) {
        break missingId;
      }

      id = R.id.fillingRateSeekBar;
      SeekBar fillingRateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateSeekBar == null) {
        break missingId;
      }

      id = R.id.fillingRateValueTextView;
      TextView fillingRateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateValueTextView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first three children are found.
      ConstraintLayout fragmentListItemContainer = (ConstraintLayout) rootView;

      id = R.id.img_action_plus;
      ImageView imgActionPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgActionPlus == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      TextView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.layoutMeasuredVolume;
      LinearLayout layoutMeasuredVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasuredVolume == null) {
        break missingId;
      }

      id = R.id.minusImg;
      ImageView minusImg = ViewBindings.findChildViewById(rootView, id);
      if (minusImg == null) {
        break missingId;
      }

      id = R.id.plusImg;
      ImageView plusImg = ViewBindings.findChildViewById(rootView, id);
      if (plusImg == null) {
        break missingId;
      }

      id = R.id.removeInRotationImg;
      ImageView removeInRotationImg = ViewBindings.findChildViewById(rootView, id);
      if (removeInRotationImg == null) {
        break missingId;
      }

      id = R.id.streamContainer;
      TextView streamContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamContainer == null) {
        break missingId;
      }

      return new FragmentContainerInProducingPlaceBinding((ConstraintLayout) rootView,
          containerWeight, fillingRateSeekBar, fillingRateValueTextView, fragmentListItemContainer,
          imgActionPlus, labelContainer, layoutMeasuredVolume, minusImg, plusImg,
          removeInRotationImg, streamContainer);
    }
    // For example, if the first seven lookups succeed and minusImg is absent, id holds minusImg's
    // id, the message ends in id/minusImg, and plusImg and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
