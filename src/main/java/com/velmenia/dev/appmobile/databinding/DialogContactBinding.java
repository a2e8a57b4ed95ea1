/*
 * Gives typed access to the views of the dialog_contact layout: a button, a nested
 * ConstraintLayout, a RecyclerView and two text views under a ConstraintLayout root. inflate
 * creates the layout and passes it to bind. bind finds each child by id and returns the binding,
 * or throws naming the first id it could not find.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButtonContact;

  @NonNull
  public final ConstraintLayout constraintContacts;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView labelContact;

  @NonNull
  public final TextView noContacts;

  private DialogContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButtonContact, @NonNull ConstraintLayout constraintContacts,
      @NonNull RecyclerView contactRecyclerView, @NonNull TextView labelContact,
      @NonNull TextView noContacts) {
    this.rootView = rootView;
    this.closeButtonContact = closeButtonContact;
    this.constraintContacts = constraintContacts;
    this.contactRecyclerView = contactRecyclerView;
    this.labelContact = labelContact;
    this.noContacts = noContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout given to bind. This is a different object from
    // constraintContacts, which bind finds by id.
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are created for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding the view manually keeps the returned root the layout's
    // own view for bind.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeButtonContact;
      Button closeButtonContact = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContact == null) {
        break missingId;
      }

      // The inner ConstraintLayout is looked up like any other child and must exist for binding to
      // succeed.
      id = R.id.constraintContacts;
      ConstraintLayout constraintContacts = ViewBindings.findChildViewById(rootView, id);
      if (constraintContacts == null) {
        break missingId;
      }

      id = R.id.contactRecyclerView;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelContact;
      TextView labelContact = ViewBindings.findChildViewById(rootView, id);
      if (labelContact == null) {
        break missingId;
      }

      id = R.id.noContacts;
      TextView noContacts = ViewBindings.findChildViewById(rootView, id);
      if (noContacts == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogContactBinding((ConstraintLayout) rootView, closeButtonContact,
          constraintContacts, contactRecyclerView, labelContact, noContacts);
    }
    // The full resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
