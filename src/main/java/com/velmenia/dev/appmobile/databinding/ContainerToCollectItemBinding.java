/*
 * Binds the container_to_collect_item layout, which needs a single child ID. Both inflate paths
 * end in bind, which returns a binding holding that view or throws naming the ID when the view is
 * absent.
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

public final class ContainerToCollectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGroupContainer;

  /**
   * Private and unchecked; bind is the only caller, and it passes a non-null view.
   */
  private ContainerToCollectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGroupContainer) {
    this.rootView = rootView;
    this.textGroupContainer = textGroupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerToCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerToCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, if wanted, is done by hand
    // below.
    View root = inflater.inflate(R.layout.container_to_collect_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerToCollectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only ID that can ever be reported is R.id.textGroupContainer.
    missingId: {
      id = R.id.textGroupContainer;
      TextView textGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (textGroupContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ContainerToCollectItemBinding((ConstraintLayout) rootView, textGroupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
