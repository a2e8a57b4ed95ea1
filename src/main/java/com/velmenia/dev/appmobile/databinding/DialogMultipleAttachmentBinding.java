/*
 * Binds the dialog_multiple_attachment layout to typed fields: the btnCancelEvent and
 * btnValidEvent TextViews, a title TextView, a nested ConstraintLayout and the root itself.
 * inflate produces the tree and hands the root to bind, which looks up each required child in
 * order and throws for the first missing id. dialogAttachment and the private rootView refer to
 * the same object.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogMultipleAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelEvent;

  @NonNull
  public final TextView btnValidEvent;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Set to the root view itself rather than looked up, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout dialogAttachment;

  @NonNull
  public final TextView dialogTitle;

  private DialogMultipleAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelEvent, @NonNull TextView btnValidEvent,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout dialogAttachment,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnCancelEvent = btnCancelEvent;
    this.btnValidEvent = btnValidEvent;
    this.constraintLayout2 = constraintLayout2;
    this.dialogAttachment = dialogAttachment;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multiple_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCancelEvent, btnValidEvent, constraintLayout2, then
    // dialog_title, and the first one to return null decides which id the exception names.
    missingId: {
      id = R.id.btnCancelEvent;
      TextView btnCancelEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEvent == null) {
        break missingId;
      }

      id = R.id.btnValidEvent;
      TextView btnValidEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnValidEvent == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it cannot be missing, and id keeps
      // its previous value. This reference equals rootView.
      ConstraintLayout dialogAttachment = (ConstraintLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogMultipleAttachmentBinding((ConstraintLayout) rootView, btnCancelEvent,
          btnValidEvent, constraintLayout2, dialogAttachment, dialogTitle);
    }
    // id here holds whichever of the four looked-up ids returned null, never one for
    // dialogAttachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
