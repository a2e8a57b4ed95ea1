/*
 * Binds the fragment_count_routepart layout: three TextViews, countRpInRound, labelCountRp and
 * streamLabel, under a ConstraintLayout root. Both inflate overloads inflate that layout and
 * delegate to bind. bind looks up the three TextViews by id and fails on the first one absent, so
 * callers get either a complete binding or a NullPointerException.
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

public final class FragmentCountRoutepartBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach it only through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countRpInRound;

  @NonNull
  public final TextView labelCountRp;

  @NonNull
  public final TextView streamLabel;

  private FragmentCountRoutepartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countRpInRound, @NonNull TextView labelCountRp,
      @NonNull TextView streamLabel) {
    this.rootView = rootView;
    this.countRpInRound = countRpInRound;
    this.labelCountRp = labelCountRp;
    this.streamLabel = streamLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountRoutepartBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountRoutepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that adding to the parent is done below and only on request;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_count_routepart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountRoutepartBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the id being looked up, so the break carries out the id of the
    // first missing TextView. For example, if countRpInRound exists but labelCountRp does not,
    // streamLabel is never searched.
    missingId: {
      id = R.id.countRpInRound;
      TextView countRpInRound = ViewBindings.findChildViewById(rootView, id);
      if (countRpInRound == null) {
        break missingId;
      }

      id = R.id.labelCountRp;
      TextView labelCountRp = ViewBindings.findChildViewById(rootView, id);
      if (labelCountRp == null) {
        break missingId;
      }

      id = R.id.streamLabel;
      TextView streamLabel = ViewBindings.findChildViewById(rootView, id);
      if (streamLabel == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentCountRoutepartBinding((ConstraintLayout) rootView, countRpInRound,
          labelCountRp, streamLabel);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
