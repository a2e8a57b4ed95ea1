/*
 * Wraps one inflated dialog_container view tree and gives its child views as typed final fields,
 * so callers need no repeated id lookups. Both inflate overloads build the tree from
 * R.layout.dialog_container and pass it to bind. bind finds each view by id, checks the required
 * ones, and passes them all to the private constructor together with the root cast to
 * ConstraintLayout. Each field is set once there and never changes. A missing required view stops
 * binding with a NullPointerException that names its id, while the five fields marked @Nullable
 * may stay null.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot fulfils ViewBinding so
 * code typed against that interface can reach the root without knowing this class.
 */
public final class DialogContainerBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after its cast to ConstraintLayout; it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id btn_cancel_rotation, not from an id spelled like the field; bind throws when
   * that id is absent, so the field is never null in a built instance.
   */
  @NonNull
  public final Button btnCancelRotation;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout collectCheckboxesLayout;

  @NonNull
  public final CheckBox collectedCheckBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout containerAddressAndCancelRotation;

  @NonNull
  public final TextView containerAddressTextView;

  @NonNull
  public final TextView containerLabelTextView;

  @NonNull
  public final ImageView depotButtonImage;

  @NonNull
  public final ConstraintLayout depotButtonLayout;

  @NonNull
  public final EditText entityNumberEditText;

  @NonNull
  public final ConstraintLayout entityNumberLayout;

  @NonNull
  public final TextView entityNumberTextView;

  @NonNull
  public final SeekBar fillingRateSeekBar;

  @NonNull
  public final TextView fillingRateTextView;

  @NonNull
  public final TextView fillingRateValueTextView;

  @NonNull
  public final TextView fillingRateValueWeightTextView;

  /**
   * bind looks this up without a null check, so it is null whenever the bound tree has no
   * imageView2; callers must test it before use.
   */
  @Nullable
  public final ImageView imageView2;

  /**
   * Optional in the same way as imageView2: absence leaves it null instead of failing the bind.
   */
  @Nullable
  public final ImageView imageViewHome;

  /**
   * Filled from id img_action_plus; required, so bind fails when that id is absent.
   */
  @NonNull
  public final ImageView imgActionPlus;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView labelContainerLink;

  @NonNull
  public final TextView labelPercentage;

  @NonNull
  public final ImageView layoutCalculator;

  /**
   * Optional LinearLayout; null when the tree has no linearLayout2.
   */
  @Nullable
  public final LinearLayout linearLayout2;

  /**
   * Declared as ConstraintLayout, so a view with id linearLayout4 of another class throws
   * ClassCastException in bind; when the id is absent the field is simply null.
   */
  @Nullable
  public final ConstraintLayout linearLayout4;

  /**
   * Optional ConstraintLayout, null when the tree has no view with this id.
   */
  @Nullable
  public final ConstraintLayout linearLayoutContainer;

  @NonNull
  public final ImageView minusImg;

  @NonNull
  public final TextView nonTare;

  @NonNull
  public final CheckBox notCollectedCheckBox;

  @NonNull
  public final ImageView plusImg;

  @NonNull
  public final TextView producingPlaceLabel;

  @NonNull
  public final TextView resourceContainerLink;

  @NonNull
  public final TextView stream;

  @NonNull
  public final TextView tare;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final ConstraintLayout volumeMeasureLayout;

  @NonNull
  public final ConstraintLayout weightLayout;

  @NonNull
  public final EditText weightMeasureEditTextView;

  @NonNull
  public final ConstraintLayout weightMeasureLayout;

  @NonNull
  public final TextView weightMeasureTextView;

  /**
   * Only stores references and checks nothing itself, so the non-null state of the required fields
   * depends wholly on bind, its sole caller. Several neighbouring parameters share a type, so a
   * reordering here or in the call in bind would still compile and silently swap views.
   */
  private DialogContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelRotation,
      @NonNull Button cancelButton, @NonNull ConstraintLayout collectCheckboxesLayout,
      @NonNull CheckBox collectedCheckBox, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout containerAddressAndCancelRotation,
      @NonNull TextView containerAddressTextView, @NonNull TextView containerLabelTextView,
      @NonNull ImageView depotButtonImage, @NonNull ConstraintLayout depotButtonLayout,
      @NonNull EditText entityNumberEditText, @NonNull ConstraintLayout entityNumberLayout,
      @NonNull TextView entityNumberTextView, @NonNull SeekBar fillingRateSeekBar,
      @NonNull TextView fillingRateTextView, @NonNull TextView fillingRateValueTextView,
      @NonNull TextView fillingRateValueWeightTextView, @Nullable ImageView imageView2,
      @Nullable ImageView imageViewHome, @NonNull ImageView imgActionPlus,
      @NonNull ConstraintLayout inputLayout, @NonNull TextView labelContainerLink,
      @NonNull TextView labelPercentage, @NonNull ImageView layoutCalculator,
      @Nullable LinearLayout linearLayout2, @Nullable ConstraintLayout linearLayout4,
      @Nullable ConstraintLayout linearLayoutContainer, @NonNull ImageView minusImg,
      @NonNull TextView nonTare, @NonNull CheckBox notCollectedCheckBox, @NonNull ImageView plusImg,
      @NonNull TextView producingPlaceLabel, @NonNull TextView resourceContainerLink,
      @NonNull TextView stream, @NonNull TextView tare, @NonNull Button validateButton,
      @NonNull ConstraintLayout volumeMeasureLayout, @NonNull ConstraintLayout weightLayout,
      @NonNull EditText weightMeasureEditTextView, @NonNull ConstraintLayout weightMeasureLayout,
      @NonNull TextView weightMeasureTextView) {
    this.rootView = rootView;
    this.btnCancelRotation = btnCancelRotation;
    this.cancelButton = cancelButton;
    this.collectCheckboxesLayout = collectCheckboxesLayout;
    this.collectedCheckBox = collectedCheckBox;
    this.constraintLayout = constraintLayout;
    this.containerAddressAndCancelRotation = containerAddressAndCancelRotation;
    this.containerAddressTextView = containerAddressTextView;
    this.containerLabelTextView = containerLabelTextView;
    this.depotButtonImage = depotButtonImage;
    this.depotButtonLayout = depotButtonLayout;
    this.entityNumberEditText = entityNumberEditText;
    this.entityNumberLayout = entityNumberLayout;
    this.entityNumberTextView = entityNumberTextView;
    this.fillingRateSeekBar = fillingRateSeekBar;
    this.fillingRateTextView = fillingRateTextView;
    this.fillingRateValueTextView = fillingRateValueTextView;
    this.fillingRateValueWeightTextView = fillingRateValueWeightTextView;
    this.imageView2 = imageView2;
    this.imageViewHome = imageViewHome;
    this.imgActionPlus = imgActionPlus;
    this.inputLayout = inputLayout;
    this.labelContainerLink = labelContainerLink;
    this.labelPercentage = labelPercentage;
    this.layoutCalculator = layoutCalculator;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutContainer = linearLayoutContainer;
    this.minusImg = minusImg;
    this.nonTare = nonTare;
    this.notCollectedCheckBox = notCollectedCheckBox;
    this.plusImg = plusImg;
    this.producingPlaceLabel = producingPlaceLabel;
    this.resourceContainerLink = resourceContainerLink;
    this.stream = stream;
    this.tare = tare;
    this.validateButton = validateButton;
    this.volumeMeasureLayout = volumeMeasureLayout;
    this.weightLayout = weightLayout;
    this.weightMeasureEditTextView = weightMeasureEditTextView;
    this.weightMeasureLayout = weightMeasureLayout;
    this.weightMeasureTextView = weightMeasureTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking anything up, so repeated calls give the same
    // instance.
    return rootView;
  }

  /**
   * For callers that will add the root to a hierarchy themselves; the root gets no LayoutParams
   * from any parent.
   */
  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the layout root is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater build the root's
   * LayoutParams from that parent, without adding the root to it.
   */
  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make the inflater return parent
    // instead of the layout root, and bind needs the layout root; attaching is therefore done by
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_container, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and breaks out at the first null lookup; finishing
   * the block means every required view was found. The order decides which id an error names: if
   * both cancelButton and tare are absent, the break happens at cancelButton, the second check, so
   * only cancelButton is reported.
   */
  @NonNull
  public static DialogContainerBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw after it; the success path
    // returns from inside.
    missingId: {
      id = R.id.btn_cancel_rotation;
      // The lookup result is cast to Button on assignment, so a view of another class under this
      // id fails here with ClassCastException, not with the missing-view error.
      Button btnCancelRotation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRotation == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerAddressAndCancelRotation;
      ConstraintLayout containerAddressAndCancelRotation = ViewBindings.findChildViewById(rootView, id);
      if (containerAddressAndCancelRotation == null) {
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

      id = R.id.depotButtonImage;
      ImageView depotButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (depotButtonImage == null) {
        break missingId;
      }

      id = R.id.depotButtonLayout;
      ConstraintLayout depotButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (depotButtonLayout == null) {
        break missingId;
      }

      id = R.id.entityNumberEditText;
      EditText entityNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (entityNumberEditText == null) {
        break missingId;
      }

      id = R.id.entityNumberLayout;
      ConstraintLayout entityNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (entityNumberLayout == null) {
        break missingId;
      }

      id = R.id.entityNumberTextView;
      TextView entityNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (entityNumberTextView == null) {
        break missingId;
      }

      id = R.id.fillingRateSeekBar;
      SeekBar fillingRateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateSeekBar == null) {
        break missingId;
      }

      id = R.id.fillingRateTextView;
      TextView fillingRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateTextView == null) {
        break missingId;
      }

      id = R.id.fillingRateValueTextView;
      TextView fillingRateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateValueTextView == null) {
        break missingId;
      }

      id = R.id.fillingRateValueWeightTextView;
      TextView fillingRateValueWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingRateValueWeightTextView == null) {
        break missingId;
      }

      // Optional lookups neither set id nor test for null, so their absence does not stop binding
      // and does not change which id an error would name.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);

      // May be null; passed to the constructor unchanged.
      ImageView imageViewHome = ViewBindings.findChildViewById(rootView, R.id.imageViewHome);

      // id has to be reassigned here because the two optional lookups above left it holding
      // fillingRateValueWeightTextView; without the reassignment, a missing img_action_plus would
      // be reported under that earlier id.
      id = R.id.img_action_plus;
      ImageView imgActionPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgActionPlus == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.labelContainerLink;
      TextView labelContainerLink = ViewBindings.findChildViewById(rootView, id);
      if (labelContainerLink == null) {
        break missingId;
      }

      id = R.id.labelPercentage;
      TextView labelPercentage = ViewBindings.findChildViewById(rootView, id);
      if (labelPercentage == null) {
        break missingId;
      }

      id = R.id.layoutCalculator;
      ImageView layoutCalculator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculator == null) {
        break missingId;
      }

      // Three more optional lookups whose null results flow straight into the constructor.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);

      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);

      ConstraintLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.linearLayoutContainer);

      // id is set again for the same reason as at img_action_plus: otherwise a missing minusImg
      // would be reported as layoutCalculator.
      id = R.id.minusImg;
      ImageView minusImg = ViewBindings.findChildViewById(rootView, id);
      if (minusImg == null) {
        break missingId;
      }

      id = R.id.nonTare;
      TextView nonTare = ViewBindings.findChildViewById(rootView, id);
      if (nonTare == null) {
        break missingId;
      }

      id = R.id.notCollectedCheckBox;
      CheckBox notCollectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notCollectedCheckBox == null) {
        break missingId;
      }

      id = R.id.plusImg;
      ImageView plusImg = ViewBindings.findChildViewById(rootView, id);
      if (plusImg == null) {
        break missingId;
      }

      id = R.id.producingPlaceLabel;
      TextView producingPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (producingPlaceLabel == null) {
        break missingId;
      }

      id = R.id.resourceContainerLink;
      TextView resourceContainerLink = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainerLink == null) {
        break missingId;
      }

      id = R.id.stream;
      TextView stream = ViewBindings.findChildViewById(rootView, id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.tare;
      TextView tare = ViewBindings.findChildViewById(rootView, id);
      if (tare == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.volumeMeasureLayout;
      ConstraintLayout volumeMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeMeasureLayout == null) {
        break missingId;
      }

      id = R.id.weightLayout;
      ConstraintLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weightMeasureEditTextView;
      EditText weightMeasureEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightMeasureEditTextView == null) {
        break missingId;
      }

      id = R.id.weightMeasureLayout;
      ConstraintLayout weightMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightMeasureLayout == null) {
        break missingId;
      }

      // This is the last required check; once it passes, all 36 required views are non-null.
      id = R.id.weightMeasureTextView;
      TextView weightMeasureTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightMeasureTextView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is checked only here, so a root of another class passes
      // every lookup and then throws ClassCastException.
      return new DialogContainerBinding((ConstraintLayout) rootView, btnCancelRotation,
          cancelButton, collectCheckboxesLayout, collectedCheckBox, constraintLayout,
          containerAddressAndCancelRotation, containerAddressTextView, containerLabelTextView,
          depotButtonImage, depotButtonLayout, entityNumberEditText, entityNumberLayout,
          entityNumberTextView, fillingRateSeekBar, fillingRateTextView, fillingRateValueTextView,
          fillingRateValueWeightTextView, imageView2, imageViewHome, imgActionPlus, inputLayout,
          labelContainerLink, labelPercentage, layoutCalculator, linearLayout2, linearLayout4,
          linearLayoutContainer, minusImg, nonTare, notCollectedCheckBox, plusImg,
          producingPlaceLabel, resourceContainerLink, stream, tare, validateButton,
          volumeMeasureLayout, weightLayout, weightMeasureEditTextView, weightMeasureLayout,
          weightMeasureTextView);
    }
    // Reached only through a break, so id holds the required id whose lookup returned null;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout lacking a required id fails
    // at bind time rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
