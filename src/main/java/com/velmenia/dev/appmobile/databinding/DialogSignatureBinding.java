/*
 * Binds the dialog_signature layout: a SignaturePad drawing view from the imported signature pad
 * library, a label, an inner ConstraintLayout, and two more TextViews named for quit and save.
 * inflate hands the new root to bind, which requires all five children and stops at the first one
 * missing with a NullPointerException naming its ID.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velmenia.dev.appmobile.R;

public final class DialogSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelSignature;

  @NonNull
  public final ConstraintLayout layoutSignature;

  @NonNull
  public final TextView quitSignature;

  @NonNull
  public final TextView saveSignature;

  @NonNull
  public final SignaturePad signaturePad;

  private DialogSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelSignature, @NonNull ConstraintLayout layoutSignature,
      @NonNull TextView quitSignature, @NonNull TextView saveSignature,
      @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.labelSignature = labelSignature;
    this.layoutSignature = layoutSignature;
    this.quitSignature = quitSignature;
    this.saveSignature = saveSignature;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is attached afterwards
    // and only when attachToParent is true, so a null parent works only with false.
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing child.
    // The signature pad is looked up last, so its ID can appear only when the four other views
    // were found.
    int id;
    missingId: {
      id = R.id.labelSignature;
      TextView labelSignature = ViewBindings.findChildViewById(rootView, id);
      if (labelSignature == null) {
        break missingId;
      }

      id = R.id.layoutSignature;
      ConstraintLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.quitSignature;
      TextView quitSignature = ViewBindings.findChildViewById(rootView, id);
      if (quitSignature == null) {
        break missingId;
      }

      id = R.id.saveSignature;
      TextView saveSignature = ViewBindings.findChildViewById(rootView, id);
      if (saveSignature == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // Cast without a check: the root must be a ConstraintLayout, or ClassCastException is thrown
      // after every lookup has succeeded.
      return new DialogSignatureBinding((ConstraintLayout) rootView, labelSignature,
          layoutSignature, quitSignature, saveSignature, signaturePad);
    }
    // Resolves the numeric ID to its package:type/entry name, so a missing pad is reported as
    // signature_pad rather than by the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
