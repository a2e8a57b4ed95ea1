/*
 * Binds the outlet_item layout: a ConstraintLayout root holding one required TextView,
 * labelOutlet. inflate builds the tree and calls bind, which checks the single child and wraps
 * both views in a binding. The root is exposed twice, through getRoot() and through
 * csLayoutOutlet.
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

public final class OutletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout csLayoutOutlet;

  @NonNull
  public final TextView labelOutlet;

  private OutletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csLayoutOutlet, @NonNull TextView labelOutlet) {
    this.rootView = rootView;
    this.csLayoutOutlet = csLayoutOutlet;
    this.labelOutlet = labelOutlet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is done below when requested.
    View root = inflater.inflate(R.layout.outlet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before labelOutlet is checked.
      ConstraintLayout csLayoutOutlet = (ConstraintLayout) rootView;

      id = R.id.labelOutlet;
      TextView labelOutlet = ViewBindings.findChildViewById(rootView, id);
      if (labelOutlet == null) {
        break missingId;
      }

      return new OutletItemBinding((ConstraintLayout) rootView, csLayoutOutlet, labelOutlet);
    }
    // Only the labelOutlet check can break out, so id is always R.id.labelOutlet at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
