/*
 * Wraps the event_definition_category_button_item layout in a holder exposing its root
 * ConstraintLayout plus one image and one text child. inflate builds the tree and passes it to
 * bind, which checks that both children exist before constructing the object; a missing one ends
 * in a NullPointerException naming its id.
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

public final class EventDefinitionCategoryButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout eventDefinitionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private EventDefinitionCategoryButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventDefinitionButton, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.eventDefinitionButton = eventDefinitionButton;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDefinitionCategoryButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDefinitionCategoryButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView is
    // called below when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.event_definition_category_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDefinitionCategoryButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout eventDefinitionButton = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new EventDefinitionCategoryButtonItemBinding((ConstraintLayout) rootView,
          eventDefinitionButton, imageView, textView);
    }
    // id still holds the last id tried: if imageView is found but textView is not, the message
    // ends in id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
