/*
 * Gives typed access to the pdf_name_item layout, a ConstraintLayout root holding one text view.
 * inflate and bind follow the same path as the other bindings: inflate without attaching,
 * optionally add the root to the parent, then look the view up and throw if it is absent.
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

import com.velmenia.dev.appmobile.R;

public final class PdfNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPdfName;

  private PdfNameItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPdfName) {
    this.rootView = rootView;
    this.txtPdfName = txtPdfName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_name_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfNameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id is txt_pdf_name while the field is txtPdfName, so a failure message names
      // the underscore form, ending in id/txt_pdf_name.
      id = R.id.txt_pdf_name;
      TextView txtPdfName = ViewBindings.findChildViewById(rootView, id);
      if (txtPdfName == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new PdfNameItemBinding((ConstraintLayout) rootView, txtPdfName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
