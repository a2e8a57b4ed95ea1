/*
 * Gives typed access to the text_toast layout, a RelativeLayout root that nests a frame, a card,
 * two relative layouts and a text view. bind checks the required views in a fixed order and throws
 * on the first missing one, while toastContainer is taken from the root itself. Both inflate
 * overloads end in bind, so every instance they return has all fields non-null.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class TextToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonAccentBorder;

  @NonNull
  public final CardView buttonCardParent;

  @NonNull
  public final RelativeLayout buttonClickParent;

  @NonNull
  public final RelativeLayout buttonParent;

  /**
   * Same object as rootView, filled in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout toastContainer;

  @NonNull
  public final TextView toastText;

  private TextToastBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonAccentBorder, @NonNull CardView buttonCardParent,
      @NonNull RelativeLayout buttonClickParent, @NonNull RelativeLayout buttonParent,
      @NonNull RelativeLayout toastContainer, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.buttonAccentBorder = buttonAccentBorder;
    this.buttonCardParent = buttonCardParent;
    this.buttonClickParent = buttonClickParent;
    this.buttonParent = buttonParent;
    this.toastContainer = toastContainer;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens afterwards so bind
    // receives the RelativeLayout root and not the parent.
    View root = inflater.inflate(R.layout.text_toast, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, as long as its root is a RelativeLayout with all five
   * required ids somewhere below it.
   */
  @NonNull
  public static TextToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing required view, so the error names only that id, for
    // example "com.velmenia.dev.appmobile:id/button_card_parent".
    missingId: {
      id = R.id.button_accent_border;
      FrameLayout buttonAccentBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccentBorder == null) {
        break missingId;
      }

      id = R.id.button_card_parent;
      CardView buttonCardParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardParent == null) {
        break missingId;
      }

      id = R.id.button_click_parent;
      RelativeLayout buttonClickParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonClickParent == null) {
        break missingId;
      }

      id = R.id.button_parent;
      RelativeLayout buttonParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonParent == null) {
        break missingId;
      }

      // Sits between lookups without touching id, so a missing toast_text still reports
      // toast_text; a root that is not a RelativeLayout throws ClassCastException here, before
      // toast_text is searched.
      RelativeLayout toastContainer = (RelativeLayout) rootView;

      id = R.id.toast_text;
      // The search covers the root's descendants only, so toast_text must be nested somewhere
      // below the RelativeLayout root.
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new TextToastBinding((RelativeLayout) rootView, buttonAccentBorder, buttonCardParent,
          buttonClickParent, buttonParent, toastContainer, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
