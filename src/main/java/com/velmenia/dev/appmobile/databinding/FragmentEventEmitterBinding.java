/*
 * Binds the fragment_event_emitter layout, a ConstraintLayout root that must contain one
 * RecyclerView. inflate builds the tree and delegates to bind, which returns the holder or throws
 * a NullPointerException naming the recycler view's id.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentEventEmitterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the snake-case id event_button_recycler_view; only the reference is held here,
   * and no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView eventButtonRecyclerView;

  private FragmentEventEmitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventButtonRecyclerView) {
    this.rootView = rootView;
    this.eventButtonRecyclerView = eventButtonRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventEmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventEmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_emitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventEmitterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.event_button_recycler_view;
      RecyclerView eventButtonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type fails with
      // ClassCastException even when the recycler view exists.
      return new FragmentEventEmitterBinding((ConstraintLayout) rootView, eventButtonRecyclerView);
    }
    // Reached only when the single lookup failed, so the message always ends in
    // id/event_button_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
