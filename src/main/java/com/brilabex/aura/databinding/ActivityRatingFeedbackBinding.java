/*
 * View binding for the activity_rating_feedback layout. The inflate overloads create the view tree
 * and bind resolves the two buttons, three images and question text inside it. All six are
 * required: the first one not found aborts binding with an exception that names its ID, so a
 * returned binding never holds a null field.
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

public final class ActivityRatingFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedbackNo;

  @NonNull
  public final Button btnFeedbackYes;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final TextView tvQuestion;

  private ActivityRatingFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFeedbackNo, @NonNull Button btnFeedbackYes, @NonNull ImageView imgBg,
      @NonNull ImageView imgBgBottom, @NonNull ImageView imgFeedback, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnFeedbackNo = btnFeedbackNo;
    this.btnFeedbackYes = btnFeedbackYes;
    this.imgBg = imgBg;
    this.imgBgBottom = imgBgBottom;
    this.imgFeedback = imgFeedback;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, so only layout attributes that need no parent take effect on
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only on request. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rating_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id always
    // holds the ID being looked up, so after a break it names the missing view, for example
    // R.id.imgFeedback if that is the first absent one.
    missingId: {
      id = R.id.btnFeedbackNo;
      Button btnFeedbackNo = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackNo == null) {
        break missingId;
      }

      id = R.id.btnFeedbackYes;
      Button btnFeedbackYes = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackYes == null) {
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

      id = R.id.imgFeedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout, and it throws
      // ClassCastException otherwise.
      return new ActivityRatingFeedbackBinding((ConstraintLayout) rootView, btnFeedbackNo,
          btnFeedbackYes, imgBg, imgBgBottom, imgFeedback, tvQuestion);
    }
    // Reached only through a break. It reports the resource name of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
