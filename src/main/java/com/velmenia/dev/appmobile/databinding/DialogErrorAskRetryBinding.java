/*
 * Gives typed access to the views of an error dialog layout with a close image, a title row with
 * its text, and a retry button. Both inflate overloads end in bind, which finds the four children
 * in a fixed order. It builds the object only if all four are present, and otherwise throws for
 * the first absent id. bind casts the root view it receives to ConstraintLayout, so any other root
 * type fails with a ClassCastException.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogErrorAskRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout connectionErrorTitle;

  @NonNull
  public final TextView connectionErrorTitleText;

  @NonNull
  public final Button retryButton;

  private DialogErrorAskRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout connectionErrorTitle,
      @NonNull TextView connectionErrorTitleText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectionErrorTitle = connectionErrorTitle;
    this.connectionErrorTitleText = connectionErrorTitleText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorAskRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorAskRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // the attach happens below, so bind receives the inflated root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_ask_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorAskRetryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new DialogErrorAskRetryBinding((ConstraintLayout) rootView, closeButton,
          connectionErrorTitle, connectionErrorTitleText, retryButton);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // that int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
