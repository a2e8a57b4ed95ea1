/*
 * Binds a view tree inflated from the toast_event_definition_requirement layout to typed fields
 * for its ConstraintLayout root, warning image and warning text. The inflate overloads create the
 * tree, optionally add it to a parent, then pass it to bind, which finds each required child by id
 * and builds the binding; the root also serves as toastLayoutRoot.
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

public final class ToastEventDefinitionRequirementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWarn;

  @NonNull
  public final TextView messageWarn;

  @NonNull
  public final ConstraintLayout toastLayoutRoot;

  private ToastEventDefinitionRequirementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageWarn, @NonNull TextView messageWarn,
      @NonNull ConstraintLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.imageWarn = imageWarn;
    this.messageWarn = messageWarn;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastEventDefinitionRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastEventDefinitionRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toast_event_definition_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastEventDefinitionRequirementBinding bind(@NonNull View rootView) {
    // Both child views are required; the id of the first missing one is reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was
    // missing; e.g. imageWarn found but messageWarn absent leaves id equal to R.id.messageWarn.
    missingId: {
      id = R.id.imageWarn;
      ImageView imageWarn = ViewBindings.findChildViewById(rootView, id);
      if (imageWarn == null) {
        break missingId;
      }

      id = R.id.messageWarn;
      TextView messageWarn = ViewBindings.findChildViewById(rootView, id);
      if (messageWarn == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException;
      // rootView and toastLayoutRoot end up as the same object.
      ConstraintLayout toastLayoutRoot = (ConstraintLayout) rootView;

      return new ToastEventDefinitionRequirementBinding((ConstraintLayout) rootView, imageWarn,
          messageWarn, toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
