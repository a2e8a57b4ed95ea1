/*
 * Binds the select screen's layout, which includes a Google Maps MapView, to 15 typed fields plus
 * its ConstraintLayout root. inflate creates the tree from R.layout.activity_select and hands it
 * to bind. bind resolves each id in field order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The instance keeps only
 * references, so the caller still owns the views and their lifecycle.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velmenia.dev.appmobile.R;

public final class ActivitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout layoutSelectActivity;

  /**
   * A ConstraintLayout despite its name, so ProgressBar methods are not available on it; only
   * view-level calls such as setVisibility apply.
   */
  @NonNull
  public final ConstraintLayout mainProgressBar;

  /**
   * MapView needs its host to forward lifecycle callbacks such as onCreate and onResume before it
   * draws; this binding only stores the reference and makes none of those calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectListTitle;

  @NonNull
  public final TextView selectedRoundTextView;

  @NonNull
  public final TextView selectedVehicleTextView;

  /**
   * An ImageView, while backButton is an ImageButton; both accept click listeners through View,
   * but only the methods of their own type apply.
   */
  @NonNull
  public final ImageView showHideButton;

  @NonNull
  public final Button startRoundButton;

  @NonNull
  public final Button validateSelectionButton;

  private ActivitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView dateTextView,
      @NonNull ProgressBar fragmentProgressBar, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout layoutSelectActivity, @NonNull ConstraintLayout mainProgressBar,
      @NonNull MapView mapView, @NonNull TextView nameTextView,
      @NonNull LinearLayout selectLayout, @NonNull TextView selectListTitle,
      @NonNull TextView selectedRoundTextView, @NonNull TextView selectedVehicleTextView,
      @NonNull ImageView showHideButton, @NonNull Button startRoundButton,
      @NonNull Button validateSelectionButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateTextView = dateTextView;
    this.fragmentProgressBar = fragmentProgressBar;
    this.frameLayout = frameLayout;
    this.layoutSelectActivity = layoutSelectActivity;
    this.mainProgressBar = mainProgressBar;
    this.mapView = mapView;
    this.nameTextView = nameTextView;
    this.selectLayout = selectLayout;
    this.selectListTitle = selectListTitle;
    this.selectedRoundTextView = selectedRoundTextView;
    this.selectedVehicleTextView = selectedVehicleTextView;
    this.showHideButton = showHideButton;
    this.startRoundButton = startRoundButton;
    this.validateSelectionButton = validateSelectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent layout parameters and is left
   * detached for the caller to place, for example via setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind expects. When
    // attachToParent is true the root is added to parent afterwards, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's root, a ConstraintLayout holding all 15 ids among
   * its descendants. A view of another type under any id fails with ClassCastException at its
   * lookup, not with the missing-view message.
   */
  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layoutSelectActivity;
      ConstraintLayout layoutSelectActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectActivity == null) {
        break missingId;
      }

      id = R.id.mainProgressBar;
      ConstraintLayout mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      // Checked after the six views before it, so a tree missing both mainProgressBar and mapView
      // reports only mainProgressBar.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selectListTitle;
      TextView selectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectListTitle == null) {
        break missingId;
      }

      id = R.id.selectedRoundTextView;
      TextView selectedRoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoundTextView == null) {
        break missingId;
      }

      id = R.id.selectedVehicleTextView;
      TextView selectedVehicleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedVehicleTextView == null) {
        break missingId;
      }

      id = R.id.showHideButton;
      ImageView showHideButton = ViewBindings.findChildViewById(rootView, id);
      if (showHideButton == null) {
        break missingId;
      }

      id = R.id.startRoundButton;
      Button startRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (startRoundButton == null) {
        break missingId;
      }

      id = R.id.validateSelectionButton;
      Button validateSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (validateSelectionButton == null) {
        break missingId;
      }

      // Runs only after all 15 lookups succeed. The cast of rootView is the last check. The
      // argument order mirrors the constructor's, where neighbouring parameters of the same type,
      // such as the two Buttons, would swap silently if reordered.
      return new ActivitySelectBinding((ConstraintLayout) rootView, backButton, dateTextView,
          fragmentProgressBar, frameLayout, layoutSelectActivity, mainProgressBar, mapView,
          nameTextView, selectLayout, selectListTitle, selectedRoundTextView,
          selectedVehicleTextView, showHideButton, startRoundButton, validateSelectionButton);
    }
    // Resolves the failing integer id back to its package:id/name string, so the message names the
    // view, for example ...:id/validateSelectionButton when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
