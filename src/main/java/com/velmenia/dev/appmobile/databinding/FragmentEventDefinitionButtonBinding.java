/*
 * Binds the fragment_event_definition_button layout, whose ConstraintLayout root is itself the
 * button and holds one ImageView and one TextView. The inflate overloads inflate the layout and
 * delegate to bind. bind exposes the root both as eventDefinitionButton and through getRoot, and
 * resolves the image and text by id. It throws if either is missing.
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

public final class FragmentEventDefinitionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, as bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout eventDefinitionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private FragmentEventDefinitionButtonBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentEventDefinitionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDefinitionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_definition_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDefinitionButtonBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any id is set, so a non-ConstraintLayout root fails with
    // ClassCastException before either lookup. After that, id tracks the current lookup so a break
    // reports imageView or textView, whichever is first missing.
    missingId: {
      // The root layout itself is the event definition button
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

      // Reached when both children exist; the root is passed twice, once as the binding root and
      // once as eventDefinitionButton.
      return new FragmentEventDefinitionButtonBinding((ConstraintLayout) rootView,
          eventDefinitionButton, imageView, textView);
    }
    // Resolves the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
