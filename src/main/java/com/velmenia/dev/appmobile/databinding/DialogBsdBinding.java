/*
 * Gives typed access to the views of the dialog_bsd layout: a ConstraintLayout root holding a
 * progress bar, an edit text and five text views. inflate creates the layout and passes it to
 * bind, which finds each child by id. bind either returns a binding with every field set or throws
 * at the first id it cannot find, so callers can use the final fields without null checks.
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

public final class DialogBsdBinding implements ViewBinding {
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

  private DialogBsdBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; parent only supplies layout parameters. Attaching by
    // hand below keeps the returned root the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_bsd, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and leave the block at the first null, with id still holding that
    // view's id. Later views are not checked, so one failure reports only one missing id.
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

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after every child was found.
      return new DialogBsdBinding((ConstraintLayout) rootView, createBsdProgressBar,
          editTextSignature, errorSignature, labelsignature, returnBtn, textView5,
          validBtnProducingPlace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
