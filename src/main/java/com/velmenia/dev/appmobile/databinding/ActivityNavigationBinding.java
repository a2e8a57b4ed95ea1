/*
 * Binds the navigation screen's layout to 26 typed child-view fields plus its ConstraintLayout
 * root. inflate builds the view tree from R.layout.activity_navigation and passes it to bind,
 * which resolves every field by id in declaration order. Only a complete set yields an instance;
 * the first unresolved id ends the call with a NullPointerException naming it. The fields are
 * final and set once by the private constructor, so a binding always refers to the views of the
 * one tree it was built from, and re-inflating the layout needs a new binding.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind obtains it by casting the view it was given, so
   * it is the same object passed to bind or produced by inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addEventButton;

  @NonNull
  public final ImageView arrowDisplayPoi;

  @NonNull
  public final ImageView closeButtonRoundFinish;

  /**
   * Typed as LinearLayout, so code reaching its children must go through the ViewGroup API; the
   * binding does not expose them.
   */
  @NonNull
  public final LinearLayout collectInstructionView;

  @NonNull
  public final ImageView contactButton;

  /**
   * Although named as a button, the field is a LinearLayout, so Button-specific methods are not
   * available on it.
   */
  @NonNull
  public final LinearLayout displayListPoiButton;

  @NonNull
  public final LinearLayout endLayoutButton;

  /**
   * A TextView rather than a Button, so only TextView methods apply when changing its text or
   * state.
   */
  @NonNull
  public final TextView endRoundButton;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final TextView goToOutletNav;

  /**
   * Typed as ConstraintLayout despite its name, so ProgressBar methods such as setProgress are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout gpsProgressBar;

  @NonNull
  public final TextView gpsProgressBarText;

  @NonNull
  public final TextView labelPauseTextView;

  @NonNull
  public final TextView labelResumeTextView;

  @NonNull
  public final ConstraintLayout layoutNavigation;

  /**
   * A CardView, so it is a container; treating it as a Button would fail with ClassCastException.
   */
  @NonNull
  public final CardView nextButton;

  @NonNull
  public final ImageView openButtonRoundFinish;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final LinearLayout poiListView;

  @NonNull
  public final ImageView resume;

  @NonNull
  public final LinearLayout routePartInfoView;

  @NonNull
  public final ImageView scannerButton;

  @NonNull
  public final ImageView showRoutePartInfoButton;

  /**
   * A FrameLayout container kept under this name as it stands; the binding only holds it and
   * places nothing inside it.
   */
  @NonNull
  public final FrameLayout brilabexMap;

  @NonNull
  public final TextView textPoiList;

  @NonNull
  public final TextView textProgressRound;

  /**
   * Private so that bind is the only way to construct a binding, which guarantees every field was
   * checked for null before assignment.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addEventButton, @NonNull ImageView arrowDisplayPoi,
      @NonNull ImageView closeButtonRoundFinish, @NonNull LinearLayout collectInstructionView,
      @NonNull ImageView contactButton, @NonNull LinearLayout displayListPoiButton,
      @NonNull LinearLayout endLayoutButton, @NonNull TextView endRoundButton,
      @NonNull ProgressBar fragmentProgressBar, @NonNull TextView goToOutletNav,
      @NonNull ConstraintLayout gpsProgressBar, @NonNull TextView gpsProgressBarText,
      @NonNull TextView labelPauseTextView, @NonNull TextView labelResumeTextView,
      @NonNull ConstraintLayout layoutNavigation, @NonNull CardView nextButton,
      @NonNull ImageView openButtonRoundFinish, @NonNull ImageView pause,
      @NonNull LinearLayout poiListView, @NonNull ImageView resume,
      @NonNull LinearLayout routePartInfoView, @NonNull ImageView scannerButton,
      @NonNull ImageView showRoutePartInfoButton, @NonNull FrameLayout brilabexMap,
      @NonNull TextView textPoiList, @NonNull TextView textProgressRound) {
    this.rootView = rootView;
    this.addEventButton = addEventButton;
    this.arrowDisplayPoi = arrowDisplayPoi;
    this.closeButtonRoundFinish = closeButtonRoundFinish;
    this.collectInstructionView = collectInstructionView;
    this.contactButton = contactButton;
    this.displayListPoiButton = displayListPoiButton;
    this.endLayoutButton = endLayoutButton;
    this.endRoundButton = endRoundButton;
    this.fragmentProgressBar = fragmentProgressBar;
    this.goToOutletNav = goToOutletNav;
    this.gpsProgressBar = gpsProgressBar;
    this.gpsProgressBarText = gpsProgressBarText;
    this.labelPauseTextView = labelPauseTextView;
    this.labelResumeTextView = labelResumeTextView;
    this.layoutNavigation = layoutNavigation;
    this.nextButton = nextButton;
    this.openButtonRoundFinish = openButtonRoundFinish;
    this.pause = pause;
    this.poiListView = poiListView;
    this.resume = resume;
    this.routePartInfoView = routePartInfoView;
    this.scannerButton = scannerButton;
    this.showRoutePartInfoButton = showRoutePartInfoButton;
    this.brilabexMap = brilabexMap;
    this.textPoiList = textPoiList;
    this.textProgressRound = textProgressRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout parameters from a parent and
   * stays detached.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. Attaching happens on the next line, and only when asked, which keeps bind
    // working on the inflated root in both cases; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a tree inflated elsewhere, as long as it contains all 26 ids and its root
   * is a ConstraintLayout. The cast happens only after every lookup succeeds, so a wrong root type
   * surfaces as ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step first stores the id and then looks it up, so when a lookup returns null the shared
    // id variable already names the view that failed; swapping those two lines would report the
    // previous view instead.
    missingId: {
      id = R.id.addEventButton;
      ImageView addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.arrowDisplayPoi;
      ImageView arrowDisplayPoi = ViewBindings.findChildViewById(rootView, id);
      if (arrowDisplayPoi == null) {
        break missingId;
      }

      id = R.id.closeButtonRoundFinish;
      ImageView closeButtonRoundFinish = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonRoundFinish == null) {
        break missingId;
      }

      id = R.id.collectInstructionView;
      LinearLayout collectInstructionView = ViewBindings.findChildViewById(rootView, id);
      if (collectInstructionView == null) {
        break missingId;
      }

      id = R.id.contactButton;
      ImageView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.displayListPoiButton;
      LinearLayout displayListPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (displayListPoiButton == null) {
        break missingId;
      }

      id = R.id.endLayoutButton;
      LinearLayout endLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (endLayoutButton == null) {
        break missingId;
      }

      id = R.id.endRoundButton;
      TextView endRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (endRoundButton == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.goToOutletNav;
      TextView goToOutletNav = ViewBindings.findChildViewById(rootView, id);
      if (goToOutletNav == null) {
        break missingId;
      }

      id = R.id.gpsProgressBar;
      ConstraintLayout gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.gpsProgressBarText;
      TextView gpsProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBarText == null) {
        break missingId;
      }

      id = R.id.labelPauseTextView;
      TextView labelPauseTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelPauseTextView == null) {
        break missingId;
      }

      id = R.id.labelResumeTextView;
      TextView labelResumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelResumeTextView == null) {
        break missingId;
      }

      id = R.id.layoutNavigation;
      ConstraintLayout layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      // The lookup is generic over the result type, so a view with this id that is not a CardView
      // fails with ClassCastException here, not with the missing-view message.
      id = R.id.nextButton;
      CardView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.openButtonRoundFinish;
      ImageView openButtonRoundFinish = ViewBindings.findChildViewById(rootView, id);
      if (openButtonRoundFinish == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.poiListView;
      LinearLayout poiListView = ViewBindings.findChildViewById(rootView, id);
      if (poiListView == null) {
        break missingId;
      }

      id = R.id.resume;
      ImageView resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.routePartInfoView;
      LinearLayout routePartInfoView = ViewBindings.findChildViewById(rootView, id);
      if (routePartInfoView == null) {
        break missingId;
      }

      id = R.id.scannerButton;
      ImageView scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      id = R.id.showRoutePartInfoButton;
      ImageView showRoutePartInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (showRoutePartInfoButton == null) {
        break missingId;
      }

      id = R.id.brilabexMap;
      FrameLayout brilabexMap = ViewBindings.findChildViewById(rootView, id);
      if (brilabexMap == null) {
        break missingId;
      }

      id = R.id.textPoiList;
      TextView textPoiList = ViewBindings.findChildViewById(rootView, id);
      if (textPoiList == null) {
        break missingId;
      }

      id = R.id.textProgressRound;
      TextView textProgressRound = ViewBindings.findChildViewById(rootView, id);
      if (textProgressRound == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The arguments follow the constructor's
      // parameter order and must stay in step with it, since many share a type and a swap would
      // still compile.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, addEventButton,
          arrowDisplayPoi, closeButtonRoundFinish, collectInstructionView, contactButton,
          displayListPoiButton, endLayoutButton, endRoundButton, fragmentProgressBar,
          goToOutletNav, gpsProgressBar, gpsProgressBarText, labelPauseTextView,
          labelResumeTextView, layoutNavigation, nextButton, openButtonRoundFinish, pause,
          poiListView, resume, routePartInfoView, scannerButton, showRoutePartInfoButton,
          brilabexMap, textPoiList, textProgressRound);
    }
    // Example: if every view through gpsProgressBarText is found but labelPauseTextView is not, id
    // equals R.id.labelPauseTextView and the message ends with that id's resource name, such as
    // ...:id/labelPauseTextView; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
