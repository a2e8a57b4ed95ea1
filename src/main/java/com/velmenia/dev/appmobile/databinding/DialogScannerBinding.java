/*
 * Binds the dialog_scanner layout. It holds a CodeScannerView from the imported code scanner
 * library, an EditText inside a LinearLayout, a label, an ImageView and a validate button. Both
 * inflate methods end in bind, which requires all six child views in declaration order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.velmenia.dev.appmobile.R;

public final class DialogScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView codeScanner;

  @NonNull
  public final EditText fieldInputScanner;

  @NonNull
  public final LinearLayout inputScanner;

  @NonNull
  public final TextView labelScanner;

  /**
   * Named quitSignature here as well, but it is an ImageView in this layout and a TextView in the
   * signature dialog's binding. They are separate fields of separate classes.
   */
  @NonNull
  public final ImageView quitSignature;

  @NonNull
  public final AppCompatButton validateScanner;

  private DialogScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView codeScanner, @NonNull EditText fieldInputScanner,
      @NonNull LinearLayout inputScanner, @NonNull TextView labelScanner,
      @NonNull ImageView quitSignature, @NonNull AppCompatButton validateScanner) {
    this.rootView = rootView;
    this.codeScanner = codeScanner;
    this.fieldInputScanner = fieldInputScanner;
    this.inputScanner = inputScanner;
    this.labelScanner = labelScanner;
    this.quitSignature = quitSignature;
    this.validateScanner = validateScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent when one is given. Adding to
    // parent happens only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the missing view's ID. For example, if
    // only validateScanner is absent, the five earlier lookups succeed and id ends as
    // R.id.validateScanner.
    int id;
    missingId: {
      id = R.id.codeScanner;
      CodeScannerView codeScanner = ViewBindings.findChildViewById(rootView, id);
      if (codeScanner == null) {
        break missingId;
      }

      id = R.id.fieldInputScanner;
      EditText fieldInputScanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldInputScanner == null) {
        break missingId;
      }

      id = R.id.inputScanner;
      LinearLayout inputScanner = ViewBindings.findChildViewById(rootView, id);
      if (inputScanner == null) {
        break missingId;
      }

      id = R.id.labelScanner;
      TextView labelScanner = ViewBindings.findChildViewById(rootView, id);
      if (labelScanner == null) {
        break missingId;
      }

      id = R.id.quitSignature;
      ImageView quitSignature = ViewBindings.findChildViewById(rootView, id);
      if (quitSignature == null) {
        break missingId;
      }

      id = R.id.validateScanner;
      AppCompatButton validateScanner = ViewBindings.findChildViewById(rootView, id);
      if (validateScanner == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout.
      return new DialogScannerBinding((ConstraintLayout) rootView, codeScanner, fieldInputScanner,
          inputScanner, labelScanner, quitSignature, validateScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
