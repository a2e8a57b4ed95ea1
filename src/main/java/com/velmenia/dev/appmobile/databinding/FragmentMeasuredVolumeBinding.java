/*
 * Binds the fragment_measured_volume layout, which holds a seek bar, a text view for its value and
 * two image views, to one immutable object. inflate builds the tree and passes it to bind. bind
 * finds the four children by ID in a fixed order and either returns the instance or throws an
 * exception naming the first ID it could not find.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentMeasuredVolumeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind only casts it to ConstraintLayout when it builds the instance,
   * after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar fillingRateSeekBar;

  @NonNull
  public final TextView fillingRateValueTextView;

  @NonNull
  public final ImageView minusImg;

  @NonNull
  public final ImageView plusImg;

  private FragmentMeasuredVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar fillingRateSeekBar, @NonNull TextView fillingRateValueTextView,
      @NonNull ImageView minusImg, @NonNull ImageView plusImg) {
    this.rootView = rootView;
    this.fillingRateSeekBar = fillingRateSeekBar;
    this.fillingRateValueTextView = fillingRateValueTextView;
    this.minusImg = minusImg;
    this.plusImg = plusImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasuredVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasuredVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_measured_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasuredVolumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID of the view that
      // was missing.
      id = R.id.fillingRateSeekBar;
      SeekBar fillingRateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateSeekBar == null) {
        break missingId;
      }

      id = R.id.fillingRateValueTextView;
      TextView fillingRateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateValueTextView == null) {
        break missingId;
      }

      id = R.id.minusImg;
      ImageView minusImg = ViewBindings.findChildViewById(rootView, id);
      if (minusImg == null) {
        break missingId;
      }

      id = R.id.plusImg;
      ImageView plusImg = ViewBindings.findChildViewById(rootView, id);
      if (plusImg == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new FragmentMeasuredVolumeBinding((ConstraintLayout) rootView, fillingRateSeekBar,
          fillingRateValueTextView, minusImg, plusImg);
    }
    // If plusImg is the first view not found, id holds R.id.plusImg here and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
