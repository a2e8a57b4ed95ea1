/*
 * Binds the fragment_attachment layout: a LinearLayout root holding three ImageView buttons, a
 * status icon, a TextView and a CameraX PreviewView. inflate produces the view tree and defers to
 * bind, which resolves the six children one after another in declaration order. bind constructs
 * the holder only when all six are present. Callers keep the returned instance, reach views
 * through its final fields and use getRoot as the top view to display.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCommentButton;

  @NonNull
  public final ImageView addPictureButton;

  @NonNull
  public final ImageView addSignatureButton;

  @NonNull
  public final ImageView iconCommentExist;

  @NonNull
  public final TextView nbAttachment;

  /**
   * A camera preview surface from androidx.camera.view; it is required like the others, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final PreviewView previewView;

  private FragmentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addCommentButton, @NonNull ImageView addPictureButton,
      @NonNull ImageView addSignatureButton, @NonNull ImageView iconCommentExist,
      @NonNull TextView nbAttachment, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.addPictureButton = addPictureButton;
    this.addSignatureButton = addSignatureButton;
    this.iconCommentExist = iconCommentExist;
    this.nbAttachment = nbAttachment;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attachment, parent, false);
    // Only this branch adds the root to parent; a null parent combined with true throws when
    // addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a check breaks out, id names exactly
      // the view just missed.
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

      id = R.id.iconCommentExist;
      ImageView iconCommentExist = ViewBindings.findChildViewById(rootView, id);
      if (iconCommentExist == null) {
        break missingId;
      }

      id = R.id.nbAttachment;
      TextView nbAttachment = ViewBindings.findChildViewById(rootView, id);
      if (nbAttachment == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new FragmentAttachmentBinding((LinearLayout) rootView, addCommentButton,
          addPictureButton, addSignatureButton, iconCommentExist, nbAttachment, previewView);
    }
    // For example, if only previewView is absent, five lookups succeed, the sixth breaks out, and
    // getResourceName turns its id into a full name ending in id/previewView for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
