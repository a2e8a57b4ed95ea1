/*
 * Binds the name-selection screen's layout to nine typed fields under a ConstraintLayout root:
 * four TextViews, a progress bar, a LinearLayout, a RecyclerView, a framework SearchView and a
 * Button. inflate builds the tree and passes it to bind. bind resolves every id in field order and
 * throws a NullPointerException naming the first id not found, so a returned binding never holds a
 * null field.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class ActivitySelectNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView environement;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds only the view reference; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView nameRecyclerView;

  /**
   * This is android.widget.SearchView from the platform, not the androidx.appcompat one, so
   * listeners and casts elsewhere must use the framework type.
   */
  @NonNull
  public final SearchView nameSearchBar;

  @NonNull
  public final TextView tabletName;

  @NonNull
  public final Button validateNameButton;

  /**
   * Private so instances come only from bind, after each argument has been checked against null.
   */
  private ActivitySelectNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersion, @NonNull TextView clientName, @NonNull TextView environement,
      @NonNull ProgressBar fragmentProgressBar, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView nameRecyclerView, @NonNull SearchView nameSearchBar,
      @NonNull TextView tabletName, @NonNull Button validateNameButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.clientName = clientName;
    this.environement = environement;
    this.fragmentProgressBar = fragmentProgressBar;
    this.linearLayout = linearLayout;
    this.nameRecyclerView = nameRecyclerView;
    this.nameSearchBar = nameSearchBar;
    this.tabletName = tabletName;
    this.validateNameButton = validateNameButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (attachToRoot is false), so it returns the layout root for bind.
   * Attaching is done here with addView only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if clientName is present but environement is missing, the block exits with id
    // equal to R.id.environement, and fragmentProgressBar and later ids are never looked up.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.environement;
      TextView environement = ViewBindings.findChildViewById(rootView, id);
      if (environement == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameRecyclerView;
      RecyclerView nameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerView == null) {
        break missingId;
      }

      id = R.id.nameSearchBar;
      SearchView nameSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (nameSearchBar == null) {
        break missingId;
      }

      id = R.id.tabletName;
      TextView tabletName = ViewBindings.findChildViewById(rootView, id);
      if (tabletName == null) {
        break missingId;
      }

      id = R.id.validateNameButton;
      Button validateNameButton = ViewBindings.findChildViewById(rootView, id);
      if (validateNameButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the ConstraintLayout cast is the final
      // requirement, so a differently typed root fails here with ClassCastException.
      return new ActivitySelectNameBinding((ConstraintLayout) rootView, appVersion, clientName,
          environement, fragmentProgressBar, linearLayout, nameRecyclerView, nameSearchBar,
          tabletName, validateNameButton);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
