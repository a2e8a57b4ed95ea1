/*
 * Binds the dialog_comment layout. bind requires three child IDs and treats the root itself as a
 * fourth view, then passes all of them to a private constructor. A missing child ID becomes a
 * NullPointerException that names it.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * constraintLayout and getRoot give back the same object, because bind fills both from the root
 * view.
 */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentEditText;

  /**
   * Set from the root in bind rather than found by ID, so it is never a child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final Button validateButton;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentEditText, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button returnButton, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.constraintLayout = constraintLayout;
    this.returnButton = returnButton;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID of the first view that was not found.
    missingId: {
      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout. No null check is
      // needed, since rootView is non-null here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.returnButton;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The order of the arguments must follow the constructor. The two Button fields share a
      // type, so swapping them would compile silently.
      return new DialogCommentBinding((ConstraintLayout) rootView, commentEditText,
          constraintLayout, returnButton, validateButton);
    }
    // If returnButton is missing, for example, the resource name resolved here ends in
    // id/returnButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
