/*
 * Binds the fragment_collect_instruction layout: an arrow image, a LinearLayout used as a toggle,
 * a ScrollView, two TextViews and an inner ConstraintLayout. The root ConstraintLayout is exposed
 * twice, through getRoot and through the collectConstraint field. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves the remaining six views by id and throws on the
 * first one absent, so a returned binding never has null fields.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentCollectInstructionBinding implements ViewBinding {
  /**
   * Same object that collectConstraint refers to, since bind passes the root cast for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDisplayInstruction;

  /**
   * Not looked up by id: it is the root itself, so it can never be missing, and getRoot() ==
   * collectConstraint always holds.
   */
  @NonNull
  public final ConstraintLayout collectConstraint;

  @NonNull
  public final TextView collectInstructionTextView;

  @NonNull
  public final LinearLayout displayInstructionButton;

  @NonNull
  public final ScrollView scrollViewCollectInstruction;

  @NonNull
  public final TextView textInstruction;

  @NonNull
  public final ConstraintLayout viewCollectInstruction;

  private FragmentCollectInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDisplayInstruction, @NonNull ConstraintLayout collectConstraint,
      @NonNull TextView collectInstructionTextView, @NonNull LinearLayout displayInstructionButton,
      @NonNull ScrollView scrollViewCollectInstruction, @NonNull TextView textInstruction,
      @NonNull ConstraintLayout viewCollectInstruction) {
    this.rootView = rootView;
    this.arrowDisplayInstruction = arrowDisplayInstruction;
    this.collectConstraint = collectConstraint;
    this.collectInstructionTextView = collectInstructionTextView;
    this.displayInstructionButton = displayInstructionButton;
    this.scrollViewCollectInstruction = scrollViewCollectInstruction;
    this.textInstruction = textInstruction;
    this.viewCollectInstruction = viewCollectInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the root is added to it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collect_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectInstructionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so a break reports the first view not
      // found. Lookups follow field order, with the root-derived collectConstraint in between
      // needing no check.
      id = R.id.arrowDisplayInstruction;
      ImageView arrowDisplayInstruction = ViewBindings.findChildViewById(rootView, id);
      if (arrowDisplayInstruction == null) {
        break missingId;
      }

      // The root layout itself is the collect constraint
      ConstraintLayout collectConstraint = (ConstraintLayout) rootView;

      // The collectConstraint cast just above runs before this lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any later view is searched.
      id = R.id.collectInstructionTextView;
      TextView collectInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectInstructionTextView == null) {
        break missingId;
      }

      id = R.id.displayInstructionButton;
      LinearLayout displayInstructionButton = ViewBindings.findChildViewById(rootView, id);
      if (displayInstructionButton == null) {
        break missingId;
      }

      id = R.id.scrollViewCollectInstruction;
      ScrollView scrollViewCollectInstruction = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCollectInstruction == null) {
        break missingId;
      }

      id = R.id.textInstruction;
      TextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      id = R.id.viewCollectInstruction;
      // A second ConstraintLayout found by id inside the root, distinct from collectConstraint.
      ConstraintLayout viewCollectInstruction = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectInstruction == null) {
        break missingId;
      }

      return new FragmentCollectInstructionBinding((ConstraintLayout) rootView,
          arrowDisplayInstruction, collectConstraint, collectInstructionTextView,
          displayInstructionButton, scrollViewCollectInstruction, textInstruction,
          viewCollectInstruction);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
