/*
 * View binding for the activity_rating_rate layout. It inflates the layout or wraps an existing
 * view, then locates the yes and no buttons, three images and the question text by ID. Each view
 * is mandatory: bind either returns a fully filled binding or throws a NullPointerException
 * carrying the resource name of the first missing view.
 */
package com.brilabex.aura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilabex.aura.R;

public final class ActivityRatingRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRateNo;

  @NonNull
  public final Button btnRateYes;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final TextView tvQuestion;

  private ActivityRatingRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRateNo,
      @NonNull Button btnRateYes, @NonNull ImageView imgBg, @NonNull ImageView imgBgBottom,
      @NonNull ImageView imgRate, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnRateNo = btnRateNo;
    this.btnRateYes = btnRateYes;
    this.imgBg = imgBg;
    this.imgBgBottom = imgBgBottom;
    this.imgRate = imgRate;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so root layout params that depend on a parent
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is added to the parent only when attachToParent is
    // true; true combined with a null parent throws.
    View root = inflater.inflate(R.layout.activity_rating_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingRateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order and set id before each search, so breaking out on a null result
    // leaves id pointing at the first view that could not be found.
    missingId: {
      id = R.id.btnRateNo;
      Button btnRateNo = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNo == null) {
        break missingId;
      }

      id = R.id.btnRateYes;
      Button btnRateYes = ViewBindings.findChildViewById(rootView, id);
      if (btnRateYes == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgBgBottom;
      ImageView imgBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = R.id.imgRate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, since the cast throws
      // ClassCastException for any other type.
      return new ActivityRatingRateBinding((ConstraintLayout) rootView, btnRateNo, btnRateYes,
          imgBg, imgBgBottom, imgRate, tvQuestion);
    }
    // Converts the stored ID into a readable name such as com.brilabex.aura:id/btnRateYes for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
