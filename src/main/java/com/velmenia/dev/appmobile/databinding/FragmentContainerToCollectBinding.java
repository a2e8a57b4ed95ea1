/*
 * Binds the fragment_container_to_collect layout, whose only bound child is a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and bind wraps it, throwing if the RecyclerView
 * cannot be found by id.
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

public final class FragmentContainerToCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewContainersToCollect;

  private FragmentContainerToCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewContainersToCollect) {
    this.rootView = rootView;
    this.recyclerViewContainersToCollect = recyclerViewContainersToCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerToCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerToCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_container_to_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerToCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always leaves id equal to
      // R.id.recyclerViewContainersToCollect, and that is the name the exception reports.
      id = R.id.recyclerViewContainersToCollect;
      RecyclerView recyclerViewContainersToCollect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainersToCollect == null) {
        break missingId;
      }

      // Runs only if the RecyclerView was found; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentContainerToCollectBinding((ConstraintLayout) rootView,
          recyclerViewContainersToCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
