/*
 * Binds the dialog_valid_producing_place layout: a progress bar, a signature EditText and five
 * TextViews, two of which, returnBtn and validBtnProducingPlace, act as buttons but are typed as
 * TextView. The inflate overloads inflate the layout and pass the result to bind. bind resolves
 * every view by id, throws on the first one it cannot find, and otherwise wraps them in an
 * immutable instance whose root is returned by getRoot.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogValidProducingPlaceBinding implements ViewBinding {
  /**
   * Kept apart from the public fields; getRoot is the only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar createBsdProgressBar;

  @NonNull
  public final EditText editTextSignature;

  @NonNull
  public final TextView errorSignature;

  @NonNull
  public final TextView labelsignature;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView validBtnProducingPlace;

  private DialogValidProducingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar createBsdProgressBar, @NonNull EditText editTextSignature,
      @NonNull TextView errorSignature, @NonNull TextView labelsignature,
      @NonNull TextView returnBtn, @NonNull TextView textView5,
      @NonNull TextView validBtnProducingPlace) {
    this.rootView = rootView;
    this.createBsdProgressBar = createBsdProgressBar;
    this.editTextSignature = editTextSignature;
    this.errorSignature = errorSignature;
    this.labelsignature = labelsignature;
    this.returnBtn = returnBtn;
    this.textView5 = textView5;
    this.validBtnProducingPlace = validBtnProducingPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidProducingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root carries no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidProducingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root by hand when asked, so a parent is
    // needed for params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_valid_producing_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidProducingPlaceBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup so that, after a break, it holds the id of
    // the first view not found. The seven checks run in the order of the fields; for example, a
    // missing errorSignature stops the search before labelsignature is looked up.
    missingId: {
      id = R.id.createBsdProgressBar;
      ProgressBar createBsdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createBsdProgressBar == null) {
        break missingId;
      }

      id = R.id.editTextSignature;
      EditText editTextSignature = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignature == null) {
        break missingId;
      }

      id = R.id.errorSignature;
      TextView errorSignature = ViewBindings.findChildViewById(rootView, id);
      if (errorSignature == null) {
        break missingId;
      }

      id = R.id.labelsignature;
      TextView labelsignature = ViewBindings.findChildViewById(rootView, id);
      if (labelsignature == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.validBtnProducingPlace;
      TextView validBtnProducingPlace = ViewBindings.findChildViewById(rootView, id);
      if (validBtnProducingPlace == null) {
        break missingId;
      }

      // Only runs when every lookup succeeded; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new DialogValidProducingPlaceBinding((ConstraintLayout) rootView,
          createBsdProgressBar, editTextSignature, errorSignature, labelsignature, returnBtn,
          textView5, validBtnProducingPlace);
    }
    // Builds the error text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
