/*
 * Binds the dialog_outlet_realised layout to typed fields: container title, label and address
 * TextViews, ticket number and tonnage inputs with their labels, a validate Button, a nested
 * ConstraintLayout and the root. inflate builds the tree and passes its root to bind. bind looks
 * up each required child in declaration order and throws a NullPointerException naming the first
 * id it cannot find. outletLayout is the root itself, taken by cast, so it and getRoot() return
 * the same object.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogOutletRealisedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child with id constraintLayout, distinct from the root. bind looks it up first, so its id is
   * the one reported when it is absent, even if other views are missing too.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView containerAddressTextView;

  @NonNull
  public final TextView containerLabelTextView;

  @NonNull
  public final TextView containerTitleTextView;

  /**
   * Same object as the root; bind assigns it by cast, never by lookup.
   */
  @NonNull
  public final ConstraintLayout outletLayout;

  /**
   * Exposed as found; nothing in this class reads, validates or parses the text of either input.
   */
  @NonNull
  public final EditText ticketNumEditText;

  @NonNull
  public final TextView ticketNumLabel;

  @NonNull
  public final EditText tonnageEditText;

  @NonNull
  public final TextView tonnageLabel;

  @NonNull
  public final Button validateButton;

  /**
   * Receives views already checked by bind; the constructor does no checks of its own.
   */
  private DialogOutletRealisedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView containerAddressTextView,
      @NonNull TextView containerLabelTextView, @NonNull TextView containerTitleTextView,
      @NonNull ConstraintLayout outletLayout, @NonNull EditText ticketNumEditText,
      @NonNull TextView ticketNumLabel, @NonNull EditText tonnageEditText,
      @NonNull TextView tonnageLabel, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.containerAddressTextView = containerAddressTextView;
    this.containerLabelTextView = containerLabelTextView;
    this.containerTitleTextView = containerTitleTextView;
    this.outletLayout = outletLayout;
    this.ticketNumEditText = ticketNumEditText;
    this.ticketNumLabel = ticketNumLabel;
    this.tonnageEditText = tonnageEditText;
    this.tonnageLabel = tonnageLabel;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutletRealisedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutletRealisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root, which bind casts to
    // ConstraintLayout; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_outlet_realised, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutletRealisedBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups break out of the block on null, and a block that completes returns, so only a
    // break reaches the throw. Example: if tonnageEditText is absent, id was last set to
    // R.id.tonnageEditText and the message names that view.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerAddressTextView;
      TextView containerAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerAddressTextView == null) {
        break missingId;
      }

      id = R.id.containerLabelTextView;
      TextView containerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerLabelTextView == null) {
        break missingId;
      }

      id = R.id.containerTitleTextView;
      TextView containerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleTextView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and id still holds
      // R.id.containerTitleTextView until the next assignment.
      ConstraintLayout outletLayout = (ConstraintLayout) rootView;

      id = R.id.ticketNumEditText;
      EditText ticketNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumEditText == null) {
        break missingId;
      }

      id = R.id.ticketNumLabel;
      TextView ticketNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumLabel == null) {
        break missingId;
      }

      id = R.id.tonnageEditText;
      EditText tonnageEditText = ViewBindings.findChildViewById(rootView, id);
      if (tonnageEditText == null) {
        break missingId;
      }

      id = R.id.tonnageLabel;
      TextView tonnageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tonnageLabel == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      return new DialogOutletRealisedBinding((ConstraintLayout) rootView, constraintLayout,
          containerAddressTextView, containerLabelTextView, containerTitleTextView, outletLayout,
          ticketNumEditText, ticketNumLabel, tonnageEditText, tonnageLabel, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so a caller catching failures from inflate or bind must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
