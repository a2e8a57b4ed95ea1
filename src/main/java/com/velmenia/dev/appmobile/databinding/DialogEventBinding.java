/*
 * Binds the views of the dialog_event layout to typed fields so callers can reach each widget
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind finds every required child by id, stops at the first one missing and
 * throws, and otherwise builds the binding through the private constructor. getRoot returns the
 * same root view that bind received. Every field is final and set once, so a binding always
 * reflects the tree it was built from.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * Holds one reference per bound view. An instance only comes from bind, called directly or through
 * inflate, because the constructor is private.
 */
public final class DialogEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which bind casts to ConstraintLayout; a layout whose root is
   * another type makes that cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddSite;

  @NonNull
  public final Button cancelButton;

  /**
   * The only nullable field in this class: bind stores whatever the lookup returns without
   * checking it, so code using this divider must test it for null first.
   */
  @Nullable
  public final ImageView checkboxDivider;

  @NonNull
  public final ConstraintLayout collectCheckboxesLayout;

  @NonNull
  public final CheckBox collectedCheckBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contactInfoAddressTextView;

  @NonNull
  public final TextView contactInfoNameTextView;

  @NonNull
  public final TextView contactInfoPhoneTextView;

  @NonNull
  public final TextView cubicMeterTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView estimatedVolumeTextView;

  @NonNull
  public final LinearLayout eventEmitterFragmentLayout;

  @NonNull
  public final TextView eventLabelTextView;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView labelTargetContainer;

  @NonNull
  public final TextView labelTargetSite;

  @NonNull
  public final CheckBox notCollectedCheckBox;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtContainer;

  @NonNull
  public final TextView txtSite;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final EditText volumeCollectedEditText;

  @NonNull
  public final TextView volumeCollectedTextView;

  /**
   * Only stores the references. All presence checks happen in bind, its sole caller, so the
   * non-null annotations already hold by the time this runs.
   */
  private DialogEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddSite,
      @NonNull Button cancelButton, @Nullable ImageView checkboxDivider,
      @NonNull ConstraintLayout collectCheckboxesLayout, @NonNull CheckBox collectedCheckBox,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contactInfoAddressTextView,
      @NonNull TextView contactInfoNameTextView, @NonNull TextView contactInfoPhoneTextView,
      @NonNull TextView cubicMeterTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView estimatedVolumeTextView, @NonNull LinearLayout eventEmitterFragmentLayout,
      @NonNull TextView eventLabelTextView, @NonNull TextView labelAddress,
      @NonNull TextView labelTargetContainer, @NonNull TextView labelTargetSite,
      @NonNull CheckBox notCollectedCheckBox, @NonNull LinearLayout phoneLayout,
      @NonNull ScrollView scrollView, @NonNull TextView txtAddress, @NonNull TextView txtContainer,
      @NonNull TextView txtSite, @NonNull Button validateButton,
      @NonNull EditText volumeCollectedEditText, @NonNull TextView volumeCollectedTextView) {
    this.rootView = rootView;
    this.btnAddSite = btnAddSite;
    this.cancelButton = cancelButton;
    this.checkboxDivider = checkboxDivider;
    this.collectCheckboxesLayout = collectCheckboxesLayout;
    this.collectedCheckBox = collectedCheckBox;
    this.constraintLayout = constraintLayout;
    this.contactInfoAddressTextView = contactInfoAddressTextView;
    this.contactInfoNameTextView = contactInfoNameTextView;
    this.contactInfoPhoneTextView = contactInfoPhoneTextView;
    this.cubicMeterTextView = cubicMeterTextView;
    this.descriptionTextView = descriptionTextView;
    this.estimatedVolumeTextView = estimatedVolumeTextView;
    this.eventEmitterFragmentLayout = eventEmitterFragmentLayout;
    this.eventLabelTextView = eventLabelTextView;
    this.labelAddress = labelAddress;
    this.labelTargetContainer = labelTargetContainer;
    this.labelTargetSite = labelTargetSite;
    this.notCollectedCheckBox = notCollectedCheckBox;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.txtAddress = txtAddress;
    this.txtContainer = txtContainer;
    this.txtSite = txtSite;
    this.validateButton = validateButton;
    this.volumeCollectedEditText = volumeCollectedEditText;
    this.volumeCollectedTextView = volumeCollectedTextView;
  }

  /**
   * Returns the very view passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater has no container from which to
   * build layout parameters for the root.
   */
  @NonNull
  public static DialogEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's layout parameters fit that container.
   * attachToRoot stays false so inflate returns the layout's own root rather than parent, which is
   * the view bind needs.
   */
  @NonNull
  public static DialogEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_event, parent, false);
    // Attaching here instead of inside LayoutInflater keeps root pointing at the layout root. A
    // true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogEventBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When the labeled block is left by break it still names the
    // view that was not found, and the code after the block reports it.
    int id;
    // Each required lookup breaks out of this block on null, skipping the return and reaching the
    // throw; a block that completes always returns, so only a break leads to the throw. Lookups
    // run in field order, so the first missing view is the one reported: with cancelButton absent,
    // id ends as R.id.cancelButton even if later views are missing too.
    missingId: {
      id = R.id.btn_add_site;
      // A null result means no view with this id was found under rootView.
      TextView btnAddSite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSite == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ImageView checkboxDivider = ViewBindings.findChildViewById(rootView, R.id.checkboxDivider);

      id = R.id.collectCheckboxesLayout;
      ConstraintLayout collectCheckboxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectCheckboxesLayout == null) {
        break missingId;
      }

      id = R.id.collectedCheckBox;
      CheckBox collectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collectedCheckBox == null) {
        break missingId;
      }

      // Despite the name, this is a child found by id, not the root passed in.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoAddressTextView;
      TextView contactInfoAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoAddressTextView == null) {
        break missingId;
      }

      id = R.id.contactInfoNameTextView;
      TextView contactInfoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoNameTextView == null) {
        break missingId;
      }

      id = R.id.contactInfoPhoneTextView;
      TextView contactInfoPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoPhoneTextView == null) {
        break missingId;
      }

      id = R.id.cubicMeterTextView;
      TextView cubicMeterTextView = ViewBindings.findChildViewById(rootView, id);
      if (cubicMeterTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.estimatedVolumeTextView;
      TextView estimatedVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedVolumeTextView == null) {
        break missingId;
      }

      id = R.id.eventEmitterFragmentLayout;
      LinearLayout eventEmitterFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventEmitterFragmentLayout == null) {
        break missingId;
      }

      id = R.id.eventLabelTextView;
      TextView eventLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventLabelTextView == null) {
        break missingId;
      }

      id = R.id.labelAddress;
      TextView labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.labelTargetContainer;
      TextView labelTargetContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelTargetContainer == null) {
        break missingId;
      }

      id = R.id.labelTargetSite;
      TextView labelTargetSite = ViewBindings.findChildViewById(rootView, id);
      if (labelTargetSite == null) {
        break missingId;
      }

      id = R.id.notCollectedCheckBox;
      CheckBox notCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_container;
      TextView txtContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtContainer == null) {
        break missingId;
      }

      id = R.id.txt_site;
      TextView txtSite = ViewBindings.findChildViewById(rootView, id);
      if (txtSite == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.volumeCollectedEditText;
      EditText volumeCollectedEditText = ViewBindings.findChildViewById(rootView, id);
      if (volumeCollectedEditText == null) {
        break missingId;
      }

      id = R.id.volumeCollectedTextView;
      TextView volumeCollectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeCollectedTextView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; checkboxDivider may still be null here.
      // rootView is cast to ConstraintLayout, the root type this binding expects.
      return new DialogEventBinding((ConstraintLayout) rootView, btnAddSite, cancelButton,
          checkboxDivider, collectCheckboxesLayout, collectedCheckBox, constraintLayout,
          contactInfoAddressTextView, contactInfoNameTextView, contactInfoPhoneTextView,
          cubicMeterTextView, descriptionTextView, estimatedVolumeTextView,
          eventEmitterFragmentLayout, eventLabelTextView, labelAddress, labelTargetContainer,
          labelTargetSite, notCollectedCheckBox, phoneLayout, scrollView, txtAddress, txtContainer,
          txtSite, validateButton, volumeCollectedEditText, volumeCollectedTextView);
    }
    // getResourceName returns the form package:type/entry, for example
    // "com.velmenia.dev.appmobile:id/cancelButton", so the message says exactly which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that wrap inflate or bind must catch
    // that type to handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
