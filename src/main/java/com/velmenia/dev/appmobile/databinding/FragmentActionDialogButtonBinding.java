/*
 * Binds the fragment_action_dialog_button layout, which holds four ImageViews: buttons for adding
 * a comment, a picture and a signature, plus an icon shown next to the comment button. The inflate
 * overloads produce the view tree, and bind resolves each image by id under a ConstraintLayout
 * root. bind throws if any of them is absent, so a returned instance always holds four non-null
 * views.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentActionDialogButtonBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCommentButton;

  @NonNull
  public final ImageView addPictureButton;

  @NonNull
  public final ImageView addSignatureButton;

  @NonNull
  public final ImageView iconCommentExist;

  private FragmentActionDialogButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCommentButton, @NonNull ImageView addPictureButton,
      @NonNull ImageView addSignatureButton, @NonNull ImageView iconCommentExist) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.addPictureButton = addPictureButton;
    this.addSignatureButton = addSignatureButton;
    this.iconCommentExist = iconCommentExist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when the flag
    // is true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_action_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDialogButtonBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so breaking out leaves the first
    // missing id in place. For example, if addSignatureButton is absent, the block exits with id
    // equal to R.id.addSignatureButton, and iconCommentExist is never searched.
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

      id = R.id.iconCommentExist;
      ImageView iconCommentExist = ViewBindings.findChildViewById(rootView, id);
      if (iconCommentExist == null) {
        break missingId;
      }

      // Reached when all four images exist; the root cast throws ClassCastException for any other
      // root type.
      return new FragmentActionDialogButtonBinding((ConstraintLayout) rootView, addCommentButton,
          addPictureButton, addSignatureButton, iconCommentExist);
    }
    // Resolves the leftover id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
