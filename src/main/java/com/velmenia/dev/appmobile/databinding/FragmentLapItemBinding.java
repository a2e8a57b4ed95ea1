/*
 * Gives typed access to the views of the fragment_lap_item layout. The two inflate overloads build
 * the view tree and pass it to bind, which looks up each required child by ID and packs the
 * results into one immutable instance. Callers then reach the children through the public final
 * fields and the root through getRoot. A layout that lacks any required ID fails at once in bind,
 * not later through a null field.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class FragmentLapItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot returns; every public field refers to this view or
   * to a view under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout lapsItem;

  @NonNull
  public final EditText ticketEditNum;

  @NonNull
  public final EditText ticketEditTonnage;

  @NonNull
  public final TextView ticketLabelNum;

  @NonNull
  public final TextView ticketLabelTonnage;

  @NonNull
  public final LinearLayout ticketLayoutItem;

  @NonNull
  public final TextView ticketTitle;

  private FragmentLapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lapsItem, @NonNull EditText ticketEditNum,
      @NonNull EditText ticketEditTonnage, @NonNull TextView ticketLabelNum,
      @NonNull TextView ticketLabelTonnage, @NonNull LinearLayout ticketLayoutItem,
      @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.lapsItem = lapsItem;
    this.ticketEditNum = ticketEditNum;
    this.ticketEditTonnage = ticketEditTonnage;
    this.ticketLabelNum = ticketLabelNum;
    this.ticketLabelTonnage = ticketLabelTonnage;
    this.ticketLayoutItem = ticketLayoutItem;
    this.ticketTitle = ticketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent supply layout
    // parameters while the caller's flag decides attachment; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_lap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLapItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing ID is checked.
      ConstraintLayout lapsItem = (ConstraintLayout) rootView;

      // Each step stores its ID in id before searching, so after a break id still names the view
      // that was not found; if ticketEditNum is found but ticketEditTonnage is not, the message
      // names ticketEditTonnage.
      id = R.id.ticketEditNum;
      EditText ticketEditNum = ViewBindings.findChildViewById(rootView, id);
      if (ticketEditNum == null) {
        break missingId;
      }

      id = R.id.ticketEditTonnage;
      EditText ticketEditTonnage = ViewBindings.findChildViewById(rootView, id);
      if (ticketEditTonnage == null) {
        break missingId;
      }

      id = R.id.ticketLabelNum;
      TextView ticketLabelNum = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelNum == null) {
        break missingId;
      }

      id = R.id.ticketLabelTonnage;
      TextView ticketLabelTonnage = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelTonnage == null) {
        break missingId;
      }

      id = R.id.ticketLayoutItem;
      LinearLayout ticketLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayoutItem == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      return new FragmentLapItemBinding((ConstraintLayout) rootView, lapsItem, ticketEditNum,
          ticketEditTonnage, ticketLabelNum, ticketLabelTonnage, ticketLayoutItem, ticketTitle);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
