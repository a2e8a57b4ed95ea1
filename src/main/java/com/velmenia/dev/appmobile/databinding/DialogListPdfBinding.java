/*
 * Binds the dialog_list_pdf layout to a binding whose one child field is the RecyclerView
 * listPdfNamesRecycler, under a ConstraintLayout root. inflate builds the view tree and passes the
 * root to bind. bind looks the recycler up by id and either returns the binding or throws, naming
 * the missing id.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogListPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listPdfNamesRecycler;

  private DialogListPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPdfNamesRecycler) {
    this.rootView = rootView;
    this.listPdfNamesRecycler = listPdfNamesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_pdf, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listPdfNamesRecycler;
      RecyclerView listPdfNamesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listPdfNamesRecycler == null) {
        break missingId;
      }

      // The recycler is stored as found; this binding sets no adapter or layout manager on it.
      return new DialogListPdfBinding((ConstraintLayout) rootView, listPdfNamesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
