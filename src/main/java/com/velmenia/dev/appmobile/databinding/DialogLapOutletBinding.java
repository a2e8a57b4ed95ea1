/*
 * Gives typed access to the views of a form dialog layout: three container text views, a tonnage
 * field and a ticket number field each with a label, a validate button, a progress bar, and a GPS
 * progress area with its text. inflate hands the inflated root to bind, which looks up twelve
 * children in a fixed order and stops at the first one absent. outletLayout is not looked up: it
 * is the root itself, so it and getRoot() return the same ConstraintLayout. The class itself reads
 * no field values and sets no listeners; it only holds references.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogLapOutletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView containerAddressTextView;

  @NonNull
  public final TextView containerLabelTextView;

  @NonNull
  public final TextView containerTitleTextView;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  /**
   * Looked up as a ConstraintLayout, so a view of another type under this id fails with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ConstraintLayout gpsProgressBarLaps;

  @NonNull
  public final TextView gpsProgressBarText;

  /**
   * Same object as rootView; bind fills it from the root instead of from a child lookup.
   */
  @NonNull
  public final ConstraintLayout outletLayout;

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

  private DialogLapOutletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView containerAddressTextView,
      @NonNull TextView containerLabelTextView, @NonNull TextView containerTitleTextView,
      @NonNull ProgressBar fragmentProgressBar, @NonNull ConstraintLayout gpsProgressBarLaps,
      @NonNull TextView gpsProgressBarText, @NonNull ConstraintLayout outletLayout,
      @NonNull EditText ticketNumEditText, @NonNull TextView ticketNumLabel,
      @NonNull EditText tonnageEditText, @NonNull TextView tonnageLabel,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.containerAddressTextView = containerAddressTextView;
    this.containerLabelTextView = containerLabelTextView;
    this.containerTitleTextView = containerTitleTextView;
    this.fragmentProgressBar = fragmentProgressBar;
    this.gpsProgressBarLaps = gpsProgressBarLaps;
    this.gpsProgressBarText = gpsProgressBarText;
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
  public static DialogLapOutletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLapOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated root; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_lap_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLapOutletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each one so that a break leaves it on the
    // missing view; if both tonnageEditText and validateButton are absent, only tonnageEditText is
    // reported because it is checked first.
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

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.gpsProgressBarLaps;
      ConstraintLayout gpsProgressBarLaps = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBarLaps == null) {
        break missingId;
      }

      id = R.id.gpsProgressBarText;
      TextView gpsProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBarText == null) {
        break missingId;
      }

      // The root doubles as outletLayout, so this step needs no lookup and cannot break. The cast
      // also means a root that is not a ConstraintLayout fails here with a ClassCastException,
      // before ticketNumEditText is searched.
      final ConstraintLayout outletLayout = (ConstraintLayout) rootView;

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

      return new DialogLapOutletBinding((ConstraintLayout) rootView, constraintLayout,
          containerAddressTextView, containerLabelTextView, containerTitleTextView,
          fragmentProgressBar, gpsProgressBarLaps, gpsProgressBarText, outletLayout,
          ticketNumEditText, ticketNumLabel, tonnageEditText, tonnageLabel, validateButton);
    }
    // Turns the int id left by the break into its resource name, so the exception text names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
