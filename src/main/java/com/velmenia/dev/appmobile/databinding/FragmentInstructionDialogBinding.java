/*
 * Binds the fragment_instruction_dialog layout: a close Button and a content TextView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both views by
 * id and throws if either is absent.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentInstructionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView textViewContent;

  private FragmentInstructionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done afterwards when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instruction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is button_close while the field is buttonClose; a missing view here is
      // reported under button_close. id is updated before each lookup so the break carries the
      // first missing id.
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentInstructionDialogBinding((ConstraintLayout) rootView, buttonClose,
          textViewContent);
    }
    // Turns the remaining id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
