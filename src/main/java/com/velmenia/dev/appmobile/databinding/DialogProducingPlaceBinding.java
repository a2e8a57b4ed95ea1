/*
 * Wraps the inflated dialog_producing_place layout and holds direct references to its child views,
 * so callers avoid repeated findViewById lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing root to bind. Both paths end in bind, which looks up
 * each child by ID and passes them to the private constructor. Every lookup except the two link
 * text views is required, and the first required view that is missing stops binding with a
 * NullPointerException naming its ID. labelLink and resourceLink may be null, so code using them
 * must check first.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Once built, every field
 * is final and points at a view within the same root.
 */
public final class DialogProducingPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addContainerButtonLayout;

  @NonNull
  public final ImageView addEventBtn;

  @NonNull
  public final ImageView addExistingContainerButtonImage;

  @NonNull
  public final AppCompatButton buttonContacts;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView containerLabelTextView;

  @NonNull
  public final RecyclerView containerRecyclerView;

  @NonNull
  public final TextView containerTitleTextView;

  @NonNull
  public final ImageView coverPicture;

  @NonNull
  public final ImageView createContainerButton;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final ImageView imgListPdf;

  /**
   * labelLink and resourceLink are the only fields that may be null. bind stores whatever their
   * lookups return, with no check.
   */
  @Nullable
  public final TextView labelLink;

  @Nullable
  public final TextView resourceLink;

  @NonNull
  public final Button validateButton;

  /**
   * Nothing here validates the views, so the NonNull fields rely entirely on the checks done in
   * bind.
   */
  private DialogProducingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addContainerButtonLayout, @NonNull ImageView addEventBtn,
      @NonNull ImageView addExistingContainerButtonImage,
      @NonNull AppCompatButton buttonContacts, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView containerLabelTextView, @NonNull RecyclerView containerRecyclerView,
      @NonNull TextView containerTitleTextView, @NonNull ImageView coverPicture,
      @NonNull ImageView createContainerButton, @NonNull ProgressBar fragmentProgressBar,
      @NonNull ImageView imgListPdf, @Nullable TextView labelLink, @Nullable TextView resourceLink,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.addContainerButtonLayout = addContainerButtonLayout;
    this.addEventBtn = addEventBtn;
    this.addExistingContainerButtonImage = addExistingContainerButtonImage;
    this.buttonContacts = buttonContacts;
    this.constraintLayout = constraintLayout;
    this.containerLabelTextView = containerLabelTextView;
    this.containerRecyclerView = containerRecyclerView;
    this.containerTitleTextView = containerTitleTextView;
    this.coverPicture = coverPicture;
    this.createContainerButton = createContainerButton;
    this.fragmentProgressBar = fragmentProgressBar;
    this.imgListPdf = imgListPdf;
    this.labelLink = labelLink;
    this.resourceLink = resourceLink;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProducingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProducingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it
    // without attaching. Attaching, when wanted, is done on the next lines. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_producing_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProducingPlaceBinding bind(@NonNull View rootView) {
    // id is assigned before each required lookup. When a lookup fails and the block is left early,
    // it still holds the ID that was missing.
    int id;
    // Each break jumps past the return to the throw below. Lookups run in order, so only the first
    // missing required view is reported. For example, if addContainerButtonLayout is found but
    // addEventBtn is not, id is R.id.addEventBtn when the block exits.
    missingId: {
      id = R.id.addContainerButtonLayout;
      ConstraintLayout addContainerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContainerButtonLayout == null) {
        break missingId;
      }

      id = R.id.addEventBtn;
      ImageView addEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (addEventBtn == null) {
        break missingId;
      }

      id = R.id.add_existing_container_button_image;
      ImageView addExistingContainerButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (addExistingContainerButtonImage == null) {
        break missingId;
      }

      id = R.id.buttonContacts;
      AppCompatButton buttonContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonContacts == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerLabelTextView;
      TextView containerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerLabelTextView == null) {
        break missingId;
      }

      id = R.id.containerRecyclerView;
      RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerView == null) {
        break missingId;
      }

      id = R.id.containerTitleTextView;
      TextView containerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleTextView == null) {
        break missingId;
      }

      id = R.id.coverPicture;
      ImageView coverPicture = ViewBindings.findChildViewById(rootView, id);
      if (coverPicture == null) {
        break missingId;
      }

      id = R.id.create_container_button;
      ImageView createContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (createContainerButton == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.img_list_pdf;
      ImageView imgListPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgListPdf == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      TextView labelLink = ViewBindings.findChildViewById(rootView, R.id.labelLink);

      // Unlike the required lookups, neither link lookup updates id or breaks, so a null result
      // goes straight into the constructor.
      TextView resourceLink = ViewBindings.findChildViewById(rootView, R.id.resourceLink);

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a ConstraintLayout root. Any other root
      // type throws ClassCastException here, after all lookups have passed.
      return new DialogProducingPlaceBinding((ConstraintLayout) rootView,
          addContainerButtonLayout, addEventBtn, addExistingContainerButtonImage, buttonContacts,
          constraintLayout, containerLabelTextView, containerRecyclerView, containerTitleTextView,
          coverPicture, createContainerButton, fragmentProgressBar, imgListPdf, labelLink,
          resourceLink, validateButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is missing. For the example above, the name ends in id/addEventBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
