/*
 * Inflates or wraps the connect screen's layout and exposes its root and three child views as
 * typed, non-null fields. Callers get an instance only through inflate or bind. inflate builds the
 * view tree and hands it to bind. bind looks up every child by id and either returns a filled
 * binding or throws, naming the first id it could not find.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionStateTextView;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final ImageView imageView;

  private ActivityConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionStateTextView, @NonNull ProgressBar fragmentProgressBar,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.connectionStateTextView = connectionStateTextView;
    this.fragmentProgressBar = fragmentProgressBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * itself when attachToParent is true; parent must be non-null in that case, since addView is
   * called on it.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in field order, then casts rootView to ConstraintLayout, so
   * a root of another type fails with ClassCastException only after all three ids are found.
   */
  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connectionStateTextView;
      TextView connectionStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionStateTextView == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityConnectBinding((ConstraintLayout) rootView, connectionStateTextView,
          fragmentProgressBar, imageView);
    }
    // For example, with fragmentProgressBar absent, id still holds R.id.fragmentProgressBar, and
    // the message ends with its full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
