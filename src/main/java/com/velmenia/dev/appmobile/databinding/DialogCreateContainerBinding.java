/*
 * Holds typed references to the views of the dialog_create_container layout. The inflate overloads
 * build the tree and pass it to bind, which looks up ten child views by id, stops at the first one
 * missing, and hands them to the private constructor together with the root cast to
 * ConstraintLayout. No field is nullable, so every lookup is checked and a built instance has all
 * ten views.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velmenia.dev.appmobile.R;

/**
 * Built only through bind, because the constructor is private; getRoot satisfies ViewBinding.
 */
public final class DialogCreateContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Spinner definitionInput;

  @NonNull
  public final TextInputEditText labelInput;

  @NonNull
  public final ImageView labelScannerButton;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final TextInputEditText referenceTextInput;

  @NonNull
  public final ImageView serialNumberScannerButton;

  @NonNull
  public final Spinner streamInput;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Button validateButton;

  /**
   * Stores references without checks; bind, its only caller, guarantees that each argument is
   * non-null.
   */
  private DialogCreateContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Spinner definitionInput,
      @NonNull TextInputEditText labelInput, @NonNull ImageView labelScannerButton,
      @NonNull ImageView radioIcon, @NonNull TextInputEditText referenceTextInput,
      @NonNull ImageView serialNumberScannerButton, @NonNull Spinner streamInput,
      @NonNull TextView textView2, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.definitionInput = definitionInput;
    this.labelInput = labelInput;
    this.labelScannerButton = labelScannerButton;
    this.radioIcon = radioIcon;
    this.referenceTextInput = referenceTextInput;
    this.serialNumberScannerButton = serialNumberScannerButton;
    this.streamInput = streamInput;
    this.textView2 = textView2;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_create_container, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id in field order, so if cancelButton is absent, no later id is
   * looked up.
   */
  @NonNull
  public static DialogCreateContainerBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // A break out of this block leads to the throw below, while success returns from inside it.
    missingId: {
      // R.id.cancelButton is the same constant that DialogContainerBinding uses, because ids are
      // shared across the app's layouts; the lookup is still limited to this rootView.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.definitionInput;
      Spinner definitionInput = ViewBindings.findChildViewById(rootView, id);
      if (definitionInput == null) {
        break missingId;
      }

      id = R.id.labelInput;
      TextInputEditText labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = R.id.labelScannerButton;
      ImageView labelScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (labelScannerButton == null) {
        break missingId;
      }

      id = R.id.radioIcon;
      ImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // Filled from id reference_text_input, which is spelled differently from the field name.
      id = R.id.reference_text_input;
      TextInputEditText referenceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (referenceTextInput == null) {
        break missingId;
      }

      id = R.id.serialNumberScannerButton;
      ImageView serialNumberScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberScannerButton == null) {
        break missingId;
      }

      id = R.id.streamInput;
      Spinner streamInput = ViewBindings.findChildViewById(rootView, id);
      if (streamInput == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all ten lookups succeed.
      return new DialogCreateContainerBinding((ConstraintLayout) rootView, cancelButton,
          definitionInput, labelInput, labelScannerButton, radioIcon, referenceTextInput,
          serialNumberScannerButton, streamInput, textView2, validateButton);
    }
    // id still holds the required id whose lookup returned null, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
