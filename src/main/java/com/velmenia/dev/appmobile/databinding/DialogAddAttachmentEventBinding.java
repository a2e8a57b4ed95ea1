/*
 * Binds the dialog_add_attachment_event layout. inflate creates the tree and hands the root to
 * bind, which looks up each required child in turn. The root is also stored a second time as its
 * own field. A failed lookup ends bind with a NullPointerException naming the first ID not found.
 * Otherwise all views go to the private constructor in a fixed positional order.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * Once built, every field is non-null. dialogAttachment and getRoot refer to the same object.
 */
public final class DialogAddAttachmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCommentButton;

  @NonNull
  public final ImageView addPictureButton;

  @NonNull
  public final ImageView addSignatureButton;

  @NonNull
  public final TextView btnValidEvent;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not found by ID but taken from the root itself in bind, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dialogAttachment;

  /**
   * Filled from the ID R.id.dialog_title, not from an ID spelled like the field.
   */
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView iconCommentExist;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView nbAttachment;

  /**
   * Positional parameters. The call in bind must list them in this order, and mixing up two views
   * of the same type still compiles.
   */
  private DialogAddAttachmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCommentButton, @NonNull ImageView addPictureButton,
      @NonNull ImageView addSignatureButton, @NonNull TextView btnValidEvent,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout dialogAttachment,
      @NonNull TextView dialogTitle, @NonNull ImageView iconCommentExist,
      @NonNull LinearLayout linearLayout3, @NonNull TextView nbAttachment) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.addPictureButton = addPictureButton;
    this.addSignatureButton = addSignatureButton;
    this.btnValidEvent = btnValidEvent;
    this.constraintLayout2 = constraintLayout2;
    this.dialogAttachment = dialogAttachment;
    this.dialogTitle = dialogTitle;
    this.iconCommentExist = iconCommentExist;
    this.linearLayout3 = linearLayout3;
    this.nbAttachment = nbAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAttachmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAttachmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_add_attachment_event, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAttachmentEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the ID is written to id, so after a break id names the view that was
    // missing and no later lookup runs.
    missingId: {
      id = R.id.addCommentButton;
      ImageView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.addPictureButton;
      ImageView addPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (addPictureButton == null) {
        break missingId;
      }

      id = R.id.addSignatureButton;
      ImageView addSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (addSignatureButton == null) {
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

      // The root needs no lookup or null check. Although id still holds R.id.constraintLayout2 at
      // this point, no break can happen before the next line sets a new id.
      ConstraintLayout dialogAttachment = (ConstraintLayout) rootView;

      // The layout uses dialog_title here, so this lookup fails if the layout names the view
      // dialogTitle instead.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iconCommentExist;
      ImageView iconCommentExist = ViewBindings.findChildViewById(rootView, id);
      if (iconCommentExist == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.nbAttachment;
      TextView nbAttachment = ViewBindings.findChildViewById(rootView, id);
      if (nbAttachment == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Casting rootView here, as at the
      // dialogAttachment line, throws ClassCastException for a root of any other type.
      return new DialogAddAttachmentEventBinding((ConstraintLayout) rootView, addCommentButton,
          addPictureButton, addSignatureButton, btnValidEvent, constraintLayout2, dialogAttachment,
          dialogTitle, iconCommentExist, linearLayout3, nbAttachment);
    }
    // For example, if only nbAttachment is absent, the name resolved here ends in id/nbAttachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
