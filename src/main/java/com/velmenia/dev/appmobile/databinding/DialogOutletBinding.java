/*
 * Gives typed access to a dialog layout holding a text view named closeOutletDialog and a
 * RecyclerView. inflate passes the new root to bind, which finds both children, checking the text
 * view first, and throws for whichever is missing.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogOutletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeOutletDialog;

  /**
   * Only the view is bound here; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewOutlet;

  private DialogOutletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeOutletDialog, @NonNull RecyclerView recyclerViewOutlet) {
    this.rootView = rootView;
    this.closeOutletDialog = closeOutletDialog;
    this.recyclerViewOutlet = recyclerViewOutlet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the inflated root, not the parent, as what
    // bind receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeOutletDialog;
      TextView closeOutletDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeOutletDialog == null) {
        break missingId;
      }

      id = R.id.recyclerViewOutlet;
      RecyclerView recyclerViewOutlet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOutlet == null) {
        break missingId;
      }

      return new DialogOutletBinding((ConstraintLayout) rootView, closeOutletDialog,
          recyclerViewOutlet);
    }
    // id holds whichever lookup broke out: closeOutletDialog if both are absent, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
