/*
 * Gives typed access to the views of an error dialog layout that shows an automatic-retry text, a
 * title row with its text, and a progress bar, with no buttons among the bound views. inflate
 * hands the new root to bind, which looks up the four children in order and stops at the first
 * absent one. A successful bind only holds references; it sets no text and no visibility.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogErrorAutoRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView automaticRetryText;

  @NonNull
  public final LinearLayout connectionErrorTitle;

  @NonNull
  public final TextView connectionErrorTitleText;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  private DialogErrorAutoRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView automaticRetryText, @NonNull LinearLayout connectionErrorTitle,
      @NonNull TextView connectionErrorTitleText, @NonNull ProgressBar fragmentProgressBar) {
    this.rootView = rootView;
    this.automaticRetryText = automaticRetryText;
    this.connectionErrorTitle = connectionErrorTitle;
    this.connectionErrorTitleText = connectionErrorTitleText;
    this.fragmentProgressBar = fragmentProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorAutoRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with a null parent and no attach, which leaves the
    // root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorAutoRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView attaches only when asked, so the returned binding
    // always wraps the inflated root. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_error_auto_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorAutoRetryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before looking it up, so a break leaves id naming the missing view;
    // for example, if only fragmentProgressBar is absent, the three earlier lookups succeed and
    // the message names fragmentProgressBar.
    missingId: {
      id = R.id.automaticRetryText;
      TextView automaticRetryText = ViewBindings.findChildViewById(rootView, id);
      if (automaticRetryText == null) {
        break missingId;
      }

      id = R.id.connectionErrorTitle;
      LinearLayout connectionErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorTitle == null) {
        break missingId;
      }

      id = R.id.connectionErrorTitleText;
      TextView connectionErrorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorTitleText == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      return new DialogErrorAutoRetryBinding((ConstraintLayout) rootView, automaticRetryText,
          connectionErrorTitle, connectionErrorTitleText, fragmentProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
