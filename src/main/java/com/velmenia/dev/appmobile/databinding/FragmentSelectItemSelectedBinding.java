/*
 * Binds the fragment_select_item_selected layout to an immutable object with the same fields as
 * the plain select-item binding; only itemRightLayout differs, being a LinearLayout here. inflate
 * builds the row and passes it to bind, which checks seven children by ID in a fixed order and
 * throws naming the first one missing. The itemLayoutContainer field is the root itself rather
 * than a looked-up child.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentSelectItemSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRoundRealised;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageButton itemInfoButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not through an ID lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayoutContainer;

  @NonNull
  public final TextView itemName;

  /**
   * Must be a LinearLayout in this layout, while the plain select-item binding expects a
   * ConstraintLayout under the same ID.
   */
  @NonNull
  public final LinearLayout itemRightLayout;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView subText2;

  private FragmentSelectItemSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRoundRealised, @NonNull ImageView itemImageView,
      @NonNull ImageButton itemInfoButton, @NonNull ConstraintLayout itemLayoutContainer,
      @NonNull TextView itemName, @NonNull LinearLayout itemRightLayout,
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
  public static FragmentSelectItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent throws at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_select_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was
      // missing.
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

      // The root is cast after the first three lookups, so a wrong root type surfaces here with
      // ClassCastException only if those children exist.
      ConstraintLayout itemLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemRightLayout;
      // A view with this ID of any type other than LinearLayout fails on this assignment with
      // ClassCastException rather than at the null check.
      LinearLayout itemRightLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentSelectItemSelectedBinding((ConstraintLayout) rootView, imgRoundRealised,
          itemImageView, itemInfoButton, itemLayoutContainer, itemName, itemRightLayout, subText1,
          subText2);
    }
    // Reached only through a break; if itemName is the first missing view, id holds R.id.itemName
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
