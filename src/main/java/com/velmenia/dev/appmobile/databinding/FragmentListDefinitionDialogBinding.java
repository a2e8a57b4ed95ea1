/*
 * Binds the fragment_list_definition_dialog layout, which exposes no child views, so the holder
 * keeps only the root ConstraintLayout. inflate builds the tree and bind wraps it, making getRoot
 * the only way to reach the views.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmenia.dev.appmobile.R;

public final class FragmentListDefinitionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentListDefinitionDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDefinitionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDefinitionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_definition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDefinitionDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation bind performs: a null root throws here
    // with the message rootView instead of producing a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentListDefinitionDialogBinding((ConstraintLayout) rootView);
  }
}
