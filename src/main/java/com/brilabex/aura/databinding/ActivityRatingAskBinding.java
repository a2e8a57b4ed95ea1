/*
 * View binding for the activity_rating_ask layout. inflate builds the view tree, and bind looks up
 * six required child views by ID and keeps them in final fields together with the ConstraintLayout
 * root. A binding is returned only when every view is found; otherwise bind throws a
 * NullPointerException that names the missing ID.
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

public final class ActivityRatingAskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAskNo;

  @NonNull
  public final Button btnAskYes;

  @NonNull
  public final ImageView imgAsk;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final TextView tvQuestion;

  private ActivityRatingAskBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAskNo,
      @NonNull Button btnAskYes, @NonNull ImageView imgAsk, @NonNull ImageView imgBg,
      @NonNull ImageView imgBgBottom, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnAskNo = btnAskNo;
    this.btnAskYes = btnAskYes;
    this.imgAsk = imgAsk;
    this.imgBg = imgBg;
    this.imgBgBottom = imgBgBottom;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingAskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the layout's root element that need a parent to build layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand afterwards. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_rating_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingAskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first missing view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.btnAskNo;
      Button btnAskNo = ViewBindings.findChildViewById(rootView, id);
      if (btnAskNo == null) {
        break missingId;
      }

      id = R.id.btnAskYes;
      Button btnAskYes = ViewBindings.findChildViewById(rootView, id);
      if (btnAskYes == null) {
        break missingId;
      }

      id = R.id.imgAsk;
      ImageView imgAsk = ViewBindings.findChildViewById(rootView, id);
      if (imgAsk == null) {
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

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityRatingAskBinding((ConstraintLayout) rootView, btnAskNo, btnAskYes, imgAsk,
          imgBg, imgBgBottom, tvQuestion);
    }
    // Turns the ID into its full resource name, for example com.brilabex.aura:id/imgAsk, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
