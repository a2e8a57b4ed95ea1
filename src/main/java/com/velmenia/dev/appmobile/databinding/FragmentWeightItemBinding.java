/*
 * Gives typed access to the views of the fragment_weight_item layout: an edit text, three image
 * views and two ConstraintLayouts, one of which is the root. inflate builds the tree and hands it
 * to bind. bind fills each field by id lookup, or for weightItem by casting the root, and throws
 * naming the first missing id.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentWeightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlusWeight;

  @NonNull
  public final ImageView nontarre;

  @NonNull
  public final ImageView tarre;

  @NonNull
  public final EditText weightEditText;

  /**
   * Same object as rootView; bind casts the root to obtain it instead of searching.
   */
  @NonNull
  public final ConstraintLayout weightItem;

  @NonNull
  public final ConstraintLayout weightLayoutItem;

  private FragmentWeightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlusWeight, @NonNull ImageView nontarre, @NonNull ImageView tarre,
      @NonNull EditText weightEditText, @NonNull ConstraintLayout weightItem,
      @NonNull ConstraintLayout weightLayoutItem) {
    this.rootView = rootView;
    this.imgPlusWeight = imgPlusWeight;
    this.nontarre = nontarre;
    this.tarre = tarre;
    this.weightEditText = weightEditText;
    this.weightItem = weightItem;
    this.weightLayoutItem = weightLayoutItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root, not the parent, reaches bind; attaching
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_weight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgPlusWeight;
      ImageView imgPlusWeight = ViewBindings.findChildViewById(rootView, id);
      if (imgPlusWeight == null) {
        break missingId;
      }

      id = R.id.nontarre;
      ImageView nontarre = ViewBindings.findChildViewById(rootView, id);
      if (nontarre == null) {
        break missingId;
      }

      id = R.id.tarre;
      ImageView tarre = ViewBindings.findChildViewById(rootView, id);
      if (tarre == null) {
        break missingId;
      }

      id = R.id.weightEditText;
      EditText weightEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightEditText == null) {
        break missingId;
      }

      // Taken from the root between two lookups, so id keeps the weightEditText value until the
      // next assignment and this step never changes which id is reported.
      ConstraintLayout weightItem = (ConstraintLayout) rootView;

      id = R.id.weightLayoutItem;
      // Searched among descendants only, so weightLayoutItem is a nested layout distinct from
      // weightItem even though both are ConstraintLayouts.
      ConstraintLayout weightLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutItem == null) {
        break missingId;
      }

      return new FragmentWeightItemBinding((ConstraintLayout) rootView, imgPlusWeight, nontarre,
          tarre, weightEditText, weightItem, weightLayoutItem);
    }
    // Reached only through a break, with id naming the first absent view, for example the
    // weightLayoutItem id when every other view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
