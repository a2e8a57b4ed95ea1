/*
 * Gives typed access to the views of the dialog_calculator layout: an image, two linear layouts, a
 * scroll view, an edit text and a button under a ConstraintLayout root. inflate builds the layout
 * and hands it to bind. bind resolves every child by id and returns a binding only when all six
 * are found; otherwise it throws, naming the first missing id. After that, the final fields can be
 * used without null checks.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addSumElementImg;

  @NonNull
  public final LinearLayout dynamicSumElementLayout;

  @NonNull
  public final LinearLayout staticWeightLayout;

  @NonNull
  public final ScrollView sumElementScrollView;

  @NonNull
  public final EditText totalSumElement;

  @NonNull
  public final Button validateCalculatorButton;

  private DialogCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addSumElementImg, @NonNull LinearLayout dynamicSumElementLayout,
      @NonNull LinearLayout staticWeightLayout, @NonNull ScrollView sumElementScrollView,
      @NonNull EditText totalSumElement, @NonNull Button validateCalculatorButton) {
    this.rootView = rootView;
    this.addSumElementImg = addSumElementImg;
    this.dynamicSumElementLayout = dynamicSumElementLayout;
    this.staticWeightLayout = staticWeightLayout;
    this.sumElementScrollView = sumElementScrollView;
    this.totalSumElement = totalSumElement;
    this.validateCalculatorButton = validateCalculatorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the parent of every public view field.
    return rootView;
  }

  @NonNull
  public static DialogCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. The view is added by hand
    // below, so the inflater returns the layout root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_calculator, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Checks run top to bottom in field order. The first null breaks out of the block with id
    // pointing at that view, so addSumElementImg is reported before the others when several are
    // absent.
    missingId: {
      id = R.id.addSumElementImg;
      ImageView addSumElementImg = ViewBindings.findChildViewById(rootView, id);
      if (addSumElementImg == null) {
        break missingId;
      }

      id = R.id.dynamicSumElementLayout;
      LinearLayout dynamicSumElementLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSumElementLayout == null) {
        break missingId;
      }

      id = R.id.staticWeightLayout;
      LinearLayout staticWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticWeightLayout == null) {
        break missingId;
      }

      id = R.id.sumElementScrollView;
      ScrollView sumElementScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sumElementScrollView == null) {
        break missingId;
      }

      id = R.id.totalSumElement;
      EditText totalSumElement = ViewBindings.findChildViewById(rootView, id);
      if (totalSumElement == null) {
        break missingId;
      }

      id = R.id.validateCalculatorButton;
      Button validateCalculatorButton = ViewBindings.findChildViewById(rootView, id);
      if (validateCalculatorButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all
      // children were found.
      return new DialogCalculatorBinding((ConstraintLayout) rootView, addSumElementImg,
          dynamicSumElementLayout, staticWeightLayout, sumElementScrollView, totalSumElement,
          validateCalculatorButton);
    }
    // Converts the id to its full resource name so the exception names the view instead of showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
