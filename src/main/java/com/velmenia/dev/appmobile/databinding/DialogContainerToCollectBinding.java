/*
 * Binds the dialog_container_to_collect layout, which holds a RecyclerView and a TextView. inflate
 * creates the tree and calls bind, which looks up both IDs in turn. bind returns a binding once
 * both are found, or throws naming the first absent ID.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * Both child fields are non-null in every instance, since bind builds one only when both lookups
 * succeed.
 */
public final class DialogContainerToCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled only by bind's lookup of R.id.recyclerViewContainerToCollect.
   */
  @NonNull
  public final RecyclerView recyclerViewContainerToCollect;

  @NonNull
  public final TextView textView6;

  private DialogContainerToCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewContainerToCollect, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.recyclerViewContainerToCollect = recyclerViewContainerToCollect;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerToCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContainerToCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root reaches bind.
    View root = inflater.inflate(R.layout.dialog_container_to_collect, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerToCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The RecyclerView is searched first, so if both views are absent only its ID is reported.
    missingId: {
      id = R.id.recyclerViewContainerToCollect;
      RecyclerView recyclerViewContainerToCollect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainerToCollect == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogContainerToCollectBinding((ConstraintLayout) rootView,
          recyclerViewContainerToCollect, textView6);
    }
    // For example, a missing textView6 yields a resource name ending in id/textView6 in the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
