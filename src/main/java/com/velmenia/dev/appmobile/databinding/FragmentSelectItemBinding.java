/*
 * Binds the fragment_select_item layout, a row with two images, a name, two sub texts, an info
 * button and a right-hand container, to an immutable object. inflate builds the row and passes it
 * to bind, which looks up seven children by ID in a fixed order and throws naming the first one
 * missing. The itemLayoutContainer field is the root itself, not a looked-up child. The
 * selected-item binding in the same package has the same fields, except that its itemRightLayout
 * is a LinearLayout.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRoundRealised;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageButton itemInfoButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not through an ID.
   */
  @NonNull
  public final ConstraintLayout itemLayoutContainer;

  @NonNull
  public final TextView itemName;

  /**
   * Typed as ConstraintLayout, so the view with this ID in this layout must be one; the
   * selected-item binding expects a LinearLayout under the same ID.
   */
  @NonNull
  public final ConstraintLayout itemRightLayout;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView subText2;

  private FragmentSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRoundRealised, @NonNull ImageView itemImageView,
      @NonNull ImageButton itemInfoButton, @NonNull ConstraintLayout itemLayoutContainer,
      @NonNull TextView itemName, @NonNull ConstraintLayout itemRightLayout,
      @NonNull TextView subText1, @NonNull TextView subText2) {
    this.rootView = rootView;
    this.imgRoundRealised = imgRoundRealised;
    this.itemImageView = itemImageView;
    this.itemInfoButton = itemInfoButton;
    this.itemLayoutContainer = itemLayoutContainer;
    this.itemName = itemName;
    this.itemRightLayout = itemRightLayout;
    this.subText1 = subText1;
    this.subText2 = subText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names the view that was not
      // found.
      id = R.id.imgRoundRealised;
      ImageView imgRoundRealised = ViewBindings.findChildViewById(rootView, id);
      if (imgRoundRealised == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemInfoButton;
      ImageButton itemInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoButton == null) {
        break missingId;
      }

      // This cast sits between the itemInfoButton and itemName lookups, so a wrong root type is
      // reported only once the first three children have been found.
      ConstraintLayout itemLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemRightLayout;
      // A view with this ID that is not a ConstraintLayout fails on this assignment with
      // ClassCastException instead of reaching the null check.
      ConstraintLayout itemRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightLayout == null) {
        break missingId;
      }

      id = R.id.subText1;
      TextView subText1 = ViewBindings.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = R.id.subText2;
      TextView subText2 = ViewBindings.findChildViewById(rootView, id);
      if (subText2 == null) {
        break missingId;
      }

      return new FragmentSelectItemBinding((ConstraintLayout) rootView, imgRoundRealised,
          itemImageView, itemInfoButton, itemLayoutContainer, itemName, itemRightLayout, subText1,
          subText2);
    }
    // If subText2 is the only missing view, every earlier lookup succeeds and id ends as
    // R.id.subText2, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
