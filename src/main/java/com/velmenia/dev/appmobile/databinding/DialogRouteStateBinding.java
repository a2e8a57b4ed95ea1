/*
 * Binds the dialog_route_state layout: a close button, a label and four sets of views (cancel,
 * target, unvisited and visited), each made of a ConstraintLayout, an ImageView and a TextView.
 * inflate builds the view tree and hands its root to bind. bind looks up all fourteen child views
 * by ID in a fixed order and passes them with the root to the private constructor. All fourteen
 * are required, so a finished binding never holds a null field, and a missing view ends binding
 * with a NullPointerException naming its ID.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * final.
 */
public final class DialogRouteStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four fields whose names end in Button are ConstraintLayout containers, not Button widgets.
   * Code that treats them as buttons can only rely on View-level methods such as click listeners.
   */
  @NonNull
  public final ConstraintLayout cancelButton;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ConstraintLayout targetButton;

  @NonNull
  public final ImageView targetImage;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final ConstraintLayout unvisitedButton;

  @NonNull
  public final ImageView unvisitedImage;

  @NonNull
  public final TextView unvisitedText;

  @NonNull
  public final ConstraintLayout visitedButton;

  @NonNull
  public final ImageView visitedImage;

  @NonNull
  public final TextView visitedLabel;

  private DialogRouteStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancelButton, @NonNull ImageView cancelImage,
      @NonNull TextView cancelLabel, @NonNull ImageView closeButton, @NonNull TextView labelTextView,
      @NonNull ConstraintLayout targetButton, @NonNull ImageView targetImage,
      @NonNull TextView targetLabel, @NonNull ConstraintLayout unvisitedButton,
      @NonNull ImageView unvisitedImage, @NonNull TextView unvisitedText,
      @NonNull ConstraintLayout visitedButton, @NonNull ImageView visitedImage,
      @NonNull TextView visitedLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelImage = cancelImage;
    this.cancelLabel = cancelLabel;
    this.closeButton = closeButton;
    this.labelTextView = labelTextView;
    this.targetButton = targetButton;
    this.targetImage = targetImage;
    this.targetLabel = targetLabel;
    this.unvisitedButton = unvisitedButton;
    this.unvisitedImage = unvisitedImage;
    this.unvisitedText = unvisitedText;
    this.visitedButton = visitedButton;
    this.visitedImage = visitedImage;
    this.visitedLabel = visitedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens below and
    // is skipped when attachToParent is false; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_route_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteStateBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left by a break it names the view that
    // could not be found.
    int id;
    // Lookups run in the order the fields are declared, and the first null ends the block. For
    // example, if closeButton is absent, the three cancel views are found, id is set to
    // R.id.closeButton, and the remaining views are never looked up.
    missingId: {
      id = R.id.cancelButton;
      ConstraintLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelImage;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.cancelLabel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.targetButton;
      ConstraintLayout targetButton = ViewBindings.findChildViewById(rootView, id);
      if (targetButton == null) {
        break missingId;
      }

      id = R.id.targetImage;
      ImageView targetImage = ViewBindings.findChildViewById(rootView, id);
      if (targetImage == null) {
        break missingId;
      }

      id = R.id.targetLabel;
      TextView targetLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetLabel == null) {
        break missingId;
      }

      id = R.id.unvisitedButton;
      ConstraintLayout unvisitedButton = ViewBindings.findChildViewById(rootView, id);
      if (unvisitedButton == null) {
        break missingId;
      }

      id = R.id.unvisitedImage;
      ImageView unvisitedImage = ViewBindings.findChildViewById(rootView, id);
      if (unvisitedImage == null) {
        break missingId;
      }

      id = R.id.unvisitedText;
      TextView unvisitedText = ViewBindings.findChildViewById(rootView, id);
      if (unvisitedText == null) {
        break missingId;
      }

      id = R.id.visitedButton;
      ConstraintLayout visitedButton = ViewBindings.findChildViewById(rootView, id);
      if (visitedButton == null) {
        break missingId;
      }

      id = R.id.visitedImage;
      ImageView visitedImage = ViewBindings.findChildViewById(rootView, id);
      if (visitedImage == null) {
        break missingId;
      }

      id = R.id.visitedLabel;
      TextView visitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (visitedLabel == null) {
        break missingId;
      }

      // Cast without a check: the layout's root must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new DialogRouteStateBinding((ConstraintLayout) rootView, cancelButton, cancelImage,
          cancelLabel, closeButton, labelTextView, targetButton, targetImage, targetLabel,
          unvisitedButton, unvisitedImage, unvisitedText, visitedButton, visitedImage,
          visitedLabel);
    }
    // getResourceName gives the package:type/entry form, so in the closeButton example the message
    // ends in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
