/*
 * Gathers the views of the activity_validation layout into one object so callers can reach each
 * one through a typed field instead of searching by ID. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind then looks up the required IDs one by one. If
 * all of them are present, it hands the views to the private constructor. Otherwise it throws,
 * naming the first ID it could not find. Every field is final and set once, so a binding never
 * changes which views it points at.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * Holds one final reference per required view. Each reference is non-null once an instance exists,
 * because bind builds no instance while any lookup returns null.
 */
public final class ActivityValidationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addADBlueEditText;

  @NonNull
  public final EditText addEssenceEditText;

  @NonNull
  public final EditText addOdometerEditText;

  @NonNull
  public final TextView addTicket;

  @NonNull
  public final ImageView clientLogo;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView countContainerTextView;

  @NonNull
  public final TextView countEventTextView;

  @NonNull
  public final TextView countSegmentTextView;

  @NonNull
  public final TextView eventCountTextView;

  @NonNull
  public final SeekBar fillingRateEssenceSeekBar;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final ScrollView lapScrollView;

  @NonNull
  public final LinearLayout layoutCountContainer;

  @NonNull
  public final LinearLayout layoutCountEvent;

  @NonNull
  public final LinearLayout layoutCountSegment;

  @NonNull
  public final LinearLayout layoutLapOutlet;

  @NonNull
  public final TextView roundDurationTextView;

  @NonNull
  public final ScrollView scrollValidation;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final Button validateButton;

  /**
   * Typed as ConstraintLayout and looked up by R.id.validationProgressBar. Its declared type, not
   * its name, decides which methods callers can use on it.
   */
  @NonNull
  public final ConstraintLayout validationProgressBar;

  /**
   * Private, so instances come only from bind. It stores what it is given without checks and
   * leaves the non-null guarantee to bind. Parameters are positional: swapping two of the same
   * type, such as two TextViews, still compiles but binds the wrong views.
   */
  private ActivityValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addADBlueEditText, @NonNull EditText addEssenceEditText,
      @NonNull EditText addOdometerEditText, @NonNull TextView addTicket,
      @NonNull ImageView clientLogo, @NonNull EditText commentEditText,
      @NonNull TextView countContainerTextView, @NonNull TextView countEventTextView,
      @NonNull TextView countSegmentTextView, @NonNull TextView eventCountTextView,
      @NonNull SeekBar fillingRateEssenceSeekBar, @NonNull ProgressBar fragmentProgressBar,
      @NonNull ScrollView lapScrollView, @NonNull LinearLayout layoutCountContainer,
      @NonNull LinearLayout layoutCountEvent, @NonNull LinearLayout layoutCountSegment,
      @NonNull LinearLayout layoutLapOutlet, @NonNull TextView roundDurationTextView,
      @NonNull ScrollView scrollValidation, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull LinearLayout ticketLayout,
      @NonNull Button validateButton, @NonNull ConstraintLayout validationProgressBar) {
    this.rootView = rootView;
    this.addADBlueEditText = addADBlueEditText;
    this.addEssenceEditText = addEssenceEditText;
    this.addOdometerEditText = addOdometerEditText;
    this.addTicket = addTicket;
    this.clientLogo = clientLogo;
    this.commentEditText = commentEditText;
    this.countContainerTextView = countContainerTextView;
    this.countEventTextView = countEventTextView;
    this.countSegmentTextView = countSegmentTextView;
    this.eventCountTextView = eventCountTextView;
    this.fillingRateEssenceSeekBar = fillingRateEssenceSeekBar;
    this.fragmentProgressBar = fragmentProgressBar;
    this.lapScrollView = lapScrollView;
    this.layoutCountContainer = layoutCountContainer;
    this.layoutCountEvent = layoutCountEvent;
    this.layoutCountSegment = layoutCountSegment;
    this.layoutLapOutlet = layoutLapOutlet;
    this.roundDurationTextView = roundDurationTextView;
    this.scrollValidation = scrollValidation;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.ticketLayout = ticketLayout;
    this.validateButton = validateButton;
    this.validationProgressBar = validationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that bind received, not a new wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is attached
    // nowhere, so the caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. Inflating with attach
    // set returns the parent, not the layout root, and bind needs the layout root to cast it. The
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_validation, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityValidationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding exactly
    // the ID that failed and skips every later lookup. The order of the steps decides which ID
    // gets reported when several are absent.
    missingId: {
      id = R.id.addADBlueEditText;
      // findChildViewById searches below rootView. A null result means no view with this ID exists
      // in the inflated tree.
      EditText addADBlueEditText = ViewBindings.findChildViewById(rootView, id);
      if (addADBlueEditText == null) {
        break missingId;
      }

      id = R.id.addEssenceEditText;
      EditText addEssenceEditText = ViewBindings.findChildViewById(rootView, id);
      if (addEssenceEditText == null) {
        break missingId;
      }

      id = R.id.addOdometerEditText;
      EditText addOdometerEditText = ViewBindings.findChildViewById(rootView, id);
      if (addOdometerEditText == null) {
        break missingId;
      }

      id = R.id.addTicket;
      TextView addTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.clientLogo;
      ImageView clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.countContainerTextView;
      TextView countContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (countContainerTextView == null) {
        break missingId;
      }

      id = R.id.countEventTextView;
      TextView countEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (countEventTextView == null) {
        break missingId;
      }

      id = R.id.countSegmentTextView;
      TextView countSegmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (countSegmentTextView == null) {
        break missingId;
      }

      id = R.id.eventCountTextView;
      TextView eventCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventCountTextView == null) {
        break missingId;
      }

      id = R.id.fillingRateEssenceSeekBar;
      SeekBar fillingRateEssenceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateEssenceSeekBar == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.lapScrollView;
      ScrollView lapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lapScrollView == null) {
        break missingId;
      }

      id = R.id.layoutCountContainer;
      LinearLayout layoutCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountContainer == null) {
        break missingId;
      }

      id = R.id.layoutCountEvent;
      LinearLayout layoutCountEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountEvent == null) {
        break missingId;
      }

      id = R.id.layoutCountSegment;
      LinearLayout layoutCountSegment = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountSegment == null) {
        break missingId;
      }

      id = R.id.layoutLapOutlet;
      LinearLayout layoutLapOutlet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLapOutlet == null) {
        break missingId;
      }

      id = R.id.roundDurationTextView;
      TextView roundDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundDurationTextView == null) {
        break missingId;
      }

      id = R.id.scrollValidation;
      ScrollView scrollValidation = ViewBindings.findChildViewById(rootView, id);
      if (scrollValidation == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.ticketLayout;
      LinearLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.validationProgressBar;
      ConstraintLayout validationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (validationProgressBar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The argument order must match the
      // constructor's parameter order, since every argument is positional.
      return new ActivityValidationBinding((ConstraintLayout) rootView, addADBlueEditText,
          addEssenceEditText, addOdometerEditText, addTicket, clientLogo, commentEditText,
          countContainerTextView, countEventTextView, countSegmentTextView, eventCountTextView,
          fillingRateEssenceSeekBar, fragmentProgressBar, lapScrollView, layoutCountContainer,
          layoutCountEvent, layoutCountSegment, layoutLapOutlet, roundDurationTextView,
          scrollValidation, textView3, textView4, ticketLayout, validateButton,
          validationProgressBar);
    }
    // Turns the failed integer ID into its full resource name for the message. For example, if
    // addADBlueEditText is found but addEssenceEditText is not, id is R.id.addEssenceEditText and
    // the name ends in id/addEssenceEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a partly filled binding. Only
    // the first missing ID is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
