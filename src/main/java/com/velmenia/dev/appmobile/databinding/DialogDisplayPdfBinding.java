/*
 * Binds the dialog_display_pdf layout, exposing a ViewPager2 and a DotsIndicator from the
 * viewpagerdotsindicator library as fields. inflate builds the tree and passes it to bind, which
 * checks both ids and throws a NullPointerException naming the first one missing, so an instance
 * always has both views.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.velmenia.dev.appmobile.R;

public final class DialogDisplayPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id dots_indicator; this class does not link it to viewPager, so callers must
   * attach the indicator to the pager themselves.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogDisplayPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_display_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayPdfBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // dots_indicator is checked first, so when both views are missing the error names
      // dots_indicator; a root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogDisplayPdfBinding((ConstraintLayout) rootView, dotsIndicator, viewPager);
    }
    // id is the required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
