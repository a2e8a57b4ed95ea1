/*
 * Gives typed access to the eight views of the dialog_update layout and to its ConstraintLayout
 * root, so callers do not have to look them up by id again. Both inflate overloads build the view
 * tree from that layout and pass it to bind. bind looks up each child by id and builds the object
 * only if every view is found. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the views found when it was bound.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the interface's View
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLinearLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout changesLinearLayout;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView updateRequiredTextView;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final Button validateButton;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLinearLayout, @NonNull Button cancelButton,
      @NonNull LinearLayout changesLinearLayout, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView titleTextView, @NonNull TextView updateRequiredTextView,
      @NonNull TextView updateState, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.actionsLinearLayout = actionsLinearLayout;
    this.cancelButton = cancelButton;
    this.changesLinearLayout = changesLinearLayout;
    this.downloadProgressBar = downloadProgressBar;
    this.titleTextView = titleTextView;
    this.updateRequiredTextView = updateRequiredTextView;
    this.updateState = updateState;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is left
    // unattached; the caller places it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params come from it; attaching is
    // always done by the next step instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // absent. Lookups run in field order and the first missing one ends the search: if
    // actionsLinearLayout is found but cancelButton is not, id equals R.id.cancelButton when
    // control reaches the error path.
    missingId: {
      id = R.id.actionsLinearLayout;
      LinearLayout actionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changesLinearLayout;
      LinearLayout changesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changesLinearLayout == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.updateRequiredTextView;
      TextView updateRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateRequiredTextView == null) {
        break missingId;
      }

      id = R.id.updateState;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, actionsLinearLayout, cancelButton,
          changesLinearLayout, downloadProgressBar, titleTextView, updateRequiredTextView,
          updateState, validateButton);
    }
    // Converts the missing id into its full resource name, package, type and entry, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
